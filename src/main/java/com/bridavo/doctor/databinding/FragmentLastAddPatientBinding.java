/*
 * Binds the layout whose root is a FrameLayout holding one RecyclerView with ID rv_list. inflate
 * builds the layout and calls bind. bind returns a binding only if rv_list is found, and otherwise
 * throws naming that ID.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Fragmentlastaddpatient的ViewBinding
 */
public final class FragmentLastAddPatientBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  /**
   * The single list view; bind guarantees it is non-null.
   */
  @NonNull public final RecyclerView rvList;

  private FragmentLastAddPatientBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastAddPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastAddPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves LayoutParams here; attachToParent=true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_last_add_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastAddPatientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the one lookup, so a missing view is always reported as rv_list.
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException, not the
      // missing-view message.
      return new FragmentLastAddPatientBinding((FrameLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
