/*
 * Robolectric tests for the shipping-address list and its add/edit form, driven through real views
 * and checked against the list adapter's data. setUp opens MyAddressListActivity and waits until
 * its adapter holds one row, so each test starts from a single saved address. Tests click row
 * children with clickInRow, build AddAddressActivity from the intent the list started with
 * openForm, fill fields, pick regions in the picker dialog with pickRegions, then save and wait
 * for the list to reflect the change. formChecksEachFieldBeforeSaving instead checks the
 * validation toasts while filling one field at a time.
 */
package com.bridavo.doctor.ui.mine.shippingaddress;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static com.bridavo.doctor.ui.main.fragment.MineFragmentTest.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.bean.address.AddressListBean;
import com.bridavo.doctor.ui.mine.adapter.MyAddressAdapter;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private MyAddressListActivity list;
    private MyAddressAdapter adapter;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
        list = Robolectric.buildActivity(MyAddressListActivity.class).setup().get();
        adapter = (MyAddressAdapter) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter();
        // Waiting for exactly one row lets the asynchronous load finish and fixes the starting
        // state: position 0 is the one saved address, and deleting it leaves the list empty.
        waitUntil(() -> adapter.getData().size() == 1);
    }

    private AddressListBean row(int position) {
        return adapter.getData().get(position);
    }

    /** Clicks a child view of a list row, as the row's buttons do. */
    private void clickInRow(int position, int id) {
        // Idling the main looper first lets the RecyclerView lay out its rows; a row that is not
        // yet bound gives a null view holder.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Picks the regions in turn in the address picker, each level as it arrives from the server (names differ across levels). */
    private static void pickRegions(String... names) {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The option list is the second child of the first child of the dialog content, so this
        // lookup depends on the picker's view hierarchy.
        ListView options = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        for (String name : names) {
            // A one-element array because the lambda may only capture effectively final locals; -1
            // means this level's options have not arrived yet, and the last match wins.
            int[] position = {-1};
            waitUntil(() -> {
                for (int i = 0; i < options.getCount(); i++) {
                    if (name.equals(options.getItemAtPosition(i))) position[0] = i;
                }
                return position[0] >= 0;
            });
            // Clicking an option is what loads the next level, so each name is searched for only
            // after the previous click.
            options.performItemClick(null, position[0], 0);
        }
    }

    private AddAddressActivity openForm(Intent intent) {
        return Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
    }

    @Test
    public void addedDefaultAddressComesFirstAndDefaultCanBeMovedBack() {
        assertEquals("张明  13800138000", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        TestSupport.click(list, R.id.ll_add_address);
        // Building the form from the intent the list actually started exercises the same extras
        // the app passes.
        AddAddressActivity form = openForm(awaitStarted());
        TestSupport.type(form, R.id.et_name, "李华");
        TestSupport.type(form, R.id.et_phone, "13900139000");
        TestSupport.click(form, R.id.tv_select_area);
        pickRegions("广东省", "深圳市", "福田区");
        // The expected text ends with a space after the district, matching how the form joins the
        // picked names.
        assertEquals("广东省 深圳市 福田区 ", ((TextView) form.findViewById(R.id.tv_select_area)).getText().toString());
        TestSupport.type(form, R.id.et_detail_address, "福华路8号");
        ((SwitchCompat) form.findViewById(R.id.switch_btn)).setChecked(true);
        TestSupport.click(form, R.id.tv_save);
        waitUntil(form::isFinishing);
        // Saving finishes the form and the list reloads; a second row means the address was added.
        waitUntil(() -> adapter.getData().size() == 2);
        // The new default address sorts first and carries the area code of the picked district.
        assertEquals("李华", row(0).getName());
        assertEquals("440304", row(0).getAreaCode());
        assertEquals(1, row(0).getIsDefault());

        // Making the older row, now at position 1, the default must move it back to the front and
        // clear the flag on the other row, leaving one default.
        clickInRow(1, R.id.tv_check_default_address);
        waitUntil(() -> "张明".equals(row(0).getName()) && row(0).getIsDefault() == 1);
        assertEquals(0, row(1).getIsDefault());
    }

    @Test
    public void addressIsEditedAndDeleted() {
        clickInRow(0, R.id.iv_edit_address);
        AddAddressActivity form = openForm(awaitStarted());
        // An edited address preloads its saved area, here without the trailing space that picking
        // adds.
        assertEquals("广东省 深圳市 南山区", ((TextView) form.findViewById(R.id.tv_select_area)).getText().toString());
        TestSupport.type(form, R.id.et_detail_address, "科技园科发路8号");
        TestSupport.click(form, R.id.tv_save);
        waitUntil(() -> "科技园科发路8号".equals(row(0).getAddress()));
        // Only the detail address was changed, so the area code stays the same.
        assertEquals("440305", row(0).getAreaCode());

        clickInRow(0, R.id.tv_delete);
        // Delete asks for confirmation first; the row goes only after the dialog's delete button
        // is pressed.
        clickInDialog("删除");
        waitUntil(() -> adapter.getData().isEmpty());
        // With no rows left, the empty-state view is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_nothing).getVisibility());
    }

    @Test
    public void formChecksEachFieldBeforeSaving() {
        // Opened directly with no extras, so the form is in add mode with every field empty.
        AddAddressActivity form = openForm(new Intent(list, AddAddressActivity.class));
        assertSaveRefused(form, "请输入收货人名字");
        TestSupport.type(form, R.id.et_name, "李华");
        assertSaveRefused(form, "请输入手机号码");
        TestSupport.type(form, R.id.et_phone, "1390013");
        assertSaveRefused(form, "请输入正确的手机号码");
        TestSupport.type(form, R.id.et_phone, "13900139000");
        assertSaveRefused(form, "请选择地区");
        ((TextView) form.findViewById(R.id.tv_select_area)).setText("北京市 北京市 海淀区");
        assertSaveRefused(form, "请输入详细地址");
    }

    /**
     * Clicks save once and expects the given toast with the form still open; fields are checked in
     * order, so each step fills only the field named by the previous message.
     */
    private static void assertSaveRefused(AddAddressActivity form, String message) {
        TestSupport.click(form, R.id.tv_save);
        assertEquals(message, TestSupport.latestToast());
        assertFalse(form.isFinishing());
    }
}
