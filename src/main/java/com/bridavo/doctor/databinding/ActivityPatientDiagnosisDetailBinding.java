/*
 * Wraps the view tree of the activity_patient_diagnosis_detail layout: a LinearLayout root plus
 * twenty-six children located by id, namely two LinearLayouts, one TitleBarView and twenty-three
 * TextViews. Callers reach it through either inflate overload, which inflates the layout and hands
 * the root to bind, or by calling bind on a tree they already own. bind looks the ids up in the
 * order written and stops at the first absent one with a NullPointerException naming it. A
 * returned instance therefore has all twenty-six references filled, and every field is final and
 * set once in the private constructor.
 */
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
 * Holds typed references to the views of the activity_patient_diagnosis_detail layout. Once an
 * instance exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityPatientDiagnosisDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is the tree bind searched, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Bound to R.id.ll_order_info, the first id bind checks, so a tree lacking it fails before any
   * other lookup runs.
   */
  public final LinearLayout llOrderInfo;

  public final LinearLayout llRefundInfo;

  public final TitleBarView titleBarView;

  public final TextView tvCaseDetail;

  public final TextView tvCheckRecipe;

  public final TextView tvCopyOrder;

  public final TextView tvCopyRefundNo;

  /**
   * Bound to R.id.tv_fist_order_button; renaming that id in the layout breaks the R.id reference
   * in bind.
   */
  public final TextView tvFistOrderButton;

  public final TextView tvHasRecipe;

  public final TextView tvLogisticsInfo;

  public final TextView tvOrderNum;

  public final TextView tvOrderStatus;

  public final TextView tvOrderType;

  public final TextView tvPatientGenderAge;

  public final TextView tvPatientHospital;

  public final TextView tvPayTime;

  public final TextView tvPayType;

  public final TextView tvPrice;

  public final TextView tvRefundApplyTime;

  /**
   * Bound to R.id.tv_refund_apply_time_title, an id separate from tv_refund_apply_time; bind
   * requires both.
   */
  public final TextView tvRefundApplyTimeTitle;

  public final TextView tvRefundDesc;

  public final TextView tvRefundNo;

  public final TextView tvRefundPrice;

  public final TextView tvStatusDetail;

  public final TextView tvTopStatus;

  public final TextView tvVisitTime;

  /**
   * Private, so instances come only from bind. It takes the root and twenty-six views, and
   * twenty-three of them are TextViews, so two swapped arguments in bind's call would compile and
   * silently wire fields to the wrong views.
   */
  private ActivityPatientDiagnosisDetailBinding(LinearLayout rootView, LinearLayout llOrderInfo,
      LinearLayout llRefundInfo, TitleBarView titleBarView, TextView tvCaseDetail,
      TextView tvCheckRecipe, TextView tvCopyOrder, TextView tvCopyRefundNo,
      TextView tvFistOrderButton, TextView tvHasRecipe, TextView tvLogisticsInfo,
      TextView tvOrderNum, TextView tvOrderStatus, TextView tvOrderType,
      TextView tvPatientGenderAge, TextView tvPatientHospital, TextView tvPayTime,
      TextView tvPayType, TextView tvPrice, TextView tvRefundApplyTime,
      TextView tvRefundApplyTimeTitle, TextView tvRefundDesc, TextView tvRefundNo,
      TextView tvRefundPrice, TextView tvStatusDetail, TextView tvTopStatus, TextView tvVisitTime) {
    this.rootView = rootView;
    this.llOrderInfo = llOrderInfo;
    this.llRefundInfo = llRefundInfo;
    this.titleBarView = titleBarView;
    this.tvCaseDetail = tvCaseDetail;
    this.tvCheckRecipe = tvCheckRecipe;
    this.tvCopyOrder = tvCopyOrder;
    this.tvCopyRefundNo = tvCopyRefundNo;
    this.tvFistOrderButton = tvFistOrderButton;
    this.tvHasRecipe = tvHasRecipe;
    this.tvLogisticsInfo = tvLogisticsInfo;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderType = tvOrderType;
    this.tvPatientGenderAge = tvPatientGenderAge;
    this.tvPatientHospital = tvPatientHospital;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPrice = tvPrice;
    this.tvRefundApplyTime = tvRefundApplyTime;
    this.tvRefundApplyTimeTitle = tvRefundApplyTimeTitle;
    this.tvRefundDesc = tvRefundDesc;
    this.tvRefundNo = tvRefundNo;
    this.tvRefundPrice = tvRefundPrice;
    this.tvStatusDetail = tvStatusDetail;
    this.tvTopStatus = tvTopStatus;
    this.tvVisitTime = tvVisitTime;
  }

  /**
   * Returns the root as a LinearLayout, which is narrower than the View that ViewBinding declares.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPatientDiagnosisDetailBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityPatientDiagnosisDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_patient_diagnosis_detail, parent, false);
    // When this is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, and searches only that root and its
    // descendants.
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityPatientDiagnosisDetailBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so at a break it names the missing view. With
      // ll_order_info present and ll_refund_info absent, id holds R.id.ll_refund_info when control
      // leaves the block, and the remaining twenty-four lookups are skipped.
      id = R.id.ll_order_info;
      LinearLayout llOrderInfo = rootView.findViewById(id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_refund_info;
      LinearLayout llRefundInfo = rootView.findViewById(id);
      if (llRefundInfo == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_case_detail;
      TextView tvCaseDetail = rootView.findViewById(id);
      if (tvCaseDetail == null) {
        break missingId;
      }

      id = R.id.tv_check_recipe;
      TextView tvCheckRecipe = rootView.findViewById(id);
      if (tvCheckRecipe == null) {
        break missingId;
      }

      id = R.id.tv_copy_order;
      TextView tvCopyOrder = rootView.findViewById(id);
      if (tvCopyOrder == null) {
        break missingId;
      }

      id = R.id.tv_copy_refund_no;
      TextView tvCopyRefundNo = rootView.findViewById(id);
      if (tvCopyRefundNo == null) {
        break missingId;
      }

      // findViewById is generic, so assigning its result to a TextView local casts it. A view with
      // this id that is not a TextView throws ClassCastException rather than the missing-view
      // exception.
      id = R.id.tv_fist_order_button;
      TextView tvFistOrderButton = rootView.findViewById(id);
      if (tvFistOrderButton == null) {
        break missingId;
      }

      id = R.id.tv_has_recipe;
      TextView tvHasRecipe = rootView.findViewById(id);
      if (tvHasRecipe == null) {
        break missingId;
      }

      id = R.id.tv_logistics_info;
      TextView tvLogisticsInfo = rootView.findViewById(id);
      if (tvLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_patient_gender_age;
      TextView tvPatientGenderAge = rootView.findViewById(id);
      if (tvPatientGenderAge == null) {
        break missingId;
      }

      id = R.id.tv_patient_hospital;
      TextView tvPatientHospital = rootView.findViewById(id);
      if (tvPatientHospital == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_apply_time;
      TextView tvRefundApplyTime = rootView.findViewById(id);
      if (tvRefundApplyTime == null) {
        break missingId;
      }

      // Looked up separately from tv_refund_apply_time just above; the shared prefix does not make
      // either one optional.
      id = R.id.tv_refund_apply_time_title;
      TextView tvRefundApplyTimeTitle = rootView.findViewById(id);
      if (tvRefundApplyTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_desc;
      TextView tvRefundDesc = rootView.findViewById(id);
      if (tvRefundDesc == null) {
        break missingId;
      }

      id = R.id.tv_refund_no;
      TextView tvRefundNo = rootView.findViewById(id);
      if (tvRefundNo == null) {
        break missingId;
      }

      id = R.id.tv_refund_price;
      TextView tvRefundPrice = rootView.findViewById(id);
      if (tvRefundPrice == null) {
        break missingId;
      }

      id = R.id.tv_status_detail;
      TextView tvStatusDetail = rootView.findViewById(id);
      if (tvStatusDetail == null) {
        break missingId;
      }

      id = R.id.tv_top_status;
      TextView tvTopStatus = rootView.findViewById(id);
      if (tvTopStatus == null) {
        break missingId;
      }

      // This is the last lookup; the constructor runs only after all twenty-six views have been
      // found.
      id = R.id.tv_visit_time;
      TextView tvVisitTime = rootView.findViewById(id);
      if (tvVisitTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPatientDiagnosisDetailBinding((LinearLayout) rootView, llOrderInfo,
          llRefundInfo, titleBarView, tvCaseDetail, tvCheckRecipe, tvCopyOrder, tvCopyRefundNo,
          tvFistOrderButton, tvHasRecipe, tvLogisticsInfo, tvOrderNum, tvOrderStatus, tvOrderType,
          tvPatientGenderAge, tvPatientHospital, tvPayTime, tvPayType, tvPrice, tvRefundApplyTime,
          tvRefundApplyTimeTitle, tvRefundDesc, tvRefundNo, tvRefundPrice, tvStatusDetail,
          tvTopStatus, tvVisitTime);
    }
    // getResourceName gives the readable resource name for the id, so the message names the view
    // rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only breaks reach this throw, so a NullPointerException here means the tree lacks the named
    // id. A null rootView fails earlier, at the first findViewById call, with a different message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
