package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_attention_me layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityAttentionMeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The layout included under include_list, bound through its own binding.
   */
  public final IncludeRefreshListBinding includeList;

  public final TitleBarView titleBarView;

  private ActivityAttentionMeBinding(LinearLayout rootView, IncludeRefreshListBinding includeList,
      TitleBarView titleBarView) {
    this.rootView = rootView;
    this.includeList = includeList;
    this.titleBarView = titleBarView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAttentionMeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAttentionMeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_attention_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityAttentionMeBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_list;
      View includeList = rootView.findViewById(id);
      if (includeList == null) {
        break missingId;
      }
      IncludeRefreshListBinding binding_includeList = IncludeRefreshListBinding.bind(includeList);

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAttentionMeBinding((LinearLayout) rootView, binding_includeList,
          titleBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
