/*
 * Binds information items into expert cards: a Glide-loaded cover, a title, the author's level and
 * nickname, and a read count. It can also cap how many rows the list reports.
 */
package com.bridavo.doctor.ui.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.bridavo.doctor.bean.information.InformationListBean
import app.common.ImageOptions
import com.bumptech.glide.Glide

/**
 * 名老专科
 */
class ExpertAdapter : BaseQuickAdapter<InformationListBean, BaseViewHolder>(R.layout.adapter_expert) {

    /**
     * -1 means no cap. setMaxCount replaces this value.
     */
    private var maxItemCount = -1

    override fun convert(helper: BaseViewHolder, item: InformationListBean) {
        Glide.with(mContext).load(item.coverPicUrl).apply(ImageOptions.defaultOptions()).into(helper.getView<ImageView>(R.id.iv_icon))

        helper.setText(R.id.tv_zhuanjia_detail, item.infoName)
        helper.setText(R.id.tv_zhuanjia_name, "${item.authorLevel.orEmpty()}  ${item.authorNickname.orEmpty()}")
        helper.setText(R.id.tv_visit_count, "${item.readTime}")
    }

    fun setMaxCount(count: Int) {
        maxItemCount = count
    }

    /**
     * With a cap of 3, ten items report 3 rows and two items report 2. Items beyond the cap stay
     * in data but are not shown.
     */
    override fun getItemCount(): Int {
        return if (maxItemCount == -1) {
            super.getItemCount()
        } else {
            data.size.coerceAtMost(maxItemCount)
        }
    }
}
