package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Holds typed references to the views of the include_drug_use_xi_foot_view layout. Once an
 * instance exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class IncludeDrugUseXiFootViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etCountOneTime;

  public final EditText etDrugUseDays;

  public final TextView tvUseTheUnit;

  private IncludeDrugUseXiFootViewBinding(LinearLayout rootView, EditText etCountOneTime,
      EditText etDrugUseDays, TextView tvUseTheUnit) {
    this.rootView = rootView;
    this.etCountOneTime = etCountOneTime;
    this.etDrugUseDays = etDrugUseDays;
    this.tvUseTheUnit = tvUseTheUnit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeDrugUseXiFootViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeDrugUseXiFootViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.include_drug_use_xi_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static IncludeDrugUseXiFootViewBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_count_one_time;
      EditText etCountOneTime = rootView.findViewById(id);
      if (etCountOneTime == null) {
        break missingId;
      }

      id = R.id.et_drug_use_days;
      EditText etDrugUseDays = rootView.findViewById(id);
      if (etDrugUseDays == null) {
        break missingId;
      }

      id = R.id.tv_use_the_unit;
      TextView tvUseTheUnit = rootView.findViewById(id);
      if (tvUseTheUnit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IncludeDrugUseXiFootViewBinding((LinearLayout) rootView, etCountOneTime,
          etDrugUseDays, tvUseTheUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
