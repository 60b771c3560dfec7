package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Holds typed references to the views of the view_stub_recipe_detail_zhong layout. Once an
 * instance exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ViewStubRecipeDetailZhongBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvDrugsList;

  public final TextView tvComment;

  public final TextView tvDrugType;

  public final TextView tvPlatformHint;

  public final TextView tvProcessMethod;

  public final TextView tvUseDetail;

  public final TextView tvUseTaboo;

  public final TextView tvUseTime;

  private ViewStubRecipeDetailZhongBinding(LinearLayout rootView, RecyclerView rvDrugsList,
      TextView tvComment, TextView tvDrugType, TextView tvPlatformHint, TextView tvProcessMethod,
      TextView tvUseDetail, TextView tvUseTaboo, TextView tvUseTime) {
    this.rootView = rootView;
    this.rvDrugsList = rvDrugsList;
    this.tvComment = tvComment;
    this.tvDrugType = tvDrugType;
    this.tvPlatformHint = tvPlatformHint;
    this.tvProcessMethod = tvProcessMethod;
    this.tvUseDetail = tvUseDetail;
    this.tvUseTaboo = tvUseTaboo;
    this.tvUseTime = tvUseTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewStubRecipeDetailZhongBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewStubRecipeDetailZhongBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_stub_recipe_detail_zhong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ViewStubRecipeDetailZhongBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_drugs_list;
      RecyclerView rvDrugsList = rootView.findViewById(id);
      if (rvDrugsList == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_drug_type;
      TextView tvDrugType = rootView.findViewById(id);
      if (tvDrugType == null) {
        break missingId;
      }

      id = R.id.tv_platform_hint;
      TextView tvPlatformHint = rootView.findViewById(id);
      if (tvPlatformHint == null) {
        break missingId;
      }

      id = R.id.tv_process_method;
      TextView tvProcessMethod = rootView.findViewById(id);
      if (tvProcessMethod == null) {
        break missingId;
      }

      id = R.id.tv_use_detail;
      TextView tvUseDetail = rootView.findViewById(id);
      if (tvUseDetail == null) {
        break missingId;
      }

      id = R.id.tv_use_taboo;
      TextView tvUseTaboo = rootView.findViewById(id);
      if (tvUseTaboo == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = rootView.findViewById(id);
      if (tvUseTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewStubRecipeDetailZhongBinding((LinearLayout) rootView, rvDrugsList, tvComment,
          tvDrugType, tvPlatformHint, tvProcessMethod, tvUseDetail, tvUseTaboo, tvUseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
