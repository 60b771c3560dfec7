/*
 * Binds MyPatientBean rows into the adapter_search_patient layout for search results. It fills the
 * same texts as the main patient list, rebuilds the tag chips on every bind, and shows an
 * important marker for focused patients. Row clicks go to the base adapter's item listener with
 * the position read at click time.
 */
package com.bridavo.doctor.ui.patient.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexboxLayout;
import com.bridavo.doctor.bean.patient.MyPatientBean;

import app.common.DensityUtil;

import java.util.List;

/**
 * <p>
 *  搜索结果界面adapter
 * </p>
 */

public class SearchPatientAdapter extends BaseQuickAdapter<MyPatientBean, BaseViewHolder> {

    public SearchPatientAdapter() {
        super(R.layout.adapter_search_patient);
    }

    /**
     * Nothing happens when no item listener is registered. The adapter position is taken at click
     * time, so it matches the row's current place in the list.
     */
    private void handleItemClick(BaseViewHolder helper, View view) {
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, view, helper.getAdapterPosition());
        }
    }

    /**
     * Same chip layout as the other patient lists, but with a blue background and white text of
     * 8sp.
     */
    public final void addTagView(FlexboxLayout container, String tag) {
        TextView tagView = new TextView(mContext);
        tagView.setBackgroundResource(R.drawable.bg_tag_blue);
        // The horizontal and vertical padding values go through DensityUtil.toPx. The vertical
        // value is reused below as the bottom margin that spaces wrapped chip lines apart.
        int h = DensityUtil.toPx(6F);
        int v = DensityUtil.toPx(3F);
        tagView.setPadding(h, v, h, v);
        tagView.setGravity(Gravity.CENTER);
        // The size is given in sp units, so the chip text follows the system font scale setting.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F);
        tagView.setTextColor(mContext.getResources().getColor(R.color.white));
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = v;
        params.setAlignSelf(AlignSelf.FLEX_START);
        tagView.setLayoutParams(params);
        tagView.setText(tag);
        container.addView(tagView);
    }

    @Override
    public void convert(BaseViewHolder helper, MyPatientBean item) {
        FlexboxLayout tagLayout = helper.getView(R.id.fl_container);
        // Age text is shown as returned, with no unit appended, unlike the other patient lists.
        helper.setText(R.id.tv_name_gender_age, item.getPatientName() + "  " + item.getSexText() + "  " + item.getAgeText());
        helper.setText(R.id.tv_phone, item.getPatientPhone());
        helper.setText(R.id.tv_diagnosis_result, String.format("诊断：%1$s", TextUtils.isEmpty(item.getDiseaseName()) ? "未填写" : item.getDiseaseName()));
        helper.setText(R.id.tv_last_time, String.format("最近一次诊疗时间：%1$s", TextUtils.isEmpty(item.getLastTime()) ? "暂无诊疗记录" : item.getLastTime()));
        // Any focusTag other than 0 shows the marker. With 0 it is set to GONE, so it takes no
        // space in the row.
        helper.getView(R.id.layout_important).setVisibility(item.getFocusTag() == 0 ? View.GONE : View.VISIBLE);
        List<MyPatientBean.TagsBean> tags = item.getTags();
        // Recycled views still hold the chips of whatever patient they showed before, so the
        // container is emptied before new chips are added.
        tagLayout.removeAllViews();
        if (tags==null || tags.isEmpty()) {
            addTagView(tagLayout, "未设置患者标签");
        }else{
            for (MyPatientBean.TagsBean tagsBean : tags) {
                addTagView(tagLayout,tagsBean.getTagName());
            }
        }
        // The lambda captures this holder and asks it for its position only when the click fires.
        helper.itemView.setOnClickListener(v -> handleItemClick(helper, v));
    }
}
