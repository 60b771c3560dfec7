package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the activity_withdraw_detail layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class ActivityWithdrawDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flContentPage;

  /**
   * The layout included under include_refresh_list, bound through its own binding.
   */
  public final IncludeRefreshListBinding includeRefreshList;

  public final TitleBarView titleBarView;

  public final TextView tvTotalWithdrawalAmount;

  private ActivityWithdrawDetailBinding(LinearLayout rootView, FrameLayout flContentPage,
      IncludeRefreshListBinding includeRefreshList, TitleBarView titleBarView,
      TextView tvTotalWithdrawalAmount) {
    this.rootView = rootView;
    this.flContentPage = flContentPage;
    this.includeRefreshList = includeRefreshList;
    this.titleBarView = titleBarView;
    this.tvTotalWithdrawalAmount = tvTotalWithdrawalAmount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWithdrawDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWithdrawDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_withdraw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static ActivityWithdrawDetailBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_content_page;
      FrameLayout flContentPage = rootView.findViewById(id);
      if (flContentPage == null) {
        break missingId;
      }

      id = R.id.include_refresh_list;
      View includeRefreshList = rootView.findViewById(id);
      if (includeRefreshList == null) {
        break missingId;
      }
      IncludeRefreshListBinding binding_includeRefreshList =
          IncludeRefreshListBinding.bind(includeRefreshList);

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_total_withdrawal_amount;
      TextView tvTotalWithdrawalAmount = rootView.findViewById(id);
      if (tvTotalWithdrawalAmount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWithdrawDetailBinding((LinearLayout) rootView, flContentPage,
          binding_includeRefreshList, titleBarView, tvTotalWithdrawalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
