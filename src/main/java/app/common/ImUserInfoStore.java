/*
 * Stores the IM user info as a Parcelable in the default MMKV instance under "KEY_IM_USER_INFO",
 * reached through the eagerly created singleton instance.
 */
package app.common;

import com.tencent.mmkv.MMKV;
import com.bridavo.doctor.bean.main.ImUserInfoBean;

public final class ImUserInfoStore {

    public static final ImUserInfoStore instance;

    /**
     * Updated only by setImUserInfo; getImUserInfo reads storage and leaves this field alone.
     */
    public static ImUserInfoBean imUserInfo;

    public final MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    /**
     * Decodes from MMKV on every call, so the value persists across process restarts while the
     * static field does not.
     */
    public final ImUserInfoBean getImUserInfo() {
        return this.getMmkv().decodeParcelable("KEY_IM_USER_INFO", ImUserInfoBean.class);
    }

    public final void setImUserInfo(ImUserInfoBean userBean) {
        // The static copy is set before encoding, so it holds the new value even if the write
        // fails.
        imUserInfo = userBean;
        this.getMmkv().encode("KEY_IM_USER_INFO", imUserInfo);
    }

    static {
        instance = new ImUserInfoStore();
    }
}
