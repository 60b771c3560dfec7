package com.bridavo.doctor.bean.msg;

/** The payload of a "do_comment" message: the stars given (maxProgress) and the text. */
public class CommentMsgInfo {
    private int maxProgress;
    private String content;

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getContent() {
        return content;
    }
}
