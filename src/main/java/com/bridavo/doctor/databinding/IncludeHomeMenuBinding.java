package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Holds typed references to the views of the include_home_menu layout. Once an instance exists,
 * every field is non-null, because bind refuses to build one otherwise.
 */
public final class IncludeHomeMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The root view itself.
   */
  public final LinearLayout llHomeMenuRoot;

  public final LinearLayout llMyRoom;

  public final LinearLayout llRoomDecorate;

  public final RelativeLayout rlAskReply;

  public final RelativeLayout rlAskWait;

  public final RelativeLayout rlMineGuahao;

  public final RelativeLayout rlOpenRecipe;

  public final TextView tvAskReplayCount;

  public final TextView tvAskWaitCount;

  public final TextView tvRoomState;

  private IncludeHomeMenuBinding(LinearLayout rootView, LinearLayout llHomeMenuRoot,
      LinearLayout llMyRoom, LinearLayout llRoomDecorate, RelativeLayout rlAskReply,
      RelativeLayout rlAskWait, RelativeLayout rlMineGuahao, RelativeLayout rlOpenRecipe,
      TextView tvAskReplayCount, TextView tvAskWaitCount, TextView tvRoomState) {
    this.rootView = rootView;
    this.llHomeMenuRoot = llHomeMenuRoot;
    this.llMyRoom = llMyRoom;
    this.llRoomDecorate = llRoomDecorate;
    this.rlAskReply = rlAskReply;
    this.rlAskWait = rlAskWait;
    this.rlMineGuahao = rlMineGuahao;
    this.rlOpenRecipe = rlOpenRecipe;
    this.tvAskReplayCount = tvAskReplayCount;
    this.tvAskWaitCount = tvAskWaitCount;
    this.tvRoomState = tvRoomState;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeHomeMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeHomeMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.include_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static IncludeHomeMenuBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_my_room;
      LinearLayout llMyRoom = rootView.findViewById(id);
      if (llMyRoom == null) {
        break missingId;
      }

      id = R.id.ll_room_decorate;
      LinearLayout llRoomDecorate = rootView.findViewById(id);
      if (llRoomDecorate == null) {
        break missingId;
      }

      id = R.id.rl_ask_reply;
      RelativeLayout rlAskReply = rootView.findViewById(id);
      if (rlAskReply == null) {
        break missingId;
      }

      id = R.id.rl_ask_wait;
      RelativeLayout rlAskWait = rootView.findViewById(id);
      if (rlAskWait == null) {
        break missingId;
      }

      id = R.id.rl_mine_guahao;
      RelativeLayout rlMineGuahao = rootView.findViewById(id);
      if (rlMineGuahao == null) {
        break missingId;
      }

      id = R.id.rl_open_recipe;
      RelativeLayout rlOpenRecipe = rootView.findViewById(id);
      if (rlOpenRecipe == null) {
        break missingId;
      }

      id = R.id.tv_ask_replay_count;
      TextView tvAskReplayCount = rootView.findViewById(id);
      if (tvAskReplayCount == null) {
        break missingId;
      }

      id = R.id.tv_ask_wait_count;
      TextView tvAskWaitCount = rootView.findViewById(id);
      if (tvAskWaitCount == null) {
        break missingId;
      }

      id = R.id.tv_room_state;
      TextView tvRoomState = rootView.findViewById(id);
      if (tvRoomState == null) {
        break missingId;
      }

      LinearLayout llHomeMenuRoot = (LinearLayout) rootView;
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IncludeHomeMenuBinding((LinearLayout) rootView, llHomeMenuRoot, llMyRoom,
          llRoomDecorate, rlAskReply, rlAskWait, rlMineGuahao, rlOpenRecipe, tvAskReplayCount,
          tvAskWaitCount, tvRoomState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
