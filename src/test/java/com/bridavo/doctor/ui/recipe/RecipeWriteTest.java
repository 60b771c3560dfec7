/*
 * Robolectric tests that drive the prescription-writing screens end to end: fast recipe, the
 * recipe start screen, the herbal and western drug and usage screens, the preview with its
 * signature, and the success and detail screens. They also cover copying between RecipeDraft and
 * RecipeCache. Screens pass data to each other only through static RecipeDraft and RecipeCache
 * state, which setUp resets for every test. Each screen is opened with open, which keeps its
 * controller so resume can later bring an earlier screen back to the front. Screens started by a
 * click are caught with awaitStarted, and openStarted checks their class before opening them.
 */
package com.bridavo.doctor.ui.recipe;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.latestToast;
import static com.bridavo.doctor.TestSupport.type;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean;
import com.bridavo.doctor.bean.recipe.DrugXiListBean;
import com.bridavo.doctor.bean.recipe.DrugZYBean;
import com.bridavo.doctor.bean.recipe.DrugZYListBean;
import com.bridavo.doctor.bean.recipe.ProcessMethodBean;
import com.bridavo.doctor.bean.recipe.UsageBean;
import com.bridavo.doctor.common.TitleBarView;
import com.bridavo.doctor.ui.fastrecipe.FastRecipeActivity;
import com.bridavo.doctor.ui.fastrecipe.InvokePatientActivity;
import com.bridavo.doctor.ui.fastrecipe.QrCodeShowActivity;
import com.bridavo.doctor.ui.recipe.commonrecipe.CommonRecipeDetailActivity;
import com.bridavo.doctor.ui.recipe.signature.SignDrawActivity;
import com.bridavo.doctor.ui.recipe.xi.AddDrugXiActivity;
import com.bridavo.doctor.ui.recipe.xi.DrugUserXiActivity;
import com.bridavo.doctor.ui.recipe.xi.SearchDrugsXiActivity;
import com.bridavo.doctor.ui.recipe.xi.WriteRecipeXiActivity;
import com.bridavo.doctor.ui.recipe.zhong.AddDrugZYActivity;
import com.bridavo.doctor.ui.recipe.zhong.DrugUserZYActivity;
import com.bridavo.doctor.ui.recipe.zhong.WriteRecipeZYActivity;
import com.example.sodoctor.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.recipe.cache.RecipeCache;
import app.recipe.cache.RecipeDraft;
import app.recipe.usage.DrugUserBean;
import stub.backend.RecipeApi;

@RunWith(RobolectricTestRunner.class)
public class RecipeWriteTest {

    @Before
    public void setUp() {
        // Backend and sign-in come first so the screens can load patients and drugs. The draft and
        // cache are static, so without the resets below one test's patient, drugs and usage would
        // leak into the next.
        TestSupport.backend();
        TestSupport.signIn();
        RecipeDraft.accessor.clearAll();
        RecipeCache.accessor.clearCache();
        // Besides clearCache, the public static fields are reset directly. Each test then starts
        // with no drug lists, usage or process method, and a stock limit of zero.
        RecipeCache.drugZYList = null;
        RecipeCache.drugXiList = null;
        RecipeCache.usageBean = null;
        RecipeCache.processMethodBean = null;
        RecipeCache.maxNumber = 0L;
    }

