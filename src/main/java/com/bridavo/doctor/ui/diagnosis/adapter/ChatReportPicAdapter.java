/*
 * Holds report photo paths for a list, plus a "paizhao" entry that is drawn as an add-picture
 * tile. addData and the delete listener both rebuild the backing list and re-append "paizhao" at
 * the end when allowed. getSelectedPics filters that entry out so that callers get only real
 * paths.
 */
package com.bridavo.doctor.ui.diagnosis.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;

import com.bumptech.glide.Glide;
import app.common.ImageOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 报告照片
 */

public final class ChatReportPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChatReportPicAdapter() {
        super(R.layout.adapter_chat_report_pic_item);
    }

    /**
     * The "paizhao" entry hides the delete icon and shows the add drawable. Any other item is
     * loaded as an image with a corner radius of 10.
     */
    @Override
    public void convert(final BaseViewHolder helper, String item) {
        if ("paizhao".equals(item)) {
            helper.setGone(R.id.iv_pic_delete, false);
            helper.setImageResource(R.id.iv_pic, R.drawable.ic_add_pic);
        } else {
            helper.setGone(R.id.iv_pic_delete, true);
            ImageView imageView = helper.getView(R.id.iv_pic);
            Glide.with(imageView).load(item).apply(ImageOptions.roundedCorners(imageView.getContext(), 10.0F)).into(imageView);
        }
        // A deletion restores the add tile if it is missing, so removing one of three photos
        // leaves two photos plus the tile.
        helper.getView(R.id.iv_pic_delete).setOnClickListener(view -> {
            mData.remove(helper.getAdapterPosition());
            if (!mData.contains("paizhao")) {
                mData.add("paizhao");
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public void addData(Collection<? extends String> newData) {
        mData.remove("paizhao");
        mData.addAll(newData);
        // For example, one stored photo plus two new ones makes three items, so no tile is added;
        // with one new photo the size is two and the tile is appended.
        if (mData.size() < 3) {
            mData.add("paizhao");
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的图片
     */
    public final List<String> getSelectedPics() {
        List<String> pics = new ArrayList<>();
        for (String pic : getData()) {
            if (!"paizhao".equals(pic)) {
                pics.add(pic);
            }
        }
        return pics;
    }
}
