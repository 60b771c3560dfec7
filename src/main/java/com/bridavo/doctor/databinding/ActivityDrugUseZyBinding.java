package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_drug_use_zy layout. Once an instance exists,
 * every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityDrugUseZyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etQuantity;

  public final LinearLayout rlProcessMethod;

  public final RecyclerView rvUse;

  public final TitleBarView titleBarView;

  public final TextView tvConfirm;

  public final TextView tvOverMaxInventory;

  public final TextView tvProcessMethod;

  public final TextView tvProcessMethodHint;

  private ActivityDrugUseZyBinding(LinearLayout rootView, EditText etQuantity,
      LinearLayout rlProcessMethod, RecyclerView rvUse, TitleBarView titleBarView,
      TextView tvConfirm, TextView tvOverMaxInventory, TextView tvProcessMethod,
      TextView tvProcessMethodHint) {
    this.rootView = rootView;
    this.etQuantity = etQuantity;
    this.rlProcessMethod = rlProcessMethod;
    this.rvUse = rvUse;
    this.titleBarView = titleBarView;
    this.tvConfirm = tvConfirm;
    this.tvOverMaxInventory = tvOverMaxInventory;
    this.tvProcessMethod = tvProcessMethod;
    this.tvProcessMethodHint = tvProcessMethodHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDrugUseZyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDrugUseZyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_drug_use_zy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityDrugUseZyBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_quantity;
      EditText etQuantity = rootView.findViewById(id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.rl_process_method;
      LinearLayout rlProcessMethod = rootView.findViewById(id);
      if (rlProcessMethod == null) {
        break missingId;
      }

      id = R.id.rv_use;
      RecyclerView rvUse = rootView.findViewById(id);
      if (rvUse == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_over_max_Inventory;
      TextView tvOverMaxInventory = rootView.findViewById(id);
      if (tvOverMaxInventory == null) {
        break missingId;
      }

      id = R.id.tv_process_method;
      TextView tvProcessMethod = rootView.findViewById(id);
      if (tvProcessMethod == null) {
        break missingId;
      }

      id = R.id.tv_process_method_hint;
      TextView tvProcessMethodHint = rootView.findViewById(id);
      if (tvProcessMethodHint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDrugUseZyBinding((LinearLayout) rootView, etQuantity, rlProcessMethod,
          rvUse, titleBarView, tvConfirm, tvOverMaxInventory, tvProcessMethod, tvProcessMethodHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
