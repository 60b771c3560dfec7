/*
 * Shows each drug as name, quantity and unit, plus the doctor's signature image when the drug
 * carries one.
 */
package com.bridavo.doctor.ui.recipe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.PrescriptionDetailBean;

import com.bumptech.glide.Glide;

public class RecipeZhongAdapter extends BaseQuickAdapter<PrescriptionDetailBean.Drug, BaseViewHolder> {


	public RecipeZhongAdapter() {
		super(R.layout.adapter_recipe_zhong);
	}

	@Override
	public void convert(BaseViewHolder helper, PrescriptionDetailBean.Drug item) {
		helper.setText(R.id.tv_name_weight, String.format("%s %s%s", item.getApprDrugName(), item.getQuantity(), item.getUnit()));
		String sign = item.getDoctorSign();
		ImageView iv_sign = helper.getView(R.id.iv_sign);
		// Glide loads the signature source into the view. Without a signature the image is cleared
		// and hidden, so a recycled row does not keep a previous drug's signature.
		if (!TextUtils.isEmpty(sign)) {
			Glide.with(iv_sign).load(sign).into(iv_sign);
			iv_sign.setVisibility(View.VISIBLE);
		} else {
			iv_sign.setImageBitmap(null);
			iv_sign.setVisibility(View.GONE);
		}

	}
}
