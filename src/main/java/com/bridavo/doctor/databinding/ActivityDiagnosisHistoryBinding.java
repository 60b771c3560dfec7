/*
 * Binds the diagnosis-history layout: a LinearLayout root with a content FrameLayout and a
 * RecyclerView for the history list. Callers inflate or bind an existing tree, and both paths
 * verify the two children before an object exists.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class ActivityDiagnosisHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Looked up by id like the other child. Its role inside the layout is not set here.
   */
  public final FrameLayout flContentPage;

  public final RecyclerView rvListHistory;

  private ActivityDiagnosisHistoryBinding(LinearLayout rootView, FrameLayout flContentPage,
      RecyclerView rvListHistory) {
    this.rootView = rootView;
    this.flContentPage = flContentPage;
    this.rvListHistory = rvListHistory;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDiagnosisHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDiagnosisHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, so the result is the layout root rather than the parent.
    // Attaching, if asked for, is done separately.
    View root = inflater.inflate(R.layout.activity_diagnosis_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * fl_content_page is checked first. If both views are absent, the error names fl_content_page,
   * not rv_list_history.
   */
  public static ActivityDiagnosisHistoryBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_content_page;
      FrameLayout flContentPage = rootView.findViewById(id);
      if (flContentPage == null) {
        break missingId;
      }

      id = R.id.rv_list_history;
      RecyclerView rvListHistory = rootView.findViewById(id);
      if (rvListHistory == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. Otherwise the cast throws ClassCastException after
      // both lookups have succeeded.
      return new ActivityDiagnosisHistoryBinding((LinearLayout) rootView, flContentPage,
          rvListHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
