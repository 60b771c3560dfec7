/*
 * Connects the patient detail screen's widgets to fields on PatientDetailActivity and sends taps
 * on six views to its single doClick(View) handler. unbind later undoes both. The constructor
 * looks up each view by id in the source hierarchy and fails through Utils if a view is absent or
 * has the wrong type. It also keeps the six clickable views in its own fields so unbind can detach
 * their listeners. unbind may run only once after construction, because a second call finds target
 * already null and throws.
 */
package com.bridavo.doctor.ui.patient;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.google.android.flexbox.FlexboxLayout;

public class PatientDetailActivity_ViewBinding implements Unbinder
{

    /**
     * The activity whose fields are filled. unbind sets this to null, which also marks the binding
     * as spent.
     */
    public PatientDetailActivity target;

    /**
     * Each of the six View fields here holds a clickable view only so unbind can clear its
     * listener. tv_more_info and tv_add_remark are also stored on target; the other four are not.
     */
    public View moreInfoView;

    public View addRemarkView;

    public View startFollowUpView;

    public View editPatientView;

    public View editTagView;

    public View diagnosisRecordView;

    /**
     * target is final so the anonymous listeners below can capture it. Each description string
     * passed to Utils is what its error message names when a lookup fails.
     */
    public PatientDetailActivity_ViewBinding( final PatientDetailActivity target,View source )
    {
        this.target = target;

        // Scratch variable reused for every view that gets a click listener.
        View view;
        target.tv_name_gender_age = Utils.findRequiredViewAsType( source,R.id.tv_name_gender_age,"field 'tv_name_gender_age'",TextView.class );
        target.tv_phone = Utils.findRequiredViewAsType( source,R.id.tv_phone,"field 'tv_phone'",TextView.class );
        target.tv_diagnosis_detail = Utils.findRequiredViewAsType( source,R.id.tv_diagnosis_detail,"field 'tv_diagnosis_detail'",TextView.class );
        target.vs_patient_info = Utils.findRequiredViewAsType( source,R.id.vs_patient_info,"field 'vs_patient_info'",ViewStub.class );
        target.tv_birthMonth = Utils.findRequiredViewAsType( source,R.id.tv_birthMonth,"field 'tv_birthMonth'",TextView.class );
        target.tv_city = Utils.findRequiredViewAsType( source,R.id.tv_city,"field 'tv_city'",TextView.class );
        // Looked up and cast in two steps because the same view is needed both as a typed field on
        // target and as a plain View for the listener.
        view = Utils.findRequiredView( source,R.id.tv_more_info,"field 'tv_more_info' and method 'doClick'" );
        target.tv_more_info = Utils.castView( view,R.id.tv_more_info,"field 'tv_more_info'",TextView.class );
        moreInfoView = view;
        // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps. The tapped view
        // is passed through so doClick can switch on its id.
        view.setOnClickListener( new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick( View v )
                    {
                        target.doClick( v );
                    }
                } );
        target.ll_patient_info = Utils.findRequiredViewAsType( source,R.id.ll_patient_info,"field 'll_patient_info'",LinearLayout.class );
        target.ll_patient_remark = Utils.findRequiredViewAsType( source,R.id.ll_patient_remark,"field 'll_patient_remark'",LinearLayout.class );
        target.iv_more = Utils.findRequiredViewAsType( source,R.id.iv_more,"field 'iv_more'",ImageView.class );
        target.tv_patient_remark = Utils.findRequiredViewAsType( source,R.id.tv_patient_remark,"field 'tv_patient_remark'",TextView.class );
        view = Utils.findRequiredView( source,R.id.tv_add_remark,"field 'tv_add_remark' and method 'doClick'" );
        target.tv_add_remark = Utils.castView( view,R.id.tv_add_remark,"field 'tv_add_remark'",TextView.class );
        addRemarkView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick( View v )
                    {
                        target.doClick( v );
                    }
                } );
        target.fl_container = Utils.findRequiredViewAsType( source,R.id.fl_container,"field 'fl_container'",FlexboxLayout.class );
        // tv_start_suifang has no field on target; only its listener is bound, so the description
        // mentions just the method.
        view = Utils.findRequiredView( source,R.id.tv_start_suifang,"method 'doClick'" );
        startFollowUpView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick( View v )
                    {
                        target.doClick( v );
                    }
                } );
        view = Utils.findRequiredView( source,R.id.iv_edit_patient,"method 'doClick'" );
        editPatientView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick( View v )
                    {
                        target.doClick( v );
                    }
                } );
        view = Utils.findRequiredView( source,R.id.iv_edit_tag,"method 'doClick'" );
        editTagView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick( View v )
                    {
                        target.doClick( v );
                    }
                } );
        view = Utils.findRequiredView( source,R.id.ll_diagnosis_record,"method 'doClick'" );
        diagnosisRecordView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick( View v )
                    {
                        target.doClick( v );
                    }
                } );
    }

    @Override
    public void unbind()
    {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        PatientDetailActivity target = this.target;
        // Guards against a second unbind; this.target is null only after a previous call.
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        // Drops the activity's references to views of the finished layout.
        target.tv_name_gender_age = null;
        target.tv_phone = null;
        target.tv_diagnosis_detail = null;
        target.vs_patient_info = null;
        target.tv_birthMonth = null;
        target.tv_city = null;
        target.tv_more_info = null;
        target.ll_patient_info = null;
        target.ll_patient_remark = null;
        target.iv_more = null;
        target.tv_patient_remark = null;
        target.tv_add_remark = null;
        target.fl_container = null;

        // Listeners are removed before the fields are dropped, since each anonymous listener still
        // holds target.
        moreInfoView.setOnClickListener( null );
        moreInfoView = null;
        addRemarkView.setOnClickListener( null );
        addRemarkView = null;
        startFollowUpView.setOnClickListener( null );
        startFollowUpView = null;
        editPatientView.setOnClickListener( null );
        editPatientView = null;
        editTagView.setOnClickListener( null );
        editTagView = null;
        diagnosisRecordView.setOnClickListener( null );
        diagnosisRecordView = null;
    }
}
