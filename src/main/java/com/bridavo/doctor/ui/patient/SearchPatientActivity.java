/*
 * Lets the doctor search their own patients by name, page through results twenty at a time, and
 * open the detail screen for a tapped row. Each trigger first adjusts the shared pageNo and
 * keyword fields, then calls loadPatients, which reads both to build the request. Triggers are
 * pull to refresh, load more, a text change, event code 16, and first start. A page-1 response
 * replaces the adapter's data; later pages are appended. So pageNo must be set before each call.
 */
package com.bridavo.doctor.ui.patient;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.patient.MyPatientBean;
import com.bridavo.doctor.ui.patient.adapter.MyPatientAdapter;

import com.blankj.utilcode.util.StringUtils;
import app.core.AppHelper;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.common.UnderlineChecker;
import app.doctor.core.widget.SimpleTextWatcher;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class SearchPatientActivity extends BaseActivity
{

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refresh_layout;

    @BindView(R.id.et_search)
    public EditText et_search;
    public MyPatientAdapter adapter;

    // 检索关键字
    public String keyword;
    /**
     * 1-based page number. Load more raises it before the request, and interceptError rolls it
     * back if the request fails.
     */
    public int pageNo = 1;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_search_patient;
    }

    @Override
    public void initData()
    {
        setTitleText( "选择患者" );
        adapter = new MyPatientAdapter();
        rv_list.setLayoutManager( new LinearLayoutManager( this ) );
        rv_list.setAdapter( adapter );
        adapter.setOnItemClickListener( ( BaseQuickAdapter adapterData,View view,int position ) ->
        {
            // position indexes the adapter's current data, so the tapped row's patientId is passed
            // to the detail screen.
            PatientDetailActivity.launch( this,adapter.getData().get( position ).getPatientId() );
        } );

        refresh_layout.setOnRefreshLoadMoreListener( new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore( RefreshLayout refreshLayout )
            {
                // Raised before the request. On failure interceptError lowers it again, so the
                // next load more retries the same page.
                pageNo++;
                loadPatients();
            }

            @Override
            public void onRefresh( RefreshLayout refreshLayout )
            {
                pageNo = 1;
                loadPatients();
            }
        } );

        et_search.addTextChangedListener( new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged( Editable s )
            {
                super.afterTextChanged( s );
                // Returns without searching while the text has an underline span, as judged by
                // UnderlineChecker. A later change that passes the check runs the search.
                if ( UnderlineChecker.hasUnderlineSpan( s ) )
                {
                    return;
                }

                // The trimmed text becomes the filter, and paging restarts from page 1 so the new
                // results replace the old ones.
                keyword = s.toString().trim();
                pageNo = 1;
                loadPatients();
            }
        } );

        registerEventBus( event ->
        {
            // event code 16 reloads the patient list from page 1
            switch ( event.getCode() )
            {
            case 16:

                pageNo = 1;
                loadPatients();

                break;
            }
        } );

        // The loading dialog is shown only for this first load; onSuccess calls dismissDialog on
        // every response.
        showDefaultLoading();
        loadPatients();
    }

    public final void loadPatients()
    {
        HashMap<String,Object> map = new HashMap<>();
        map.put( "doctorId",AppHelper.getDoctorId() );
        map.put( "pageNo",pageNo );
        map.put( "pageSize",20 );
        // StringUtils.isEmpty is true for null and "", so before anything is typed, or after the
        // box is cleared, no patientName is sent and the whole list loads.
        if ( !StringUtils.isEmpty( keyword ) )
        {
            map.put( "patientName",keyword );
        }
        ServiceHolder.getPrimary().listMyPatients( map ).enqueue(
                new ApiCallback<List<MyPatientBean>>( getLifecycle() )
                {
                    @Override
                    public boolean interceptError( Throwable error )
                    {
                        // Rollback example: load more moves pageNo from 2 to 3, the call fails,
                        // and pageNo returns to 2. Page 1 is never lowered.
                        if ( pageNo > 1 )
                        {
                            pageNo--;
                        }

                        return super.interceptError( error );
                    }

                    @Override
                    public void onSuccess( BaseResponse<List<MyPatientBean>> response )
                    {
                        dismissDialog();
                        // Both are finished because either a refresh or a load more may have
                        // started this request.
                        refresh_layout.finishLoadMore();
                        refresh_layout.finishRefresh();

                        if ( response == null )
                        {
                            return;
                        }

                        List<MyPatientBean> datas = response.getData();
                        // Page 1 comes from refresh, search, or the start, so it replaces the
                        // list; any other page is appended.
                        if ( pageNo == 1 )
                        {
                            adapter.setNewData( datas );
                        } else
                        {
                            adapter.addData( datas );
                        }

                        // 判断是否可以切换显示为没有更多数据
                        if ( response.getTotal() == adapter.getData().size() )
                        {
                            // For example, with total 45, pages of 20, 20 and 5 bring the adapter
                            // to 45 items, which equals the total, so further load more is
                            // disabled.
                            refresh_layout.finishLoadMoreWithNoMoreData();
                        }

                        if ( adapter.getData().size() == 0 )
                        {
                            // Shown only when the list is still empty after this response.
                            adapter.setEmptyView( R.layout.layout_empty,rv_list );
                        }
                    }
                } );
    }
}
