/*
 * Holds the doctor's IM user id, signature, nickname and avatar URL. It implements Parcelable by
 * writing and reading these four strings in one fixed order.
 */
package com.bridavo.doctor.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

/** The doctor's IM identity, kept in MMKV by ImUserInfoStore. */
public class ImUserInfoBean implements Parcelable {
    private String userId;
    private String userSig;
    private String nickName;
    private String faceUrl;

    public ImUserInfoBean() {
    }

    /**
     * Reads in writeToParcel's order: userId, userSig, nickName, faceUrl. Swapping two lines here
     * would not fail but would silently swap their values, since all four are strings.
     */
    protected ImUserInfoBean(Parcel in) {
        userId = in.readString();
        userSig = in.readString();
        nickName = in.readString();
        faceUrl = in.readString();
    }

    /**
     * Android rebuilds instances from a parcel through this field, which must be public, static,
     * final and named CREATOR.
     */
    public static final Creator<ImUserInfoBean> CREATOR = new Creator<ImUserInfoBean>() {
        @Override
        public ImUserInfoBean createFromParcel(Parcel in) {
            return new ImUserInfoBean(in);
        }

        @Override
        public ImUserInfoBean[] newArray(int size) {
            return new ImUserInfoBean[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any null string is written as null, and the constructor reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userSig);
        dest.writeString(nickName);
        dest.writeString(faceUrl);
    }
}
