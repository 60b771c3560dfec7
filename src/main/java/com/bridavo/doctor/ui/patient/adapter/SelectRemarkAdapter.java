/*
 * Single-choice list of remark options. The selection is stored in each SelectRemarkBean's
 * selected flag, and selectedPosition records the last index passed to selectItem. convert only
 * reflects the flags: it hides the divider on the last row and shows the check mark on selected
 * items. Clicks are only forwarded to the base adapter's item listener. selectItem is what changes
 * the selection.
 */
package com.bridavo.doctor.ui.patient.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.patient.SelectRemarkBean;

import java.util.List;

/**
 * <p>
 *  选择备注adapter
 * </p>
 */

public class SelectRemarkAdapter extends BaseQuickAdapter<SelectRemarkBean, BaseViewHolder> {

    public SelectRemarkAdapter() {
        super(R.layout.adapter_select_remark);
    }

    // 最新选择的位置，-1代表什么都没有选择
    public int selectedPosition = -1;

    /**
     * The position is read at click time. Nothing happens when no item listener is registered.
     */
    private void handleItemClick(BaseViewHolder helper, View view) {
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this,view,helper.getAdapterPosition());
        }
    }

    @Override
    public void convert(BaseViewHolder helper, SelectRemarkBean item) {
        // 通过adapterPosition判断是否是最后一条
        int adapterPosition = helper.getAdapterPosition();
        // 如果是最后一个，隐藏分隔线
        if (adapterPosition == getData().size() - 1) {
            helper.getView(R.id.v_divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_divider).setVisibility(View.VISIBLE);
        }
        // 设置名称
        helper.setText(R.id.tv_name, item.getName());
        // 是否显示选中标识
        helper.getView(R.id.iv_select_flag).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        helper.itemView.setOnClickListener(v -> handleItemClick(helper, v));
    }

    /**
     * Scans in data order and returns the first bean whose flag is set, or null when none is set.
     */
    public SelectRemarkBean getSelectedItem() {
        for (SelectRemarkBean selectRemarkBean : getData()) {
            if (selectRemarkBean.isSelected()) {
                return selectRemarkBean;
            }
        }
        return null;
    }

    /**
     * Example: with selectedPosition 2, calling with 4 clears item 2, selects item 4 and sets
     * selectedPosition to 4. Calling with 4 again turns item 4 off, but selectedPosition stays 4,
     * so the next call with 4 turns it back on.
     */
    public void selectItem(int position) {
        List<SelectRemarkBean> data = getData();
        SelectRemarkBean bean = data.get(position);
        if (position == selectedPosition) {
            // 如果当前点击的之前已经被选中
            bean.setSelected(!bean.isSelected());
            notifyItemChanged(position);
            return;
        }

        if (selectedPosition != -1) {
            // 清除之前选中的内容
            SelectRemarkBean selectRemarkBean = data.get(selectedPosition);
            selectRemarkBean.setSelected(false);
            // 更新之前选中的内容
            notifyItemChanged(selectedPosition);
        }
        // 设置选中新的项
        bean.setSelected(true);
        notifyItemChanged(position);
        // Updated only after the previous item has been cleared, because the clear step reads the
        // old index.
        selectedPosition = position;
    }

}
