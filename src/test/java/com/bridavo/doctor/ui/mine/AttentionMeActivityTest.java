/*
 * Checks the followers list and its title bar. The first page loads ten followers, a load-more
 * adds an eleventh and marks the list as having no more data, and the title bar's first right
 * button opens the QR card.
 */
package com.bridavo.doctor.ui.mine;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static com.bridavo.doctor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.common.TitleBarView;
import com.bridavo.doctor.ui.mine.adapter.AttentionMeAdapter;
import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AttentionMeActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.signIn();
    }

    @Test
    public void followersArePagedAndTheTitleIconOpensTheQrCard() {
        AttentionMeActivity screen = Robolectric.buildActivity(AttentionMeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        AttentionMeAdapter adapter = (AttentionMeAdapter) list.getAdapter();
        // The first page holds ten entries; waiting on the adapter size covers the asynchronous
        // request.
        waitUntil(() -> adapter.getData().size() == 10);
        // Idling lets the RecyclerView bind holders for the new data before position 0 is read.
        ShadowLooper.idleMainLooper();
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("马兰", first.getText().toString());

        SmartRefreshLayout refresh = screen.findViewById(R.id.include_list);
        // After a full first page the layout still allows loading more. The second page brings
        // only one entry, and the test expects that to end paging.
        assertFalse(refresh.isNoMoreData());
        refresh.autoLoadMore();
        waitUntil(() -> adapter.getData().size() == 11);
        assertEquals("王芳", adapter.getData().get(10).getPatientName());
        assertTrue(refresh.isNoMoreData());

        TitleBarView title = screen.findViewById(R.id.title_bar_view);
        title.getRightButton(0).performClick();
        assertEquals(QrCodeCardActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
