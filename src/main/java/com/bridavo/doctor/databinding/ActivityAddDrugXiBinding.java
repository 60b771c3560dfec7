package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_add_drug_xi layout. Once an instance exists,
 * every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityAddDrugXiBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvDrugsList;

  public final TitleBarView titleBarView;

  private ActivityAddDrugXiBinding(LinearLayout rootView, RecyclerView rvDrugsList,
      TitleBarView titleBarView) {
    this.rootView = rootView;
    this.rvDrugsList = rvDrugsList;
    this.titleBarView = titleBarView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddDrugXiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddDrugXiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_drug_xi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityAddDrugXiBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_drugs_list;
      RecyclerView rvDrugsList = rootView.findViewById(id);
      if (rvDrugsList == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddDrugXiBinding((LinearLayout) rootView, rvDrugsList, titleBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
