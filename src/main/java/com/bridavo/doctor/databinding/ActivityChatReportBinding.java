/*
 * Binds the chat-report layout. One LinearLayout tree keeps both a report form (text input,
 * picture grid, counters, a button) and a separate success container. bind resolves all ten
 * children up front, so a layout that lacks either part cannot be bound at all. Once built, the
 * object's final fields stay tied to that one tree.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

public final class ActivityChatReportBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout clReportPic;

  public final EditText etReportContent;

  public final LinearLayout llReportContent;

  /**
   * Typed as LinearLayoutCompat, which does not extend LinearLayout. The view with id
   * ll_report_success must be of that class, or the cast during lookup fails.
   */
  public final LinearLayoutCompat llReportSuccess;

  public final RecyclerView rvPic;

  public final TitleBarView titleBarView;

  public final TextView tvBtn;

  public final TextView tvPicCount;

  public final TextView tvPicTitle;

  public final TextView tvReportContentCount;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private ActivityChatReportBinding(LinearLayout rootView, ConstraintLayout clReportPic,
      EditText etReportContent, LinearLayout llReportContent, LinearLayoutCompat llReportSuccess,
      RecyclerView rvPic, TitleBarView titleBarView, TextView tvBtn, TextView tvPicCount,
      TextView tvPicTitle, TextView tvReportContentCount) {
    this.rootView = rootView;
    this.clReportPic = clReportPic;
    this.etReportContent = etReportContent;
    this.llReportContent = llReportContent;
    this.llReportSuccess = llReportSuccess;
    this.rvPic = rvPic;
    this.titleBarView = titleBarView;
    this.tvBtn = tvBtn;
    this.tvPicCount = tvPicCount;
    this.tvPicTitle = tvPicTitle;
    this.tvReportContentCount = tvReportContentCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChatReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChatReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates into the parent's layout params without attaching, so the returned root is the
    // layout's own LinearLayout. That is what bind casts.
    View root = inflater.inflate(R.layout.activity_chat_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several views are absent, only the first one in that
   * order is reported.
   */
  public static ActivityChatReportBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it pointing at the view just tried.
      id = R.id.cl_report_pic;
      ConstraintLayout clReportPic = rootView.findViewById(id);
      if (clReportPic == null) {
        break missingId;
      }

      id = R.id.et_report_content;
      EditText etReportContent = rootView.findViewById(id);
      if (etReportContent == null) {
        break missingId;
      }

      id = R.id.ll_report_content;
      LinearLayout llReportContent = rootView.findViewById(id);
      if (llReportContent == null) {
        break missingId;
      }

      id = R.id.ll_report_success;
      LinearLayoutCompat llReportSuccess = rootView.findViewById(id);
      if (llReportSuccess == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = rootView.findViewById(id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tv_pic_title;
      TextView tvPicTitle = rootView.findViewById(id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_content_count;
      TextView tvReportContentCount = rootView.findViewById(id);
      if (tvReportContentCount == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here. A different root type raises
      // ClassCastException even though all ten children were found.
      return new ActivityChatReportBinding((LinearLayout) rootView, clReportPic, etReportContent,
          llReportContent, llReportSuccess, rvPic, titleBarView, tvBtn, tvPicCount, tvPicTitle,
          tvReportContentCount);
    }
    // getResourceName turns the int id into its full name. If the id had no name, it would throw
    // Resources.NotFoundException in place of this error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
