/*
 * Fills reminder rows in the platform's two-line list item: text1 holds the title, two spaces and
 * the message time, and text2 holds the content.
 */
package com.bridavo.doctor.ui.msg.adapter;

import com.bridavo.doctor.bean.msg.MessageContent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** Rows of the reminder list: title with its time, then the content. */
public class RemindMsgAdapter extends BaseQuickAdapter<MessageContent.MsgContentBean, BaseViewHolder> {
    public RemindMsgAdapter() {
        super(android.R.layout.simple_list_item_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageContent.MsgContentBean item) {
        helper.setText(android.R.id.text1, item.getTitle() + "  " + item.getMsgTime())
                .setText(android.R.id.text2, item.getContent());
    }
}
