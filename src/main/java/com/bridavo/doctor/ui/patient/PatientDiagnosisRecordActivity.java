/*
 * Shows a patient's diagnosis records in a vertical list and lets the user pick a visit type from
 * a popup anchored to the condition bar. initData fills the adapter with five default-constructed
 * DiagnosisRecordBean entries and builds the three-entry type list. Tapping tv_visit_type opens
 * the popup, which is created on first use and reused afterwards. Picking a type only updates the
 * label and shows a toast; the record list is not changed.
 */
package com.bridavo.doctor.ui.patient;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.sodoctor.R;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.bean.main.SelectBean;
import com.bridavo.doctor.bean.patient.DiagnosisRecordBean;
import com.bridavo.doctor.ui.patient.adapter.DiagnosisRecordAdapter;
import com.bridavo.doctor.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @packageName: com.bridavo.doctor.ui.patient
 * 患者的诊疗记录
 */
public class PatientDiagnosisRecordActivity extends BaseActivity
{

    /**
     * Anchor view the visit-type popup is shown against.
     */
    @BindView(R.id.rl_condition)
    public View anchor;

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.tv_visit_type)
    public TextView tv_visit_type;
    @BindView(R.id.rg_record_type)
    public RadioGroup rg_record_type;

    // 问诊类型选择控件
    public SelectPopupWindow popupWindow;
    public DiagnosisRecordAdapter adapter;
    // 问诊类型列表
    public List<SelectBean> typeList = new ArrayList<>();

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_patient_diagnosis_record;
    }

    @Override
    public void initData()
    {
        setTitleText( "我的病历" );
        // The layout manager and adapter are attached before data is set, so setNewData renders
        // straight into the list.
        adapter = new DiagnosisRecordAdapter();
        rv_list.setLayoutManager( new LinearLayoutManager( this ) );
        rv_list.setAdapter( adapter );
        List<DiagnosisRecordBean> list = new ArrayList<>();
        for ( int i = 0;i < 5;i++ )
        {
            list.add( new DiagnosisRecordBean() );
        }
        adapter.setNewData( list );

        // typeList must be filled before the first popup opens, since the popup is built from this
        // list. Codes run "0" to "2".
        typeList.add( new SelectBean( "全部","0" ) );
        typeList.add( new SelectBean( "医生问诊","1" ) );
        typeList.add( new SelectBean( "挂号","2" ) );
    }

    @OnClick( { R.id.tv_visit_type } )
    public void doClick( View view )
    {
        switch ( view.getId() )
        {
        case R.id.tv_visit_type:
            showTypePopup();
            break;
        }
    }

    // 设置问诊类型
    public final void showTypePopup()
    {
        // Lazily built once, so the single-select setting and listener are applied only on the
        // first tap.
        if ( popupWindow == null )
        {
            // 问诊类型选择框
            popupWindow = new SelectPopupWindow( PatientDiagnosisRecordActivity.this,typeList );
            popupWindow.setMultiSelect( false );
            popupWindow.setOnSelectListener( ( int position,SelectBean bean ) ->
            {
                // For example, picking "挂号" sets the label to "类型：挂号".
                tv_visit_type.setText( String.format( "类型：%1$s",bean.getName() ) );
                ToastUtils.showShort( bean.getName() );
            } );
        }
        popupWindow.show( anchor,false );
    }
}
