/*
 * Holds a LinearLayout root from the activity_platform_recipe_detail layout together with nineteen
 * children found by id: one TitleBarView and eighteen TextViews. The inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called directly on a tree the caller
 * already has. Lookups run in a fixed order, and the first absent id ends the process with a
 * NullPointerException naming it, so no instance exists with a missing reference. Nothing here
 * sets text or listeners; the fields are final references and nothing more.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_platform_recipe_detail layout. Once an
 * instance exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityPlatformRecipeDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as the same object bind searched.
   */
  private final LinearLayout rootView;

  /**
   * Bound to R.id.title_bar_view, which bind checks first, so a tree missing every id reports
   * title_bar_view.
   */
  public final TitleBarView titleBarView;

  public final TextView tvAdaptiveDisease;

  public final TextView tvAddTime;

  public final TextView tvAttending;

  public final TextView tvContraindication;

  public final TextView tvDosage;

  public final TextView tvDosageFormName;

  public final TextView tvDrugs;

  public final TextView tvIndication;

  public final TextView tvInvoke;

  public final TextView tvIsSecret;

  public final TextView tvIsTop;

  public final TextView tvMedicationTime;

  public final TextView tvMedicineFreq;

  public final TextView tvMedicineUsage;

  public final TextView tvName;

  public final TextView tvNumber;

  public final TextView tvPlatformHint;

  /**
   * tvIsTop and tvSetTop come from distinct ids, tv_is_top and tv_set_top, and both must be
   * present.
   */
  public final TextView tvSetTop;

  /**
   * Private and reached only from bind. Eighteen of its twenty parameters are TextViews in
   * alphabetical field order, and an argument swapped in bind's call compiles and mislabels the
   * views, so edit both lists together.
   */
  private ActivityPlatformRecipeDetailBinding(LinearLayout rootView, TitleBarView titleBarView,
      TextView tvAdaptiveDisease, TextView tvAddTime, TextView tvAttending,
      TextView tvContraindication, TextView tvDosage, TextView tvDosageFormName, TextView tvDrugs,
      TextView tvIndication, TextView tvInvoke, TextView tvIsSecret, TextView tvIsTop,
      TextView tvMedicationTime, TextView tvMedicineFreq, TextView tvMedicineUsage, TextView tvName,
      TextView tvNumber, TextView tvPlatformHint, TextView tvSetTop) {
    this.rootView = rootView;
    this.titleBarView = titleBarView;
    this.tvAdaptiveDisease = tvAdaptiveDisease;
    this.tvAddTime = tvAddTime;
    this.tvAttending = tvAttending;
    this.tvContraindication = tvContraindication;
    this.tvDosage = tvDosage;
    this.tvDosageFormName = tvDosageFormName;
    this.tvDrugs = tvDrugs;
    this.tvIndication = tvIndication;
    this.tvInvoke = tvInvoke;
    this.tvIsSecret = tvIsSecret;
    this.tvIsTop = tvIsTop;
    this.tvMedicationTime = tvMedicationTime;
    this.tvMedicineFreq = tvMedicineFreq;
    this.tvMedicineUsage = tvMedicineUsage;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPlatformHint = tvPlatformHint;
    this.tvSetTop = tvSetTop;
  }

  /**
   * Declares LinearLayout instead of View, so the root needs no cast at the call site.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPlatformRecipeDetailBinding inflate(LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false; the null is harmless
    // only because attaching is off.
    return inflate(inflater, null, false);
  }

  public static ActivityPlatformRecipeDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_platform_recipe_detail, parent, false);
    // Attaching happens after inflation, with the view already built; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever inflation produced is checked by bind, so a layout missing an id fails here too.
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityPlatformRecipeDetailBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing the id first means a break reports this view. If title_bar_view is absent, id
      // holds R.id.title_bar_view and the eighteen TextView lookups never run.
      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_adaptive_disease;
      TextView tvAdaptiveDisease = rootView.findViewById(id);
      if (tvAdaptiveDisease == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      TextView tvAddTime = rootView.findViewById(id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_attending;
      TextView tvAttending = rootView.findViewById(id);
      if (tvAttending == null) {
        break missingId;
      }

      id = R.id.tv_contraindication;
      TextView tvContraindication = rootView.findViewById(id);
      if (tvContraindication == null) {
        break missingId;
      }

      id = R.id.tv_dosage;
      TextView tvDosage = rootView.findViewById(id);
      if (tvDosage == null) {
        break missingId;
      }

      id = R.id.tv_dosage_form_name;
      TextView tvDosageFormName = rootView.findViewById(id);
      if (tvDosageFormName == null) {
        break missingId;
      }

      id = R.id.tv_drugs;
      TextView tvDrugs = rootView.findViewById(id);
      if (tvDrugs == null) {
        break missingId;
      }

      id = R.id.tv_indication;
      TextView tvIndication = rootView.findViewById(id);
      if (tvIndication == null) {
        break missingId;
      }

      id = R.id.tv_invoke;
      TextView tvInvoke = rootView.findViewById(id);
      if (tvInvoke == null) {
        break missingId;
      }

      // The typed local forces a cast on findViewById's generic result. A view with this id that
      // is not a TextView throws ClassCastException, not the missing-view NullPointerException.
      id = R.id.tv_is_secret;
      TextView tvIsSecret = rootView.findViewById(id);
      if (tvIsSecret == null) {
        break missingId;
      }

      id = R.id.tv_is_top;
      TextView tvIsTop = rootView.findViewById(id);
      if (tvIsTop == null) {
        break missingId;
      }

      id = R.id.tv_medication_time;
      TextView tvMedicationTime = rootView.findViewById(id);
      if (tvMedicationTime == null) {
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_platform_hint;
      TextView tvPlatformHint = rootView.findViewById(id);
      if (tvPlatformHint == null) {
        break missingId;
      }

      // This is the last of the nineteen lookups; reaching the return below means every field will
      // be non-null.
      id = R.id.tv_set_top;
      TextView tvSetTop = rootView.findViewById(id);
      if (tvSetTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPlatformRecipeDetailBinding((LinearLayout) rootView, titleBarView,
          tvAdaptiveDisease, tvAddTime, tvAttending, tvContraindication, tvDosage, tvDosageFormName,
          tvDrugs, tvIndication, tvInvoke, tvIsSecret, tvIsTop, tvMedicationTime, tvMedicineFreq,
          tvMedicineUsage, tvName, tvNumber, tvPlatformHint, tvSetTop);
    }
    // Turns the stored integer into a resource name, so in the title_bar_view case above the
    // message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break leads here; a null rootView would already have failed at the first
    // findViewById.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
