package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Holds typed references to the views of the activity_find_password layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityFindPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnNext;

  public final EditText etCode;

  public final EditText etPhone;

  public final TextView ivClose;

  public final TextView tvGetCode;

  public final TextView tvPhoneChange;

  private ActivityFindPasswordBinding(LinearLayout rootView, Button btnNext, EditText etCode,
      EditText etPhone, TextView ivClose, TextView tvGetCode, TextView tvPhoneChange) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.tvGetCode = tvGetCode;
    this.tvPhoneChange = tvPhoneChange;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFindPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFindPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityFindPasswordBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_change;
      TextView tvPhoneChange = rootView.findViewById(id);
      if (tvPhoneChange == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFindPasswordBinding((LinearLayout) rootView, btnNext, etCode, etPhone,
          ivClose, tvGetCode, tvPhoneChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
