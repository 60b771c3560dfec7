/*
 * Robolectric tests that drive the patient screens (list, search, detail, add and edit form,
 * remark, diagnosis records) against the stub backend from TestSupport.backend with a signed-in
 * session. Each screen is built through open, which runs the whole activity lifecycle and drains
 * the main looper. Tests then poll with waitUntil until asynchronous replies reach the views or
 * the Posted recorder. Posted is registered on the default EventBus before each test and
 * unregistered after it, so tests can assert which event codes the app posted. The helpers find
 * views by their exact text and click rows of RecyclerViews and ListViews.
 */
package com.bridavo.doctor.ui.patient;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.click;
import static com.bridavo.doctor.TestSupport.type;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.patient.ListPatientBean;
import com.bridavo.doctor.bean.patient.PatientInfoBean;
import com.example.sodoctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.core.ui.BusEvent;

@RunWith(RobolectricTestRunner.class)
public class PatientTest {

    /** Bus events the app posts while a test runs. */
    public static class Posted {
        /**
         * Filled by on in delivery order. EventBus's default thread mode calls the subscriber on
         * the posting thread.
         */
        public final List<BusEvent> events = new ArrayList<>();

        @Subscribe
        public void on(BusEvent event) {
            events.add(event);
        }

        /**
         * Used with code 16, which the add form posts after creating a patient, and to check that
         * no such event was posted.
         */
        boolean has(int code) {
            return events.stream().anyMatch(e -> e.getCode() == code);
        }

        PatientInfoBean patient() {
            // Takes the earliest recorded code-4 event and casts its data. If none was posted, get
            // throws NoSuchElementException, so the calling test fails there.
            return (PatientInfoBean) events.stream().filter(e -> e.getCode() == 4).findFirst().get().getData();
        }
    }

    private final Posted posted = new Posted();

    @Before
    public void setUp() {
        // Stubs and session are set up before the bus registration, so the recorder only sees
        // events posted by the test's own screens.
        TestSupport.backend();
        TestSupport.signIn();
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        // The default bus outlives the test, so without this the instance would keep receiving
        // events in later tests.
        EventBus.getDefault().unregister(posted);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible. The idle step then runs
        // work posted during startup, such as the first request callbacks.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is absent from the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list, laid out with what it holds now. */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Each call advances the main looper clock by 100 ms, so pending layout passes and delayed
        // posts run before the caller reads the list.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list;
    }

    private static void waitForRows(View root, int id, int rows) {
        // The item count must match exactly, so extra rows fail the wait as well. Requiring a
        // laid-out child ensures getChildAt(0) is non-null when a test clicks it.
        waitUntil(() -> list(root, id).getAdapter().getItemCount() == rows && list(root, id).getChildCount() > 0);
    }

