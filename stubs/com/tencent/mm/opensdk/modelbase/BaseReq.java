// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): WeChat sign-in is a service that can't be had here.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
