package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/**
 * Holds typed references to the views of the fragment_platform_recipe_list layout. Once an
 * instance exists, every field is non-null, because bind refuses to build one otherwise.
 */
public final class FragmentPlatformRecipeListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etSearch;

  /**
   * The layout included under include_refresh_list, bound through its own binding.
   */
  public final IncludeRefreshListBinding includeRefreshList;

  public final TextView tvJiXing;

  private FragmentPlatformRecipeListBinding(LinearLayout rootView, EditText etSearch,
      IncludeRefreshListBinding includeRefreshList, TextView tvJiXing) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.includeRefreshList = includeRefreshList;
    this.tvJiXing = tvJiXing;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPlatformRecipeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlatformRecipeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_platform_recipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static FragmentPlatformRecipeListBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.include_refresh_list;
      View includeRefreshList = rootView.findViewById(id);
      if (includeRefreshList == null) {
        break missingId;
      }
      IncludeRefreshListBinding binding_includeRefreshList =
          IncludeRefreshListBinding.bind(includeRefreshList);

      id = R.id.tv_ji_xing;
      TextView tvJiXing = rootView.findViewById(id);
      if (tvJiXing == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPlatformRecipeListBinding((LinearLayout) rootView, etSearch,
          binding_includeRefreshList, tvJiXing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
