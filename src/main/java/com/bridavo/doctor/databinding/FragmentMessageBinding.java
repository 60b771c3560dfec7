/*
 * Binds the message fragment layout, whose root is a LinearLayout, to two unread-count text views
 * and five plain text views. inflate builds the layout and passes the root to bind. bind looks up
 * all seven views by ID in declaration order. The first missing one stops the search and produces
 * a NullPointerException naming its resource, so a returned binding always has every field set.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

/**
 * Fragmentmessage的ViewBinding
 */
public final class FragmentMessageBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Unread-count view found by ID conversation_unread; conversationUnreadGh below is a second,
   * separate instance with its own ID.
   */
  @NonNull public final UnreadCountTextView conversationUnread;

  @NonNull public final UnreadCountTextView conversationUnreadGh;

  @NonNull public final TextView tvDelivery;

  @NonNull public final TextView tvGuahao;

  @NonNull public final TextView tvRemind;

  @NonNull public final TextView tvServer;

  @NonNull public final TextView tvTitle;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull UnreadCountTextView conversationUnread,
      @NonNull UnreadCountTextView conversationUnreadGh, @NonNull TextView tvDelivery,
      @NonNull TextView tvGuahao, @NonNull TextView tvRemind, @NonNull TextView tvServer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conversationUnread = conversationUnread;
    this.conversationUnreadGh = conversationUnreadGh;
    this.tvDelivery = tvDelivery;
    this.tvGuahao = tvGuahao;
    this.tvRemind = tvRemind;
    this.tvServer = tvServer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_* attributes are not applied until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves the root's LayoutParams without attaching it; with attachToParent=true,
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // id records the current lookup's ID. When a lookup fails, the break keeps that value so the
    // message below names the view, for example tv_remind if it is the first one missing.
    int id;
    missingId: {
      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = rootView.findViewById(id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.conversation_unread_gh;
      UnreadCountTextView conversationUnreadGh = rootView.findViewById(id);
      if (conversationUnreadGh == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_guahao;
      TextView tvGuahao = rootView.findViewById(id);
      if (tvGuahao == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView tvServer = rootView.findViewById(id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven views are found. The root is cast to LinearLayout, and
      // ClassCastException is thrown if it is another type.
      return new FragmentMessageBinding((LinearLayout) rootView, conversationUnread,
          conversationUnreadGh, tvDelivery, tvGuahao, tvRemind, tvServer, tvTitle);
    }
    // Converts the numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
