/*
 * Binds conversation rows. Each row gets an icon, a title and status styling chosen by group type,
 * an unread badge, a relative time and an emoji-rendered preview. A lazily built data observer
 * rechecks the whole list for unread messages after every adapter data change. It passes that
 * result to the callback stored by setUnreadListener. The observer is created once, so registering
 * and unregistering act on the same instance.
 */
package com.bridavo.doctor.ui.main.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.example.sodoctor.R
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.bridavo.doctor.bean.msg.ConversationListBean
import app.ui.msg.history.MessageElemTypeMapper
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ObjectUtils

/**
 * 描述: 会话列表
 */
class ConversationListAdapter : BaseQuickAdapter<ConversationListBean, BaseViewHolder>(R.layout.adapter_message_list) {

    /**
     * 设置未读消息监听
     *
     */
    private var unreadCallback: ((has: Boolean) -> Unit)? = null

    /**
     * 未读消息监听
     *
     */
    private val dataObserver: RecyclerView.AdapterDataObserver by lazy {
        // Every notification, full or ranged, rescans the whole list through hasUnread rather than
        // the changed range, so the callback always gets the overall state. The callback field is
        // read at call time, so replacing it takes effect without registering again.
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                unreadCallback?.invoke(hasUnread())
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                unreadCallback?.invoke(hasUnread())
            }

            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int
            ) {
                super.onItemRangeChanged(positionStart, itemCount)
                unreadCallback?.invoke(hasUnread())
            }

            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                unreadCallback?.invoke(hasUnread())
            }

            override fun onItemRangeMoved(
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                unreadCallback?.invoke(hasUnread())
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ConversationListBean) {
        // Status text is cleared and swipe is turned off at the start because holders are
        // recycled. The branches below set these only in some cases, so without the reset a system
        // row could keep an earlier patient row's status or swipe state.
        helper.setText(R.id.tv_status, "")
        val view = helper.getView<SwipeLayout>(R.id.sl_msg_root)
        view.isSwipeEnabled = false

        // Grey is the default. Only a patient row with status 1 switches it to the main colour
        // below.
        helper.setTextColor(
            R.id.tv_status,
            ColorUtils.getColor(R.color.color999999)
        )
        // Group type 1 gets a fixed system title and type 3 uses the group name. Any other value
        // is drawn as a patient consultation row.
        when (item.groupType) {
            1 -> {
                helper.setImageResource(R.id.riv_icon, R.drawable.icon_system)
                helper.setText(R.id.tv_name, "系统消息")
            }
            3 -> {
                helper.setImageResource(R.id.riv_icon, R.drawable.icon_cloud)
                helper.setText(R.id.tv_name, item.groupName)
            }
            else -> {
                helper.setImageResource(R.id.riv_icon, R.drawable.icon_ask)
                helper.setText(
                    R.id.tv_name,
                    StringUtils.format(
                        "%s %s %s岁",
                        item.patientName,
                        item.patientSex,
                        item.patientAge
                    )
                )
                helper.setText(R.id.tv_status, item.statusName)
                // Status 1 only highlights the status text. Every other status makes the row
                // swipeable.
                when (item.status) {
                    1 -> {
                        helper.setTextColor(
                            R.id.tv_status,
                            ColorUtils.getColor(R.color.mainColor)
                        )
                    }
                    else -> {
                        view.isSwipeEnabled = true
                    }
                }
            }
        }
        val tvCount = helper.getView<UnreadCountTextView>(R.id.conversation_unread)
        // A null count is treated as 0. For example, 150 shows "99+", 5 shows "5", and 0 hides the
        // badge.
        val unReadCount = item.unRead ?: 0
        if (unReadCount > 0) {
            tvCount.visibility = View.VISIBLE
            tvCount.text = if (unReadCount > 99) "99+" else unReadCount.toString()
        } else {
            tvCount.visibility = View.GONE
        }
        // msgTime is multiplied by 1000, so it is taken as seconds, and a null value becomes 0.
        // The millisecond value is formatted to a string and parsed back with the same pattern to
        // get a Date for DateTimeUtil's relative text.
        helper.setText(
            R.id.tv_time,
            DateTimeUtil.getTimeFormatText(
                TimeUtils.string2Date(
                    TimeUtils.millis2String(ObjectUtils.getOrDefault(item.msgTime, 0L) * 1000, "yyyy-MM-dd HH:mm:ss"),
                    "yyyy-MM-dd HH:mm:ss"
                )
            )
        )
        FaceManager.handlerEmojiText(helper.getView<TextView>(R.id.tv_desc), getPreviewText(item), false)
        // Clicks on the delete view and the whole row go to the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.tv_delete, R.id.rl_item)
    }

    /**
     * 预览内容
     */
    fun getPreviewText(bean: ConversationListBean): String {
        var str = ""
        // With no message body the preview is empty. Otherwise the mapped type code picks a
        // placeholder label, and only code 1 shows the message's own text. Codes outside 0 to 5
        // give an empty preview.
        val body = bean.msgBody ?: return str
        str = when (MessageElemTypeMapper.elementTypeToCode(body.msgType)) {
            0 -> "[未知消息类型]"
            1 -> body.msgContent.text
            2 -> "[自定义消息]"
            3 -> "[图片]"
            4 -> "[语音]"
            5 -> "[视频]"
            else -> ""
        }
        return str
    }

    /**
     * Returns true at the first row whose unread count is above 0, with null counting as 0. An
     * empty list gives false.
     */
    fun hasUnread(): Boolean {
        if (data.isEmpty()) {
            return false
        }
        for (i in 0 until data.size) {
            if ((data[i].unRead ?: 0) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * 设置注册监听
     */
    fun setUnreadListener(isEnable: Boolean, callback: ((Boolean) -> Unit)?) {
        // The callback is replaced even when disabling. Because the observer instance is shared,
        // enable and disable calls must alternate: RecyclerView throws IllegalStateException when
        // the same observer is registered twice or unregistered without being registered.
        unreadCallback = callback
        if (isEnable) {
            registerAdapterDataObserver(dataObserver)
        } else {
            unregisterAdapterDataObserver(dataObserver)
        }
    }
}
