/*
 * Binds the add-remark layout. Its LinearLayout root holds a remark text input, a time row, an
 * image RecyclerView, and a save button inside a bottom container. Every path ends in bind, which
 * resolves each child by id in a fixed order and builds the object only when none is missing.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class ActivityAddPatientRemarkBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etRemarkType;

  public final FrameLayout flBottom;

  public final LinearLayout llRemarkType;

  public final LinearLayout llTime;

  public final RecyclerView rvImages;

  public final TextView tvSave;

  public final TextView tvTime;

  private ActivityAddPatientRemarkBinding(LinearLayout rootView, EditText etRemarkType,
      FrameLayout flBottom, LinearLayout llRemarkType, LinearLayout llTime, RecyclerView rvImages,
      TextView tvSave, TextView tvTime) {
    this.rootView = rootView;
    this.etRemarkType = etRemarkType;
    this.flBottom = flBottom;
    this.llRemarkType = llRemarkType;
    this.llTime = llTime;
    this.rvImages = rvImages;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddPatientRemarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddPatientRemarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_patient_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains these ids, not only one from inflate, because
   * findViewById searches rootView itself and all its descendants.
   */
  public static ActivityAddPatientRemarkBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_remark_type;
      // The assignment casts to EditText. If the id exists but is on another widget type, a
      // ClassCastException is thrown here instead of the missing-view error.
      EditText etRemarkType = rootView.findViewById(id);
      if (etRemarkType == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ll_remark_type;
      LinearLayout llRemarkType = rootView.findViewById(id);
      if (llRemarkType == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Every reference passed here has been checked non-null, so code using the public fields
      // needs no null checks.
      return new ActivityAddPatientRemarkBinding((LinearLayout) rootView, etRemarkType, flBottom,
          llRemarkType, llTime, rvImages, tvSave, tvTime);
    }
    // Suppose fl_bottom and ll_remark_type exist but ll_time does not. The break leaves id as
    // R.id.ll_time, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
