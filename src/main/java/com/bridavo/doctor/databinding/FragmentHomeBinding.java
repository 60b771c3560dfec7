/*
 * Binds the home fragment layout, whose root is a FrameLayout, to typed fields for its banner,
 * header images, shortcut rows, refresh header and layout, tabs, title bar, text views and view
 * pager. inflate builds the layout and hands it to bind. bind runs twenty ID lookups in a fixed
 * order and throws on the first that is missing, naming its resource. Two lookups find the roots
 * of included layouts; they are wrapped in their own binding classes, so callers reach those views
 * through includeMenu and includeOpenCloudRoom rather than through fields here. Unlike the
 * recommend binding, refreshLayout is a child found by ID, separate from the root.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.bridavo.doctor.common.TitleBarView;
import com.bridavo.doctor.widget.WrapContentHeightViewPager;
import com.youth.banner.Banner;

/**
 * Fragmenthome的ViewBinding
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is a FrameLayout, not the refresh layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Nested binding made from the view with ID include_menu; its own bind decides which child views
   * it exposes.
   */
  @NonNull
  public final IncludeHomeMenuBinding includeMenu;

  /**
   * Nested binding for the view with ID include_open_cloud_room, built the same way as
   * includeMenu.
   */
  @NonNull
  public final IncludeOpenCloudRoomBinding includeOpenCloudRoom;

  @NonNull
  public final ImageView ivDocCode;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayoutCompat llMyFollow;

  @NonNull
  public final LinearLayoutCompat llMyGuahao;

  @NonNull
  public final LinearLayoutCompat llMyPatient;

  @NonNull
  public final LinearLayoutCompat llMyRecipe;

  @NonNull
  public final LinearLayoutCompat llUserInfo;

  @NonNull
  public final ClassicsHeader refreshHeader;

  /**
   * Found by ID under the root, so it is a different object from getRoot(); refreshHeader is
   * looked up separately.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPatientSearch;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Private, so instances exist only after bind has checked every view and built both nested
   * bindings.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull IncludeHomeMenuBinding includeMenu,
      @NonNull IncludeOpenCloudRoomBinding includeOpenCloudRoom, @NonNull ImageView ivDocCode,
      @NonNull ImageView ivHead, @NonNull ImageView ivTopBg,
      @NonNull LinearLayoutCompat llMyFollow, @NonNull LinearLayoutCompat llMyGuahao,
      @NonNull LinearLayoutCompat llMyPatient, @NonNull LinearLayoutCompat llMyRecipe,
      @NonNull LinearLayoutCompat llUserInfo, @NonNull ClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TitleBarView titleBarView, @NonNull TextView tvDeptName,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvPatientSearch,
      @NonNull WrapContentHeightViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.includeMenu = includeMenu;
    this.includeOpenCloudRoom = includeOpenCloudRoom;
    this.ivDocCode = ivDocCode;
    this.ivHead = ivHead;
    this.ivTopBg = ivTopBg;
    this.llMyFollow = llMyFollow;
    this.llMyGuahao = llMyGuahao;
    this.llMyPatient = llMyPatient;
    this.llMyRecipe = llMyRecipe;
    this.llUserInfo = llUserInfo;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleBarView = titleBarView;
    this.tvDeptName = tvDeptName;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPatientSearch = tvPatientSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from its XML layout_* attributes until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's LayoutParams; attaching happens below, on
    // request. attachToParent=true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup. A break leaves it set to the first ID that was not
    // found, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.include_menu;
      // Looked up as a plain View because only its binding class knows the included layout's type.
      View includeMenu = rootView.findViewById(id);
      if (includeMenu == null) {
        break missingId;
      }
      // Built right away, before the remaining lookups. If a later view is missing, this nested
      // binding is simply dropped when the exception is thrown.
      IncludeHomeMenuBinding binding_includeMenu = IncludeHomeMenuBinding.bind(includeMenu);

      id = R.id.include_open_cloud_room;
      View includeOpenCloudRoom = rootView.findViewById(id);
      if (includeOpenCloudRoom == null) {
        break missingId;
      }
      // Same pattern as the menu include: the view is checked for null, then passed to its own
      // binding's bind.
      IncludeOpenCloudRoomBinding binding_includeOpenCloudRoom = IncludeOpenCloudRoomBinding.bind(includeOpenCloudRoom);

      id = R.id.iv_doc_code;
      ImageView ivDocCode = rootView.findViewById(id);
      if (ivDocCode == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_my_follow;
      LinearLayoutCompat llMyFollow = rootView.findViewById(id);
      if (llMyFollow == null) {
        break missingId;
      }

      id = R.id.ll_my_guahao;
      LinearLayoutCompat llMyGuahao = rootView.findViewById(id);
      if (llMyGuahao == null) {
        break missingId;
      }

      id = R.id.ll_my_patient;
      LinearLayoutCompat llMyPatient = rootView.findViewById(id);
      if (llMyPatient == null) {
        break missingId;
      }

      id = R.id.ll_my_recipe;
      LinearLayoutCompat llMyRecipe = rootView.findViewById(id);
      if (llMyRecipe == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayoutCompat llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A lookup by ID, with the same null check as the rest, unlike a binding whose root is the
      // refresh layout itself.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_dept_name;
      TextView tvDeptName = rootView.findViewById(id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_patient_search;
      TextView tvPatientSearch = rootView.findViewById(id);
      if (tvPatientSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrapContentHeightViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root cast to FrameLayout throws
      // ClassCastException if the layout's top view is another type.
      return new FragmentHomeBinding((FrameLayout) rootView, banner, binding_includeMenu,
          binding_includeOpenCloudRoom, ivDocCode, ivHead, ivTopBg, llMyFollow, llMyGuahao,
          llMyPatient, llMyRecipe, llUserInfo, refreshHeader, refreshLayout, tabLayout,
          titleBarView, tvDeptName, tvLocation, tvName, tvPatientSearch, viewPager);
    }
    // The numeric ID becomes its package:type/entry name; a missing view_pager, for example, gives
    // a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
