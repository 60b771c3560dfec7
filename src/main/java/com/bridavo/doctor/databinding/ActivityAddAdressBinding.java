package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_add_adress layout. Once an instance exists,
 * every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityAddAdressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etDetailAddress;

  public final EditText etName;

  public final EditText etPhone;

  public final SwitchCompat switchBtn;

  public final TitleBarView titleBarView;

  public final TextView tvSave;

  public final TextView tvSelectArea;

  private ActivityAddAdressBinding(LinearLayout rootView, EditText etDetailAddress, EditText etName,
      EditText etPhone, SwitchCompat switchBtn, TitleBarView titleBarView, TextView tvSave,
      TextView tvSelectArea) {
    this.rootView = rootView;
    this.etDetailAddress = etDetailAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.switchBtn = switchBtn;
    this.titleBarView = titleBarView;
    this.tvSave = tvSave;
    this.tvSelectArea = tvSelectArea;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddAdressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddAdressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_adress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityAddAdressBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_detail_address;
      EditText etDetailAddress = rootView.findViewById(id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchCompat switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_area;
      TextView tvSelectArea = rootView.findViewById(id);
      if (tvSelectArea == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddAdressBinding((LinearLayout) rootView, etDetailAddress, etName, etPhone,
          switchBtn, titleBarView, tvSave, tvSelectArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
