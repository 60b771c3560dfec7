/*
 * Gives code typed access to every view of the fragment_mine layout. inflate builds the view tree
 * from the layout resource, attaches it to the parent if asked, and passes it to bind. bind looks
 * up sixteen views by id one after another, stops at the first one that is absent, and otherwise
 * hands the root and all sixteen views to the private constructor. All fields are final and set
 * once, so a binding always points at the tree it was built from, and binding another tree gives a
 * separate instance.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;
import com.bridavo.doctor.widget.RoundImageView;

/**
 * Holds typed references to the views of the fragment_mine layout. Once an instance exists, every
 * field is non-null, because bind refuses to build one otherwise.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  private final LinearLayout rootView;

  public final RoundImageView ivHeadIcon;

  public final LinearLayout llWallet;

  public final RelativeLayout rlUserInfo;

  public final RecyclerView rvMineMenu;

  public final RecyclerView rvMineMenuBottom;

  public final TitleBarView titleBarView;

  public final TextView tvDiagnosis;

  public final TextView tvDoctorOrz;

  public final TextView tvFastRecipe;

  public final TextView tvGuahao;

  public final TextView tvKefuPhone;

  public final TextView tvMyWallet;

  public final TextView tvMyWalletCount;

  public final TextView tvSanjia;

  public final TextView txtDocLevel;

  public final TextView txtName;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentMineBinding(LinearLayout rootView, RoundImageView ivHeadIcon,
      LinearLayout llWallet, RelativeLayout rlUserInfo, RecyclerView rvMineMenu,
      RecyclerView rvMineMenuBottom, TitleBarView titleBarView, TextView tvDiagnosis,
      TextView tvDoctorOrz, TextView tvFastRecipe, TextView tvGuahao, TextView tvKefuPhone,
      TextView tvMyWallet, TextView tvMyWalletCount, TextView tvSanjia, TextView txtDocLevel,
      TextView txtName) {
    this.rootView = rootView;
    this.ivHeadIcon = ivHeadIcon;
    this.llWallet = llWallet;
    this.rlUserInfo = rlUserInfo;
    this.rvMineMenu = rvMineMenu;
    this.rvMineMenuBottom = rvMineMenuBottom;
    this.titleBarView = titleBarView;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDoctorOrz = tvDoctorOrz;
    this.tvFastRecipe = tvFastRecipe;
    this.tvGuahao = tvGuahao;
    this.tvKefuPhone = tvKefuPhone;
    this.tvMyWallet = tvMyWallet;
    this.tvMyWalletCount = tvMyWalletCount;
    this.tvSanjia = tvSanjia;
    this.txtDocLevel = txtDocLevel;
    this.txtName = txtName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMineBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false builds the tree without parent layout params and leaves it
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added below if asked. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up the required views in order and reports the first id that is absent.
   */
  public static FragmentMineBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break, id holds exactly the id that
    // failed. For example, if tv_guahao is absent, the first nine lookups succeed and the tenth
    // breaks with id set to tv_guahao.
    missingId: {
      // findViewById searches the root and all its descendants, so views nested inside
      // rl_user_info or ll_wallet are found as well.
      id = R.id.iv_head_icon;
      // findViewById has a generic return type, so assigning its result here casts it. A view of
      // another class under this id throws ClassCastException, not NullPointerException.
      RoundImageView ivHeadIcon = rootView.findViewById(id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = rootView.findViewById(id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_mine_menu;
      RecyclerView rvMineMenu = rootView.findViewById(id);
      if (rvMineMenu == null) {
        break missingId;
      }

      id = R.id.rv_mine_menu_bottom;
      RecyclerView rvMineMenuBottom = rootView.findViewById(id);
      if (rvMineMenuBottom == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis;
      TextView tvDiagnosis = rootView.findViewById(id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_doctor_orz;
      TextView tvDoctorOrz = rootView.findViewById(id);
      if (tvDoctorOrz == null) {
        break missingId;
      }

      id = R.id.tv_fast_recipe;
      TextView tvFastRecipe = rootView.findViewById(id);
      if (tvFastRecipe == null) {
        break missingId;
      }

      // A lookup that fails here skips every later lookup, so only the first missing id is ever
      // reported.
      id = R.id.tv_guahao;
      TextView tvGuahao = rootView.findViewById(id);
      if (tvGuahao == null) {
        break missingId;
      }

      id = R.id.tv_kefu_phone;
      TextView tvKefuPhone = rootView.findViewById(id);
      if (tvKefuPhone == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet;
      TextView tvMyWallet = rootView.findViewById(id);
      if (tvMyWallet == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_count;
      TextView tvMyWalletCount = rootView.findViewById(id);
      if (tvMyWalletCount == null) {
        break missingId;
      }

      id = R.id.tv_sanjia;
      TextView tvSanjia = rootView.findViewById(id);
      if (tvSanjia == null) {
        break missingId;
      }

      id = R.id.txt_doc_level;
      TextView txtDocLevel = rootView.findViewById(id);
      if (txtDocLevel == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMineBinding((LinearLayout) rootView, ivHeadIcon, llWallet, rlUserInfo,
          rvMineMenu, rvMineMenuBottom, titleBarView, tvDiagnosis, tvDoctorOrz, tvFastRecipe,
          tvGuahao, tvKefuPhone, tvMyWallet, tvMyWalletCount, tvSanjia, txtDocLevel, txtName);
    }
    // getResourceName gives the full name in package:type/entry form, which makes the message name
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that catches other exception
    // types will not catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
