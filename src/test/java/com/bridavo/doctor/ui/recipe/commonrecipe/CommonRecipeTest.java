/*
 * Robolectric tests for saved prescription plans, reached through the first page of
 * MyRecipeListActivity. They cover searching, dosage-form filtering, pinning, deleting and the
 * detail screen, and invoke mode, which caches a plan in RecipeCache for the writing flow. They
 * also create a plan through its drug and usage screens, check that a duplicate name is refused,
 * and edit a plan through RecipeState.store. Navigation and row helpers come from MyRecipeTest,
 * and layout forces a RecyclerView to lay out children without a real window.
 */
package com.bridavo.doctor.ui.recipe.commonrecipe;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.clickRow;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.hub;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.intent;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.open;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.page;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.press;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.pressRow;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.rowsShowing;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.shows;
import static com.bridavo.doctor.ui.recipe.MyRecipeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.recipe.DrugZYBean;
import com.bridavo.doctor.common.TitleBarView;
import com.bridavo.doctor.ui.recipe.MyRecipeListActivity;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.recipe.cache.RecipeCache;
import app.recipe.state.RecipeState;

@RunWith(RobolectricTestRunner.class)
public class CommonRecipeTest {

    @Before
    public void setUp() {
        // Each test needs the backend and a signed-in doctor before opening the hub.
        TestSupport.backend();
        TestSupport.signIn();
    }

    @Test
    public void commonPlansSearchTopDeleteAndDetail() throws Exception {
        // A null argument opens the hub outside invoke mode.
        MyRecipeListActivity hub = hub(null);
        View common = page(hub, 0);
        RecyclerView rows = rowsShowing(common, "补气方");
        ((EditText) common.findViewById(R.id.et_search)).setText("养血");
        waitUntil(() -> !shows(rowsShowing(common, "养血颗粒方"), "补气方"));
        ((EditText) common.findViewById(R.id.et_search)).setText("");
        rowsShowing(common, "补气方");
        // A second of looper time lets the reload from the search change finish before the
        // dosage-form selector opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        common.findViewById(R.id.tv_dosage_form_select).performClick();
        pressRow("中药颗粒");
        waitUntil(() -> !shows(rowsShowing(common, "养血颗粒方"), "补气方"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        common.findViewById(R.id.tv_dosage_form_select).performClick();
        pressRow("全部");
        rowsShowing(common, "补气方");

        // Pinning shows a toast, and the row then offers the unpin label.
        clickRow(rows, "补气方", R.id.tv_recipe_set_top);
        waitUntil(() -> "置顶成功".equals(TestSupport.latestToast()));
        waitUntil(() -> shows(rowsShowing(common, "取消置顶"), "补气方"));

        // Deleting asks for confirmation before the row disappears.
        clickRow(rows, "养血颗粒方", R.id.tv_recipe_delete);
        press("确定");
        waitUntil(() -> !shows(rowsShowing(common, "补气方"), "养血颗粒方"));

        // Opening a row passes the plan id. The detail screen lists each drug as name, dose and
        // unit followed by two spaces, and keeps the pinned state shown in the list.
        clickRow(rows, "补气方", 0);
        Intent started = awaitStarted();
        assertEquals("301", started.getStringExtra("id"));
        CommonRecipeDetailActivity detail = open(started);
        waitUntil(() -> text(detail, R.id.tv_name).equals("补气方"));
        assertEquals("黄芪 30g  甘草 6g  ", text(detail, R.id.tv_drugs));
        assertEquals("中药饮片", text(detail, R.id.tv_dosage_form_name));
        assertEquals("取消置顶", text(detail, R.id.tv_set_top));
        assertEquals("开方剂数：7剂", text(detail, R.id.tv_number));
    }

    @Test
    public void invokeModeCachesThePlanForTheWritingFlow() throws Exception {
        // The argument "1" opens the hub in invoke mode. There the detail button reads 调用 and
        // leads to the herbal drug screen, with the plan's form, id and two drugs cached.
        MyRecipeListActivity hub = hub("1");
        RecyclerView rows = rowsShowing(page(hub, 0), "补气方");
        clickRow(rows, "补气方", R.id.tv_recipe_invoke);
        CommonRecipeDetailActivity detail = open(awaitStarted());
        assertEquals("调用", text(detail, R.id.tv_edit));
        waitUntil(() -> text(detail, R.id.tv_name).equals("补气方"));
        TestSupport.click(detail, R.id.tv_edit);
        assertEquals("com.bridavo.doctor.ui.recipe.zhong.AddDrugZYActivity", awaitStarted().getComponent().getClassName());
        assertEquals("YP", RecipeCache.dosageForm);
        assertEquals("301", RecipeCache.programmeId);
        assertEquals(2, RecipeCache.drugZYList.getDrugList().size());
    }

    @Test
    public void createPlanThroughDrugsAndUsageThenDuplicateNameIsRefused() throws Exception {
        // New plan: saving with no drugs gets a toast, and the drug screen opens with the default
        // herbal form YP.
        MyRecipeListActivity hub = hub(null);
        ((TitleBarView) hub.findViewById(R.id.title_bar_view)).getRightButton(0).performClick();
        AddEditCommonRecipeActivity edit = open(awaitStarted());
        TestSupport.type(edit, R.id.et_name, "新方");
        TestSupport.type(edit, R.id.et_indications, "乏力");
        TestSupport.type(edit, R.id.et_attending, "补气");
        TestSupport.click(edit, R.id.tv_save);
        assertEquals("请添加药品", TestSupport.latestToast());

        TestSupport.click(edit, R.id.tv_add_drug);
        Intent drugsIntent = awaitStarted();
        assertEquals("YP", drugsIntent.getStringExtra("dosageFormType"));
        CommonRecipeDrugAddActivity drugs = open(drugsIntent);
        RecyclerView grid = drugs.findViewById(R.id.rv_drugs_list);
        // The activity's list has no children until it is measured and laid out here, so
        // getChildAt would return null.
        layout(grid);
        ((EditText) grid.getChildAt(0).findViewById(R.id.et_add_drug)).setText("当归");
        RecyclerView suggestions = drugs.findViewById(R.id.rv_search_list);
        // Waits for exactly one suggestion and for it to be laid out before clicking it. Picking
        // it collapses the suggestion list to zero height.
        waitUntil(() -> suggestions.getAdapter().getItemCount() == 1 && layout(suggestions));
        suggestions.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, suggestions.getHeight());
        layout(grid);
        ((TitleBarView) drugs.findViewById(R.id.title_bar_view)).getRightButton(0).performClick();
        // A drug with no quantity is refused. After 12 is entered, a second of looper time passes
        // before the retry.
        assertEquals("药品数量不能设置为0", TestSupport.latestToast());
        ((EditText) grid.getChildAt(0).findViewById(R.id.et_input)).setText("12");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TitleBarView) drugs.findViewById(R.id.title_bar_view)).getRightButton(0).performClick();

