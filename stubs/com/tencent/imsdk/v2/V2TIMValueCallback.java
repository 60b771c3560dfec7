// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; served, but native only): the members the profile update
// calls. Nothing signs in to IM here, so every call reports "not logged in"; [IM]'s full IM stand-in replaces these files.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
