/*
 * Robolectric tests of the home tab in MainActivity against the stub backend: banners, counters
 * and the user card, the entry for uncertified doctors, the city taken from the device's position,
 * the doctor's QR card, each entry's target screen, the setup prompts of the room entries, and the
 * article tabs with their searches. setUp clears LocationManager's static state, signs in, builds
 * MainActivity from the sign-in intent and keeps the binding of the fragment tagged tab0 in a
 * field for every test. It waits for the first load to finish and drains the intents it started.
 * CityGeocoder replaces the device geocoder with fixed answers. typeBeforeTheAnswerIsRead times a
 * second query against the first query's answer.
 */
package com.bridavo.doctor.ui.main;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.common.TitleBarView;
import com.bridavo.doctor.databinding.FragmentHomeBinding;
import com.bridavo.doctor.ui.healthy.ArticleListActivity;
import com.bridavo.doctor.ui.healthy.ExpertListActivity;
import com.bridavo.doctor.ui.main.fragment.ArticleListFragment;
import com.bridavo.doctor.ui.main.fragment.HomeFragment;
import com.bridavo.doctor.widget.NormalWebViewActivity;
import com.example.sodoctor.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.common.LocationManager;
import app.core.AppHelper;
import app.core.ui.BusEvent;
import com.bridavo.doctor.bean.main.AskMessageInfo;
import com.bridavo.doctor.bean.mine.UserBean;
import stub.backend.HomeApi;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Both fields are set up again for each test, so tests never share an activity or a binding.
     */
    private MainActivity main;
    private FragmentHomeBinding home;

    @Before
    public void setUp() {
        TestSupport.backend();
        // LocationManager keeps its instance and its granted flag in static fields. Clearing them
        // stops listeners or permission state from an earlier test from leaking in, which matters
        // for the listener count checked below.
        LocationManager.instance = null;
        LocationManager.granted = false;
        main = Robolectric.buildActivity(MainActivity.class, TestSupport.signIn()).setup().get();
        home = ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0")).binding;
        // The first load is complete only when the reply count reads 2 and the banner has
        // children. Checking either one alone could pass too early.
        waitUntil(() -> "2".equals(home.includeMenu.tvAskReplayCount.getText().toString()) && home.banner.getChildCount() > 0);
        while (TestSupport.nextStarted() != null) {
            // the location permission request of the first refresh
        }
    }

    @Test
    public void bannersShowAndEachOpensItsPage() {
        assertEquals(2, home.banner.getChildCount());
        // The second banner must open NormalWebViewActivity titled 平台公告, and the page must load a
        // URL ending in pages/banner-2.html.
        home.banner.getChildAt(1).performClick();
        Intent page = awaitStarted();
        assertEquals(NormalWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("平台公告", page.getStringExtra("title"));
        NormalWebViewActivity web = Robolectric.buildActivity(NormalWebViewActivity.class, page).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("pages/banner-2.html"));
    }

    @Test
    public void countersAndUserCardShowAndNewAskReloadsCounts() {
        // These values come from the signed-in user and the stub backend. A certified doctor sees
        // the user card and the opened room state, not the open-room entry.
        assertEquals("1", home.includeMenu.tvAskWaitCount.getText().toString());
        assertEquals("张明", home.tvName.getText().toString());
        assertEquals("中医内科 | 主治医师", home.tvDeptName.getText().toString());
        assertEquals("已开启", home.includeMenu.tvRoomState.getText().toString());
        assertEquals(View.VISIBLE, home.llUserInfo.getVisibility());
        assertEquals(View.GONE, home.includeOpenCloudRoom.flOpenCloudRoom.getVisibility());

        // The count is cleared first, so seeing 2 again can only come from the reload that bus
        // event 14 with an AskMessageInfo triggers.
        home.includeMenu.tvAskReplayCount.setText("");
        EventBus.getDefault().post(new BusEvent(14, new AskMessageInfo()));
        waitUntil(() -> "2".equals(home.includeMenu.tvAskReplayCount.getText().toString()));
    }

    @Test
    public void uncertifiedDoctorGetsTheOpenRoomEntryAndItsAgreement() {
        UserBean user = AppHelper.getUser();
        // The user is saved with authTag 0 and bus event 6 is posted. Home must then show the
        // open-room entry and hide both the user card and the menu.
        user.setAuthTag(0);
        AppHelper.saveUser(user);
        EventBus.getDefault().post(new BusEvent(6));
        waitUntil(() -> home.includeOpenCloudRoom.flOpenCloudRoom.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.llUserInfo.getVisibility());
        assertEquals(View.GONE, home.includeMenu.llHomeMenuRoot.getVisibility());

        home.includeOpenCloudRoom.flOpenCloudRoom.performClick();
        Intent agreement = awaitStarted();
        assertEquals(AgreementWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        AgreementWebViewActivity page = Robolectric.buildActivity(AgreementWebViewActivity.class, agreement).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The agreement page must load doctor_zhenshixieyi.html, and its right title button opens
        // QualificationActivity.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/doctor_zhenshixieyi.html"));
        ((TitleBarView) page.findViewById(R.id.title_bar_view)).getRightButton(0).performClick();
        Intent qualification = awaitStarted();
        assertEquals(QualificationActivity.class.getName(), qualification.getComponent().getClassName());
        // The extra defaults to true here, so getting false proves that no_action was actually set
        // to false.
        assertFalse(qualification.getBooleanExtra("no_action", true));
    }

    /** The device's geocoder, answering every position with the addresses set here. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void refreshShowsTheCityOfTheDevicesPosition() {
        // Grants both location permissions and sets a GPS last-known fix, so the refresh can get a
        // position without waiting for an update.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Context app = RuntimeEnvironment.getApplication();
        android.location.LocationManager system = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.16);
        shadowOf(system).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        CityGeocoder.addresses = Collections.singletonList(address);

        home.refreshLayout.autoRefresh();
        waitUntil(() -> "杭州市".equals(home.tvLocation.getText().toString()));
        assertEquals(View.VISIBLE, home.tvLocation.getVisibility());
        // After the refresh, exactly one listener is registered with LocationManager.
        assertEquals(1, LocationManager.getInstance().listeners.size());
    }

    @Test
    public void doctorCodeOpensTheQrCardOrShowsWhyNot() {
        // The first click opens the QR card with is_org false, as the default of true in this
        // check shows.
        home.ivDocCode.performClick();
        Intent card = awaitStarted();
        assertEquals("com.bridavo.doctor.ui.mine.QrCodeCardActivity", card.getComponent().getClassName());
        assertFalse(card.getBooleanExtra("is_org", true));

        // Once the clinic's QR code is removed from the stub backend, the same tap shows a dialog
        // explaining why and starts no screen.
        HomeApi.removeClinicQrCode(10001);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.ivDocCode.performClick();
        waitUntil(() -> TestSupport.dialogShows("您的线上诊室尚未开通，暂无诊室二维码"));
        assertEquals(null, TestSupport.nextStarted());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Each entry is clicked after a second of looper time, so the click guard from the
        // previous entry can't swallow it.
        assertOpens(home.tvPatientSearch, "com.bridavo.doctor.ui.patient.SearchPatientActivity");
        assertOpens(home.llMyPatient, "com.bridavo.doctor.ui.patient.MyPatientActivity");
        assertOpens(home.llMyFollow, "com.bridavo.doctor.ui.suifang.SuiFangPatientListActivity");
        assertOpens(home.llMyRecipe, "com.bridavo.doctor.ui.recipe.MyRecipeListActivity");
        assertOpens(home.llMyGuahao, "com.bridavo.doctor.ui.guahao.MyGuaHaoActivity");
        assertOpens(home.includeMenu.rlMineGuahao, "com.bridavo.doctor.ui.guahao.MyGuaHaoActivity");
        assertOpens(home.includeMenu.rlOpenRecipe, "com.bridavo.doctor.ui.fastrecipe.FastRecipeActivity");
        assertOpens(home.includeMenu.llRoomDecorate, "com.bridavo.doctor.ui.mine.RoomDecorateActivity");
        assertOpens(home.includeMenu.llMyRoom, "com.bridavo.doctor.ui.main.DiagnosisSwitchActivity");
        assertOpens(home.titleBarView.getRightButton(0), "com.bridavo.doctor.ui.main.QrCodeScanActivity");
        assertOpens(home.includeMenu.rlAskWait, "com.bridavo.doctor.ui.diagnosis.DiagnosisOrderListActivity");
        assertOpens(home.includeMenu.rlAskReply, "com.bridavo.doctor.ui.diagnosis.DiagnosisOrderListActivity");
    }

    @Test
    public void roomEntriesAskForTheMissingSetupFirst() {
        UserBean user = AppHelper.getUser();
        // With both the office status and the business status at 0, the room entries ask for the
        // missing setup instead of opening.
        user.setOfficeStatus(0);
        user.setBusiStatus(0);
        AppHelper.saveUser(user);

        home.includeMenu.rlAskWait.performClick();
        clickInLatestDialog("去设置");
        assertEquals(DiagnosisSwitchActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // My room needs the business settings, so after 去设置 a second dialog explains this, and 确定
        // opens BusinessSettingActivity.
        home.includeMenu.llMyRoom.performClick();
        clickInLatestDialog("去设置");
        assertTrue(TestSupport.dialogShows("认证我的线上诊室需要进行业务设置。"));
        clickInLatestDialog("确定");
        assertEquals(BusinessSettingActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void articleTabsListTheirKindAndLeadToTheFullListsAndSearch() throws InterruptedException {
        // instantiateItem returns the fragments at tabs 0 and 1. The test waits until their lists
        // hold 5 and 2 items from the stub backend.
        ArticleListFragment garden = (ArticleListFragment) home.viewPager.getAdapter().instantiateItem(home.viewPager, 0);
        ArticleListFragment records = (ArticleListFragment) home.viewPager.getAdapter().instantiateItem(home.viewPager, 1);
        RecyclerView gardenList = garden.requireView().findViewById(R.id.rv_list);
        RecyclerView recordList = records.requireView().findViewById(R.id.rv_list);
        waitUntil(() -> gardenList.getAdapter().getItemCount() == 5 && recordList.getAdapter().getItemCount() == 2);
        assertEquals("学习园地", home.tabLayout.getTabAt(0).getText().toString());
        // The records tab has no "more" link. Only the garden tab leads on to ExpertListActivity.
        assertEquals(View.GONE, records.requireView().findViewById(R.id.tv_more).getVisibility());

        gardenList.getChildAt(0).performClick();
        Intent page = awaitStarted();
        assertEquals("脾胃病的辨证要点", page.getStringExtra("title"));

        garden.requireView().findViewById(R.id.tv_more).performClick();
        Intent more = awaitStarted();
        assertEquals(ExpertListActivity.class.getName(), more.getComponent().getClassName());
        ExpertListActivity experts = Robolectric.buildActivity(ExpertListActivity.class, more).setup().get();
        waitUntil(() -> experts.adapter.getData().size() == 6);
        // The second query is typed before the first query's answer is handled. Right afterwards
        // the list still holds the 6 items from the first load, and it must end with the single
        // item from the second query.
        typeBeforeTheAnswerIsRead(experts.et_search, "的", "舌诊");
        assertEquals(6, experts.adapter.getData().size());
        waitUntil(() -> experts.adapter.getData().size() == 1);

        records.requireView().findViewById(R.id.tv_search).performClick();
        Intent search = awaitStarted();
        assertEquals(ArticleListActivity.class.getName(), search.getComponent().getClassName());
        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class, search).setup().get();
        // The same race on the article search: right afterwards the list is empty, and it must end
        // with the 2 items from the second query, the first of them 胃痛医案一则.
        typeBeforeTheAnswerIsRead(articles.et_search, "舌诊", "医案");
        assertEquals(0, articles.adapter.getData().size());
        waitUntil(() -> articles.adapter.getData().size() == 2);
        assertEquals("胃痛医案一则", articles.adapter.getData().get(0).getInfoName());
    }

    /** Types first, and types second once first's answer has reached the main thread but before it is read there. */
    private static void typeBeforeTheAnswerIsRead(EditText search, String first, String second) throws InterruptedException {
        // Runs everything already pending, so the looper is idle before the first query is typed.
        ShadowLooper.idleMainLooper();
        search.setText(first);
        // Sleeps in 5 ms steps while the main looper stays idle, for at most 10 s. The loop ends
        // once the first answer has been posted to the main thread.
        for (long end = System.currentTimeMillis() + 10_000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        search.setText(second);
        // Runs a single pending task, so the screen reads the first answer only after the second
        // query has been typed.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    private void assertOpens(View entry, String screen) {
        // Advances the looper a second so that no earlier click guard blocks this click. The first
        // intent started afterwards must name the expected screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        entry.performClick();
        assertEquals(screen, awaitStarted().getComponent().getClassName());
    }

    /**
     * Idles before the lookup so the dialog is showing, and again after the click so whatever the
     * button posts has run.
     */
    private static void clickInLatestDialog(String button) {
        ShadowLooper.idleMainLooper();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth first for the first TextView whose text equals the given string exactly, and
     * returns null if no view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
