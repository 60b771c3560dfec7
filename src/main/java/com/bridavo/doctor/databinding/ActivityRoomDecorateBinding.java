/*
 * Gives typed access to the twelve required children of the activity_room_decorate layout: one
 * RoundImageView, four LinearLayouts and seven TextViews. Either inflate overload inflates the
 * layout without attaching, optionally adds it to the parent, and then calls bind. bind looks each
 * ID up in a fixed order and either builds the binding through the private constructor or throws
 * NullPointerException naming the first ID not found. All fields are final, so the binding stays
 * tied to the views found at bind time.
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
import com.bridavo.doctor.widget.RoundImageView;

/**
 * Not constructible from outside; bind is the only factory, so every instance comes from a
 * successful lookup pass.
 */
public final class ActivityRoomDecorateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundImageView, so the view under imageView1 in the layout must be that class;
   * findViewById's generic result is cast on assignment, and a different class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RoundImageView imageView1;

  @NonNull
  public final LinearLayout linMy;

  @NonNull
  public final LinearLayout llBusinessSetting;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final LinearLayout llMyArticle;

  @NonNull
  public final TextView tvBusinessSetting;

  @NonNull
  public final TextView tvDoctorIntroduce;

  @NonNull
  public final TextView tvDoctorOrz;

  @NonNull
  public final TextView tvMyArticle;

  @NonNull
  public final TextView tvSanjia;

  @NonNull
  public final TextView txtDocLevel;

  @NonNull
  public final TextView txtName;

  private ActivityRoomDecorateBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imageView1, @NonNull LinearLayout linMy,
      @NonNull LinearLayout llBusinessSetting, @NonNull LinearLayout llIntroduce,
      @NonNull LinearLayout llMyArticle, @NonNull TextView tvBusinessSetting,
      @NonNull TextView tvDoctorIntroduce, @NonNull TextView tvDoctorOrz,
      @NonNull TextView tvMyArticle, @NonNull TextView tvSanjia, @NonNull TextView txtDocLevel,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.linMy = linMy;
    this.llBusinessSetting = llBusinessSetting;
    this.llIntroduce = llIntroduce;
    this.llMyArticle = llMyArticle;
    this.tvBusinessSetting = tvBusinessSetting;
    this.tvDoctorIntroduce = tvDoctorIntroduce;
    this.tvDoctorOrz = tvDoctorOrz;
    this.tvMyArticle = tvMyArticle;
    this.tvSanjia = tvSanjia;
    this.txtDocLevel = txtDocLevel;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root view is inflated without layout parameters from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room_decorate, parent, false);
    if (attachToParent) {
      // Adding happens here rather than inside inflate, so the same root object is what bind
      // receives and what ends up in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be the root itself, not a child: the root is cast to LinearLayout and all
   * twelve IDs are searched for beneath it.
   */
  @NonNull
  public static ActivityRoomDecorateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.imageView1;
      RoundImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.lin_my;
      LinearLayout linMy = rootView.findViewById(id);
      if (linMy == null) {
        break missingId;
      }

      id = R.id.ll_business_setting;
      LinearLayout llBusinessSetting = rootView.findViewById(id);
      if (llBusinessSetting == null) {
        break missingId;
      }

      id = R.id.ll_introduce;
      LinearLayout llIntroduce = rootView.findViewById(id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.ll_my_article;
      LinearLayout llMyArticle = rootView.findViewById(id);
      if (llMyArticle == null) {
        break missingId;
      }

      id = R.id.tv_business_setting;
      TextView tvBusinessSetting = rootView.findViewById(id);
      if (tvBusinessSetting == null) {
        break missingId;
      }

      id = R.id.tv_doctor_introduce;
      TextView tvDoctorIntroduce = rootView.findViewById(id);
      if (tvDoctorIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_doctor_orz;
      TextView tvDoctorOrz = rootView.findViewById(id);
      if (tvDoctorOrz == null) {
        break missingId;
      }

      id = R.id.tv_my_article;
      TextView tvMyArticle = rootView.findViewById(id);
      if (tvMyArticle == null) {
        break missingId;
      }

      id = R.id.tv_sanjia;
      TextView tvSanjia = rootView.findViewById(id);
      if (tvSanjia == null) {
        break missingId;
      }

      id = R.id.txt_docLevel;
      TextView txtDocLevel = rootView.findViewById(id);
      if (txtDocLevel == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches field declaration order.
      return new ActivityRoomDecorateBinding((LinearLayout) rootView, imageView1, linMy,
          llBusinessSetting, llIntroduce, llMyArticle, tvBusinessSetting, tvDoctorIntroduce,
          tvDoctorOrz, tvMyArticle, tvSanjia, txtDocLevel, txtName);
    }
    // id is the ID set just before the failing lookup; if only txt_name is absent, every earlier
    // check passes and the message names txt_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
