/*
 * Shows the doctor's consultation orders in a ViewPager of three RecyclerView pages with a tab
 * strip, and opens an order's detail screen on tap. The three arrays are parallel: index i pairs a
 * tab title, an order state and an adapter that lives as long as the activity. initData builds the
 * pager and wires the clicks. onResume then fetches every tab, and each reply fills only the
 * adapter at its own index.
 */
package com.bridavo.doctor.ui.diagnosis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.ask.AskOrderListBean;
import com.bridavo.doctor.consts.OrderTypeConst;
import com.bridavo.doctor.databinding.ActivityDiagnosisOrderListBinding;
import com.bridavo.doctor.ui.diagnosis.adapter.AskOrderAdapter;
import com.example.sodoctor.R;

import java.util.HashMap;
import java.util.List;

import app.core.AppHelper;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/** The doctor's consultation orders in three tabs: waiting, in process and completed. */
public class DiagnosisOrderListActivity extends BaseActivity {
    /**
     * Order matters: TITLES, STATES and adapters are all read by the same tab index, so adding or
     * reordering a tab means changing all three together.
     */
    private static final String[] TITLES = {"待接诊", "进行中", "已完成"};
    private static final OrderTypeConst[] STATES = {OrderTypeConst.WAITING_DIAGNOSIS, OrderTypeConst.IN_PROCESS, OrderTypeConst.COMPLETED};
    private final AskOrderAdapter[] adapters = {new AskOrderAdapter(), new AskOrderAdapter(), new AskOrderAdapter()};

    /** type 1 opens on the waiting orders, 2 on those in process. A null activity starts nothing. */
    public static void start(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, DiagnosisOrderListActivity.class);
        intent.putExtra("type", type);
        startIntent(activity, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnosis_order_list;
    }

    @Override
    public void initData() {
        // Binds to the first child of the content frame, which must be the root inflated from
        // activity_diagnosis_order_list; bind throws if a required view is absent.
        ActivityDiagnosisOrderListBinding binding = ActivityDiagnosisOrderListBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        for (AskOrderAdapter adapter : adapters) {
            // Each listener reads from its own adapter, so a tap opens the order shown on the tab
            // where it happened.
            adapter.setOnItemClickListener((a, view, position) ->
                    PatientDiagnosisDetailActivity.start(this, adapter.getItem(position).getOrderNo()));
        }
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built on demand, but the adapter outlives them, so a recreated page
                // shows the data already loaded.
                RecyclerView list = new RecyclerView(container.getContext());
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                list.setAdapter(adapters[position]);
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The extra is 1-based: type 2 selects index 1, the in-process tab, and with no extra the
        // default 1 gives the first tab.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("type", 1) - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three tabs are requested again on every resume, and the replies may come back in any
        // order.
        for (int i = 0; i < STATES.length; i++) {
            load(i);
        }
    }

    private void load(int tab) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", AppHelper.getDoctorId());
        params.put("sheetStatus", STATES[tab].getValue());
        ServiceHolder.getPrimary().getAskOrderList(params).enqueue(new ApiCallback<List<AskOrderListBean>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<List<AskOrderListBean>> response) {
                // A null response leaves the tab's current rows in place.
                if (response == null) return;
                adapters[tab].setNewData(response.getData());
            }
        });
    }
}
