package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_password_manager layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityPasswordManagerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TitleBarView titleBarView;

  public final TextView tvSetLoginPw;

  public final TextView tvSetWalletPw;

  public final TextView tvSetWithdrawPw;

  private ActivityPasswordManagerBinding(LinearLayout rootView, TitleBarView titleBarView,
      TextView tvSetLoginPw, TextView tvSetWalletPw, TextView tvSetWithdrawPw) {
    this.rootView = rootView;
    this.titleBarView = titleBarView;
    this.tvSetLoginPw = tvSetLoginPw;
    this.tvSetWalletPw = tvSetWalletPw;
    this.tvSetWithdrawPw = tvSetWithdrawPw;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPasswordManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPasswordManagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_password_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityPasswordManagerBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_set_login_pw;
      TextView tvSetLoginPw = rootView.findViewById(id);
      if (tvSetLoginPw == null) {
        break missingId;
      }

      id = R.id.tv_set_wallet_pw;
      TextView tvSetWalletPw = rootView.findViewById(id);
      if (tvSetWalletPw == null) {
        break missingId;
      }

      id = R.id.tv_set_withdraw_pw;
      TextView tvSetWithdrawPw = rootView.findViewById(id);
      if (tvSetWithdrawPw == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPasswordManagerBinding((LinearLayout) rootView, titleBarView, tvSetLoginPw,
          tvSetWalletPw, tvSetWithdrawPw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
