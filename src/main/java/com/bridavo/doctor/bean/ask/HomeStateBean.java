package com.bridavo.doctor.bean.ask;

/** The home counters: asks waiting for a reply and asks waiting to be received. */
public class HomeStateBean {
    private int toReply;
    private int toAsk;

    public int getToReply() {
        return toReply;
    }

    public void setToReply(int toReply) {
        this.toReply = toReply;
    }

    public int getToAsk() {
        return toAsk;
    }

    public void setToAsk(int toAsk) {
        this.toAsk = toAsk;
    }
}
