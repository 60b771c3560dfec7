/*
 * Takes custom push messages whose text is a JSON object with "code" and "data" fields and turns
 * the recognized codes into BusEvent posts on the default EventBus. onMessage does the parsing and
 * dispatchCustomEvent maps each code to an event. For new_ask, "data" is itself a JSON string from
 * which patientName is read into an AskMessageInfo. For register_success, an event with no payload
 * is posted.
 */
package com.bridavo.doctor.jpush;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.bridavo.doctor.bean.main.AskMessageInfo;

import app.common.DebugLog;
import app.core.ui.BusEvent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {
    private static final String CODE_REGISTER_SUCCESS = "register_success";
    private static final String CODE_NEW_ASK = "new_ask";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        DebugLog.log("SONG_JPUSH", customMessage.toString());

        String rawData = customMessage.message;
        // A null or empty message returns before parsing, so JsonParser never sees blank input.
        if (TextUtils.isEmpty(rawData)) {
            return;
        }

        JsonElement node = JsonParser.parseString(rawData);
        if (node.isJsonNull()) {
            return;
        }

        // Arrays and primitives are dropped silently; only an object can carry code and data.
        if (node.isJsonObject()) {
            JsonObject nodeObj = node.getAsJsonObject();
            JsonElement codeNode = nodeObj.get("code");
            String code = codeNode.getAsString();
            JsonElement dataNode = nodeObj.get("data");
            // A JSON null "data" becomes the empty string. For new_ask, new JSONObject("") then
            // throws and is caught below, so no event is posted.
            String data = dataNode.isJsonNull() ? "" : dataNode.getAsString();
            dispatchCustomEvent(code, data);
        }
    }

    public final void dispatchCustomEvent(String code, String data) {
        // Codes other than new_ask and register_success fall through and are ignored.
        if (CODE_NEW_ASK.equals(code)) {
            try {
                JSONObject json = new JSONObject(data);
                AskMessageInfo info = new AskMessageInfo();
                info.setName(json.optString("patientName"));
                // Every pushed ask is given the fixed ask type "1".
                info.setAskType("1");
                postEvent(14, info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (CODE_REGISTER_SUCCESS.equals(code)) {
            BusEvent busEvent = new BusEvent(20);
            EventBus.getDefault().post(busEvent);
        }
    }

    /**
     * Wraps any payload in a BusEvent of the given type and posts it on the default EventBus.
     */
    private static void postEvent(int type, Object data) {
        BusEvent busEvent = new BusEvent(type);
        busEvent.setData(data);
        EventBus.getDefault().post(busEvent);
    }

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }
}
