/*
 * Wraps the activity_login layout. inflate builds the tree, bind resolves seventeen ids under the
 * root in alphabetical order of their names, and the private constructor stores them with the root
 * in public final fields. vPlaceholder and vPwType are typed as plain View, so any widget class
 * under those ids satisfies the lookup, while each other id must resolve to its declared widget
 * type or a subclass. If any id is absent, no binding is created and the exception names the first
 * absent id in that order.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Holds typed references to the views of the activity_login layout. Once an instance exists, every
 * field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the same view it searched, so it is the top of
   * the tree that holds every other field.
   */
  private final LinearLayout rootView;

  public final Button btnLogin;

  public final CheckBox checkbox;

  public final EditText etMobile;

  public final EditText etPassword;

  public final EditText etPhoneCode;

  public final EditText etUsername;

  public final ImageView ivLogo;

  public final ImageView ivPwVisible;

  public final TextView tvCodeLogin;

  public final TextView tvForgetPassword;

  public final TextView tvGetPhoneCode;

  public final TextView tvPrivate;

  public final TextView tvPwLogin;

  public final TextView tvRegister;

  public final TextView tvWxLogin;

  /**
   * Declared as View, so the layout may use any widget for this id without bind failing on type.
   */
  public final View vPlaceholder;

  public final View vPwType;

  /**
   * Arguments are positional and many types repeat (four EditTexts, seven TextViews, two
   * ImageViews, two Views). The call in bind must keep this exact order, because a swap between
   * same-typed arguments compiles but fills the wrong fields.
   */
  private ActivityLoginBinding(LinearLayout rootView, Button btnLogin, CheckBox checkbox,
      EditText etMobile, EditText etPassword, EditText etPhoneCode, EditText etUsername,
      ImageView ivLogo, ImageView ivPwVisible, TextView tvCodeLogin, TextView tvForgetPassword,
      TextView tvGetPhoneCode, TextView tvPrivate, TextView tvPwLogin, TextView tvRegister,
      TextView tvWxLogin, View vPlaceholder, View vPwType) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.etPhoneCode = etPhoneCode;
    this.etUsername = etUsername;
    this.ivLogo = ivLogo;
    this.ivPwVisible = ivPwVisible;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForgetPassword = tvForgetPassword;
    this.tvGetPhoneCode = tvGetPhoneCode;
    this.tvPrivate = tvPrivate;
    this.tvPwLogin = tvPwLogin;
    this.tvRegister = tvRegister;
    this.tvWxLogin = tvWxLogin;
    this.vPlaceholder = vPlaceholder;
    this.vPwType = vPwType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without parent-supplied layout params, and false is required
    // here because true would call addView on a null parent.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // The view joins the parent before bind runs, so a missing-view exception leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityLoginBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so the code after the block can name the view that failed.
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // R.id.checkbox must resolve to a CheckBox or a subclass. A view of another class under this
      // id throws ClassCastException at this assignment, not the missing-view exception.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      EditText etPhoneCode = rootView.findViewById(id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_pw_visible;
      ImageView ivPwVisible = rootView.findViewById(id);
      if (ivPwVisible == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView tvCodeLogin = rootView.findViewById(id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_get_phone_code;
      TextView tvGetPhoneCode = rootView.findViewById(id);
      if (tvGetPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_pw_login;
      TextView tvPwLogin = rootView.findViewById(id);
      if (tvPwLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_wx_login;
      TextView tvWxLogin = rootView.findViewById(id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // Because the target type is View, this check fails only when no view carries the id at all.
      id = R.id.v_placeholder;
      View vPlaceholder = rootView.findViewById(id);
      if (vPlaceholder == null) {
        break missingId;
      }

      id = R.id.v_pw_type;
      View vPwType = rootView.findViewById(id);
      if (vPwType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, checkbox, etMobile,
          etPassword, etPhoneCode, etUsername, ivLogo, ivPwVisible, tvCodeLogin, tvForgetPassword,
          tvGetPhoneCode, tvPrivate, tvPwLogin, tvRegister, tvWxLogin, vPlaceholder, vPwType);
    }
    // Example: if only tv_wx_login is absent, the fourteen earlier lookups succeed and the break
    // leaves id at R.id.tv_wx_login. The message then ends with that resource name in
    // package:id/tv_wx_login form, and v_placeholder and v_pw_type are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the non-null guarantee of the fields from depending on callers checking
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
