/*
 * Binds the diagnosis order list layout: a TabLayout and a ViewPager under a LinearLayout root.
 * bind resolves both by id and fails with the name of the first missing one. Linking the tabs to
 * the pager is not done here.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.sodoctor.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDiagnosisOrderListBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Material TabLayout. Any pairing with viewPager is left to the code that uses this object.
   */
  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  private ActivityDiagnosisOrderListBinding(LinearLayout rootView, TabLayout tabLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDiagnosisOrderListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDiagnosisOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only sizes the root here. Attachment follows below and requires parent to be
    // non-null when requested.
    View root = inflater.inflate(R.layout.activity_diagnosis_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tab_layout is found but view_pager is not, id ends as R.id.view_pager and the
   * exception reports that name.
   */
  public static ActivityDiagnosisOrderListBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children are non-null at this point. Only the cast of rootView can still fail.
      return new ActivityDiagnosisOrderListBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
