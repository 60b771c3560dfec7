/*
 * Robolectric tests for the prescription screens: the three-tab hub, history list, platform plans,
 * prescription detail, logistics and the fast list. Data comes from the TestSupport stub backend,
 * whose prescription list in RecipeApi tests may change before opening a screen. Public static
 * helpers open activities from a class or from a started intent, and pick fragment pages. They
 * also lay out RecyclerViews at a fixed size so rows exist as children, find text in view trees
 * and press dialog buttons. RecipeDraft and RecipeCache hold static state that carries the chosen
 * patient and programme between screens; tests set it before opening screens and read it
 * afterwards.
 */
package com.bridavo.doctor.ui.recipe;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.common.TitleBarView;
import com.bridavo.doctor.ui.mine.FastRecipeListActivity;
import com.bridavo.doctor.ui.recipe.commonrecipe.AddEditCommonRecipeActivity;
import com.bridavo.doctor.ui.recipe.historyrecipe.HistoryRecipeWithPatientActivity;
import com.bridavo.doctor.ui.recipe.platform.PlatformRecipeDetailActivity;
import com.example.sodoctor.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core.ui.BusEvent;
import app.recipe.cache.RecipeCache;
import app.recipe.cache.RecipeDraft;
import stub.backend.RecipeApi;

