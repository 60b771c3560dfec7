package com.bridavo.doctor.ui.msg.adapter;

import android.widget.ImageView;

import com.bridavo.doctor.bean.msg.ImgBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;

/** The image grid of a chat card; a tap on an image reports child click iv_img. */
public class ImgAdapter extends BaseQuickAdapter<ImgBean, BaseViewHolder> {

    public ImgAdapter() {
        super(R.layout.adapter_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {
        ImageView image = helper.getView(R.id.iv_img);
        Glide.with(image).load(item.getUrl()).placeholder(R.drawable.ic_default).into(image);
        helper.addOnClickListener(R.id.iv_img);
    }
}
