// Stand-in for the TRTC calling module (com.tencent.liteav), not served by any registry: only the
// members this app uses.
package com.tencent.liteav.model;

import com.tencent.qcloud.tim.uikit.modules.message.MessageCustomDataBean;

import org.json.JSONException;
import org.json.JSONObject;

/** A call event carried in a custom IM message. */
public class CallModel {
    public static final int VIDEO_CALL_ACTION_DIALING = 1;
    public static final int VIDEO_CALL_ACTION_SPONSOR_CANCEL = 2;
    public static final int VIDEO_CALL_ACTION_REJECT = 3;
    public static final int VIDEO_CALL_ACTION_SPONSOR_TIMEOUT = 4;
    public static final int VIDEO_CALL_ACTION_HANGUP = 5;
    public static final int VIDEO_CALL_ACTION_LINE_BUSY = 6;
    public static final int VIDEO_CALL_ACTION_ACCEPT = 7;

    /** One of the VIDEO_CALL_ACTION_* values. */
    public int action;
    /** Call length in seconds, for a hang-up. */
    public int duration;
    /** The call's own JSON payload (e.g. {"call_type":2}), or null. */
    public String data;

    /**
     * Reads the bean's data as a JSON object: either {"action":n,"duration":s,"data":...} or a
     * signalling envelope {"actionType":n,"data":"{...}"} (1 invite, 2 cancel, 3 accept, 4 reject,
     * 5 timeout; a payload with "call_end" or "line_busy" is a hang-up or a busy line). Null when the
     * data is not such an object.
     */
    public static CallModel customConvert2VideoCallData(MessageCustomDataBean bean) {
        if (bean == null || bean.getData() == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(bean.getData());
            CallModel model = new CallModel();
            Object payload = json.opt("data");
            model.data = payload == null || payload == JSONObject.NULL ? null : payload.toString();
            if (json.has("action")) {
                model.action = json.getInt("action");
                model.duration = json.optInt("duration");
                return model;
            }
            if (!json.has("actionType")) {
                return null;
            }
            switch (json.getInt("actionType")) {
                case 1:
                    model.action = VIDEO_CALL_ACTION_DIALING;
                    break;
                case 2:
                    model.action = VIDEO_CALL_ACTION_SPONSOR_CANCEL;
                    break;
                case 3:
                    model.action = VIDEO_CALL_ACTION_ACCEPT;
                    break;
                case 4:
                    model.action = VIDEO_CALL_ACTION_REJECT;
                    break;
                case 5:
                    model.action = VIDEO_CALL_ACTION_SPONSOR_TIMEOUT;
                    break;
                default:
                    return null;
            }
            JSONObject inner = parseObject(model.data);
            if (inner != null && inner.has("call_end")) {
                model.action = VIDEO_CALL_ACTION_HANGUP;
                model.duration = inner.optInt("call_end");
            } else if (inner != null && inner.has("line_busy")) {
                model.action = VIDEO_CALL_ACTION_LINE_BUSY;
            }
            return model;
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject parseObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
