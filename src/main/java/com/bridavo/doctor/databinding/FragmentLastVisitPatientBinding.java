/*
 * Binds the layout whose root is a FrameLayout with one RecyclerView with ID rv_list_last. Either
 * inflate path ends in bind, which returns a binding when that view exists and otherwise throws a
 * NullPointerException naming the ID.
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
 * Fragmentlastvisitpatient的ViewBinding
 */
public final class FragmentLastVisitPatientBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  /**
   * The single list, looked up by rv_list_last and not by rv_list as in the add-patient binding.
   */
  @NonNull public final RecyclerView rvListLast;

  private FragmentLastVisitPatientBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvListLast) {
    this.rootView = rootView;
    this.rvListLast = rvListLast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastVisitPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastVisitPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; addView runs only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_last_visit_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastVisitPatientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any failure names rv_list_last.
      id = R.id.rv_list_last;
      RecyclerView rvListLast = rootView.findViewById(id);
      if (rvListLast == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise ClassCastException is thrown
      // instead of the missing-view message.
      return new FragmentLastVisitPatientBinding((FrameLayout) rootView, rvListLast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