        CommonDrugUseActivity usage = open(awaitStarted());
        // The usage list may not exist or be filled at first, so the test waits for both.
        // Confirming 5 doses returns to the edit screen, where the usage section appears.
        waitUntil(() -> usage.findViewById(R.id.rv_use) instanceof RecyclerView
                && ((RecyclerView) usage.findViewById(R.id.rv_use)).getAdapter().getItemCount() > 0);
        TestSupport.type(usage, R.id.et_quantity, "5");
        TestSupport.click(usage, R.id.tv_confirm);
        waitUntil(() -> edit.findViewById(R.id.ll_usage).getVisibility() == View.VISIBLE);
        assertTrue(text(edit, R.id.tv_number).contains("5"));

        // Saving opens the success screen, and the hub's first page then lists the new plan with
        // its drug.
        TestSupport.click(edit, R.id.tv_save);
        assertEquals(CommonAddSuccessActivity.class.getName(), awaitStarted().getComponent().getClassName());
        RecyclerView rows = rowsShowing(page(hub, 0), "新方");
        assertTrue(shows(rows, "当归 12g"));

        // Second plan reusing the existing name. The drugs are put straight into RecipeState.store
        // and the bus event is posted. The looper is idled so subscribers run before the form is
        // switched.
        AddEditCommonRecipeActivity again = open(AddEditCommonRecipeActivity.class,
                intent(AddEditCommonRecipeActivity.class));
        TestSupport.type(again, R.id.et_name, "补气方");
        TestSupport.type(again, R.id.et_indications, "乏力");
        TestSupport.type(again, R.id.et_attending, "补气");
        ((android.widget.RadioButton) again.findViewById(R.id.rb_grain)).setChecked(true);
        List<DrugZYBean> herbs = new ArrayList<>();
        herbs.add(new DrugZYBean(9001, "黄芪", "", "g", "", "", "10", false));
        RecipeState.store.setHerbDrugs(herbs);
        RecipeState.store.setDrugs(herbs);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.core.ui.BusEvent(29));
        ShadowLooper.idleMainLooper();
        ((android.widget.RadioButton) again.findViewById(R.id.rb_herbal)).setChecked(true);
        press("取消");
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.rb_grain)).isChecked());
        TestSupport.click(again, R.id.tv_save);
        waitUntil(() -> TestSupport.dialogShows("修改"));
    }

    @Test
    public void editLoadsThePlanIntoTheStoreAndLeavingClearsIt() {
        // Edit mode with id 302 loads the plan into the screen and into RecipeState.store as form
        // KL with one drug.
        Intent intent = intent(AddEditCommonRecipeActivity.class);
        intent.putExtra("id", "302");
        org.robolectric.android.controller.ActivityController<AddEditCommonRecipeActivity> controller =
                org.robolectric.Robolectric.buildActivity(AddEditCommonRecipeActivity.class, intent).setup();
        AddEditCommonRecipeActivity edit = controller.get();
        waitUntil(() -> text(edit, R.id.et_name).equals("养血颗粒方"));
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.rb_grain)).isChecked());
        assertEquals("KL", RecipeState.store.getDosage());
        assertEquals(1, RecipeState.store.getDrugs().size());

        ((android.widget.RadioButton) edit.findViewById(R.id.rb_herbal)).setChecked(true);
        press("确定");
        assertEquals(0, ((RecyclerView) edit.findViewById(R.id.rv_drugs)).getAdapter().getItemCount());

        // Destroying the screen must leave the store with no usage. Drugs may be either null or
        // empty.
        controller.pause().stop().destroy();
        assertNull(RecipeState.store.getUsage());
        assertTrue(RecipeState.store.getDrugs() == null || RecipeState.store.getDrugs().isEmpty());
    }

    /**
     * Measures exactly 1080 × 2000 px and lays the list out at the origin, so children are created
     * without a window. It returns whether any child exists, so it can serve as a waitUntil
     * condition.
     */
    private static boolean layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildCount() > 0;
    }
}
