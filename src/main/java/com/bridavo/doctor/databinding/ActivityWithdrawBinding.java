package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_withdraw layout. Once an instance exists,
 * every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etWithdrawAmount;

  public final TitleBarView titleBarView;

  public final TextView tvAccountName;

  public final TextView tvUnbind;

  public final TextView tvWithdraw;

  public final TextView tvWithdrawAllAmount;

  private ActivityWithdrawBinding(LinearLayout rootView, EditText etWithdrawAmount,
      TitleBarView titleBarView, TextView tvAccountName, TextView tvUnbind, TextView tvWithdraw,
      TextView tvWithdrawAllAmount) {
    this.rootView = rootView;
    this.etWithdrawAmount = etWithdrawAmount;
    this.titleBarView = titleBarView;
    this.tvAccountName = tvAccountName;
    this.tvUnbind = tvUnbind;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawAllAmount = tvWithdrawAllAmount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWithdrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityWithdrawBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_withdraw_amount;
      EditText etWithdrawAmount = rootView.findViewById(id);
      if (etWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = rootView.findViewById(id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_all_amount;
      TextView tvWithdrawAllAmount = rootView.findViewById(id);
      if (tvWithdrawAllAmount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWithdrawBinding((LinearLayout) rootView, etWithdrawAmount, titleBarView,
          tvAccountName, tvUnbind, tvWithdraw, tvWithdrawAllAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
