package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Holds typed references to the views of the include_open_cloud_room layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class IncludeOpenCloudRoomBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The root view itself.
   */
  public final FrameLayout flOpenCloudRoom;

  private IncludeOpenCloudRoomBinding(FrameLayout rootView, FrameLayout flOpenCloudRoom) {
    this.rootView = rootView;
    this.flOpenCloudRoom = flOpenCloudRoom;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static IncludeOpenCloudRoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeOpenCloudRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.include_open_cloud_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeOpenCloudRoomBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast assumes the layout root is a FrameLayout.
    return new IncludeOpenCloudRoomBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
