/*
 * Wraps the inflated activity_recipe_preview layout so callers reach its thirty named child views
 * through typed final fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * looks up each required ID under the root, stops at the first one absent and throws with that
 * ID's resource name. Otherwise it builds the instance through the private constructor. Once bind
 * returns, every field is non-null and fixed, and getRoot hands back the LinearLayout that sits at
 * the top of the layout.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Immutable holder: instances exist only through bind, so a caller never sees a partly filled
 * binding.
 */
public final class ActivityRecipePreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it was given to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckDoctor;

  @NonNull
  public final ImageView ivImgSign;

  @NonNull
  public final ImageView ivReviewDoctor;

  @NonNull
  public final ImageView ivSignName;

  @NonNull
  public final ImageView ivStatusImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llProcessPrice;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final RelativeLayout rlRecipeTitle;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPatientAge;

  @NonNull
  public final TextView tvPatientGender;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientPhone;

  @NonNull
  public final TextView tvProcessPrice;

  @NonNull
  public final TextView tvProve;

  @NonNull
  public final TextView tvRecipePrice;

  @NonNull
  public final TextView tvRecipeTime;

  @NonNull
  public final TextView tvRecipeType;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitleRecipe;

  @NonNull
  public final TextView tvTitleRecipeName;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final View vContentDivider;

  @NonNull
  public final View vRpDivider;

  /**
   * Holds the ViewStub itself; a ViewStub removes itself from its parent once inflated, so this
   * field keeps pointing at the detached stub, and the inflated content has to be taken from the
   * stub's inflate result.
   */
  @NonNull
  public final ViewStub vsXi;

  /**
   * Same ViewStub behaviour as vsXi: the reference stays on the stub, not on what it inflates.
   */
  @NonNull
  public final ViewStub vsZhong;

  /**
   * Private so the only route in is bind, which passes views already checked for null; arguments
   * follow the same order as the fields and the lookups in bind.
   */
  private ActivityRecipePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckDoctor,
      @NonNull ImageView ivImgSign, @NonNull ImageView ivReviewDoctor,
      @NonNull ImageView ivSignName, @NonNull ImageView ivStatusImg,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llProcessPrice,
      @NonNull LinearLayout llSign, @NonNull RelativeLayout rlRecipeTitle,
      @NonNull TitleBarView titleBarView, @NonNull TextView tvDept, @NonNull TextView tvEdit,
      @NonNull TextView tvPatientAge, @NonNull TextView tvPatientGender,
      @NonNull TextView tvPatientName, @NonNull TextView tvPatientPhone,
      @NonNull TextView tvProcessPrice, @NonNull TextView tvProve,
      @NonNull TextView tvRecipePrice, @NonNull TextView tvRecipeTime,
      @NonNull TextView tvRecipeType, @NonNull TextView tvSign, @NonNull TextView tvTitleRecipe,
      @NonNull TextView tvTitleRecipeName, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvWarning, @NonNull View vContentDivider, @NonNull View vRpDivider,
      @NonNull ViewStub vsXi, @NonNull ViewStub vsZhong) {
    this.rootView = rootView;
    this.ivCheckDoctor = ivCheckDoctor;
    this.ivImgSign = ivImgSign;
    this.ivReviewDoctor = ivReviewDoctor;
    this.ivSignName = ivSignName;
    this.ivStatusImg = ivStatusImg;
    this.llContent = llContent;
    this.llProcessPrice = llProcessPrice;
    this.llSign = llSign;
    this.rlRecipeTitle = rlRecipeTitle;
    this.titleBarView = titleBarView;
    this.tvDept = tvDept;
    this.tvEdit = tvEdit;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientGender = tvPatientGender;
    this.tvPatientName = tvPatientName;
    this.tvPatientPhone = tvPatientPhone;
    this.tvProcessPrice = tvProcessPrice;
    this.tvProve = tvProve;
    this.tvRecipePrice = tvRecipePrice;
    this.tvRecipeTime = tvRecipeTime;
    this.tvRecipeType = tvRecipeType;
    this.tvSign = tvSign;
    this.tvTitleRecipe = tvTitleRecipe;
    this.tvTitleRecipeName = tvTitleRecipeName;
    this.tvTotalPrice = tvTotalPrice;
    this.tvWarning = tvWarning;
    this.vContentDivider = vContentDivider;
    this.vRpDivider = vRpDivider;
    this.vsXi = vsXi;
    this.vsZhong = vsZhong;
  }

  /**
   * Returns the root given to bind; repeated calls give the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching, so the root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ActivityRecipePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set to true, parent must be non-null, since the view is then added to it
   * with addView; a null parent with true makes that call throw NullPointerException.
   */
  @NonNull
  public static ActivityRecipePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, letting parent supply layout parameters for the root, and leaves
    // the adding to the step below so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_recipe_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a LinearLayout holding all thirty
   * IDs below it; findViewById searches the root and its descendants.
   */
  @NonNull
  public static ActivityRecipePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in field order, so if both iv_img_sign and tv_dept are absent only iv_img_sign
      // is reported, and fixing it surfaces tv_dept on the next run.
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

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_process_price;
      LinearLayout llProcessPrice = rootView.findViewById(id);
      if (llProcessPrice == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.rl_recipe_title;
      RelativeLayout rlRecipeTitle = rootView.findViewById(id);
      if (rlRecipeTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_dept;
      TextView tvDept = rootView.findViewById(id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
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

      id = R.id.tv_patient_phone;
      TextView tvPatientPhone = rootView.findViewById(id);
      if (tvPatientPhone == null) {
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

      id = R.id.tv_recipe_price;
      TextView tvRecipePrice = rootView.findViewById(id);
      if (tvRecipePrice == null) {
        break missingId;
      }

      id = R.id.tv_recipe_time;
      TextView tvRecipeTime = rootView.findViewById(id);
      if (tvRecipeTime == null) {
        break missingId;
      }

      id = R.id.tv_recipe_type;
      TextView tvRecipeType = rootView.findViewById(id);
      if (tvRecipeType == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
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

      id = R.id.tv_warning;
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.v_content_divider;
      View vContentDivider = rootView.findViewById(id);
      if (vContentDivider == null) {
        break missingId;
      }

      id = R.id.v_rp_divider;
      View vRpDivider = rootView.findViewById(id);
      if (vRpDivider == null) {
        break missingId;
      }

      // bind expects both stubs to still be uninflated in the tree, since an inflated ViewStub
      // removes itself from its parent.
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

      // The cast succeeds only when the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityRecipePreviewBinding((LinearLayout) rootView, ivCheckDoctor, ivImgSign,
          ivReviewDoctor, ivSignName, ivStatusImg, llContent, llProcessPrice, llSign, rlRecipeTitle,
          titleBarView, tvDept, tvEdit, tvPatientAge, tvPatientGender, tvPatientName,
          tvPatientPhone, tvProcessPrice, tvProve, tvRecipePrice, tvRecipeTime, tvRecipeType,
          tvSign, tvTitleRecipe, tvTitleRecipeName, tvTotalPrice, tvWarning, vContentDivider,
          vRpDivider, vsXi, vsZhong);
    }
    // Reached only through a break, with id holding the first missing ID; getResourceName turns it
    // into a readable name, such as one ending in id/tv_warning, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException, so a catch for that type also catches this missing-view
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
