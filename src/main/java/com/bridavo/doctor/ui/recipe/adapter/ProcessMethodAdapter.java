/*
 * Lists processing methods and highlights the one whose id equals selectedProcessId. The setter
 * redraws the list, and getSelectedItem maps the id back to its bean.
 */
package com.bridavo.doctor.ui.recipe.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.ProcessMethodBean;

import java.util.Objects;

/**
 * @description 加工方式
 */
public final class ProcessMethodAdapter extends BaseQuickAdapter<ProcessMethodBean, BaseViewHolder> {

    /**
     * Starts at -1, so nothing is selected unless an item has that id. Assigning this public field
     * directly skips the redraw that setSelectedProcessId performs.
     */
    public Integer selectedProcessId = -1;

    public ProcessMethodAdapter() {
        super(R.layout.popup_process_method_item);
    }

    @Override
    public void convert(BaseViewHolder helper, ProcessMethodBean item) {
        TextView viewById = helper.getView(R.id.tv_process_method_name);
        viewById.setSelected(Objects.equals(selectedProcessId, item.getProcessId()));
        helper.setText(R.id.tv_process_method_name, item.getName());
        helper.setText(R.id.tv_process_method_specification, item.getSpecification());
        helper.setText(R.id.tv_process_method_unit, item.getUnit());
        helper.setText(R.id.tv_process_method_unitPrice, item.getUnitPrice());
    }

    public final Integer getSelectedProcessId() {
        return selectedProcessId;
    }

    public final void setSelectedProcessId(Integer processId) {
        this.selectedProcessId = processId;
        notifyDataSetChanged();
    }

    /**
     * A linear scan of the current data that returns the first bean with an equal id, or null when
     * no bean matches.
     */
    public final ProcessMethodBean getSelectedItem() {
        for (ProcessMethodBean processMethodBean : getData()) {
            if (Objects.equals(processMethodBean.getProcessId(), getSelectedProcessId())) {
                return processMethodBean;
            }
        }
        return null;
    }
}
