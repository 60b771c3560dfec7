// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): WeChat sign-in is a service that can't be had here.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public static final int ERR_OK = 0;
    public int errCode;
}
