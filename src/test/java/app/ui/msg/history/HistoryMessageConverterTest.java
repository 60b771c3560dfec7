/*
 * Tests HistoryMessageConverter, which turns history records from the server into TUIKit
 * MessageInfo objects. The records are HistoryMessageBean objects parsed from JSON with Gson. Ten
 * records, one of each element and custom kind, are given newest first. Nine MessageInfo come back
 * oldest first, because the input-status custom record yields no entry. A login on the IM SDK
 * comes first, and only the logged-in account's record is then marked as self.
 */
package app.ui.msg.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.message.HistoryMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.im.ImServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryMessageConverterTest {

    /**
     * group is spliced in unquoted, so a caller can pass a quoted id or the literal null.
     */
    private static HistoryMessageBean record(String from, String group, String type, String content) {
        return new Gson().fromJson("{\"fromAccount\":\"" + from + "\",\"groupID\":" + group + ",\"nickName\":\"王芳\",\"msgTime\":1700000000,"
                + "\"msgBody\":{\"msgType\":\"" + type + "\",\"msgContent\":" + content + "}}", HistoryMessageBean.class);
    }

    /** A custom element's content: the payload as text, wrapped once more in {"data":...} for TUIKit's own payloads. */
    private static String custom(String payload, boolean wrapped) {
        // JsonPrimitive quotes and escapes its text, so the payload becomes a JSON string inside
        // the content, nested twice when wrapped.
        String data = wrapped ? "{\"data\":" + new JsonPrimitive(payload) + "}" : payload;
        return "{\"data\":" + new JsonPrimitive(data) + "}";
    }

    @Test
    public void eachElementKindConvertsAndTheListComesOutNewestLast() {
        // ImServer is reset and then issues the signature for doctor_1, so the SDK login below is
        // accepted.
        ImServer.reset("secret");
        V2TIMManager.getInstance().login("doctor_1", ImServer.userSig("doctor_1"), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                // Any login error fails the test.
                throw new AssertionError(desc);
            }
        });
        List<HistoryMessageBean> newestFirst = Arrays.asList(
                record("doctor_1", "\"g1\"", "TIMTextElem", "{\"text\":\"你好\"}"),
                record("patient_1", "\"g1\"", "TIMCustomElem", custom("{\"userAction\":14,\"actionParam\":\"EIMAMSG_InputStatus_Ing\"}", false)),
                record("patient_1", "\"g1\"", "TIMCustomElem", custom("{\"cmd\":\"end_diagnosis\"}", false)),
                record("patient_1", "\"g1\"", "TIMCustomElem", custom("{\"businessID\":\"group_create\",\"opUser\":\"王芳\",\"content\":\"创建群组\"}", true)),
                record("patient_1", "null", "TIMCustomElem", custom("{\"action\":5,\"duration\":65,\"data\":{\"call_type\":2}}", true)),
                record("patient_1", "\"g1\"", "TIMCustomElem", custom("{\"action\":1,\"data\":{\"call_type\":1}}", true)),
                record("patient_1", "\"g1\"", "TIMImageElem", "{\"imageInfoArray\":[{\"width\":800,\"height\":600}]}"),
                record("patient_1", "\"g1\"", "TIMSoundElem", "{\"uuid\":\"voice1\",\"url\":\"http://127.0.0.1:1/none\"}"),
                record("patient_1", "\"g1\"", "TIMVideoFileElem", "{\"thumbWidth\":100,\"thumbHeight\":50}"),
                record("patient_1", "\"g1\"", "TIMFaceElem", "{}"));

        List<MessageInfo> infos = HistoryMessageConverter.convertHistoryMessages(newestFirst);
        List<String> shown = new ArrayList<>();
        infos.forEach(info -> shown.add(info.getMsgType() + " " + info.getExtra()));
        // Read backwards against the records: face gives -1 with no extra, video 64, sound 48,
        // image 32, and the call start (action 1) 264. The ended call (action 5, 65 s shown as
        // 01:05) gives 128, and group_create gives 257 with the operator in a font tag.
        // end_diagnosis gives a generic custom 128, and the text gives 0.
        assertEquals(Arrays.asList("-1 null", "64 [视频]", "48 [语音]", "32 [图片]", "264 \"王芳\"发起群通话", "128 通话时长 01:05",
                "257 \"<font color=\"#5B6B92\">王芳</font>\"创建群组", "128 [自定义消息]", "0 你好"), shown);
        // Only the record sent by doctor_1, the logged-in account, is marked as self.
        assertTrue(infos.get(8).isSelf());
        assertFalse(infos.get(7).isSelf());
        assertEquals(2, infos.get(0).getStatus());
        // Each converted message keeps the record it came from.
        assertEquals(newestFirst.get(2), infos.get(7).getHistoryMessageBean());
        // A null list gives null rather than an empty list, and a record with no msgBody gives
        // null.
        assertNull(HistoryMessageConverter.convertHistoryMessages(null));
        assertNull(HistoryMessageConverter.convertHistoryMessage(new Gson().fromJson("{\"fromAccount\":\"a\"}", HistoryMessageBean.class)));
    }

    @Test
    public void elementNamesMapToCodesAndUiTypes() {
        // Each name maps to a code and each code to a UI type. Custom and face both end at -1,
        // while face's code is 0.
        String[] names = {"TIMTextElem", "TIMCustomElem", "TIMImageElem", "TIMSoundElem", "TIMVideoFileElem", "TIMFaceElem"};
        int[] codes = {1, 2, 3, 4, 5, 0};
        int[] uiTypes = {0, -1, 32, 48, 64, -1};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], codes[i], MessageElemTypeMapper.elementTypeToCode(names[i]));
            assertEquals(names[i], uiTypes[i], HistoryMessageConverter.mapMsgTypeToUiType(codes[i]));
        }
    }
}
