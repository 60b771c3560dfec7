/*
 * Binds the health-recommendation fragment layout to typed view fields, so callers reach its views
 * without their own lookups. Callers get an instance in one of two ways: call inflate to build the
 * layout and then bind it, or call bind on a view that has already been inflated. bind looks up
 * fifteen views by ID in a fixed order and stops at the first one that is missing. It then throws
 * with that view's resource name, so an instance exists only when every field is non-null. The
 * root is itself the SmartRefreshLayout, so refreshLayout and getRoot() return the same object.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Fragmenthealthyrecommend的ViewBinding
 */
public final class FragmentHealthyRecommendBinding implements ViewBinding {

  /**
   * Top view of the layout, returned by getRoot; bind sets it and refreshLayout from the same root
   * object.
   */
  @NonNull private final SmartRefreshLayout rootView;

  @NonNull public final Banner banner;

  @NonNull public final LinearLayout llClasicMore;

  @NonNull public final LinearLayout llExpertMore;

  @NonNull public final LinearLayout llQuanwei;

  /**
   * Never looked up by ID: bind casts the root to this type, so it is always identical to
   * getRoot().
   */
  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final RecyclerView rvExpert;

  @NonNull public final RecyclerView rvHealthy;

  @NonNull public final RecyclerView rvHotConversation;

  @NonNull public final TextView tvExpertMore;

  @NonNull public final TextView tvHealthyMore;

  @NonNull public final TextView tvHotConversationMore;

  @NonNull public final TextView tvPeriodicalTitle;

  @NonNull public final TextView tvQuanweiContent;

  @NonNull public final TextView tvQuanweiName;

  @NonNull public final TextView tvQuanweiQikanMore;

  @NonNull public final TextView tvQuanweiVisit;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every lookup
   * has returned non-null.
   */
  private FragmentHealthyRecommendBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Banner banner, @NonNull LinearLayout llClasicMore, @NonNull LinearLayout llExpertMore,
      @NonNull LinearLayout llQuanwei, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvExpert, @NonNull RecyclerView rvHealthy,
      @NonNull RecyclerView rvHotConversation, @NonNull TextView tvExpertMore,
      @NonNull TextView tvHealthyMore, @NonNull TextView tvHotConversationMore,
      @NonNull TextView tvPeriodicalTitle, @NonNull TextView tvQuanweiContent,
      @NonNull TextView tvQuanweiName, @NonNull TextView tvQuanweiQikanMore,
      @NonNull TextView tvQuanweiVisit) {
    this.rootView = rootView;
    this.banner = banner;
    this.llClasicMore = llClasicMore;
    this.llExpertMore = llExpertMore;
    this.llQuanwei = llQuanwei;
    this.refreshLayout = refreshLayout;
    this.rvExpert = rvExpert;
    this.rvHealthy = rvHealthy;
    this.rvHotConversation = rvHotConversation;
    this.tvExpertMore = tvExpertMore;
    this.tvHealthyMore = tvHealthyMore;
    this.tvHotConversationMore = tvHotConversationMore;
    this.tvPeriodicalTitle = tvPeriodicalTitle;
    this.tvQuanweiContent = tvQuanweiContent;
    this.tvQuanweiName = tvQuanweiName;
    this.tvQuanweiQikanMore = tvQuanweiQikanMore;
    this.tvQuanweiVisit = tvQuanweiVisit;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach. With a null parent, the root's layout_* XML
    // attributes are not turned into LayoutParams, so whoever adds the root later must supply
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes become LayoutParams of the
    // parent's type. Attaching stays with the flag. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_healthy_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthyRecommendBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. A failed lookup breaks out of the labeled
    // block with id unchanged, so the code after the block reports the first missing view in
    // lookup order; for example, if rv_expert is missing, the views after it are never searched.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_clasic_more;
      LinearLayout llClasicMore = rootView.findViewById(id);
      if (llClasicMore == null) {
        break missingId;
      }

      id = R.id.ll_expert_more;
      LinearLayout llExpertMore = rootView.findViewById(id);
      if (llExpertMore == null) {
        break missingId;
      }

      id = R.id.ll_quanwei;
      LinearLayout llQuanwei = rootView.findViewById(id);
      if (llQuanwei == null) {
        break missingId;
      }

      // No ID check here. If the root is not a SmartRefreshLayout, this cast throws
      // ClassCastException rather than the missing-view message.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_expert;
      RecyclerView rvExpert = rootView.findViewById(id);
      if (rvExpert == null) {
        break missingId;
      }

      id = R.id.rv_healthy;
      RecyclerView rvHealthy = rootView.findViewById(id);
      if (rvHealthy == null) {
        break missingId;
      }

      id = R.id.rv_hot_conversation;
      RecyclerView rvHotConversation = rootView.findViewById(id);
      if (rvHotConversation == null) {
        break missingId;
      }

      id = R.id.tv_expert_more;
      TextView tvExpertMore = rootView.findViewById(id);
      if (tvExpertMore == null) {
        break missingId;
      }

      id = R.id.tv_healthy_more;
      TextView tvHealthyMore = rootView.findViewById(id);
      if (tvHealthyMore == null) {
        break missingId;
      }

      id = R.id.tv_hot_conversation_more;
      TextView tvHotConversationMore = rootView.findViewById(id);
      if (tvHotConversationMore == null) {
        break missingId;
      }

      id = R.id.tv_periodical_title;
      TextView tvPeriodicalTitle = rootView.findViewById(id);
      if (tvPeriodicalTitle == null) {
        break missingId;
      }

      id = R.id.tv_quanwei_content;
      TextView tvQuanweiContent = rootView.findViewById(id);
      if (tvQuanweiContent == null) {
        break missingId;
      }

      id = R.id.tv_quanwei_name;
      TextView tvQuanweiName = rootView.findViewById(id);
      if (tvQuanweiName == null) {
        break missingId;
      }

      id = R.id.tv_quanwei_qikan_more;
      TextView tvQuanweiQikanMore = rootView.findViewById(id);
      if (tvQuanweiQikanMore == null) {
        break missingId;
      }

      id = R.id.tv_quanwei_visit;
      TextView tvQuanweiVisit = rootView.findViewById(id);
      if (tvQuanweiVisit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is cast again for the rootView
      // field, so both fields point to the same object.
      return new FragmentHealthyRecommendBinding((SmartRefreshLayout) rootView, banner,
          llClasicMore, llExpertMore, llQuanwei, refreshLayout, rvExpert, rvHealthy,
          rvHotConversation, tvExpertMore, tvHealthyMore, tvHotConversationMore, tvPeriodicalTitle,
          tvQuanweiContent, tvQuanweiName, tvQuanweiQikanMore, tvQuanweiVisit);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // rv_expert gives a message ending in id/rv_expert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
