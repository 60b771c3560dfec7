/*
 * Butter Knife binding that assigns the required SystemChatLayout to
 * TXSystemChatActivity.chat_layout and clears it again on unbind, which may run once.
 */
package com.bridavo.doctor.ui.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridavo.doctor.ui.msg.custom.SystemChatLayout;
import com.example.sodoctor.R;

/** Binds chat_layout from R.id.chat_layout. */
public class TXSystemChatActivity_ViewBinding implements Unbinder {
  private TXSystemChatActivity target;

  public TXSystemChatActivity_ViewBinding(TXSystemChatActivity target, View source) {
    this.target = target;
    target.chat_layout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chat_layout'", SystemChatLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.chat_layout = null;
    target = null;
  }
}
