package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Holds typed references to the views of the dialog_user_already_patient layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class DialogUserAlreadyPatientBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvPatient;

  private DialogUserAlreadyPatientBinding(LinearLayout rootView, RecyclerView rvPatient) {
    this.rootView = rootView;
    this.rvPatient = rvPatient;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogUserAlreadyPatientBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUserAlreadyPatientBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_user_already_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static DialogUserAlreadyPatientBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_patient;
      RecyclerView rvPatient = rootView.findViewById(id);
      if (rvPatient == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogUserAlreadyPatientBinding((LinearLayout) rootView, rvPatient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
