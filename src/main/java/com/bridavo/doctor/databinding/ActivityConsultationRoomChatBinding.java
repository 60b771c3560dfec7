/*
 * Binds the consultation-room chat screen: a LinearLayout root whose only required child is a
 * GroupChatLayout. bind checks that single id, then casts and wraps the root.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.ui.consultation.custom.GroupChatLayout;

public final class ActivityConsultationRoomChatBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The whole chat UI as one custom view. This class exposes it without configuring it.
   */
  public final GroupChatLayout chatLayout;

  private ActivityConsultationRoomChatBinding(LinearLayout rootView, GroupChatLayout chatLayout) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityConsultationRoomChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConsultationRoomChatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is required, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_consultation_room_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConsultationRoomChatBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_layout;
      GroupChatLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      // The only path to a result. A missing chat_layout falls through to the exception, which
      // names it.
      return new ActivityConsultationRoomChatBinding((LinearLayout) rootView, chatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
