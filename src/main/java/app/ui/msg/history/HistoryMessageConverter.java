/*
 * Turns server history records (HistoryMessageBean) into TUIKit MessageInfo objects for display.
 * convertHistoryMessages walks a list, drops records that convert to null and prepends each
 * result, so output order is the reverse of input. convertHistoryMessage fills the common fields,
 * then branches on the element type string to set preview text, media sizes, a sound file path or
 * a call summary. Non-custom types get their UI type by chaining
 * MessageElemTypeMapper.elementTypeToCode into mapMsgTypeToUiType. A sound file download runs
 * asynchronously and may set dataPath after the object has been returned.
 */
package app.ui.msg.history;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.modules.message.HistoryMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageTyping;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.DownloadUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import app.common.DensityUtil;
import app.common.JacksonUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * 历史消息转换工具类
 */
public class HistoryMessageConverter {


    /**
     * Returns null for a null record, a missing msgBody or typing-status custom data; otherwise a
     * MessageInfo with status 2. A null element type throws NullPointerException through
     * requireNonNull.
     */
    public static MessageInfo convertHistoryMessage(HistoryMessageBean historyMessage) {
        if (historyMessage == null) {
            return null;
        }

        final MessageInfo messageInfo = new MessageInfo();
        boolean isGroup = !TextUtils.isEmpty(historyMessage.getGroupID());
        String sender = StringUtils.null2Length0(historyMessage.getFromAccount());

        // A fresh random id is made on every call, so converting the same record twice gives two
        // different ids.
        messageInfo.setId(UUID.randomUUID().toString());
        messageInfo.setHistoryMessageBean(historyMessage);
        messageInfo.setGroup(isGroup);
        // Every history entry is marked as read by the peer, whatever the record says.
        messageInfo.setPeerRead(true);
        messageInfo.setFromUser(sender);
        if (isGroup) {
            messageInfo.setGroupNameCard(historyMessage.getNickName() + "");
        }

        // 消息内容
        final HistoryMessageBean.MsgBody msgBody = historyMessage.getMsgBody();
        // Fields already set above are discarded when the body is missing, since null is returned.
        if (msgBody == null) {
            return null;
        }

        // An absent fromAccount became an empty string above, so it is compared to the login user
        // as "".
        final boolean selfSender = sender.equals(V2TIMManager.getInstance().getLoginUser());
        messageInfo.setMsgTime(historyMessage.getMsgTime());
        boolean isCustomMessage = false;
        messageInfo.setSelf(selfSender);

        String type = historyMessage.getMsgBody().getMsgType();
        switch (Objects.requireNonNull(type)) {
            case "TIMTextElem": {
                final String content =
                        StringUtils.null2Length0(msgBody.getMsgContent().getText());
                messageInfo.setExtra(content);
                break;
            }
            case "TIMCustomElem": {
                isCustomMessage = true;
                final String content =
                        StringUtils.null2Length0(msgBody.getMsgContent().getData());
                // Parsed before the typing check; if parsing yields null, the getData call below
                // throws and the outer catch keeps the generic custom preview.
                MessageCustomDataBean messageCustomDataBean = JacksonUtils.parse(content, MessageCustomDataBean.class);
                // 正在输入的状态消息不展示
                if (isTypingMessage(content)) {
                    return null;
                }
                // 128 is the default custom type; it becomes 257 for group creation and 264 for
                // group calls, while one-to-one call messages keep 128.
                messageInfo.setMsgType(128);
                messageInfo.setExtra("[自定义消息]");
                try {
                    // Any parse failure or null dereference from here down lands in the catch at
                    // the end, leaving type 128 and the generic preview text.
                    final MessageCustom messageCustom = GsonUtils.fromJson(messageCustomDataBean.getData(), MessageCustom.class);
                    if (messageCustom != null && !TextUtils.isEmpty(messageCustom.businessID) &&
                            messageCustom.businessID.equals("group_create")) {
                        //群创建消息
                        messageInfo.setMsgType(257);
                        messageInfo.setExtra(TUIKitConstants.covert2HTMLString(messageCustom.opUser) + messageCustom.content);
                    } else {
                        // Any other custom payload is tried as a call signal; a null model leaves
                        // the generic preview.
                        CallModel model = CallModel.customConvert2VideoCallData(messageCustomDataBean);
                        if (model != null) {
                            String nickName = historyMessage.getNickName();
                            String content2;
                            // Each action code picks a preview; group variants quote the sender's
                            // nickname. For example, action 3 with nickname A gives "A"拒绝通话 in a
                            // group and 拒绝通话 in a one-to-one chat, while action 4 quotes the
                            // nickname in both.
                            switch (model.action) {
                                case 1:
                                    if (isGroup) {
                                        content2 = "\"" + nickName + "\"发起群通话";
                                    } else {
                                        content2 = "发起通话";
                                    }
                                    break;
                                case 2:
                                    content2 = "取消通话";
                                    break;
                                case 3:
                                    if (isGroup) {
                                        content2 = "\"" + nickName + "\"拒绝通话";
                                    } else {
                                        content2 = "拒绝通话";
                                    }
                                    break;
                                case 4:
                                    content2 = "\"" + nickName + "\"无应答";
                                    break;
                                case 5:
                                    if (isGroup) {
                                        content2 = "结束通话";
                                    } else {
                                        // In one-to-one chats the end-of-call preview shows
                                        // model.duration formatted by formatSecondsTo00.
                                        content2 = "通话时长 " + DateTimeUtil.formatSecondsTo00(model.duration);
                                    }
                                    break;
                                case 6:
                                    if (isGroup) {
                                        content2 = "\"" + nickName + "\"忙线";
                                    } else {
                                        content2 = "对方忙线";
                                    }
                                    break;
                                case 7:
                                    if (isGroup) {
                                        content2 = "\"" + nickName + "\"已接听";
                                    } else {
                                        content2 = "已接听";
                                    }
                                    break;
                                default:
                                    content2 = "不能识别的通话指令";
                                    break;
                            }
                            if (isGroup) {
                                messageInfo.setMsgType(264);
                            }
                            // call_type is read from the JSON in model.data; a missing key or
                            // non-object JSON throws here and leaves callType unset without
                            // affecting the preview.
                            if (!TextUtils.isEmpty(model.data)) {
                                try {
                                    messageInfo.setCallType(
                                            JsonParser.parseString(model.data).getAsJsonObject().get("call_type").getAsInt());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            messageInfo.setExtra(content2);
                        }
                    }
                } catch (Exception e) {
                    TUIKitLog.e("CustomMessageInfoUtil", "invalid json: " + msgBody.getMsgContent().getData() + ", exception:" + e);
                }
                break;
            }
            case "TIMSoundElem": {
                // The local file name is the record directory path with the message UUID appended.
                final String path = TUIKitConstants.RECORD_DOWNLOAD_DIR
                        + msgBody.getMsgContent().getUUID();
                final File file = new File(path);
                // Canonical paths are compared, so a UUID that resolves outside the directory (for
                // example one containing "../") gets no data path and no download, only a log
                // line.
                if (!isInRecordDir(file)) {
                    TUIKitLog.e("CustomMessageInfoUtil", "invalid sound uuid: " + msgBody.getMsgContent().getUUID());
                } else if (!file.exists()) {
                    // The download is asynchronous: dataPath is set only on success, possibly
                    // after this method has returned, and errors are ignored.
                    DownloadUtil.downloadNet(
                            msgBody.getMsgContent().getUrl(),
                            path,
                            new DownloadUtil.OnDownLoadListener() {
                                @Override
                                public void onSuccess(String outputPath) {
                                    messageInfo.setDataPath(path);
                                }

                                @Override
                                public void onError(String error) {

                                }
                            });
                } else {
                    messageInfo.setDataPath(path);
                }
                // The voice preview is set on every branch, including a rejected UUID.
                messageInfo.setExtra("[语音]");
                break;
            }
            case "TIMImageElem": {
                final MessageContent msgContent = msgBody.getMsgContent();
                try {
                    // Entry 2 of the image info array supplies the size; a null array or one with
                    // fewer than three entries throws and falls to the fixed size below.
                    final MessageContent.ImageInfo thumbImage = msgContent.getImageInfoArray().get(2);
                    messageInfo.setImgWidth(DensityUtil.toPx(thumbImage.getWidth()));
                    messageInfo.setImgHeight(DensityUtil.toPx(thumbImage.getHeight()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback is 200 by 200 as given, not passed through toPx like the
                    // measured sizes.
                    messageInfo.setImgWidth(200);
                    messageInfo.setImgHeight(200);
                }
                messageInfo.setExtra("[图片]");
                break;
            }
            case "TIMVideoFileElem": {
                final MessageContent msgContent = msgBody.getMsgContent();
                messageInfo.setImgWidth(DensityUtil.toPx(msgContent.getThumbWidth()));
                messageInfo.setImgHeight(DensityUtil.toPx(msgContent.getThumbHeight()));
                messageInfo.setExtra("[视频]");
                break;
            }
            // Unlisted types get no preview text, and their UI type ends as -1: for example
            // "TIMFaceElem" maps to code 0 and then to -1.
            default:
                break;
        }

        // Custom messages skip this because code 2 has no case in mapMsgTypeToUiType and would
        // give -1, overwriting the 128/257/264 set above. For example, "TIMImageElem" gives 3 and
        // then 32, and "TIMTextElem" gives 1 and then 0.
        if (!isCustomMessage) {
            messageInfo.setMsgType(mapMsgTypeToUiType(MessageElemTypeMapper.elementTypeToCode(type)));
        }
        // Every converted message gets status 2, whatever its type.
        messageInfo.setStatus(2);

        return messageInfo;
    }

    /**
     * A null list returns null, and an empty list returns an empty list. Records that convert to
     * null are dropped and the rest come out reversed: input a, b, c gives c, b, a.
     */
    public static ArrayList<MessageInfo> convertHistoryMessages(List<HistoryMessageBean> messages) {
        if (messages == null) {
            return null;
        }
        ArrayList<MessageInfo> result = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            final MessageInfo messageInfo = convertHistoryMessageOrNull(messages.get(i));
            if (messageInfo != null) {
                result.add(0, messageInfo);
            }
        }
        return result;
    }

    /**
     * True only when userAction is 14 and actionParam equals the input-status constant; malformed
     * JSON is logged and counted as not typing, so that message goes on to normal custom handling.
     */
    public static boolean isTypingMessage(String data) {
        try {
            Gson gson = new Gson();
            MessageTyping messageTyping = gson.fromJson(data, MessageTyping.class);
            if (messageTyping != null && messageTyping.userAction == 14 &&
                    TextUtils.equals(messageTyping.actionParam, "EIMAMSG_InputStatus_Ing")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            TUIKitLog.e("CustomMessageInfoUtil", "parse json error");
            return false;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the check; the trailing separator
     * stops a sibling such as "record2" from matching a base of "record". An IOException counts as
     * outside.
     */
    private static boolean isInRecordDir(File file) {
        try {
            String base = new File(TUIKitConstants.RECORD_DOWNLOAD_DIR).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The null check repeats the one in convertHistoryMessage, so this returns what
     * convertHistoryMessage returns.
     */
    public static MessageInfo convertHistoryMessageOrNull(HistoryMessageBean historyMessage) {
        if (historyMessage == null) {
            return null;
        }
        return convertHistoryMessage(historyMessage);
    }

    // 元素类型编码转换为 MessageInfo 的消息类型
    public static int mapMsgTypeToUiType(int msgType) {
        // From convertHistoryMessage only codes 0, 1, 3, 4 and 5 arrive here, giving -1, 0, 32, 48
        // and 64; cases 6 to 9 are never produced by elementTypeToCode.
        switch (msgType) {
            case 1:
                return 0;
            case 3:
                return 32;
            case 4:
                return 48;
            case 5:
                return 64;
            case 6:
                return 80;
            case 7:
                return 96;
            case 8:
                return 112;
            case 9:
                return 256;
            default:
                return -1;
        }
    }
}
