/*
 * Holds typed references to the children of the add-patient layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and hand it to bind. bind is the only
 * place instances are created, and it checks every required child, throwing rather than returning
 * a partly filled object.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

public final class ActivityAddPatientBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the same view that bind received.
   */
  private final RelativeLayout rootView;

  public final EditText etIdNumber;

  public final EditText etPatientName;

  public final EditText etPhone;

  public final TitleBarView titleBarView;

  public final TextView tvAddress;

  public final TextView tvSave;

  private ActivityAddPatientBinding(RelativeLayout rootView, EditText etIdNumber,
      EditText etPatientName, EditText etPhone, TitleBarView titleBarView, TextView tvAddress,
      TextView tvSave) {
    this.rootView = rootView;
    this.etIdNumber = etIdNumber;
    this.etPatientName = etPatientName;
    this.etPhone = etPhone;
    this.titleBarView = titleBarView;
    this.tvAddress = tvAddress;
    this.tvSave = tvSave;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityAddPatientBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  public static ActivityAddPatientBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, then attaches
    // by hand below. Inflating with attach true would return the parent instead of the layout's
    // own root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddPatientBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_id_number;
      EditText etIdNumber = rootView.findViewById(id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_patient_name;
      EditText etPatientName = rootView.findViewById(id);
      if (etPatientName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a RelativeLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new ActivityAddPatientBinding((RelativeLayout) rootView, etIdNumber, etPatientName,
          etPhone, titleBarView, tvAddress, tvSave);
    }
    // id still holds the last id tried. For example, when et_id_number and et_patient_name were
    // found but et_phone was not, the message names et_phone's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
