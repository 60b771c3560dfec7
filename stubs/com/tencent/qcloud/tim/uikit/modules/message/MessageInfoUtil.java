// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, builds messages to send.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.text = text;
        return build(msg, 0, text);
    }

    public static MessageInfo buildCustomMessage(String data) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.customElem = new V2TIMCustomElem(data.getBytes(StandardCharsets.UTF_8));
        return build(msg, 128, "[自定义消息]");
    }

    /** An image message; the chat shows its kind, the file stays at its path. */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.text = "[图片]";
        MessageInfo info = build(msg, 32, msg.text);
        info.setDataPath(uri.getPath());
        return info;
    }

    /** A voice message of duration seconds; the chat shows its kind and length. */
    public static MessageInfo buildAudioMessage(String recordPath, int duration) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.text = "[语音] " + duration + "\"";
        MessageInfo info = build(msg, 48, msg.text);
        info.setDataPath(recordPath);
        return info;
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.text = "[视频]";
        MessageInfo info = build(msg, 64, msg.text);
        info.setDataPath(videoPath);
        info.setImgWidth(width);
        info.setImgHeight(height);
        return info;
    }

    private static MessageInfo build(V2TIMMessage msg, int type, String extra) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setSelf(true);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }
}
