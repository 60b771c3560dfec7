package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Holds typed references to the views of the global_title layout. Once an instance exists, every
 * field is non-null, because bind refuses to build one otherwise.
 */
public final class GlobalTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The root view itself.
   */
  public final RelativeLayout rlTitleBar;

  public final TextView tvLeftGlobal;

  public final TextView tvRightFistGlobal;

  public final TextView tvRightSecondGlobal;

  public final TextView tvTitleGlobal;

  private GlobalTitleBinding(RelativeLayout rootView, RelativeLayout rlTitleBar,
      TextView tvLeftGlobal, TextView tvRightFistGlobal, TextView tvRightSecondGlobal,
      TextView tvTitleGlobal) {
    this.rootView = rootView;
    this.rlTitleBar = rlTitleBar;
    this.tvLeftGlobal = tvLeftGlobal;
    this.tvRightFistGlobal = tvRightFistGlobal;
    this.tvRightSecondGlobal = tvRightSecondGlobal;
    this.tvTitleGlobal = tvTitleGlobal;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GlobalTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GlobalTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.global_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static GlobalTitleBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_left_global;
      TextView tvLeftGlobal = rootView.findViewById(id);
      if (tvLeftGlobal == null) {
        break missingId;
      }

      id = R.id.tv_right_fist_global;
      TextView tvRightFistGlobal = rootView.findViewById(id);
      if (tvRightFistGlobal == null) {
        break missingId;
      }

      id = R.id.tv_right_second_global;
      TextView tvRightSecondGlobal = rootView.findViewById(id);
      if (tvRightSecondGlobal == null) {
        break missingId;
      }

      id = R.id.tv_title_global;
      TextView tvTitleGlobal = rootView.findViewById(id);
      if (tvTitleGlobal == null) {
        break missingId;
      }

      RelativeLayout rlTitleBar = (RelativeLayout) rootView;
      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new GlobalTitleBinding((RelativeLayout) rootView, rlTitleBar, tvLeftGlobal,
          tvRightFistGlobal, tvRightSecondGlobal, tvTitleGlobal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
