/*
 * Binds the activity_recipe_success layout: both inflate overloads inflate it unattached and hand
 * the root to bind, which finds five required children by ID and stores them in public final
 * fields. A missing child stops bind at that ID and raises NullPointerException naming it. A
 * returned binding therefore always has every field set, and getRoot returns the top LinearLayout.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

public final class ActivityRecipeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvCheckRecipe;

  @NonNull
  public final TextView tvPatientPay;

  private ActivityRecipeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llText, @NonNull TitleBarView titleBarView,
      @NonNull TextView tvBackHome, @NonNull TextView tvCheckRecipe,
      @NonNull TextView tvPatientPay) {
    this.rootView = rootView;
    this.llText = llText;
    this.titleBarView = titleBarView;
    this.tvBackHome = tvBackHome;
    this.tvCheckRecipe = tvCheckRecipe;
    this.tvPatientPay = tvPatientPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null because addView is called on it; parent
   * is still passed to inflate so it can supply the root's layout parameters.
   */
  @NonNull
  public static ActivityRecipeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recipe_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ll_text first and tv_patient_pay last; only the first absent one is named in the error,
   * e.g. if tv_back_home and tv_patient_pay are both gone, the message cites tv_back_home.
   */
  @NonNull
  public static ActivityRecipeSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      TextView tvBackHome = rootView.findViewById(id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_check_recipe;
      TextView tvCheckRecipe = rootView.findViewById(id);
      if (tvCheckRecipe == null) {
        break missingId;
      }

      id = R.id.tv_patient_pay;
      TextView tvPatientPay = rootView.findViewById(id);
      if (tvPatientPay == null) {
        break missingId;
      }

      // Requires the passed view itself to be a LinearLayout; otherwise the cast throws
      // ClassCastException even though all five lookups succeeded.
      return new ActivityRecipeSuccessBinding((LinearLayout) rootView, llText, titleBarView,
          tvBackHome, tvCheckRecipe, tvPatientPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