@RunWith(RobolectricTestRunner.class)
public class MyRecipeTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Resolves the activity class from the intent's component name. The unchecked cast and a
     * ClassNotFoundException both surface to the calling test.
     */
    public static <T extends Activity> T open(Intent started) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
        return open(type, started);
    }

    public static Intent intent(Class<?> screen) {
        // An explicit component is set so that open(Intent) can later read the class name from it.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
    }

    public static MyRecipeListActivity hub(String isInvoke) {
        Intent intent = intent(MyRecipeListActivity.class);
        // The extra is added only when non-null; "1" opens the hub in invoke mode.
        if (isInvoke != null) intent.putExtra("isInvoke", isInvoke);
        return open(MyRecipeListActivity.class, intent);
    }

    public static View page(FragmentActivity activity, int index) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null).skip(index).findFirst().get();
        return fragment.getView();
    }

    /** The rows of a list page, after its reply arrived, with the given text on one of them. */
    public static RecyclerView rowsShowing(View page, String text) {
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil(() -> {
            // Measures and lays out on every poll, so rows bound by a reply become children before
            // the text is searched.
            layout(list);
            return shows(list, text);
        });
        return list;
    }

    static void layout(RecyclerView list) {
        // Uses a fixed 1080 by 4000 size with EXACTLY specs, tall enough for the rows these tests
        // look for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    public static void clickRow(RecyclerView list, String text, int childId) {
        ShadowLooper.idleMainLooper();
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches the first row containing the text as a substring. A childId of 0 clicks the
            // row itself, and any other id clicks that view inside the row.
            if (shows(row, text)) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                (childId == 0 ? row : row.findViewById(childId)).performClick();
                return;
            }
        }
        // Thrown when no laid-out row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** Whether the view or one of its descendants is a text view containing this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Presses the button with this text on the latest dialog. */
    public static void press(String button) {
        pressIn(button, false);
    }

    /** Taps the row of the latest dialog's list that shows this text. */
    public static void pressRow(String row) {
        pressIn(row, true);
    }

    private static void pressIn(String text, boolean row) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        (row ? (View) found[0].getParent() : found[0]).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static View find(View view, String text) {
        // Unlike shows, this requires the whole text to match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsThreeTabsAddButtonOnFirstAndBus30SwitchesTab() throws Exception {
        MyRecipeListActivity hub = hub(null);
        TabLayout tabs = hub.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("历史方", tabs.getTabAt(1).getText().toString());
        TextView add = ((TitleBarView) hub.findViewById(R.id.title_bar_view)).getRightButton(0);
        assertEquals("新增常用方", add.getText().toString());
        ViewPager pager = hub.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        // The right title-bar button is hidden while the third tab is selected.
        assertEquals(View.GONE, add.getVisibility());
        // Posting code 30 with data 0 makes the hub switch back to the first tab, which shows the
        // add button again.
        EventBus.getDefault().post(new BusEvent(30, 0));
        waitUntil(() -> pager.getCurrentItem() == 0);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals(AddEditCommonRecipeActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // The patient is read from static draft state, so it must be set before the invoke hub
        // opens. Its history page then shows that patient and their prescription.
        RecipeDraft.patientId = "502";
        MyRecipeListActivity invoke = hub("1");
        assertTrue(shows(invoke.findViewById(R.id.title_bar_view), "方案调用"));
        TextView patient = page(invoke, 1).findViewById(R.id.tv_cur_patient_info);
        waitUntil(() -> patient.getText().toString().contains("王芳"));
        rowsShowing(page(invoke, 1), "CF202405210002");
    }

    @Test
    public void historyListSearchesAndOpensPatientHistoryAndDetail() throws Exception {
        // Appends a copy of the first stub prescription with a new sheet number, another dosage
        // form and an empty drug list. This checks that the history list still shows such an
        // entry.
        JsonObject noDrugs = RecipeApi.prescriptions().get(0).deepCopy();
        noDrugs.addProperty("sheetNo", "CF202405220003");
        noDrugs.addProperty("dosageForm", "CY");
        noDrugs.add("drugs", new JsonArray());
        RecipeApi.prescriptions().add(noDrugs);
        MyRecipeListActivity hub = hub(null);
        View history = page(hub, 1);
        RecyclerView rows = rowsShowing(history, "CF202405200001");
        assertTrue(shows(rows, "CF202405220003"));
        assertTrue(shows(rows, "CF202405210002"));
        ((EditText) history.findViewById(R.id.et_search)).setText("王芳");
        // Typing into the search box filters the history. The wait re-lays out the rows until the
        // other patient's sheet is gone.
        waitUntil(() -> !shows(rowsShowing(history, "CF202405210002"), "CF202405200001"));

        clickRow(rows, "CF202405210002", R.id.tv_check_detail);
        Intent started = awaitStarted();
        assertEquals(HistoryRecipeWithPatientActivity.class.getName(), started.getComponent().getClassName());
        // The per-patient history screen receives the patient id as a string extra.
        assertEquals("502", started.getStringExtra("patientId"));
        HistoryRecipeWithPatientActivity patient = open(started);
        RecyclerView patientRows = rowsShowing(page(patient, 0), "CF202405210002");
        clickRow(patientRows, "CF202405210002", R.id.tv_check_detail);
        Intent detail = awaitStarted();
        assertEquals("8002", detail.getStringExtra("recipe_id"));
        RecipeDetailActivity screen = open(detail);
        waitUntil(() -> text(screen, R.id.tv_recipe_no).equals("CF202405210002"));
    }

    @Test
    public void platformPlanTopAddToCommonAndDuplicateName() throws Exception {
        MyRecipeListActivity hub = hub(null);
        View platform = page(hub, 2);
        RecyclerView rows = rowsShowing(platform, "四君子汤");
        // Pinning a plan shows a toast, and the row's button then offers to unpin.
        clickRow(rows, "秘传养元方", R.id.tv_recipe_set_top);
        waitUntil(() -> "置顶成功".equals(TestSupport.latestToast()));
        waitUntil(() -> shows(rows, "取消置顶"));

        clickRow(rows, "四君子汤", 0);
        PlatformRecipeDetailActivity detail = open(awaitStarted());
        waitUntil(() -> text(detail, R.id.tv_name).equals("四君子汤"));
        assertTrue(text(detail, R.id.tv_drugs).contains("黄芪 9g"));
        // Outside invoke mode the invoke button opens a dialog; each of its two choices is pressed
        // once in turn.
        TestSupport.click(detail, R.id.tv_invoke);
        press("查看常用方");
        TestSupport.click(detail, R.id.tv_invoke);
        press("修改");

        Intent invoke = intent(PlatformRecipeDetailActivity.class);
        invoke.putExtra("id", "701");
        invoke.putExtra("isInvoke", "1");
        PlatformRecipeDetailActivity invoking = open(PlatformRecipeDetailActivity.class, invoke);
        waitUntil(() -> text(invoking, R.id.tv_name).equals("四君子汤"));
        // In invoke mode the tap instead opens the drug screen and stores the plan's type and
        // price in RecipeCache.
        TestSupport.click(invoking, R.id.tv_invoke);
        assertEquals("com.bridavo.doctor.ui.recipe.zhong.DrugUserZYActivity", awaitStarted().getComponent().getClassName());
        assertEquals("classical", RecipeCache.programmeType);
        assertEquals("5.00", RecipeCache.programmePrice);
    }

    @Test
    public void prescriptionDetailShowsStatusDrugsAndPrices() {
        Intent intent = intent(RecipeDetailActivity.class);
        intent.putExtra("recipe_id", "8001");
        RecipeDetailActivity detail = open(RecipeDetailActivity.class, intent);
        waitUntil(() -> text(detail, R.id.tv_recipe_status).equals("处方已使用"));
        assertEquals("李明华", text(detail, R.id.tv_patient_name));
        assertEquals("2024-05-20", text(detail, R.id.tv_recipe_time));
        assertTrue(text(detail, R.id.tv_use_detail).contains("共7剂"));
        assertEquals("加工方式：代煎-200ml/袋", text(detail, R.id.tv_process_method));
        assertEquals("加工费：¥ 10.00", text(detail, R.id.tv_process_price));
        // Without the isInvoke extra the invoke bar stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.fl_invoke).getVisibility());
    }

    @Test
    public void detailStatusMappingAndHistoryInvoke() {
        Intent intent = intent(RecipeDetailActivity.class);
        intent.putExtra("recipe_id", "8002");
        intent.putExtra("isInvoke", "1");
        RecipeDetailActivity detail = open(RecipeDetailActivity.class, intent);
        waitUntil(() -> text(detail, R.id.tv_recipe_status).equals("处方审核未通过"));
        // For a rejected prescription the limit-time field shows the rejection reason instead.
        assertEquals("不通过原因：剂量超出常规", text(detail, R.id.tv_recipe_limit_time));
        TestSupport.click(detail, R.id.fl_invoke);
        Intent started = awaitStarted();
        assertEquals("com.bridavo.doctor.ui.recipe.zhong.AddDrugZYActivity", started.getComponent().getClassName());
        // Invoking a history prescription copies its dosage form, programme type and drug list
        // into RecipeCache before the drug screen starts.
        assertEquals("KL", RecipeCache.dosageForm);
        assertEquals("history", RecipeCache.programmeType);
        assertEquals("黄芪", RecipeCache.drugZYList.getDrugList().get(0).getCommonName());
    }

    @Test
    public void logisticsShowsDeliveryTraceOrPickup() {
        LogisticsInfoActivity delivery = open(LogisticsInfoActivity.class, logistics("CF202405200001"));
        waitUntil(() -> text(delivery, R.id.tv_express_number).contains("SF1234567890"));
        assertTrue(text(delivery, R.id.tv_express_name).contains("顺丰速运"));
        RecyclerView trace = delivery.findViewById(R.id.rv_express_info);
        // The delivered sheet's trace has 2 entries.
        assertEquals(2, trace.getAdapter().getItemCount());

        LogisticsInfoActivity pickup = open(LogisticsInfoActivity.class, logistics("CF202405210002"));
        // The second sheet is a pickup order, so the pickup block is shown with its picked-up
        // state instead of a trace.
        waitUntil(() -> text(pickup, R.id.tv_is_picked).equals("是否已自提：否"));
        assertEquals(View.VISIBLE, pickup.findViewById(R.id.ll_pickup_info).getVisibility());
    }

    private static Intent logistics(String sheetNo) {
        Intent intent = intent(LogisticsInfoActivity.class);
        intent.putExtra("sheetNo", sheetNo);
        return intent;
    }

    @Test
    public void fastRecipeListOpensThePrescription() {
        FastRecipeListActivity list = open(FastRecipeListActivity.class,
                intent(FastRecipeListActivity.class));
        RecyclerView rows = rowsShowing(list.findViewById(android.R.id.content), "CF202405210002");
        // The fast list holds only one of the two stub sheets.
        assertFalse(shows(rows, "CF202405200001"));
        clickRow(rows, "CF202405210002", 0);
        assertEquals("8002", awaitStarted().getStringExtra("recipe_id"));
    }
}