    /**
     * Keyed by activity instance so resume can find the controller of a screen that was opened
     * earlier.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /**
     * setup takes the activity through create, start and resume. Idling the main looper afterwards
     * runs work posted during start-up before the caller asserts anything.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Back on top of the screens above it. */
    private static void resume(Activity activity) {
        // Pausing and resuming mimics the return from a closed screen above, so the activity's
        // onPause and onResume run again. The looper is idled so work they post is done before the
        // next step.
        controllers.get(activity).pause().resume();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T openStarted(Class<T> type) {
        // Checking the component class makes the test fail at the screen that went wrong, not
        // later inside a screen that was never meant to open.
        Intent intent = awaitStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        // Advances 100 ms of main-looper time on every lookup. Because waitUntil polls through
        // here, delayed posts such as search updates get time to run between polls.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity.findViewById(id);
    }

    /** The row of a list once it is laid out. */
    private static View row(Activity activity, int id, int position) {
        // Single-slot array because the lambda cannot assign a local variable.
        View[] found = new View[1];
        waitUntil(() -> {
            // Polls until the adapter holds more than position items, then until the holder
            // exists. For example, position 2 needs at least 3 items.
            // findViewHolderForAdapterPosition returns null until that row is laid out.
            if (((BaseQuickAdapter<?, ?>) list(activity, id).getAdapter()).getData().size() <= position) return false;
            RecyclerView.ViewHolder holder = list(activity, id).findViewHolderForAdapterPosition(position);
            // The assignment inside the condition keeps the item view for the caller once a holder
            // is found.
            return holder != null && (found[0] = holder.itemView) != null;
        });
        return found[0];
    }

    /** The footer of a list adapter (it may lie below the rows laid out on the test screen). */
    private static View footer(RecyclerView list) {
        try {
            // mFooterLayout is private to BaseQuickAdapter, so it is read by reflection. Looking
            // up a view holder cannot reach a footer that lies past the laid-out rows.
            Field field = BaseQuickAdapter.class.getDeclaredField("mFooterLayout");
            field.setAccessible(true);
            return (View) field.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            // A missing field becomes a test failure instead of a null footer.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null. A view that is not a ViewGroup ends the loop at once.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The server's usage has reached the usage rows (read from the adapter: the rows may lie below the test screen). */
    @SuppressWarnings("unchecked")
    private static boolean usageLoaded(Activity usage) {
        // Reads the adapter's data rather than views, so it is true as soon as any row carries the
        // expected default content, even if that row is not laid out.
        return ((BaseQuickAdapter<DrugUserBean, ?>) list(usage, R.id.rv_use).getAdapter()).getData().stream()
                .anyMatch(row -> "水煎服".equals(row.getDefaultContent()));
    }

    private static void rightButton(Activity activity) {
        // One second of looper time lets delayed work from earlier typing settle. Only then is the
        // first right button of the title bar clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TitleBarView) activity.findViewById(R.id.title_bar_view)).getRightButton(0).performClick();
    }

    private static Intent writeIntent(String dosageForm) {
        // The writing screens are given an empty intent, so the patient and dosage form reach them
        // only through the draft.
        RecipeDraft.accessor.setPatientId("501");
        RecipeDraft.accessor.setDosageForm(dosageForm);
        return new Intent();
    }

    private static DrugZYBean herb(long id, String name, String price, String quantity) {
        // Only id, name, price and quantity vary between tests. The other constructor values are
        // fixed.
        return new DrugZYBean(id, name, "30", "g", price, "5000", quantity, false);
    }

    @Test
    public void fastRecipeInvokesPatientAndOpensPrescription() {
        // Searching for a patient and picking the first row must close the picker and fill the
        // patient line. Confirm then starts RecipeActivity with the picked patient's id, which
        // differs from the 501 used elsewhere.
        FastRecipeActivity fast = open(FastRecipeActivity.class, new Intent());
        click(fast, R.id.tv_invoke_patient);
        InvokePatientActivity invoke = openStarted(InvokePatientActivity.class);
        type(invoke, R.id.et_search, "王芳");
        row(invoke, R.id.rv_list, 0).performClick();
        assertTrue(invoke.isFinishing());
        waitUntil(() -> text(fast, R.id.tv_patient_info).contains("王芳"));
        click(fast, R.id.tv_confirm);
        Intent recipe = awaitStarted();
        assertEquals(RecipeActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("502", recipe.getStringExtra("patientId"));
    }

    @Test
    public void recipeActivityStartsDraftAndOpensTheChosenWritingScreen() {
        // An old diagnosis is stored first so the null check at the end shows that
        // RecipeActivity's start resets the draft. The third drug-type row leads to the western
        // writing screen with dosage form CY.
        RecipeDraft.accessor.setDiseasesName("旧诊断");
        Intent intent = new Intent().putExtra("recipeType", "RecipeTypeNormal").putExtra("patientId", "501")
                .putExtra("askSheetNo", "ASK1").putExtra("userId", "7");
        RecipeActivity start = open(RecipeActivity.class, intent);
        waitUntil(() -> text(start, R.id.tv_patient_info).contains("李明华"));
        row(start, R.id.rv_drug_type, 2).performClick();
        openStarted(WriteRecipeXiActivity.class);
        assertEquals("501", RecipeDraft.accessor.getPatientId());
        assertEquals("CY", RecipeDraft.accessor.getDosageForm());
        assertEquals("ASK1", RecipeDraft.accessor.getAskSheetNo());
        assertEquals(null, RecipeDraft.accessor.getDiseasesName());
    }

    @Test
    public void tcmPathFillsTheDraft() {
        // Herbal path: diagnosis, then drug search, then quantity, then usage. It ends with the
        // drug, dose count, usage and stock limit in the draft and the drug shown back on the
        // writing screen.
        WriteRecipeZYActivity write = open(WriteRecipeZYActivity.class, writeIntent("YP"));
        waitUntil(() -> text(write, R.id.tv_patient_name).equals("李明华"));
        type(write, R.id.et_diagnosis_detail, "气血两虚");
        click(write, R.id.ll_add_drug);
        AddDrugZYActivity add = openStarted(AddDrugZYActivity.class);
        ((EditText) row(add, R.id.rv_drugs_list, 0).findViewById(R.id.et_add_drug)).setText("当归");
        row(add, R.id.rv_search_list, 0).performClick();
        waitUntil(() -> list(add, R.id.rv_drugs_list).getAdapter().getItemCount() == 2);
        assertEquals(0, list(add, R.id.rv_search_list).getHeight());
        ((EditText) row(add, R.id.rv_drugs_list, 0).findViewById(R.id.et_input)).setText("10");
        rightButton(add);
        DrugUserZYActivity usage = openStarted(DrugUserZYActivity.class);
        waitUntil(() -> usageLoaded(usage));
        RecyclerView rows = list(usage, R.id.rv_use);
        // A new holder is bound to row 0 and then rebound to row 1, as a recycled holder would be
        // while scrolling, before the quantity is entered and the draft is read.
        RecyclerView.ViewHolder recycled = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(recycled, 0);
        rows.getAdapter().bindViewHolder(recycled, 1);
        type(usage, R.id.et_quantity, "7");
        click(usage, R.id.tv_confirm);
        assertTrue(usage.isFinishing());
        List<DrugZYBean> drugs = RecipeDraft.accessor.getDrugZYList().getDrugList();
        assertEquals("当归", drugs.get(0).getCommonName());
        assertEquals("10", drugs.get(0).getQuantity());
        assertEquals(Long.valueOf(7), RecipeDraft.accessor.getUsageBean().getNumber());
        assertEquals("水煎服", RecipeDraft.accessor.getUsageBean().getMedicineUsage());
        assertEquals(Long.valueOf(500), RecipeDraft.accessor.getMaxNumber());
        // Back on the writing screen, the drug row reads name, two spaces, quantity and unit.
        resume(write);
        waitUntil(() -> find(list(write, R.id.rv_drugs_list), "当归  10g") != null);
    }

    @Test
    public void invokingASavedPlanWhileWritingBringsItsDrugsIntoTheFlow() throws Exception {
        // The writing screen's right button opens the plan list in invoke mode, marked by isInvoke
        // "1". From there a saved plan is chosen and its detail screen's edit button opens the
        // drug screen.
        WriteRecipeZYActivity write = open(WriteRecipeZYActivity.class, writeIntent("YP"));
        rightButton(write);
        Intent hubIntent = awaitStarted();
        assertEquals("1", hubIntent.getStringExtra("isInvoke"));
        MyRecipeListActivity hub = open(MyRecipeListActivity.class, hubIntent);
        RecyclerView plans = MyRecipeTest.rowsShowing(MyRecipeTest.page(hub, 0), "补气方");
        MyRecipeTest.clickRow(plans, "补气方", R.id.tv_recipe_invoke);
        CommonRecipeDetailActivity detail = MyRecipeTest.open(awaitStarted());
        waitUntil(() -> text(detail, R.id.tv_name).equals("补气方"));
        click(detail, R.id.tv_edit);
        AddDrugZYActivity add = openStarted(AddDrugZYActivity.class);
        assertEquals("黄芪", ((TextView) row(add, R.id.rv_drugs_list, 0).findViewById(R.id.tv_drug_name)).getText().toString());
        // Three adapter items for a plan holding two drugs, so the adapter carries one item beyond
        // the drugs. The plan's per-drug quantityMax also reaches the cache.
        assertEquals(3, list(add, R.id.rv_drugs_list).getAdapter().getItemCount());
        assertEquals("60", RecipeCache.drugZYList.getDrugList().get(0).getQuantityMax());
        rightButton(add);
        openStarted(DrugUserZYActivity.class);
    }

    @Test
    public void usageScreenRefusesNoDosesAndDosesOverStock() {
        // KL hides the process-method row, and a cached stock limit of 5 caps the dose count. A
        // count of 0 gets a toast, and 9 exceeds 5 and gets a dialog. In both cases no usage is
        // cached and the screen stays open.
        RecipeCache.accessor.setDosageForm("KL");
        RecipeCache.maxNumber = 5L;
        DrugUserZYActivity usage = open(DrugUserZYActivity.class, new Intent());
        assertEquals(View.GONE, usage.findViewById(R.id.rl_process_method).getVisibility());
        waitUntil(() -> usageLoaded(usage));
        type(usage, R.id.et_quantity, "0");
        click(usage, R.id.tv_confirm);
        assertEquals("请输入开方剂数", latestToast());
        type(usage, R.id.et_quantity, "9");
        click(usage, R.id.tv_confirm);
        assertTrue(TestSupport.dialogShows("尊敬的医生您好，当前剂数不符合机构剩余最大库存量，请修改"));
        assertEquals(null, RecipeCache.usageBean);
        assertTrue(!usage.isFinishing());
    }

    @Test
    public void drugScreenGoesOnAfterTheCountdownOrTheDoctorsSign() {
        // With a single herb, the right button shows a dialog counting down. Four seconds of
        // looper time cover the countdown, after which the usage screen opens with no further
        // input.
        RecipeCache.accessor.setDosageForm("YP");
        RecipeCache.drugZYList = new DrugZYListBean(Arrays.asList(herb(505, "人参", "2.00", "8")), null);
        AddDrugZYActivity platform = open(AddDrugZYActivity.class, new Intent());
        rightButton(platform);
        waitUntil(() -> TestSupport.dialogShows("3") || TestSupport.dialogShows("2"));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        openStarted(DrugUserZYActivity.class);

        // With this pair of herbs the dialog asks for confirmation instead. Confirm is refused
        // with a toast until the checkbox is ticked, and confirming marks every cached drug as
        // signed by the doctor.
        RecipeCache.drugZYList = new DrugZYListBean(Arrays.asList(herb(503, "半夏", "0.30", "9"), herb(504, "川乌", "0.50", "20")), null);
        AddDrugZYActivity sign = open(AddDrugZYActivity.class, new Intent());
        rightButton(sign);
        waitUntil(() -> TestSupport.dialogShows("修改"));
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先勾选确认", latestToast());
        ((CheckBox) popup.findViewById(R.id.cb_confirm)).setChecked(true);
        popup.findViewById(R.id.tv_confirm).performClick();
        openStarted(DrugUserZYActivity.class);
        assertTrue(RecipeCache.drugZYList.getDrugList().stream().allMatch(DrugZYBean::getDoctorSign));
    }

    @Test
    public void westernDrugRowsKeepTheirQuantitiesWhenScrolled() {
        // Twelve beans with quantities 1 to 12, enough rows that a 5000 px scroll makes the list
        // recycle views. Each bean must still hold its own quantity afterwards, so text from a
        // recycled row must not be written into another bean.
        List<DrugXiDetailBean> drugs = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            drugs.add(new DrugXiDetailBean());
            drugs.get(i - 1).setPharmacopoeiaId("60" + i);
            drugs.get(i - 1).setQuantity(String.valueOf(i));
        }
        RecipeCache.drugXiList = new DrugXiListBean(drugs);
        AddDrugXiActivity add = open(AddDrugXiActivity.class, new Intent());
        list(add, R.id.rv_drugs_list).scrollBy(0, 5000);
        for (int i = 1; i <= 12; i++) assertEquals(String.valueOf(i), drugs.get(i - 1).getQuantity());
    }

    /**
     * Native graphics mode so the signature drawn in sign renders.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void westernPathFillsTheDraftAndSubmitsIt() {
        WriteRecipeXiActivity write = open(WriteRecipeXiActivity.class, writeIntent("CY"));
        click(write, R.id.ll_add_drug);
        AddDrugXiActivity add = openStarted(AddDrugXiActivity.class);
        // An empty drug list is refused with a toast. Clicking the first row then opens the drug
        // search.
        rightButton(add);
        assertEquals("请添加药品", latestToast());
        row(add, R.id.rv_drugs_list, 0).performClick();
        SearchDrugsXiActivity search = openStarted(SearchDrugsXiActivity.class);
        type(search, R.id.et_platform_search, "阿莫西林");
        row(search, R.id.rv_list, 0).performClick();
        DrugUserXiActivity use = openStarted(DrugUserXiActivity.class);
        waitUntil(() -> find(use.getWindow().getDecorView(), "阿莫西林胶囊") != null);
        type(use, R.id.et_quantity, "2");
        // The per-dose and days fields live in the list footer, which is reached by reflection
        // because it may not be laid out.
        View foot = footer(list(use, R.id.rv_use));
        ((EditText) foot.findViewById(R.id.et_count_one_time)).setText("1");
        ((EditText) foot.findViewById(R.id.et_drug_use_days)).setText("5");
        click(use, R.id.tv_confirm);
        // After the usage screen closes, the drug screen is resumed so it picks up the chosen drug
        // before its right button finishes it.
        resume(add);
        rightButton(add);
        waitUntil(add::isFinishing);
        assertEquals("阿莫西林胶囊", RecipeDraft.accessor.getDrugXiList().getDrugList().get(0).getCommonName());
        HashMap<String, Object> sent = RecipeDraft.accessor.getDrugXiDetailMaps().get(0);
        assertEquals("2", sent.get("quantity"));
        // The typed 1 reaches the sent map as "1.0", so the value passes through a floating-point
        // conversion.
        assertEquals("1.0", sent.get("eachQuantity"));

        // Back on the writing screen the draft is submitted through preview, signature, success
        // and detail.
        resume(write);
        type(write, R.id.et_diagnosis_detail, "上呼吸道感染");
        click(write, R.id.tv_submit);
        RecipePreviewActivity preview = openStarted(RecipePreviewActivity.class);
        sign(preview);
        click(preview, R.id.tv_submit);
        click(open(RecipeSuccessActivity.class, awaitStarted()), R.id.tv_check_recipe);
        RecipeDetailActivity detail = openStarted(RecipeDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_patient_name).equals("李明华"));
        assertEquals("处方金额：¥ 25.00", text(detail, R.id.tv_total_price));
    }

    /** Draws a signature on the sign screen opened from the preview, saves it and waits for the preview to show it. */
    private static void sign(RecipePreviewActivity preview) {
        // Opens the sign screen and draws one stroke: down at (10,10), move to (60,40), up at
        // (90,80). The hint must hide once a stroke exists.
        click(preview, R.id.tv_sign);
        Intent signIntent = awaitStarted();
        SignDrawActivity sign = open(SignDrawActivity.class, signIntent);
        View pad = sign.findViewById(R.id.signature_pad);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 90, 80, 0));
        assertEquals(View.GONE, sign.findViewById(R.id.tv_tip).getVisibility());
        click(sign, R.id.btn_save);
        waitUntil(sign::isFinishing);
        // Robolectric does not deliver the result of the finished sign screen by itself, so
        // RESULT_OK for the sign intent is fed to the preview here.
        shadowOf(preview).receiveResult(signIntent, Activity.RESULT_OK, null);
        waitUntil(() -> preview.findViewById(R.id.iv_img_sign).getVisibility() == View.VISIBLE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewSignsAndSubmits() {
        // The draft is filled by hand: one herb at price 0.20 and quantity 10, 7 doses, and a
        // process method priced 3.00. The expected 35.00 equals 0.20 × 10 × 7 = 14.00 plus 3.00 ×
        // 7 = 21.00.
        RecipeDraft.accessor.setPatientId("501");
        RecipeDraft.accessor.setDosageForm("YP");
        RecipeDraft.accessor.setDiseasesName("气血两虚");
        RecipeDraft.accessor.setDrugZYList(new DrugZYListBean(Arrays.asList(herb(501, "当归", "0.20", "10")), null));
        RecipeDraft.accessor.setUsageBean(new UsageBean(7L, "水煎服", "每日2次", "200ml", "", ""));
        RecipeDraft.accessor.setSelectProcessMethod(new ProcessMethodBean(1, "代煎", "每剂2袋", "剂", "3.00", ""));
        RecipePreviewActivity preview = open(RecipePreviewActivity.class, new Intent());
        waitUntil(() -> text(preview, R.id.tv_patient_name).equals("李明华") && text(preview, R.id.tv_dept).equals("中医内科"));
        assertEquals("处方金额：35.00元", text(preview, R.id.tv_total_price));
        // Submitting before signing is refused with a toast.
        click(preview, R.id.tv_submit);
        assertEquals("请先签名", latestToast());

        sign(preview);
        click(preview, R.id.tv_submit);
        Intent success = awaitStarted();
        assertEquals(RecipeSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The newest prescription the stub API received must carry the id passed to the success
        // screen, the draft's drug and dose count, and the draft's stamp as the doctor's
        // signature.
        JsonObject stored = RecipeApi.prescriptions().get(RecipeApi.prescriptions().size() - 1);
        assertEquals(success.getStringExtra("recipe_id"), stored.get("sheetId").getAsString());
        assertEquals("当归", stored.getAsJsonArray("drugs").get(0).getAsJsonObject().get("commonName").getAsString());
        assertEquals(7, stored.get("number").getAsInt());
        assertEquals(RecipeDraft.accessor.getStamp(), stored.get("doctorSign").getAsString());
        click(open(RecipeSuccessActivity.class, success), R.id.tv_check_recipe);
        RecipeDetailActivity detail = openStarted(RecipeDetailActivity.class);
        // The detail screen is ready once it shows the sheet number the stub stored.
        waitUntil(() -> text(detail, R.id.tv_recipe_no).equals(stored.get("sheetNo").getAsString()));
        assertEquals("李明华", text(detail, R.id.tv_patient_name));
        assertEquals("处方金额：¥ 35.00", text(detail, R.id.tv_recipe_price));
    }

    @Test
    public void successOffersPaymentCodeWithoutAskOrder() {
        // With an empty ask-sheet number the pay button shows. The QR screen receives the recipe
        // id as the long 8001. A non-empty number hides the button.
        RecipeDraft.accessor.setAskSheetNo("");
        RecipeSuccessActivity success = open(RecipeSuccessActivity.class, new Intent().putExtra("recipe_id", "8001"));
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_patient_pay).getVisibility());
        click(success, R.id.tv_patient_pay);
        QrCodeShowActivity qr = openStarted(QrCodeShowActivity.class);
        assertEquals(8001L, qr.recipeId);
        waitUntil(() -> TestSupport.showsLoadedImage(qr.iv_qr_code));

        RecipeDraft.accessor.setAskSheetNo("ASK1");
        RecipeSuccessActivity asked = open(RecipeSuccessActivity.class, new Intent().putExtra("recipe_id", "9001"));
        assertEquals(View.GONE, asked.findViewById(R.id.tv_patient_pay).getVisibility());
    }

    @Test
    public void draftAndCacheCopyBothWays() {
        // copyFromCache must carry the stock limit, process method and drug list into the draft.
        ProcessMethodBean decoct = new ProcessMethodBean(1, "代煎", "", "剂", "3.00", "");
        RecipeCache.accessor.setDosageForm("YP");
        RecipeCache.maxNumber = 12L;
        RecipeCache.setSelectProcessMethod(decoct);
        RecipeCache.drugZYList = new DrugZYListBean(Arrays.asList(herb(501, "当归", "0.20", "10")), null);
        RecipeDraft.accessor.copyFromCache();
        assertEquals(Long.valueOf(12), RecipeDraft.accessor.getMaxNumber());
        assertEquals("代煎", RecipeDraft.accessor.getSelectProcessMethod().getName());
        assertEquals("当归", RecipeDraft.accessor.getDrugZYList().getDrugList().get(0).getCommonName());

        // The cache is emptied and the draft is given a different process method. copyFromDraft
        // then fills the cache from the draft, which still holds the limit 12 copied earlier.
        RecipeCache.processMethodBean = null;
        RecipeCache.accessor.clearCache();
        RecipeDraft.accessor.setSelectProcessMethod(new ProcessMethodBean(2, "不代煎", "", "剂", "0.00", ""));
        RecipeCache.accessor.copyFromDraft();
        assertEquals("不代煎", RecipeCache.accessor.getSelectProcessMethod().getName());
        assertEquals(Long.valueOf(12), RecipeCache.accessor.getMaxNumber());
    }
}