    /** The view of the tree showing this text, once shown. */
    private static View find(View root, String text) {
        // A one-slot array lets the lambda hand the result out, because captured locals must be
        // effectively final.
        View[] found = new View[1];
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (found[0] = find(root, text, root)) != null;
        });
        return found[0];
    }

    private static View find(View root, String text, View view) {
        // Matches the whole text, not a substring, searching depth-first in child order, so the
        // first match in tree order is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(root, text, ((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Picks the row of a plain text list. */
    private static void pick(View root, String text) {
        View row = find(root, text);
        // Assumes the matched TextView is itself a direct child row of a ListView, otherwise the
        // cast fails. The child index is passed as the position, which equals the adapter position
        // while the list is scrolled to the top.
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.indexOfChild(row), 0);
    }

    private static PatientDetailActivity openDetail(long patientId) {
        PatientDetailActivity detail = open(PatientDetailActivity.class, new Intent().putExtra("patient_id", patientId));
        // patientInfo is filled only once the detail reply has arrived, so callers can read the
        // views right after this returns.
        waitUntil(() -> detail.patientInfo != null);
        return detail;
    }

    /**
     * The suffix i keeps each identity number and phone unique. For i = 10 the 16-character prefix
     * gives an 18-character identity number, and the phone becomes 9 + 2 = 11 digits. This holds
     * for any two-digit i.
     */
    private static void addPatient(int i) {
        AddPatientActivity add = open(AddPatientActivity.class, new Intent());
        type(add, R.id.et_patient_name, "新患者" + i);
        type(add, R.id.et_id_number, "4401062010050500" + i);
        type(add, R.id.et_phone, "139000001" + i);
        click(add, R.id.tv_save);
        // The form finishes only after a successful save, so this wait confirms the patient was
        // stored.
        waitUntil(add::isFinishing);
    }

    @Test
    public void myPatientsPageFiltersAndOpensDetailAndAdd() {
        // Adds 16 patients to the 5 the stub starts with (the search test sees 5 rows), giving 21.
        // That is one more than the first page of 20, so loading more adds exactly one row.
        for (int i = 10; i < 26; i++) {
            addPatient(i);
        }
        ActivityController<MyPatientActivity> controller = Robolectric.buildActivity(MyPatientActivity.class, new Intent()).setup();
        MyPatientActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitForRows(root, R.id.rv_list, 20);
        activity.refresh_layout.autoLoadMore();
        waitForRows(root, R.id.rv_list, 21);
        // Pausing and resuming reloads from page 1, which drops the loaded second page back to 20
        // rows.
        controller.pause().resume();
        waitForRows(root, R.id.rv_list, 20);
        assertEquals("全部患者21名，当前列表患者20名", text(activity, R.id.tv_patient_count));
        // A patient added after the search list loaded a second page reloads it from page 1.
        SearchPatientActivity search = open(SearchPatientActivity.class, new Intent());
        View searchRoot = search.getWindow().getDecorView();
        waitForRows(searchRoot, R.id.rv_list, 20);
        search.refresh_layout.autoLoadMore();
        waitForRows(searchRoot, R.id.rv_list, 21);
        // The add posts its event while the search screen is still alive, and the search screen
        // reacts by reloading page 1.
        addPatient(26);
        waitForRows(searchRoot, R.id.rv_list, 20);

        // Typing filters the list to 2 patients, and checking the tag box narrows it to 1. The
        // count header then reports 1 of 1 and paging is back on page 1.
        type(activity, R.id.et_search, "李");
        waitForRows(root, R.id.rv_list, 2);
        activity.cb_tag.setChecked(true);
        waitForRows(root, R.id.rv_list, 1);
        assertEquals("全部患者1名，当前列表患者1名", text(activity, R.id.tv_patient_count));
        assertEquals(1, activity.pageNo);

        // The single remaining row is stub patient 501, which the detail intent must carry as its
        // long extra.
        list(root, R.id.rv_list).getChildAt(0).performClick();
        Intent detail = awaitStarted();
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501L, detail.getLongExtra("patient_id", 0));

        click(activity, R.id.tv_new_patient);
        assertEquals(AddPatientActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void searchFindsByNameAndReloadsWhenAPatientIsAdded() {
        SearchPatientActivity search = open(SearchPatientActivity.class, new Intent());
        View root = search.getWindow().getDecorView();
        waitForRows(root, R.id.rv_list, 5);
        type(search, R.id.et_search, "王");
        waitForRows(root, R.id.rv_list, 1);

        AddPatientActivity add = open(AddPatientActivity.class, new Intent());
        type(add, R.id.et_patient_name, "王小明");
        type(add, R.id.et_id_number, "440106201005050013");
        type(add, R.id.et_phone, "13900000009");
        click(add, R.id.tv_save);
        // Waiting for code 16 before counting rows ensures the search screen has been told about
        // the new patient before its reload is checked.
        waitUntil(() -> posted.has(16));
        waitForRows(root, R.id.rv_list, 2);

        list(root, R.id.rv_list).getChildAt(0).performClick();
        assertEquals(PatientDetailActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void detailShowsPatientExpandsInfoAndStartsFollowUp() {
        PatientDetailActivity detail = openDetail(501);
        assertTrue(text(detail, R.id.tv_name_gender_age).startsWith("李明华  男  "));
        assertEquals("13900000001", text(detail, R.id.tv_phone));
        assertEquals("省份/城市：北京市北京市", text(detail, R.id.tv_city));
        assertEquals("诊断：高血压", text(detail, R.id.tv_diagnosis_detail));
        assertEquals("出生年月：1985-03", text(detail, R.id.tv_birthMonth));
        assertEquals("注意血压波动", text(detail, R.id.tv_patient_remark));
        // The flow container holds the tag views built from the patient, and the second one is
        // checked by its text.
        assertEquals(2, detail.fl_container.getChildCount());
        assertEquals("复诊", ((TextView) detail.fl_container.getChildAt(1)).getText().toString());

        // Expanding swaps the toggle label, shows the hidden identity and detail fields, and hides
        // the short info block.
        click(detail, R.id.tv_more_info);
        assertEquals("收起", text(detail, R.id.tv_more_info));
        assertEquals("110101198503150011", detail.etIdCard.getText().toString());
        assertEquals("长期服用降压药", detail.etAdditionalDetail.getText().toString());
        assertEquals(View.VISIBLE, detail.tvFocusTag.getVisibility());
        assertEquals(View.GONE, detail.ll_patient_info.getVisibility());
        // The edit icon sits in the expanded view, and its intent carries the same patient_id as
        // the detail.
        detail.patientInfoView.findViewById(R.id.iv_edit_patient).performClick();
        Intent edit = awaitStarted();
        assertEquals(AddPatientActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(501L, edit.getLongExtra("patient_id", 0));

        // The follow-up is started on the server, and the next tap is told that it runs.
        click(detail, R.id.tv_start_suifang);
        waitUntil(() -> TestSupport.dialogShows("您确认现在要发起随访？"));
        // The confirm button is found by its text in the dialog's own view tree.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The first dialog must close before the second tap, so that getLatestDialog then returns
        // the new dialog.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(detail, R.id.tv_start_suifang);
        waitUntil(() -> TestSupport.dialogShows("您已对患者发起随访，是否要跳转随访？"));
    }

    @Test
    public void editPatientSavesChangesShownByTheDetail() {
        PatientDetailActivity detail = openDetail(502);
        click(detail, R.id.iv_edit_patient);
        // Opening the started intent keeps its patient_id, so the form loads the stored patient
        // asynchronously, which is why the name is awaited.
        AddPatientActivity edit = open(AddPatientActivity.class, awaitStarted());
        waitUntil(() -> "王芳".equals(text(edit, R.id.et_patient_name)));
        assertEquals("440106199207080022", text(edit, R.id.et_id_number));
        assertEquals("广东省广州市", text(edit, R.id.tv_address));
        type(edit, R.id.et_phone, "13900000020");
        click(edit, R.id.tv_save);
        waitUntil(edit::isFinishing);
        // A save in edit mode posts a code-4 event carrying the edited patient.
        assertEquals(Long.valueOf(502), posted.patient().getPatientId());

        // A fresh detail screen reloads from the backend, so it shows the saved phone and region.
        PatientDetailActivity again = openDetail(502);
        assertEquals("13900000020", text(again, R.id.tv_phone));
        assertEquals("省份/城市：广东省广州市", text(again, R.id.tv_city));
    }

    @Test
    public void addPatientWithRegionIsStoredAndPostsBusEvents() {
        AddPatientActivity add = open(AddPatientActivity.class, new Intent());
        type(add, R.id.et_patient_name, "赵敏");
        type(add, R.id.et_id_number, "44030519950606002X");
        type(add, R.id.et_phone, "13900000010");
        // Tapping the address opens the region dialog at province level. Picking a province moves
        // to its cities, and picking a city closes the dialog and fills the address.
        click(add, R.id.tv_address);
        Dialog regions = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.shows(regions.getWindow().getDecorView(), "选择省份"));
        pick(regions.getWindow().getDecorView(), "广东省");
        pick(regions.getWindow().getDecorView(), "深圳市");
        assertFalse(regions.isShowing());
        assertEquals("广东省深圳市", text(add, R.id.tv_address));

        click(add, R.id.tv_save);
        waitUntil(add::isFinishing);
        assertEquals("添加患者成功", TestSupport.latestToast());
        assertTrue(posted.has(16));
        PatientInfoBean added = posted.patient();
        assertEquals("赵敏", added.getPatientName());
        // No sex was entered on the form, yet the stored patient reports one.
        assertEquals("女", added.getSexText());
        PatientDetailActivity detail = openDetail(added.getPatientId());
        assertEquals("省份/城市：广东省深圳市", text(detail, R.id.tv_city));
    }

    @Test
    public void existingIdentityOffersThePatientsAndAPickPostsIt() {
        AddPatientActivity add = open(AddPatientActivity.class, new Intent());
        type(add, R.id.et_patient_name, "李明");
        type(add, R.id.et_id_number, "110101198503150011");
        type(add, R.id.et_phone, "13900000011");
        click(add, R.id.tv_save);
        // The identity number already belongs to stub patient 501, so saving does not finish the
        // form. It shows a dialog fragment tagged "first" that lists the matching patients.
        waitUntil(() -> add.getSupportFragmentManager().findFragmentByTag("first") != null);
        DialogFragment dialog = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("first");
        View root = dialog.getDialog().getWindow().getDecorView();
        waitForRows(root, R.id.rv_patient, 1);
        assertTrue(TestSupport.shows(root, "13900000001"));
        // Picking the match posts code 4 for the existing patient and finishes without creating
        // one, so no code-16 event appears.
        list(root, R.id.rv_patient).getChildAt(0).performClick();
        waitUntil(add::isFinishing);
        assertEquals(Long.valueOf(501), posted.patient().getPatientId());
        assertFalse(posted.has(16));
    }

    @Test
    public void remarkTypedFromTheTypeListIsSavedAndShown() {
        // Patient 999 is unknown to the stub, so patientInfo never loads and the add-remark tap
        // starts nothing.
        PatientDetailActivity unknown = open(PatientDetailActivity.class, new Intent().putExtra("patient_id", 999L));
        click(unknown, R.id.tv_add_remark);
        assertNull(TestSupport.nextStarted());
        PatientDetailActivity detail = openDetail(502);
        assertEquals("您尚未添加备注内容", text(detail, R.id.tv_patient_remark));
        click(detail, R.id.tv_add_remark);
        Intent start = awaitStarted();
        // The default of true makes this assertion fail unless the extra is present and false.
        assertFalse(start.getBooleanExtra("is_edit", true));
        AddPatientRemarkActivity remark = open(AddPatientRemarkActivity.class, start);

        click(remark, R.id.ll_remark_type);
        // Robolectric does not return results between activities by itself. The test opens the
        // requested screen from the recorded intent and later hands its result back with
        // receiveResult.
        ShadowActivity.IntentForResult forResult = shadowOf(remark).getNextStartedActivityForResult();
        SelectRemarkTypeActivity types = open(SelectRemarkTypeActivity.class, forResult.intent);
        waitForRows(types.getWindow().getDecorView(), R.id.rv_types, 15);
        // Zero-based child 3 is the row whose label is then expected in the remark form.
        types.rv_types.getChildAt(3).performClick();
        click(types, R.id.tv_save);
        assertTrue(types.isFinishing());
        shadowOf(remark).receiveResult(forResult.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("备注类型3", text(remark, R.id.et_remark_type));

        click(remark, R.id.tv_save);
        waitUntil(remark::isFinishing);
        assertEquals("保存成功", TestSupport.latestToast());
        PatientDetailActivity again = openDetail(502);
        assertEquals("备注类型3", text(again, R.id.tv_patient_remark));
        // The editing flag is derived from remarkTag, so a saved remark opens the form in edit
        // mode with the edit title.
        AddPatientRemarkActivity.start(again, 502, again.patientInfo.getRemarkTag() == 1);
        AddPatientRemarkActivity edit = open(AddPatientRemarkActivity.class, awaitStarted());
        waitUntil(() -> "备注类型3".equals(text(edit, R.id.et_remark_type)));
        assertEquals("编辑备注", text(edit, R.id.tv_title_global));
    }

    @Test
    public void diagnosisRecordsOpenFromTheInfoSectionAndFilterByType() {
        PatientDetailActivity detail = openDetail(501);
        click(detail, R.id.tv_more_info);
        detail.patientInfoView.findViewById(R.id.ll_diagnosis_record).performClick();
        PatientDiagnosisRecordActivity records = open(PatientDiagnosisRecordActivity.class, awaitStarted());
        // The stub returns 5 records for patient 501.
        assertEquals(5, records.adapter.getData().size());
        click(records, R.id.tv_visit_type);
        // Picking a visit type in the popup updates the filter label, shows a toast with the type
        // and closes the popup.
        pick(records.popupWindow.getContentView(), "挂号");
        assertEquals("类型：挂号", text(records, R.id.tv_visit_type));
        assertEquals("挂号", TestSupport.latestToast());
        assertFalse(records.popupWindow.isShowing());
    }

    @Test
    public void recentAndAllPatientsForPicking() {
        AddPatientActivity screen = open(AddPatientActivity.class, new Intent());
        // Each view-model call publishes through its own LiveData, which is polled until set. The
        // first two calls return short ordered lists, and the third returns patients grouped by
        // the first character of their names.
        screen.viewModel.getPatientToLast();
        waitUntil(() -> screen.viewModel.getPatientToLastLiveData().getValue() != null);
        assertEquals(List.of("李明华", "王芳", "刘洋"), names(screen.viewModel.getPatientToLastLiveData().getValue()));
        screen.viewModel.getPatientToLastAdd();
        waitUntil(() -> screen.viewModel.getPatientToLastAddLiveData().getValue() != null);
        assertEquals(List.of("李静", "刘洋", "张伟"), names(screen.viewModel.getPatientToLastAddLiveData().getValue()));
        screen.viewModel.getAllPatient();
        waitUntil(() -> screen.viewModel.getAllPatientLiveData().getValue() != null);
        List<ListPatientBean> groups = screen.viewModel.getAllPatientLiveData().getValue();
        assertEquals(4, groups.size());
        ListPatientBean li = groups.stream().filter(g -> "李".equals(g.getPatientNameType())).findFirst().get();
        assertEquals(List.of("李明华", "李静"), names(li.getPatientInfos()));
    }

    private static List<String> names(List<PatientInfoBean> patients) {
        // Keeps the list order, so assertions also check the order the backend returned.
        return patients.stream().map(PatientInfoBean::getPatientName).collect(Collectors.toList());
    }

    @Test
    public void addFormRefusesEmptyAndInvalidFields() {
        AddPatientActivity add = open(AddPatientActivity.class, new Intent());
        click(add, R.id.tv_save);
        assertEquals("请输入患者姓名", TestSupport.latestToast());
        type(add, R.id.et_patient_name, "孙强");
        click(add, R.id.tv_save);
        assertEquals("请输入身份证号", TestSupport.latestToast());
        type(add, R.id.et_id_number, "1101011990");
        click(add, R.id.tv_save);
        assertEquals("请输入手机号", TestSupport.latestToast());
        type(add, R.id.et_phone, "13900000012");
        click(add, R.id.tv_save);
        waitUntil(() -> "身份证号格式错误".equals(TestSupport.latestToast()));
        type(add, R.id.et_id_number, "110101199001010017");
        type(add, R.id.et_phone, "1390000");
        click(add, R.id.tv_save);
        waitUntil(() -> "手机号格式错误".equals(TestSupport.latestToast()));
        assertFalse(add.isFinishing());
        assertTrue(posted.events.isEmpty());
    }

    @Test
    public void patientInfoBeanParcelKeepsNullNumbers() {
        // Several boxed fields are null, which the parcel round trip has to keep as null rather
        // than turn into zero.
        PatientInfoBean bean = new PatientInfoBean(null, "2024-05-01 10:00:00", 10001, null, "", 77L, "110101199001010017",
                "周杰", "13900000013", null, 1, "医生添加", "13900000013", "男", "34", "周", null);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinding to the start is needed before reading, since writing leaves the position at
        // the end.
        parcel.setDataPosition(0);
        PatientInfoBean copy = PatientInfoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(bean, copy);
        assertNull(copy.getCount());
        assertNull(copy.getFocusTag());
        assertEquals(Long.valueOf(77), copy.getPatientId());
        assertNull(copy.getCode());
    }
}
