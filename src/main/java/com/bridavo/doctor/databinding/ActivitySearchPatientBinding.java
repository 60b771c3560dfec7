/*
 * Binds the activity_search_patient layout, exposing its EditText and ImageView children as final
 * fields beside the private LinearLayout root. The inflate overloads inflate without attaching,
 * add to the parent when asked, and pass the root to bind. bind throws NullPointerException naming
 * whichever of the two IDs is found absent first.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class ActivitySearchPatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearEditText;

  private ActivitySearchPatientBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClearEditText) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClearEditText = ivClearEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, as the root is added to it with addView.
   */
  @NonNull
  public static ActivitySearchPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If et_search is missing, the ImageView is never looked up, and the message names et_search
   * even when iv_clear_edit_text is missing too.
   */
  @NonNull
  public static ActivitySearchPatientBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_edit_text;
      ImageView ivClearEditText = rootView.findViewById(id);
      if (ivClearEditText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; another type fails this cast with
      // ClassCastException.
      return new ActivitySearchPatientBinding((LinearLayout) rootView, etSearch, ivClearEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
