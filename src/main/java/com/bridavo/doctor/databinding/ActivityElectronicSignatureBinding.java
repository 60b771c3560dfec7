package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Holds typed references to the views of the activity_electronic_signature layout. Once an
 * instance exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityElectronicSignatureBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnClear;

  public final Button btnSave;

  public final LinearLayout ll;

  /**
   * The root view itself.
   */
  public final LinearLayout llRoot;

  public final SignaturePad signaturePad;

  public final TextView tvTip;

  private ActivityElectronicSignatureBinding(LinearLayout rootView, Button btnClear, Button btnSave,
      LinearLayout ll, LinearLayout llRoot, SignaturePad signaturePad, TextView tvTip) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.ll = ll;
    this.llRoot = llRoot;
    this.signaturePad = signaturePad;
    this.tvTip = tvTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityElectronicSignatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityElectronicSignatureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_electronic_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityElectronicSignatureBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      LinearLayout llRoot = (LinearLayout) rootView;
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityElectronicSignatureBinding((LinearLayout) rootView, btnClear, btnSave, ll,
          llRoot, signaturePad, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
