/*
 * Patient list with multi-select. Selection lives in each MyPatientBean's select flag, not in the
 * adapter, so it survives rebinding and view recycling. A row tap and a checkbox change both call
 * toggleSelect, which flips the flag and rebinds that row. convert then sets the checkbox from the
 * flag. After each toggle the listener gets the selected count, which is recomputed by scanning
 * all data.
 */
package com.bridavo.doctor.ui.patient.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexboxLayout;
import com.bridavo.doctor.bean.patient.MyPatientBean;

import app.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *  选择患者adapter
 * </p>
 */

public class SelectPatientAdapter extends BaseQuickAdapter<MyPatientBean, BaseViewHolder> {

    /**
     * Gets the selected count after each toggle. When it is null, notifications are skipped.
     */
    public OnSelectCountChangedListener listener;

    public SelectPatientAdapter() {
        super(R.layout.adapter_select_patient);
    }

    /**
     * isChecked is ignored and the bean's flag is flipped instead. That keeps the flag as the only
     * source of truth, and the rebind then sets the checkbox to match.
     */
    private void onItemCheckChanged(BaseViewHolder helper, CompoundButton buttonView, boolean isChecked) {
        toggleSelect(helper.getAdapterPosition());
        if (listener != null) {
            listener.onSelectCountChanged(getSelectedCount());
        }
    }

    /**
     * A row tap takes the same path as a checkbox change, so both ways of selecting give the same
     * count.
     */
    private void onItemClicked(BaseViewHolder helper, View view) {
        toggleSelect(helper.getAdapterPosition());
        if (listener != null) {
            listener.onSelectCountChanged(getSelectedCount());
        }
    }

    public final void addTagView(FlexboxLayout container, String tag) {
        TextView tagView = new TextView(mContext);
        tagView.setBackgroundResource(R.drawable.shape_e9e9e9_2);
        int h = DensityUtil.toPx(6F);
        int v = DensityUtil.toPx(3F);
        tagView.setPadding(h, v, h, v);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextColor(mContext.getResources().getColor(R.color.color666666));
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = v;
        params.setAlignSelf(AlignSelf.FLEX_START);
        tagView.setLayoutParams(params);
        tagView.setText(tag);
        container.addView(tagView);
    }

    /**
     * position must index into getData(). notifyItemChanged makes convert run again for this row,
     * so the checkbox shows the new flag.
     */
    public void toggleSelect(int position) {
        MyPatientBean patientBean = getData().get(position);
        patientBean.setSelect(!patientBean.isSelect());
        notifyItemChanged(position);
    }

    @Override
    public void convert(BaseViewHolder helper, MyPatientBean item) {
        CheckBox cbSelected = helper.getView(R.id.cb_selected);
        helper.setText(R.id.tv_name_gender_age, item.getPatientName() + "  " + item.getSexText() + "  " + item.getAgeText() + "岁");
        helper.setText(R.id.tv_phone, item.getPatientPhone());
        helper.setText(R.id.tv_diagnosis_detail, "诊断：" + (TextUtils.isEmpty(item.getDiseaseName()) ? "未填写" : item.getDiseaseName()));
        helper.setText(R.id.tv_last_diagnosis_time, "最近一次诊疗时间：" + (TextUtils.isEmpty(item.getLastTime()) ? "暂无诊疗记录" : item.getLastTime()));

        FlexboxLayout tagLayout = helper.getView(R.id.fl_container);
        List<MyPatientBean.TagsBean> tags = item.getTags();
        tagLayout.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            addTagView(tagLayout, "未设置患者标签");
        } else {
            for (MyPatientBean.TagsBean tagsBean : tags) {
                addTagView(tagLayout, tagsBean.getTagName());
            }
        }
        cbSelected.setVisibility(View.VISIBLE);
        // The listener is detached before setChecked. Otherwise setChecked during a bind would
        // fire onItemCheckChanged and toggle the flag again. For example, a row tap that sets the
        // flag to true rebinds the row, and the still-unchecked box would then fire and flip the
        // flag back to false.
        cbSelected.setOnCheckedChangeListener(null);
        cbSelected.setChecked(item.isSelect());
        cbSelected.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckChanged(helper, buttonView, isChecked));
        // The listener is set again on each bind so the lambda uses the current holder.
        helper.itemView.setOnClickListener(v -> onItemClicked(helper, v));
    }

    /**
     * Takes time in proportion to the list size, because it builds the full selected list just to
     * count it.
     */
    public int getSelectedCount() {
        return getSelectedItems().size();
    }

    /**
     * Returns a new list in data order, and an empty list when nothing is selected.
     */
    public List<MyPatientBean> getSelectedItems() {
        List<MyPatientBean> data = getData();
        List<MyPatientBean> selectedList = new ArrayList<>();
        for (MyPatientBean myPatientBean : data) {
            if (myPatientBean.isSelect()) {
                selectedList.add(myPatientBean);
            }
        }
        return selectedList;
    }

    /**
     * Replaces any listener set before. Passing null stops the notifications.
     */
    public void setOnCheckedChangedListener(OnSelectCountChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectCountChangedListener {
        void onSelectCountChanged(int count);
    }

}
