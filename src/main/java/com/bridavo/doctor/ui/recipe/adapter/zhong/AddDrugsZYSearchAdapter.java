/*
 * Lists the search results for Chinese herbal drugs while adding them to a prescription, binding
 * only each bean's common name into tv_name of adapter_add_drugs_search.
 */
package com.bridavo.doctor.ui.recipe.adapter.zhong;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.DrugZYBean;

/**
 * 中药添加处方-搜索药品结果页面
 */
public final class AddDrugsZYSearchAdapter extends BaseQuickAdapter<DrugZYBean, BaseViewHolder> {

    public AddDrugsZYSearchAdapter() {
        super(R.layout.adapter_add_drugs_search);
    }

    @Override
    public void convert(BaseViewHolder helper, DrugZYBean item) {
        helper.setText(R.id.tv_name, item.getCommonName());
    }
}
