package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.widget.PayPassInputView;
import com.bridavo.doctor.widget.PayPassKeyBoardView;

/**
 * Holds typed references to the views of the activity_setup_withdrawal_password layout. Once an
 * instance exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivitySetupWithdrawalPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final PayPassInputView payPassInputView;

  public final PayPassKeyBoardView payPassKeyBoardView;

  public final TextView tvConfirm;

  public final TextView tvDifferentPasswords;

  public final TextView tvPasswordHint;

  public final TextView tvPasswordTitle;

  private ActivitySetupWithdrawalPasswordBinding(LinearLayout rootView, ImageView ivClose,
      PayPassInputView payPassInputView, PayPassKeyBoardView payPassKeyBoardView,
      TextView tvConfirm, TextView tvDifferentPasswords, TextView tvPasswordHint,
      TextView tvPasswordTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.payPassInputView = payPassInputView;
    this.payPassKeyBoardView = payPassKeyBoardView;
    this.tvConfirm = tvConfirm;
    this.tvDifferentPasswords = tvDifferentPasswords;
    this.tvPasswordHint = tvPasswordHint;
    this.tvPasswordTitle = tvPasswordTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySetupWithdrawalPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySetupWithdrawalPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_setup_withdrawal_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivitySetupWithdrawalPasswordBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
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

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_different_passwords;
      TextView tvDifferentPasswords = rootView.findViewById(id);
      if (tvDifferentPasswords == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = rootView.findViewById(id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      TextView tvPasswordTitle = rootView.findViewById(id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySetupWithdrawalPasswordBinding((LinearLayout) rootView, ivClose,
          payPassInputView, payPassKeyBoardView, tvConfirm, tvDifferentPasswords, tvPasswordHint,
          tvPasswordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
