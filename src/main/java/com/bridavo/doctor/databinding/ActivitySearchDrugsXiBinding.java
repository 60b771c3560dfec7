/*
 * Binds the activity_search_drugs_xi layout to five typed fields: an EditText, an ImageView, a
 * LinearLayout, a RecyclerView and the TitleBarView. Callers inflate through either overload,
 * which ends in bind, or call bind on an existing root. bind finds each ID below the root in turn
 * and throws NullPointerException with the resource name of the first one missing. getRoot returns
 * the LinearLayout root, which is held privately.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

public final class ActivitySearchDrugsXiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPlatformSearch;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Only the view is found here; nothing in this binding sets a layout manager or adapter on it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarView titleBarView;

  private ActivitySearchDrugsXiBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPlatformSearch, @NonNull ImageView ivSearchDelete,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvList,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.etPlatformSearch = etPlatformSearch;
    this.ivSearchDelete = ivSearchDelete;
    this.llSearch = llSearch;
    this.rvList = rvList;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDrugsXiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDrugsXiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters at this point; attaching waits for the check
    // below, so attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_search_drugs_xi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is et_platform_search, iv_search_delete, ll_search, rv_list, title_bar_view; the
   * error names the first of these that findViewById cannot find.
   */
  @NonNull
  public static ActivitySearchDrugsXiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.et_platform_search;
      EditText etPlatformSearch = rootView.findViewById(id);
      if (etPlatformSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_delete;
      ImageView ivSearchDelete = rootView.findViewById(id);
      if (ivSearchDelete == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      return new ActivitySearchDrugsXiBinding((LinearLayout) rootView, etPlatformSearch,
          ivSearchDelete, llSearch, rvList, titleBarView);
    }
    // getResourceName is given the ID from the failed step, so the text names the layout entry to
    // restore, not a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
