package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Holds typed references to the views of the fragment_consultation_room layout. Once an instance
 * exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class FragmentConsultationRoomBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etSearch;

  /**
   * The layout included under include_list, bound through its own binding.
   */
  public final IncludeRefreshListBinding includeList;

  public final TitleBarView titleBarView;

  public final TextView tvClinicCount;

  public final TextView tvCreateRoom;

  public final TextView tvJoinRoom;

  private FragmentConsultationRoomBinding(LinearLayout rootView, EditText etSearch,
      IncludeRefreshListBinding includeList, TitleBarView titleBarView, TextView tvClinicCount,
      TextView tvCreateRoom, TextView tvJoinRoom) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.includeList = includeList;
    this.titleBarView = titleBarView;
    this.tvClinicCount = tvClinicCount;
    this.tvCreateRoom = tvCreateRoom;
    this.tvJoinRoom = tvJoinRoom;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentConsultationRoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentConsultationRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_consultation_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static FragmentConsultationRoomBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.include_list;
      View includeList = rootView.findViewById(id);
      if (includeList == null) {
        break missingId;
      }
      IncludeRefreshListBinding binding_includeList = IncludeRefreshListBinding.bind(includeList);

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_clinic_count;
      TextView tvClinicCount = rootView.findViewById(id);
      if (tvClinicCount == null) {
        break missingId;
      }

      id = R.id.tv_create_room;
      TextView tvCreateRoom = rootView.findViewById(id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.tv_join_room;
      TextView tvJoinRoom = rootView.findViewById(id);
      if (tvJoinRoom == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentConsultationRoomBinding((LinearLayout) rootView, etSearch,
          binding_includeList, titleBarView, tvClinicCount, tvCreateRoom, tvJoinRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
