// Stand-in for the Tencent IM SDK (com.tencent.imsdk, served but native-only): only the members this app
// calls, working against the in-process IM service stub.im.ImServer.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

import stub.im.ImServer;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (ImServer.login(userID, userSig)) {
            loginUser = userID;
            callback.onSuccess();
        } else {
            callback.onError(70003, "userSig 无效");
        }
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo stored = ImServer.user(id);
            V2TIMUserFullInfo copy = new V2TIMUserFullInfo(id);
            copy.setNickname(stored.getNickName());
            copy.setFaceUrl(stored.getFaceUrl());
            result.add(copy);
        }
        callback.onSuccess(result);
    }

    /** Saves the logged-in user's nickname and face URL. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(6014, "未登录");
            return;
        }
        V2TIMUserFullInfo self = ImServer.user(loginUser);
        self.setNickname(info.getNickName());
        self.setFaceUrl(info.getFaceUrl());
        callback.onSuccess();
    }
}
