// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the message list. A custom message is drawn by the listener set here; any other message shows its
// text (or its kind, e.g. "[图片]") on the sender's side.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class MessageLayoutUI extends ScrollView {
    private final LinearLayout items;
    private IOnCustomMessageDrawListener customDraw;

    public MessageLayoutUI(Context context) {
        super(context);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
        more = new TextView(context);
        more.setText("查看更早的消息");
        more.setGravity(Gravity.CENTER);
        more.setVisibility(GONE);
        items.addView(more);
    }

    private final TextView more;
    private final List<MessageInfo> shown = new ArrayList<>();

    /** Shows a "查看更早的消息" row above the messages that hands the oldest shown message to onLoadMore. */
    public void setOnLoadMore(Consumer<MessageInfo> onLoadMore) {
        more.setOnClickListener(v -> onLoadMore.accept(shown.isEmpty() ? null : shown.get(0)));
        more.setVisibility(VISIBLE);
    }

    /** The avatar of the other side's messages; the stand-in draws no avatars. */
    public void setAvatar(int resId) {
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customDraw = listener;
    }

    /** Puts older messages (oldest first) above the shown ones. */
    public void addHistory(List<MessageInfo> older) {
        for (int i = 0; i < older.size(); i++) {
            items.addView(itemView(older.get(i)), i + 1);
        }
        shown.addAll(0, older);
    }

    /** No older messages are left: the "查看更早的消息" row goes. */
    public void noMoreHistory() {
        more.setVisibility(GONE);
    }

    public void addMessage(MessageInfo info) {
        items.addView(itemView(info));
        shown.add(info);
        post(() -> fullScroll(View.FOCUS_DOWN));
    }

    private View itemView(MessageInfo info) {
        if (info.getMsgType() == 128 && customDraw != null) {
            CustomItem item = new CustomItem(getContext());
            customDraw.onDraw(item, info);
            if (item.getChildCount() > 0) {
                return item;
            }
        }
        TextView text = new TextView(getContext());
        text.setText(info.getStatus() == 3 ? info.getExtra() + "（发送失败）" : String.valueOf(info.getExtra()));
        text.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        text.setPadding(24, 12, 24, 12);
        return text;
    }

    private static class CustomItem extends RelativeLayout implements ICustomMessageViewGroup {
        CustomItem(Context context) {
            super(context);
        }

        @Override
        public void addMessageItemView(View view) {
            addView(view);
        }
    }
}
