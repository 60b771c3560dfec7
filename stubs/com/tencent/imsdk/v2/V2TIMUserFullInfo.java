// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; served, but native only): the members the profile update
// calls. Nothing signs in to IM here, so every call reports "not logged in"; [IM]'s full IM stand-in replaces these files.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickname;
    private String faceUrl;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
