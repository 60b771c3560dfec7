/*
 * Looks up the refresh layout, list and search box under source and stores them in
 * ExpertListActivity fields; unbind drops those references again.
 */
package com.bridavo.doctor.ui.healthy;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds the search box, the refresh layout and the list into the activity. */
public class ExpertListActivity_ViewBinding implements Unbinder {
    public ExpertListActivity target;

    public ExpertListActivity_ViewBinding(ExpertListActivity target, View source) {
        this.target = target;

        // Each lookup fails fast with IllegalStateException naming the field if the id is absent
        // or the view is of another class.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        ExpertListActivity target = this.target;
        // Because target is set to null first, calling unbind again hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.rv_list = null;
        target.et_search = null;
    }
}
