/*
 * Binds a room's name, owner and creation time into one list row.
 */
package com.bridavo.doctor.ui.main.adapter;

import com.bridavo.doctor.bean.clinic.ClinicListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;

/** Rows of the consultation rooms tab; "进入" is the row's child click. */
public class ConsultationRoomListAdapter extends BaseQuickAdapter<ClinicListBean, BaseViewHolder> {
    public ConsultationRoomListAdapter() {
        super(R.layout.item_consultation_room_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClinicListBean item) {
        // addOnClickListener hands tv_enter taps to the adapter's OnItemChildClickListener rather
        // than to the row's item click.
        helper.setText(R.id.tv_room_name, item.getGroupName())
                .setText(R.id.tv_creator, "创建人：" + item.getOwnerName())
                .setText(R.id.tv_create_time, "创建时间：" + item.getCreateTime())
                .addOnClickListener(R.id.tv_enter);
    }
}
