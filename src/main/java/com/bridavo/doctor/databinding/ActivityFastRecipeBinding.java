/*
 * Wraps the activity_fast_recipe layout. inflate builds the view tree and hands it to bind, which
 * resolves twelve ids under the root and passes them, with the root, to the private constructor.
 * Callers then reach the views through the public final fields and getRoot. Lookups run in
 * alphabetical order of the id names, so when several views are absent the exception names the one
 * earliest in that order, not the earliest in the layout.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_fast_recipe layout. Once an instance exists,
 * every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityFastRecipeBinding implements ViewBinding {
  /**
   * Kept private so callers go through getRoot, which returns it typed as LinearLayout instead of
   * the plain View that ViewBinding declares.
   */
  private final LinearLayout rootView;

  public final RadioButton rbLastAdd;

  public final RadioButton rbLastVisit;

  public final RadioGroup rgLastPatient;

  public final RecyclerView rvListAll;

  public final TitleBarView titleBarView;

  public final TextView tvAddPatient;

  public final TextView tvClear;

  public final TextView tvConfirm;

  public final TextView tvInvokePatient;

  public final TextView tvLastDiagnosisTime;

  public final TextView tvPatientInfo;

  public final TextView tvPhoneNumber;

  /**
   * Private, so bind is the only way to create an instance. Arguments are positional and several
   * share a type (seven TextViews, two RadioButtons), so swapping two same-typed arguments in the
   * call from bind would still compile but wire the wrong views.
   */
  private ActivityFastRecipeBinding(LinearLayout rootView, RadioButton rbLastAdd,
      RadioButton rbLastVisit, RadioGroup rgLastPatient, RecyclerView rvListAll,
      TitleBarView titleBarView, TextView tvAddPatient, TextView tvClear, TextView tvConfirm,
      TextView tvInvokePatient, TextView tvLastDiagnosisTime, TextView tvPatientInfo,
      TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.rbLastAdd = rbLastAdd;
    this.rbLastVisit = rbLastVisit;
    this.rgLastPatient = rgLastPatient;
    this.rvListAll = rvListAll;
    this.titleBarView = titleBarView;
    this.tvAddPatient = tvAddPatient;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvInvokePatient = tvInvokePatient;
    this.tvLastDiagnosisTime = tvLastDiagnosisTime;
    this.tvPatientInfo = tvPatientInfo;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFastRecipeBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and attachToParent
    // must stay false here because true would call addView on null.
    return inflate(inflater, null, false);
  }

  public static ActivityFastRecipeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_fast_recipe, parent, false);
    // Attaching happens before bind, so if bind then throws, the parent already holds the new
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityFastRecipeBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // was not found.
      id = R.id.rb_last_add;
      // findViewById searches the root and its descendants. If the view it finds has a different
      // class than this local variable, the assignment throws ClassCastException instead of being
      // reported as missing.
      RadioButton rbLastAdd = rootView.findViewById(id);
      if (rbLastAdd == null) {
        break missingId;
      }

      id = R.id.rb_last_visit;
      RadioButton rbLastVisit = rootView.findViewById(id);
      if (rbLastVisit == null) {
        break missingId;
      }

      id = R.id.rg_last_patient;
      RadioGroup rgLastPatient = rootView.findViewById(id);
      if (rgLastPatient == null) {
        break missingId;
      }

      id = R.id.rv_list_all;
      RecyclerView rvListAll = rootView.findViewById(id);
      if (rvListAll == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_add_patient;
      TextView tvAddPatient = rootView.findViewById(id);
      if (tvAddPatient == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_invoke_patient;
      TextView tvInvokePatient = rootView.findViewById(id);
      if (tvInvokePatient == null) {
        break missingId;
      }

      id = R.id.tv_last_diagnosis_time;
      TextView tvLastDiagnosisTime = rootView.findViewById(id);
      if (tvLastDiagnosisTime == null) {
        break missingId;
      }

      id = R.id.tv_patient_info;
      TextView tvPatientInfo = rootView.findViewById(id);
      if (tvPatientInfo == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFastRecipeBinding((LinearLayout) rootView, rbLastAdd, rbLastVisit,
          rgLastPatient, rvListAll, titleBarView, tvAddPatient, tvClear, tvConfirm, tvInvokePatient,
          tvLastDiagnosisTime, tvPatientInfo, tvPhoneNumber);
    }
    // Example: if every view before tv_clear is found but tv_clear is absent, id holds
    // R.id.tv_clear, and getResourceName yields a name in package:id/tv_clear form, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
