/*
 * Fills SearchPatientActivity's three view fields from the inflated layout and clears them on
 * unbind. It attaches no click listeners; the activity registers its own listeners in initData.
 * Each lookup fails through Utils when the id is missing or the view has a different type.
 */
package com.bridavo.doctor.ui.patient;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPatientActivity_ViewBinding implements Unbinder
{

    public SearchPatientActivity target;

    public SearchPatientActivity_ViewBinding( SearchPatientActivity target,View source )
    {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType( source,R.id.rv_list,"field 'rv_list'",RecyclerView.class );
        target.refresh_layout = Utils.findRequiredViewAsType( source,R.id.refresh_layout,"field 'refresh_layout'",SmartRefreshLayout.class );
        target.et_search = Utils.findRequiredViewAsType( source,R.id.et_search,"field 'et_search'",EditText.class );
    }

    @Override
    public void unbind()
    {
        SearchPatientActivity target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        // Clearing target first makes a second unbind call throw instead of running again.
        this.target = null;

        target.rv_list = null;
        target.refresh_layout = null;
        target.et_search = null;
    }
}
