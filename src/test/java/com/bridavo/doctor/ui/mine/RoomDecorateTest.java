/*
 * Checks the room decoration screen. It covers the doctor card fields read through the view
 * binding, the three entry rows and the screens they start, and the business setting label, which
 * follows the stored user's busiStatus. Changing that status and then pausing and resuming the
 * same controller shows that the label is read again on resume.
 */
package com.bridavo.doctor.ui.mine;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.databinding.ActivityRoomDecorateBinding;
import com.bridavo.doctor.ui.healthy.ArticleListActivity;
import com.bridavo.doctor.ui.main.BusinessSettingActivity;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class RoomDecorateTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
    }

    @Test
    public void showsTheDoctorCardAndOpensEachEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDecorateActivity.class);
        // The controller is kept so the test can later pause and resume the same activity.
        ActivityController<RoomDecorateActivity> controller = Robolectric.buildActivity(RoomDecorateActivity.class, intent).setup();
        RoomDecorateActivity room = controller.get();
        ActivityRoomDecorateBinding ui = room.getBinding();
        assertEquals("张明", ui.txtName.getText().toString());
        assertEquals("主治医师", ui.txtDocLevel.getText().toString());
        assertEquals("示例中医诊所-中医内科", ui.tvDoctorOrz.getText().toString());
        assertEquals("已设置", ui.tvBusinessSetting.getText().toString());

        TestSupport.click(room, R.id.ll_business_setting);
        assertEquals(BusinessSettingActivity.class.getName(), awaitStarted().getComponent().getClassName());
        TestSupport.click(room, R.id.ll_introduce);
        // The target is compared by its class name string, PersonalInfoActivity in this same
        // package.
        assertEquals("com.bridavo.doctor.ui.mine.PersonalInfoActivity", awaitStarted().getComponent().getClassName());
        TestSupport.click(room, R.id.ll_my_article);
        assertEquals(ArticleListActivity.class.getName(), awaitStarted().getComponent().getClassName());

        UserBean user = AppHelper.getUser();
        user.setBusiStatus(0);
        AppHelper.saveUser(user);
        // Pause then resume makes the screen read the saved user again, so busiStatus 0 switches
        // the label to 去设置 on the same binding.
        controller.pause().resume();
        assertEquals("去设置", ui.tvBusinessSetting.getText().toString());
    }
}
