/*
 * Robolectric tests of the registration screens, on a signed-in stub backend. They cover the
 * monthly overview with its calendar, the tabbed registration lists, the start-treatment and
 * quick-prescription actions, and the registration detail. Lists are opened through openList with
 * a tab index, tabs are found by their orderStatus with tab, and rows are found by their displayed
 * text with row. Backend replies arrive asynchronously, so checks go through await, which runs
 * main-looper work between polls; dialogs are driven with clickText and collect. Expected dates
 * come from LocalDate.now(), so some values change with the day the tests run.
 */
package com.bridavo.doctor.ui.guahao;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.patient.PatientInfoBean;
import com.bridavo.doctor.ui.fastrecipe.FastRecipeActivity;
import com.bridavo.doctor.ui.guahao.fragment.GHOrderListFragment;
import com.bridavo.doctor.ui.main.MainActivity;
import com.bridavo.doctor.ui.recipe.RecipeActivity;
import com.example.sodoctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.ui.BusEvent;

/**
 * h1200dp gives a tall screen; row, shows and the child-count checks only see rows the
 * RecyclerViews have laid out, so more rows are visible to them at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GuaHaoTest {

    /**
     * Codes of the BusEvents seen while this instance is registered on the default EventBus.
     */
    private final List<Integer> busCodes = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
    }

    /**
     * Receives events only between the register and unregister calls in the first test.
     */
    @Subscribe
    public void onBus(BusEvent event) {
        busCodes.add(event.getCode());
    }

    @Test
    public void myRegistrationsShowsMonthCountsTodayAndOpensLists() {
        MyGuaHaoActivity activity = Robolectric.buildActivity(MyGuaHaoActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        // The counts come from the backend, so they are polled; the calendar cell below also needs
        // frames to draw.
        await(() -> "4".equals(text(activity, R.id.tv_today_total)));
        assertEquals("已就诊2人", text(activity, R.id.tv_diagnosis_number));
        // Month and day are zero-padded to two digits here, while the month label below uses
        // unpadded numbers.
        assertTrue(text(activity, R.id.tv_day_week).startsWith(String.format("%02d月%02d日 星期", today.getMonthValue(), today.getDayOfMonth())));
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(activity, R.id.tv_month));
        // Today's calendar cell holds the day number, with today's count on a second line.
        await(() -> shows(activity.cv_view, today.getDayOfMonth() + "\n4人"));

        click(activity, R.id.tv_new_diagnosis);
        Intent waiting = awaitStarted();
        assertEquals(GuaHaoListActivity.class.getName(), waiting.getComponent().getClassName());
        // selected_item is a String tab index: 0 from the new-patient button, 1 from the
        // treated-count button.
        assertEquals("0", waiting.getStringExtra("selected_item"));
        click(activity, R.id.tv_diagnosis_number);
        assertEquals("1", awaitStarted().getStringExtra("selected_item"));

        // Registered only around the home tap, so onBus records the events that tap triggers.
        EventBus.getDefault().register(this);
        View home = activity.findViewById(R.id.tv_right_second_global);
        // The home button sits flush with its parent's right edge.
        assertEquals(((View) home.getParent()).getWidth(), home.getRight());
        click(activity, R.id.tv_right_second_global);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Going home posts a BusEvent with code 3.
        await(() -> busCodes.contains(3));
        // Unregistering keeps this instance off the shared default bus once the check is done.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void listsByStateWithSearchEmptyPageAndDetail() {
        // Opens on tab 3, the treatmentExpired list.
        GuaHaoListActivity list = openList(3);
        GHOrderListFragment expired = tab(list, "treatmentExpired");
        await(() -> shows(expired.rv_list, "刘洋  女  25岁"));
        // Page 0 holds the waitTreatment list, which must not contain the expired patient.
        list.setCurrentPage(0);
        GHOrderListFragment waiting = tab(list, "waitTreatment");
        await(() -> shows(waiting.rv_list, "李静  女  57岁"));
        assertTrue(shows(waiting.rv_list, "李明华  男  41岁"));
        assertFalse(shows(waiting.rv_list, "刘洋  女  25岁"));
        await(() -> shows(tab(list, "completed").rv_list, "刘洋  女  25岁"));

        // Search filters the waiting list by name: this one character leaves a single row.
        waiting.et_search.setText("王");
        await(() -> waiting.rv_list.getChildCount() == 1 && shows(waiting.rv_list, "王芳  女  34岁"));
        waiting.et_search.setText("无此人");
        // A term with no match empties the list and shows the empty-page text.
        await(() -> visible(waiting.ll_root_view, "暂无数据") && waiting.rv_list.getChildCount() == 0);
        // Clearing the search brings back the full list and hides the empty page again.
        waiting.et_search.setText("");
        await(() -> shows(waiting.rv_list, "李明华  男  41岁"));
        assertFalse(visible(waiting.ll_root_view, "暂无数据"));

        row(waiting, "李明华  男  41岁").performClick();
        Intent detail = awaitStarted();
        assertEquals(GHOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's registration id reaches the detail screen as sheet_id.
        assertEquals("R1001", detail.getStringExtra("sheet_id"));
    }

    @Test
    public void startTreatmentMovesRowToInProgress() {
        GuaHaoListActivity list = openList(0);
        GHOrderListFragment waiting = tab(list, "waitTreatment");
        GHOrderListFragment processing = tab(list, "processing");
        await(() -> shows(waiting.rv_list, "李明华  男  41岁") && shows(processing.rv_list, "张伟  男  48岁"));
        TextView button = row(waiting, "李明华  男  41岁").findViewById(R.id.tv_order_button);
        assertEquals("开始接诊", button.getText().toString());
        button.performClick();
        // Tapping start first asks for confirmation in a dialog.
        assertTrue(TestSupport.dialogShows("确认要开始接诊吗？开始接诊前请确认患者已到现场"));
        // Lets the dialog finish showing before its confirm button is found and tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        ViewPager pager = list.findViewById(R.id.view_pager);
        // Confirming switches the pager to page 1, the in-progress list, where the row now
        // appears.
        await(() -> pager.getCurrentItem() == 1 && shows(processing.rv_list, "李明华  男  41岁"));
        await(() -> !shows(waiting.rv_list, "李明华  男  41岁"));
        // Only the started row leaves the waiting list; the other waiting rows stay.
        assertTrue(shows(waiting.rv_list, "王芳  女  34岁"));
    }

    @Test
    public void quickPrescriptionOpensWithThePatient() {
        GuaHaoListActivity list = openList(1);
        GHOrderListFragment processing = tab(list, "processing");
        await(() -> shows(processing.rv_list, "张伟  男  48岁"));
        TextView button = row(processing, "张伟  男  48岁").findViewById(R.id.tv_order_button);
        assertEquals("快速开方", button.getText().toString());
        button.performClick();
        Intent recipe = awaitStarted();
        assertEquals("com.bridavo.doctor.ui.fastrecipe.FastRecipeActivity", recipe.getComponent().getClassName());
        // The patient travels as a Parcelable PatientInfoBean under that key.
        PatientInfoBean patient = recipe.getParcelableExtra("PatientInfoBean");
        assertEquals(Long.valueOf(503), patient.getPatientId());
        assertEquals("张伟", patient.getPatientName());
        assertEquals("13900000003", patient.getPatientPhone());
        Activity fast = Robolectric.buildActivity(FastRecipeActivity.class, recipe).setup().get();
        // Confirming on the quick-prescription screen opens RecipeActivity, which shows the same
        // patient.
        click(fast, R.id.tv_confirm);
        Activity write = Robolectric.buildActivity(RecipeActivity.class, awaitStarted()).setup().get();
        await(() -> text(write, R.id.tv_patient_info).contains("张伟"));
    }

    @Test
    public void detailShowsTheRegistrationAndCopiesItsNumber() {
        GuaHaoListActivity list = openList(1);
        GHOrderListFragment processing = tab(list, "processing");
        await(() -> shows(processing.rv_list, "张伟  男  48岁"));
        row(processing, "张伟  男  48岁").performClick();
        GHOrderDetailActivity detail = Robolectric.buildActivity(GHOrderDetailActivity.class, awaitStarted()).setup().get();
        String today = LocalDate.now().toString();
        // The number is GH, then today's ISO date with its dashes removed, then 1003, so it
        // changes with the day the test runs.
        String number = "GH" + today.replace("-", "") + "1003";
        await(() -> number.equals(text(detail, R.id.tv_order_num)));
        assertEquals("挂号状态：进行中", text(detail, R.id.tv_top_status));
        assertEquals("张明主治医师", text(detail, R.id.tv_doctor));
        assertEquals("示例中医诊所-中医内科", text(detail, R.id.tv_orz_dept));
        assertEquals("张伟  男  48岁", text(detail, R.id.tv_patient_gender_age));
        assertEquals("3号", text(detail, R.id.tv_vsitor_number));
        // The visit time is today's ISO date followed by the 08:00-09:00 slot.
        assertEquals(today + " 08:00-09:00", text(detail, R.id.tv_visit_time));
        assertEquals("示例市示例区健康路88号", text(detail, R.id.tv_address));
        assertEquals("¥30.00", text(detail, R.id.tv_price));
        assertEquals("微信支付", text(detail, R.id.tv_pay_check));

        click(detail, R.id.tv_copy_order);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // This time the copy is read from the platform clipboard service directly.
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", TestSupport.latestToast());
    }

    /** Rules: a waiting registration can be started only on its day; a picked month maps to its days' counts. */
    @Test
    public void treatmentDayAndCalendarMonthRules() {
        GuaHaoListActivity list = openList(0);
        GHOrderListFragment waiting = tab(list, "waitTreatment");
        await(() -> shows(waiting.rv_list, "李静  女  57岁"));
        // ll_btn is GONE on one waiting row and VISIBLE on another, so the button block depends on
        // each row's data.
        assertEquals(View.GONE, row(waiting, "李静  女  57岁").findViewById(R.id.ll_btn).getVisibility());
        assertEquals(View.VISIBLE, row(waiting, "王芳  女  34岁").findViewById(R.id.ll_btn).getVisibility());

        MyGuaHaoActivity activity = Robolectric.buildActivity(MyGuaHaoActivity.class).setup().get();
        // Forty days back always falls in an earlier month, since no month has more than 31 days.
        LocalDate past = LocalDate.now().minusDays(40);
        click(activity, R.id.tv_month);
        List<NumberPicker> pickers = new ArrayList<>();
        // collect gathers pickers in tree order: the first is the year, the second the month.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(past.getYear());
        pickers.get(1).setValue(past.getMonthValue());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(past.getYear() + "年" + past.getMonthValue() + "月", text(activity, R.id.tv_month));
        await(() -> shows(activity.cv_view, past.getDayOfMonth() + "\n1人"));
        // day % 28 + 1 is always a different day that exists in every month (31 gives 4, 28 gives
        // 1, 5 gives 6); that day has no registrations.
        assertTrue(shows(activity.cv_view, (past.getDayOfMonth() % 28 + 1) + "\n0人"));
    }

    private static GuaHaoListActivity openList(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuaHaoListActivity.class);
        // The tab index goes in as a String under selected_item.
        intent.putExtra("selected_item", String.valueOf(tab));
        return Robolectric.buildActivity(GuaHaoListActivity.class, intent).setup().get();
    }

    /**
     * Finds the tab by its orderStatus among the activity's fragments; a status that no fragment
     * has fails the test with an AssertionError.
     */
    private static GHOrderListFragment tab(GuaHaoListActivity list, String status) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof GHOrderListFragment && status.equals(((GHOrderListFragment) f).orderStatus)) {
                return (GHOrderListFragment) f;
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /**
     * Only rows currently attached as children are searched, so a row must be laid out to be
     * found.
     */
    private static View row(GHOrderListFragment tab, String text) {
        RecyclerView rv = tab.rv_list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * True only if this view and every view on the path down are VISIBLE and a TextView's text
     * equals text exactly; a GONE container hides everything inside it.
     */
    private static boolean visible(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (visible(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Clicks every TextView in the tree whose text matches exactly, not just the first one; other
     * views are passed over.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * A NumberPicker is added without looking inside it, so its own child views are not searched.
     */
    private static void collect(View root, List<NumberPicker> into) {
        if (root instanceof NumberPicker) {
            into.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), into);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for replies, letting frames run so lists lay out their rows. */
    private static void await(BooleanSupplier condition) {
        // Each poll first advances the main looper by 20 ms, and the condition is then read on the
        // same thread.
        TestSupport.waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }
}
