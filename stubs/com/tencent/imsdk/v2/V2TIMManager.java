// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; served, but native only): the members the profile update
// calls. Nothing signs in to IM here, so every call reports "not logged in"; [IM]'s full IM stand-in replaces these files.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMManager {
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in IM user, or null. */
    public String getLoginUser() {
        return null;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
    }
}
