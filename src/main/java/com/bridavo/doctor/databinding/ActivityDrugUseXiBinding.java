/*
 * Binds the drug use layout, a LinearLayout root holding a quantity input with unit, a drug name
 * row with a type icon, a RecyclerView, a title bar, and a confirm button in a bottom container.
 * bind resolves eleven children by id in a fixed order. llContentRoot is not a lookup: it is the
 * root view itself. The final fields are set once, so each object reflects a single inflated tree.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

public final class ActivityDrugUseXiBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etQuantity;

  public final FrameLayout flBottom;

  public final ImageView ivDrugType;

  /**
   * Refers to the same object as rootView and getRoot, because bind sets it from the root without
   * a lookup.
   */
  public final LinearLayout llContentRoot;

  public final LinearLayout llDrugName;

  public final LinearLayout llQuantity;

  public final RecyclerView rvUse;

  public final TitleBarView titleBarView;

  public final TextView tvConfirm;

  public final TextView tvDrugName;

  public final TextView tvGuiGe;

  public final TextView tvUnit;

  /**
   * Receives rootView and llContentRoot as the same view. Only bind calls this, after every lookup
   * has succeeded.
   */
  private ActivityDrugUseXiBinding(LinearLayout rootView, EditText etQuantity,
      FrameLayout flBottom, ImageView ivDrugType, LinearLayout llContentRoot,
      LinearLayout llDrugName, LinearLayout llQuantity, RecyclerView rvUse,
      TitleBarView titleBarView, TextView tvConfirm, TextView tvDrugName, TextView tvGuiGe,
      TextView tvUnit) {
    this.rootView = rootView;
    this.etQuantity = etQuantity;
    this.flBottom = flBottom;
    this.ivDrugType = ivDrugType;
    this.llContentRoot = llContentRoot;
    this.llDrugName = llDrugName;
    this.llQuantity = llQuantity;
    this.rvUse = rvUse;
    this.titleBarView = titleBarView;
    this.tvConfirm = tvConfirm;
    this.tvDrugName = tvDrugName;
    this.tvGuiGe = tvGuiGe;
    this.tvUnit = tvUnit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDrugUseXiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDrugUseXiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind receives the LinearLayout root, which it casts
    // twice. Attaching afterwards calls addView, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_drug_use_xi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow a fixed order, and the first null ends the block. If several views are missing,
   * only the earliest one in that order is reported.
   */
  public static ActivityDrugUseXiBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_quantity;
      EditText etQuantity = rootView.findViewById(id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_drug_type;
      ImageView ivDrugType = rootView.findViewById(id);
      if (ivDrugType == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before ll_drug_name and the later ids are checked. No id is
      // assigned for this step, so it can never be the one named in the missing-view error.
      LinearLayout llContentRoot = (LinearLayout) rootView;

      // From here on, id is reassigned before each lookup so that a break reports the view just
      // tried.
      id = R.id.ll_drug_name;
      LinearLayout llDrugName = rootView.findViewById(id);
      if (llDrugName == null) {
        break missingId;
      }

      id = R.id.ll_quantity;
      LinearLayout llQuantity = rootView.findViewById(id);
      if (llQuantity == null) {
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

      id = R.id.tv_drug_name;
      TextView tvDrugName = rootView.findViewById(id);
      if (tvDrugName == null) {
        break missingId;
      }

      id = R.id.tv_gui_ge;
      TextView tvGuiGe = rootView.findViewById(id);
      if (tvGuiGe == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, since the same cast already succeeded for
      // llContentRoot.
      return new ActivityDrugUseXiBinding((LinearLayout) rootView, etQuantity, flBottom,
          ivDrugType, llContentRoot, llDrugName, llQuantity, rvUse, titleBarView, tvConfirm,
          tvDrugName, tvGuiGe, tvUnit);
    }
    // Example: with every earlier view present but tv_unit missing, id is R.id.tv_unit and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
