package com.bridavo.doctor.ui.recipe.adapter.xi;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean;

import com.bumptech.glide.Glide;
import app.common.ImageOptions;

/**
 * 西药搜索药品结果页面
 */
public final class SearchDrugsXiAdapter extends BaseQuickAdapter<DrugXiDetailBean, BaseViewHolder> {

    public SearchDrugsXiAdapter() {
        super(R.layout.adapter_search_drugs_xi);
    }

    @Override
    public void convert(BaseViewHolder helper, DrugXiDetailBean item) {
        // Name, specification and manufacturer are shown as the bean returns them.
        helper.setText(R.id.tv_name, item.getCommonName());
        helper.setText(R.id.tv_gui_ge, item.getSpecification());
        helper.setText(R.id.tv_company, item.getProductiveEnterprise());

        ImageView imageView = helper.getView(R.id.iv_icon);
        // The icon comes from the item's image through Glide. ic_xi_default is the
        // placeholder, and the same ImageView starts and ends the chain.
        Glide.with(imageView)
                .load(item.getImage())
                .apply(ImageOptions.placeholder(R.drawable.ic_xi_default))
                .into(imageView);
    }
}
