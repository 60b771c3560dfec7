/*
 * Binds the chat_layout view from a source view into the activity's field and clears it again on
 * unbind, in the Butter Knife binding pattern.
 */
package com.bridavo.doctor.ui.consultation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.bridavo.doctor.ui.consultation.custom.GroupChatLayout;

public class TXConsultationRoomChatActivity_ViewBinding implements Unbinder {
  public TXConsultationRoomChatActivity target;

  public TXConsultationRoomChatActivity_ViewBinding(TXConsultationRoomChatActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with R.id.chat_layout of type GroupChatLayout is
    // present.
    target.chat_layout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chat_layout'", GroupChatLayout.class);
  }

  @Override
  public void unbind() {
    TXConsultationRoomChatActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_layout = null;
  }
}
