/*
 * Changes an IM user's nickname and avatar in two asynchronous SDK steps: getUsersInfo fetches the
 * full profile, then setSelfInfo writes it back with the two fields replaced. The method returns
 * before either step finishes, and failures are only logged, so callers get no result or error.
 */
package app.ui.msg.custom;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.common.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息更新工具类
 */
public class UserProfileUpdater {

    /**
     * 更新IM昵称及头像
     */
    public static void updateSelfInfo(final String userID, final String nickname, final String faceUrl) {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userID);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // A null or empty result stops here silently, with nothing logged and no update
                // sent.
                if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.isEmpty()) {
                    return;
                }
                // Only one ID was requested, so the first entry is the profile to edit.
                V2TIMUserFullInfo userFullInfo = v2TIMUserFullInfos.get(0);
                userFullInfo.setNickname(nickname);
                userFullInfo.setFaceUrl(faceUrl);
                // The fetched profile object is sent back whole, so fields other than nickname and
                // avatar go out as they were fetched; setSelfInfo writes the logged-in account's
                // profile, so userID should be that account.
                V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DebugLog.log("DEV", "IM setSelfInfo error:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DebugLog.log("DEV", "IM setSelfInfo success");
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                DebugLog.log("DEV", "IM getUsersInfo error:" + desc);
            }
        });
    }
}
