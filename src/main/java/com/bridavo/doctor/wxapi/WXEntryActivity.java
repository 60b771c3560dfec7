/*
 * Starts WeChat sign-in from sendAuthRequest and receives the result when WeChat opens this
 * screen. onCreate hands the intent to the shared API, which dispatches it to onResp, and then
 * closes the screen.
 */
package com.bridavo.doctor.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import app.core.AppHelper;
import app.core.ui.BusEvent;

/**
 * WeChat's callback screen: sends the sign-in request and hands the returned auth code on as bus event 12.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** Every caller passes false for the last argument. */
    public static void sendAuthRequest(Context context, IWXAPI api, boolean unused) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The package name is sent as state, and WeChat returns it in the response.
        req.state = context.getPackageName();
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is handled before finish, so this screen lives only long enough to dispatch
        // the result.
        AppHelper.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth response posts the code. A cancel, a denial or any other response
        // type posts nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ERR_OK) {
            BusEvent event = new BusEvent(12);
            event.setData(((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(event);
        }
    }
}
