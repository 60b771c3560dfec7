/*
 * Binds the views of one inflated layout to typed final fields. Both inflate overloads inflate the
 * layout, optionally attach it to a parent, and then pass the root to bind, so every instance goes
 * through the same checks. bind looks up 18 required views in a fixed order and stops at the first
 * one that is absent, turning its id into an error. Only when all 18 are found does it call the
 * private constructor. The fields are set once there and never change, so the binding shares no
 * mutable state.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_common_recipe_add_edit layout. Once an
 * instance exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityCommonRecipeAddEditBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it only through getRoot.
   */
  private final LinearLayout rootView;

  public final EditText etAttending;

  public final EditText etIndications;

  public final EditText etName;

  public final TextView ivDelete;

  public final TextView ivEdit;

  public final LinearLayout llUsage;

  public final RadioButton rbGrain;

  public final RadioButton rbHerbal;

  public final RecyclerView rvDrugs;

  public final TitleBarView titleBarView;

  public final TextView tvAddDrug;

  public final TextView tvContraindicationDrug;

  public final TextView tvDosage;

  public final TextView tvMedicineFreq;

  public final TextView tvMedicineUsage;

  public final TextView tvNumber;

  public final TextView tvSave;

  public final TextView tvTimeMedicine;

  /**
   * Private, so bind is the only way to get an instance. Most parameters share the type TextView,
   * so swapping two arguments in the call from bind still compiles and would quietly attach a
   * field to the wrong view.
   */
  private ActivityCommonRecipeAddEditBinding(LinearLayout rootView, EditText etAttending,
      EditText etIndications, EditText etName, TextView ivDelete, TextView ivEdit,
      LinearLayout llUsage, RadioButton rbGrain, RadioButton rbHerbal, RecyclerView rvDrugs,
      TitleBarView titleBarView, TextView tvAddDrug, TextView tvContraindicationDrug,
      TextView tvDosage, TextView tvMedicineFreq, TextView tvMedicineUsage, TextView tvNumber,
      TextView tvSave, TextView tvTimeMedicine) {
    this.rootView = rootView;
    this.etAttending = etAttending;
    this.etIndications = etIndications;
    this.etName = etName;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llUsage = llUsage;
    this.rbGrain = rbGrain;
    this.rbHerbal = rbHerbal;
    this.rvDrugs = rvDrugs;
    this.titleBarView = titleBarView;
    this.tvAddDrug = tvAddDrug;
    this.tvContraindicationDrug = tvContraindicationDrug;
    this.tvDosage = tvDosage;
    this.tvMedicineFreq = tvMedicineFreq;
    this.tvMedicineUsage = tvMedicineUsage;
    this.tvNumber = tvNumber;
    this.tvSave = tvSave;
    this.tvTimeMedicine = tvTimeMedicine;
  }

  /**
   * Returns the same root view that was passed to bind, narrowed to LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCommonRecipeAddEditBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityCommonRecipeAddEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_common_recipe_add_edit, parent, false);
    // With attachToParent true the parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to the parent on the line above stays there.
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityCommonRecipeAddEditBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every break leaves this block and skips the return, landing on the error code with id still
    // holding the value assigned just before the failed lookup.
    missingId: {
      // Assigning id before each lookup is what lets the error name the right view: if
      // et_attending is found but et_indications is not, id holds R.id.et_indications when the
      // block is left.
      id = R.id.et_attending;
      // findViewById searches the root and all its descendants and returns the first match. The
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException rather than reaching the null check.
      EditText etAttending = rootView.findViewById(id);
      if (etAttending == null) {
        break missingId;
      }

      id = R.id.et_indications;
      EditText etIndications = rootView.findViewById(id);
      if (etIndications == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      TextView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      TextView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_usage;
      LinearLayout llUsage = rootView.findViewById(id);
      if (llUsage == null) {
        break missingId;
      }

      id = R.id.rb_grain;
      RadioButton rbGrain = rootView.findViewById(id);
      if (rbGrain == null) {
        break missingId;
      }

      id = R.id.rb_herbal;
      RadioButton rbHerbal = rootView.findViewById(id);
      if (rbHerbal == null) {
        break missingId;
      }

      id = R.id.rv_drugs;
      RecyclerView rvDrugs = rootView.findViewById(id);
      if (rvDrugs == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_add_drug;
      TextView tvAddDrug = rootView.findViewById(id);
      if (tvAddDrug == null) {
        break missingId;
      }

      id = R.id.tv_contraindication_drug;
      TextView tvContraindicationDrug = rootView.findViewById(id);
      if (tvContraindicationDrug == null) {
        break missingId;
      }

      id = R.id.tv_dosage;
      TextView tvDosage = rootView.findViewById(id);
      if (tvDosage == null) {
        break missingId;
      }

      id = R.id.tv_medicine_freq;
      TextView tvMedicineFreq = rootView.findViewById(id);
      if (tvMedicineFreq == null) {
        break missingId;
      }

      id = R.id.tv_medicine_usage;
      TextView tvMedicineUsage = rootView.findViewById(id);
      if (tvMedicineUsage == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Last check; reaching the return below means all 18 lookups returned a view.
      id = R.id.tv_time_medicine;
      TextView tvTimeMedicine = rootView.findViewById(id);
      if (tvTimeMedicine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCommonRecipeAddEditBinding((LinearLayout) rootView, etAttending,
          etIndications, etName, ivDelete, ivEdit, llUsage, rbGrain, rbHerbal, rvDrugs,
          titleBarView, tvAddDrug, tvContraindicationDrug, tvDosage, tvMedicineFreq,
          tvMedicineUsage, tvNumber, tvSave, tvTimeMedicine);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message shows an entry such as tv_save rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field; nothing from a
    // partial lookup is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
