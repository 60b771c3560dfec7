package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_qr_import_patient layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityQrImportPatientBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivHeadIcon;

  public final ImageView ivQrCode;

  public final LinearLayout llContent;

  public final TitleBarView titleBarView;

  public final TextView tvDoctorName;

  public final TextView tvDoctorOrz;

  public final TextView tvOrzName;

  public final TextView tvOrzNameLabel;

  private ActivityQrImportPatientBinding(LinearLayout rootView, ImageView ivHeadIcon,
      ImageView ivQrCode, LinearLayout llContent, TitleBarView titleBarView, TextView tvDoctorName,
      TextView tvDoctorOrz, TextView tvOrzName, TextView tvOrzNameLabel) {
    this.rootView = rootView;
    this.ivHeadIcon = ivHeadIcon;
    this.ivQrCode = ivQrCode;
    this.llContent = llContent;
    this.titleBarView = titleBarView;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorOrz = tvDoctorOrz;
    this.tvOrzName = tvOrzName;
    this.tvOrzNameLabel = tvOrzNameLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQrImportPatientBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQrImportPatientBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_qr_import_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityQrImportPatientBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_head_icon;
      ImageView ivHeadIcon = rootView.findViewById(id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = rootView.findViewById(id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_doctor_orz;
      TextView tvDoctorOrz = rootView.findViewById(id);
      if (tvDoctorOrz == null) {
        break missingId;
      }

      id = R.id.tv_orz_name;
      TextView tvOrzName = rootView.findViewById(id);
      if (tvOrzName == null) {
        break missingId;
      }

      id = R.id.tv_orz_name_label;
      TextView tvOrzNameLabel = rootView.findViewById(id);
      if (tvOrzNameLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityQrImportPatientBinding((LinearLayout) rootView, ivHeadIcon, ivQrCode,
          llContent, titleBarView, tvDoctorName, tvDoctorOrz, tvOrzName, tvOrzNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
