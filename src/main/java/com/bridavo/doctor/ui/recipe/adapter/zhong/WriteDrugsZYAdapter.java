/*
 * Shows prescription drugs one text per row: the common name, two spaces, then quantity and unit
 * joined directly, so quantity 10 with unit g yields "当归  10g".
 */
package com.bridavo.doctor.ui.recipe.adapter.zhong;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.DrugZYBean;

/**
 * 显示处方药品
 */
public final class WriteDrugsZYAdapter extends BaseQuickAdapter<DrugZYBean, BaseViewHolder> {

    public WriteDrugsZYAdapter() {
        super(R.layout.adapter_write_drugs_zhong);
    }

    @Override
    public void convert(BaseViewHolder helper, DrugZYBean item) {
        helper.setText(R.id.tv_name, item.getCommonName() + "  " + item.getQuantity() + item.getUnit());
    }
}
