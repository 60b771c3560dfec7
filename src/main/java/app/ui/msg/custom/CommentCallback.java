/*
 * Callback pair for evaluation messages: parsed CommentMsgInfo, or plain prompt text.
 */
package app.ui.msg.custom;

import com.bridavo.doctor.bean.msg.CommentMsgInfo;

/**
 * 评价回调
 */
public interface CommentCallback {

    void onCommentReceived(CommentMsgInfo commentMsgInfo);

    /**
     * 评价提示消息
     */
    void onCommentText(String text);
}
