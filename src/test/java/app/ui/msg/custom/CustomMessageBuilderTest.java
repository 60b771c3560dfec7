/*
 * Checks that custom IM messages carry a JSON payload with a cmd field and optional data. Also
 * checks how DiagnosisType maps codes to display names and enum constants.
 */
package app.ui.msg.custom;

import static org.junit.Assert.assertEquals;

import com.bridavo.doctor.bean.ask.AskOrderListBean;
import com.bridavo.doctor.bean.main.DiagnosisType;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.core.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class CustomMessageBuilderTest {

    /**
     * Reads the custom element's raw bytes back as UTF-8 text.
     */
    private static String payload(MessageInfo info) {
        return new String(info.getTimMessage().getCustomElem().getData(), StandardCharsets.UTF_8);
    }

    @Test
    public void customCommandsAreSentAsCmdAndDataJson() {
        MessageInfo start = CustomMessageBuilder.buildStartDiagnosisMessage();
        // Custom commands use message type 128, and a command without data serialises to the cmd
        // field alone.
        assertEquals(128, start.getMsgType());
        assertEquals("{\"cmd\":\"start_diagnosis\"}", payload(start));

        AskOrderListBean order = new Gson().fromJson("{\"orderNo\":\"AS1\",\"patientName\":\"王芳\",\"askType\":\"1\"}", AskOrderListBean.class);
        String content = payload(CustomMessageBuilder.buildDiagnosisContentMessage(order));
        // Fields absent from the parsed order come out as defaults: sheetStatus and hasTag 0,
        // imageList empty. Comparing whole strings also pins the field order.
        assertEquals("{\"cmd\":\"diagnosis_content\",\"data\":{\"orderNo\":\"AS1\",\"sheetStatus\":0,\"askType\":\"1\","
                + "\"patientName\":\"王芳\",\"hasTag\":0,\"imageList\":[]}}", content);
    }

    @Test
    public void diagnosisTypesReadFromTheirCodes() {
        // Code "1" reads its name from a string resource, so the expected value is looked up the
        // same way.
        assertEquals(AppHelper.getAppContext().getString(com.example.sodoctor.R.string.diagnosis_type_img), DiagnosisType.getName("1"));
        assertEquals("语音问诊", DiagnosisType.getName("2"));
        assertEquals("视频问诊", DiagnosisType.getName("7"));
        // A name passed in place of a code comes back unchanged, and an enum constant is accepted
        // as well.
        assertEquals("图文问诊", DiagnosisType.getName("图文问诊"));
        assertEquals("语音问诊", DiagnosisType.getName(DiagnosisType.AUDIO));
        assertEquals(DiagnosisType.IMG_TXT, DiagnosisType.getByCode("1"));
        assertEquals(DiagnosisType.AUDIO, DiagnosisType.getByCode("2"));
        // A null code falls back to VIDEO.
        assertEquals(DiagnosisType.VIDEO, DiagnosisType.getByCode(null));
    }
}
