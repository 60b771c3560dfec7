/*
 * Shows each Chinese herbal drug of a prescription preview as name, quantity and unit, such as "当归
 * 10g", plus a stamp image per row whose URL comes from RecipeDraft.accessor.
 */
package com.bridavo.doctor.ui.recipe.adapter.zhong;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.DrugZYBean;

import com.bumptech.glide.Glide;
import app.recipe.cache.RecipeDraft;

/**
 * 中药预览处方
 */
public class RecipePreviewDrugZYAdapter extends BaseQuickAdapter<DrugZYBean, BaseViewHolder> {
    public RecipePreviewDrugZYAdapter() {
        super(R.layout.adapter_recipe_zhong);
    }

    @Override
    public void convert(BaseViewHolder helper, DrugZYBean item) {
        helper.setText(R.id.tv_name_weight, String.format("%s %s%s", item.getCommonName(), item.getQuantity(), item.getUnit()));
        ImageView imageView = helper.getView(R.id.iv_sign);
        String signImageUrl = RecipeDraft.accessor.getStamp();
        // The stamp is shown only when its URL is non-empty and the bean's doctorSign is true;
        // hiding it otherwise also clears any visibility left on a recycled row.
        if (TextUtils.isEmpty(signImageUrl) || !item.getDoctorSign()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView).load(signImageUrl).into(imageView);
        }
    }
}
