/*
 * Turns the activity_recipe_detail layout into one object of typed view references. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * id. If all are found, bind hands them to the private constructor; otherwise it throws an
 * exception naming the first absent id. Callers can also call bind directly on a tree they already
 * hold. The instance keeps no state beyond the references fixed at construction.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_recipe_detail layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityRecipeDetailBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the view handed to bind itself, cast to LinearLayout, and getRoot
   * returns it.
   */
  private final LinearLayout rootView;

  public final FrameLayout flInvoke;

  public final ImageView ivCheckDoctor;

  public final ImageView ivImgSign;

  public final ImageView ivReviewDoctor;

  public final ImageView ivSignName;

  public final ImageView ivStatusImg;

  public final LinearLayout llProcessPrice;

  public final LinearLayout llRecipeStatus;

  public final RelativeLayout rlRecipeTitle;

  public final TitleBarView titleBarView;

  public final TextView tvDept;

  public final TextView tvPatientAge;

  public final TextView tvPatientGender;

  public final TextView tvPatientName;

  public final TextView tvProcessPrice;

  public final TextView tvProve;

  public final TextView tvRecipeLimitTime;

  public final TextView tvRecipeNo;

  public final TextView tvRecipePrice;

  public final TextView tvRecipeStatus;

  public final TextView tvRecipeTime;

  public final TextView tvTitleRecipe;

  public final TextView tvTitleRecipeName;

  public final TextView tvTotalPrice;

  /**
   * Points at the stub object, not at the layout it inflates. A stub leaves the hierarchy once
   * inflated, so after that this field refers to a detached view.
   */
  public final ViewStub vsXi;

  /**
   * Same as vsXi: holds the stub, which stops being part of the tree after it inflates.
   */
  public final ViewStub vsZhong;

  /**
   * Only bind calls this, so the parameter order here must match the argument order in bind's
   * return statement.
   */
  private ActivityRecipeDetailBinding(LinearLayout rootView, FrameLayout flInvoke,
      ImageView ivCheckDoctor, ImageView ivImgSign, ImageView ivReviewDoctor, ImageView ivSignName,
      ImageView ivStatusImg, LinearLayout llProcessPrice, LinearLayout llRecipeStatus,
      RelativeLayout rlRecipeTitle, TitleBarView titleBarView, TextView tvDept,
      TextView tvPatientAge, TextView tvPatientGender, TextView tvPatientName,
      TextView tvProcessPrice, TextView tvProve, TextView tvRecipeLimitTime, TextView tvRecipeNo,
      TextView tvRecipePrice, TextView tvRecipeStatus, TextView tvRecipeTime,
      TextView tvTitleRecipe, TextView tvTitleRecipeName, TextView tvTotalPrice, ViewStub vsXi,
      ViewStub vsZhong) {
    // Assigned without null checks; bind has already proven every argument non-null.
    this.rootView = rootView;
    this.flInvoke = flInvoke;
    this.ivCheckDoctor = ivCheckDoctor;
    this.ivImgSign = ivImgSign;
    this.ivReviewDoctor = ivReviewDoctor;
    this.ivSignName = ivSignName;
    this.ivStatusImg = ivStatusImg;
    this.llProcessPrice = llProcessPrice;
    this.llRecipeStatus = llRecipeStatus;
    this.rlRecipeTitle = rlRecipeTitle;
    this.titleBarView = titleBarView;
    this.tvDept = tvDept;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientGender = tvPatientGender;
    this.tvPatientName = tvPatientName;
    this.tvProcessPrice = tvProcessPrice;
    this.tvProve = tvProve;
    this.tvRecipeLimitTime = tvRecipeLimitTime;
    this.tvRecipeNo = tvRecipeNo;
    this.tvRecipePrice = tvRecipePrice;
    this.tvRecipeStatus = tvRecipeStatus;
    this.tvRecipeTime = tvRecipeTime;
    this.tvTitleRecipe = tvTitleRecipe;
    this.tvTitleRecipeName = tvTitleRecipeName;
    this.tvTotalPrice = tvTotalPrice;
    this.vsXi = vsXi;
    this.vsZhong = vsZhong;
  }

  @Override
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers get LinearLayout methods
    // without a cast.
    return rootView;
  }

  public static ActivityRecipeDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no parent to build layout params from, so the layout's own
    // layout_ attributes on the root are dropped. Passing false keeps addView from running on that
    // null parent.
    return inflate(inflater, null, false);
  }

  public static ActivityRecipeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_recipe_detail, parent, false);
    // The parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so if a required view is missing, the exception comes after
    // the root is already attached to parent.
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityRecipeDetailBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The label and the later String local share the name missingId without clashing, because Java
    // keeps labels and variables in separate namespaces.
    missingId: {
      // Ids are checked in alphabetical order. If several are missing, only the alphabetically
      // first is reported. For example, with both tv_dept and vs_zhong absent, the message names
      // tv_dept.
      id = R.id.fl_invoke;
      // findViewById searches rootView and all its descendants, and the returned type is inferred
      // from this variable. A view of another class under this id throws ClassCastException here
      // instead of being reported as missing.
      FrameLayout flInvoke = rootView.findViewById(id);
      if (flInvoke == null) {
        break missingId;
      }

      id = R.id.iv_check_doctor;
      ImageView ivCheckDoctor = rootView.findViewById(id);
      if (ivCheckDoctor == null) {
        break missingId;
      }

      id = R.id.iv_img_sign;
      ImageView ivImgSign = rootView.findViewById(id);
      if (ivImgSign == null) {
        break missingId;
      }

      id = R.id.iv_review_doctor;
      ImageView ivReviewDoctor = rootView.findViewById(id);
      if (ivReviewDoctor == null) {
        break missingId;
      }

      id = R.id.iv_sign_name;
      ImageView ivSignName = rootView.findViewById(id);
      if (ivSignName == null) {
        break missingId;
      }

      id = R.id.iv_status_img;
      ImageView ivStatusImg = rootView.findViewById(id);
      if (ivStatusImg == null) {
        break missingId;
      }

      id = R.id.ll_process_price;
      LinearLayout llProcessPrice = rootView.findViewById(id);
      if (llProcessPrice == null) {
        break missingId;
      }

      id = R.id.ll_recipe_status;
      LinearLayout llRecipeStatus = rootView.findViewById(id);
      if (llRecipeStatus == null) {
        break missingId;
      }

      id = R.id.rl_recipe_title;
      RelativeLayout rlRecipeTitle = rootView.findViewById(id);
      if (rlRecipeTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      // Typed as the app's own TitleBarView, so the layout must declare exactly that class (or a
      // subclass) under title_bar_view.
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_dept;
      TextView tvDept = rootView.findViewById(id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.tv_patient_age;
      TextView tvPatientAge = rootView.findViewById(id);
      if (tvPatientAge == null) {
        break missingId;
      }

      id = R.id.tv_patient_gender;
      TextView tvPatientGender = rootView.findViewById(id);
      if (tvPatientGender == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_process_price;
      TextView tvProcessPrice = rootView.findViewById(id);
      if (tvProcessPrice == null) {
        break missingId;
      }

      id = R.id.tv_prove;
      TextView tvProve = rootView.findViewById(id);
      if (tvProve == null) {
        break missingId;
      }

      id = R.id.tv_recipe_limit_time;
      TextView tvRecipeLimitTime = rootView.findViewById(id);
      if (tvRecipeLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_recipe_no;
      TextView tvRecipeNo = rootView.findViewById(id);
      if (tvRecipeNo == null) {
        break missingId;
      }

      id = R.id.tv_recipe_price;
      TextView tvRecipePrice = rootView.findViewById(id);
      if (tvRecipePrice == null) {
        break missingId;
      }

      id = R.id.tv_recipe_status;
      TextView tvRecipeStatus = rootView.findViewById(id);
      if (tvRecipeStatus == null) {
        break missingId;
      }

      id = R.id.tv_recipe_time;
      TextView tvRecipeTime = rootView.findViewById(id);
      if (tvRecipeTime == null) {
        break missingId;
      }

      id = R.id.tv_title_recipe;
      TextView tvTitleRecipe = rootView.findViewById(id);
      if (tvTitleRecipe == null) {
        break missingId;
      }

      id = R.id.tv_title_recipe_name;
      TextView tvTitleRecipeName = rootView.findViewById(id);
      if (tvTitleRecipeName == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Found only while the stub is still in the tree. If bind runs on a tree where this stub has
      // already inflated and removed itself, the id can be reported missing.
      id = R.id.vs_xi;
      ViewStub vsXi = rootView.findViewById(id);
      if (vsXi == null) {
        break missingId;
      }

      id = R.id.vs_zhong;
      ViewStub vsZhong = rootView.findViewById(id);
      if (vsZhong == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRecipeDetailBinding((LinearLayout) rootView, flInvoke, ivCheckDoctor,
          ivImgSign, ivReviewDoctor, ivSignName, ivStatusImg, llProcessPrice, llRecipeStatus,
          rlRecipeTitle, titleBarView, tvDept, tvPatientAge, tvPatientGender, tvPatientName,
          tvProcessPrice, tvProve, tvRecipeLimitTime, tvRecipeNo, tvRecipePrice, tvRecipeStatus,
          tvRecipeTime, tvTitleRecipe, tvTitleRecipeName, tvTotalPrice, vsXi, vsZhong);
    }
    // Reached only through a break, so id holds the failing id. getResourceName returns the full
    // package:type/entry form, for example package:id/vs_zhong, which makes the message
    // unambiguous across packages.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes through inflate to the caller as well. No binding is created when a
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
