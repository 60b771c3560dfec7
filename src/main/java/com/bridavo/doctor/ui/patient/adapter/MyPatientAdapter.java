/*
 * Binds MyPatientBean rows into the adapter_my_patient layout. Each bind fills the name, phone,
 * diagnosis, last-visit and source texts, rebuilds the tag chips, and sets a row click that goes
 * to the base adapter's item listener. An empty diagnosis or last-visit value falls back to fixed
 * placeholder text. A patient with no tags gets a single placeholder chip.
 */
package com.bridavo.doctor.ui.patient.adapter;

import android.text.TextUtils;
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

import com.blankj.utilcode.util.ColorUtils;
import app.common.DensityUtil;
import app.common.PhoneFormatUtils;
import app.common.TimeFormatUtils;

import java.util.List;

/**
 * <p>
 *  我的患者adapter
 * </p>
 */

public class MyPatientAdapter extends BaseQuickAdapter<MyPatientBean, BaseViewHolder> {

    public MyPatientAdapter() {
        super(R.layout.adapter_my_patient);
    }

    /**
     * The position is read when the click happens, not at bind time, so the index stays right
     * after rows move. Nothing happens when no item listener is registered.
     */
    private void handleItemClick(BaseViewHolder helper, View view) {
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this,view,helper.getAdapterPosition());
        }
    }

    /**
     * Builds one grey chip per tag. The vertical padding value doubles as the bottom margin, so
     * wrapped lines of chips are spaced apart. FLEX_START stops a chip from stretching to the
     * tallest chip in its line.
     */
    public final void addTagView(FlexboxLayout container, String tag) {
        TextView tagView = new TextView(mContext);
        tagView.setBackgroundResource(R.drawable.shape_e9e9e9_2);
        int h = DensityUtil.toPx(6F);
        int v = DensityUtil.toPx(3F);
        tagView.setPadding(h, v, h, v);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextColor(ColorUtils.getColor(R.color.color666666));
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
        // Age text gets the unit character appended here.
        helper.setText(R.id.tv_name_gender_age, item.getPatientName() + "  " + item.getSexText() + "  " + item.getAgeText() + "岁");
        helper.setText(R.id.tv_phone, item.getPatientPhone());
        helper.setText(R.id.tv_diagnosis_result, String.format("诊断：%1$s", TextUtils.isEmpty(item.getDiseaseName()) ? "未填写" : item.getDiseaseName()));
        helper.setText(R.id.tv_last_time, String.format("最近一次诊疗时间：%1$s", TextUtils.isEmpty(item.getLastTime()) ? "暂无诊疗记录" : item.getLastTime()));
        // Creation time and user phone go through the shared formatters. The source name follows
        // the phone directly, with no separator.
        helper.setText(R.id.tv_source, String.format("%s %s%s", TimeFormatUtils.format(item.createtime), PhoneFormatUtils.format(item.userPhone), item.sourceName));
        List<MyPatientBean.TagsBean> tags = item.getTags();
        // Row views are recycled, so old chips must be cleared first. Otherwise a reused view
        // would keep the previous patient's tags.
        tagLayout.removeAllViews();
        if (tags==null || tags.isEmpty()) {
            addTagView(tagLayout, "未设置患者标签");
        }else{
            for (MyPatientBean.TagsBean tagsBean : tags) {
                addTagView(tagLayout,tagsBean.getTagName());
            }
        }
        helper.itemView.setOnClickListener(v -> handleItemClick(helper, v));
    }
}
