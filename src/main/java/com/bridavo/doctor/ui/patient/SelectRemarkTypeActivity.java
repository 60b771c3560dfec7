/*
 * Lets the user pick one remark type from a list and returns it to the calling screen as an
 * activity result. initData fills the adapter with fifteen generated types, "备注类型0" to "备注类型14",
 * with codes "0" to "14". Tapping a row marks it through the adapter's selectItem. Tapping tv_save
 * reads getSelectedItem, sends it back with RESULT_OK under the "remark_type" extra, and finishes.
 */
package com.bridavo.doctor.ui.patient;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodoctor.R;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.bean.patient.SelectRemarkBean;
import com.bridavo.doctor.ui.patient.adapter.SelectRemarkAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @packageName: com.bridavo.doctor.ui.patient
 * 选择备注的类型
 */
public class SelectRemarkTypeActivity extends BaseActivity
{

    @BindView(R.id.rv_types)
    public RecyclerView rv_types;

    public SelectRemarkAdapter adapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_select_remark_type;
    }

    @Override
    public void initData()
    {
        setTitleText( "添加备注" );

        adapter = new SelectRemarkAdapter();
        rv_types.setLayoutManager( new LinearLayoutManager( this ) );
        rv_types.setAdapter( adapter );

        List<SelectRemarkBean> list = new ArrayList<>();
        for ( int i = 0;i < 15;i++ )
        {
            SelectRemarkBean bean = new SelectRemarkBean();
            bean.setName( "备注类型" + i );
            bean.setCode( String.valueOf( i ) );
            list.add( bean );
        }

        adapter.setNewData( list );
        // The selection is held by the adapter; doClick reads it back from there rather than this
        // class tracking a position.
        adapter.setOnItemClickListener( ( BaseQuickAdapter adapterData,View view,int position ) ->
        {
            adapter.selectItem( position );
        } );
    }

    @OnClick( { R.id.tv_save } )
    public void doClick()
    {
        SelectRemarkBean bean = adapter.getSelectedItem();
        Intent intent = new Intent();
        // Stored as an intent extra, so SelectRemarkBean must be Parcelable or Serializable for
        // this overload to compile.
        intent.putExtra( "remark_type",bean );
        // The result is set before finish so the caller receives it when this screen closes.
        setResult( RESULT_OK,intent );
        finish();
    }
}
