package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.widget.PayPassInputView;
import com.bridavo.doctor.widget.PayPassKeyBoardView;

/**
 * Holds typed references to the views of the activity_input_pay_password layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityInputPayPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ivClose;

  public final PayPassInputView payPassInputView;

  public final PayPassKeyBoardView payPassKeyBoardView;

  public final TextView tvForgetPassword;

  public final TextView tvTitle;

  private ActivityInputPayPasswordBinding(LinearLayout rootView, TextView ivClose,
      PayPassInputView payPassInputView, PayPassKeyBoardView payPassKeyBoardView,
      TextView tvForgetPassword, TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.payPassInputView = payPassInputView;
    this.payPassKeyBoardView = payPassKeyBoardView;
    this.tvForgetPassword = tvForgetPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInputPayPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInputPayPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_input_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityInputPayPasswordBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pay_pass_input_view;
      PayPassInputView payPassInputView = rootView.findViewById(id);
      if (payPassInputView == null) {
        break missingId;
      }

      id = R.id.pay_pass_key_board_view;
      PayPassKeyBoardView payPassKeyBoardView = rootView.findViewById(id);
      if (payPassKeyBoardView == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInputPayPasswordBinding((LinearLayout) rootView, ivClose, payPassInputView,
          payPassKeyBoardView, tvForgetPassword, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
