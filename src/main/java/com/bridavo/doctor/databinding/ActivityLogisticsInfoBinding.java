/*
 * Inflates the activity_logistics_info layout, or takes a view tree the caller already has, and
 * keeps its LinearLayout root plus twelve children found by id: two LinearLayouts, a RecyclerView,
 * a TitleBarView and eight TextViews. Both inflate overloads end in bind, which is the only place
 * an instance is built. bind checks the ids in a fixed order and throws on the first one that is
 * absent, so a caller gets every reference or an exception. Instances keep no state beyond these
 * final references.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_logistics_info layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityLogisticsInfoBinding implements ViewBinding {
  /**
   * Private and handed out only by getRoot; it is the same object bind was given, after the cast
   * to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Bound to R.id.ll_logistics_info, the first id bind checks, so a tree lacking it fails before
   * any other lookup runs.
   */
  public final LinearLayout llLogisticsInfo;

  public final LinearLayout llPickupInfo;

  public final RecyclerView rvExpressInfo;

  public final TitleBarView titleBarView;

  public final TextView tvExpressName;

  public final TextView tvExpressNumber;

  public final TextView tvIsPicked;

  public final TextView tvLogisticsType;

  public final TextView tvNoExpressInfo;

  public final TextView tvPickerInfo;

  public final TextView tvReceiverAddress;

  public final TextView tvReceiverInfo;

  /**
   * Private, so bind is the only way to build an instance. Eight of the parameters are TextViews,
   * so swapping two of them in bind's call would still compile and point fields at the wrong
   * views; keep both argument lists in the same order.
   */
  private ActivityLogisticsInfoBinding(LinearLayout rootView, LinearLayout llLogisticsInfo,
      LinearLayout llPickupInfo, RecyclerView rvExpressInfo, TitleBarView titleBarView,
      TextView tvExpressName, TextView tvExpressNumber, TextView tvIsPicked,
      TextView tvLogisticsType, TextView tvNoExpressInfo, TextView tvPickerInfo,
      TextView tvReceiverAddress, TextView tvReceiverInfo) {
    this.rootView = rootView;
    this.llLogisticsInfo = llLogisticsInfo;
    this.llPickupInfo = llPickupInfo;
    this.rvExpressInfo = rvExpressInfo;
    this.titleBarView = titleBarView;
    this.tvExpressName = tvExpressName;
    this.tvExpressNumber = tvExpressNumber;
    this.tvIsPicked = tvIsPicked;
    this.tvLogisticsType = tvLogisticsType;
    this.tvNoExpressInfo = tvNoExpressInfo;
    this.tvPickerInfo = tvPickerInfo;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverInfo = tvReceiverInfo;
  }

  /**
   * Narrows the View that ViewBinding declares to LinearLayout, so callers get the root as a
   * LinearLayout without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLogisticsInfoBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false skips the addView branch, and the root is inflated
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityLogisticsInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_logistics_info, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so a parent is
    // required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityLogisticsInfoBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so that a break leaves it naming the view that failed.
      // If ll_logistics_info is found but ll_pickup_info is not, the break after that second
      // lookup leaves id equal to R.id.ll_pickup_info, and no later lookup runs.
      id = R.id.ll_logistics_info;
      LinearLayout llLogisticsInfo = rootView.findViewById(id);
      if (llLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.ll_pickup_info;
      LinearLayout llPickupInfo = rootView.findViewById(id);
      if (llPickupInfo == null) {
        break missingId;
      }

      id = R.id.rv_express_info;
      RecyclerView rvExpressInfo = rootView.findViewById(id);
      if (rvExpressInfo == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = rootView.findViewById(id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      TextView tvExpressNumber = rootView.findViewById(id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_is_picked;
      TextView tvIsPicked = rootView.findViewById(id);
      if (tvIsPicked == null) {
        break missingId;
      }

      id = R.id.tv_logistics_type;
      TextView tvLogisticsType = rootView.findViewById(id);
      if (tvLogisticsType == null) {
        break missingId;
      }

      id = R.id.tv_no_express_info;
      TextView tvNoExpressInfo = rootView.findViewById(id);
      if (tvNoExpressInfo == null) {
        break missingId;
      }

      id = R.id.tv_picker_info;
      TextView tvPickerInfo = rootView.findViewById(id);
      if (tvPickerInfo == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      TextView tvReceiverAddress = rootView.findViewById(id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_info;
      TextView tvReceiverInfo = rootView.findViewById(id);
      if (tvReceiverInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLogisticsInfoBinding((LinearLayout) rootView, llLogisticsInfo,
          llPickupInfo, rvExpressInfo, titleBarView, tvExpressName, tvExpressNumber, tvIsPicked,
          tvLogisticsType, tvNoExpressInfo, tvPickerInfo, tvReceiverAddress, tvReceiverInfo);
    }
    // Converts the integer id into its resource name, so the message shows a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so every failed bind ends here and no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
