/*
 * Fills the fragment's four view fields from the inflated layout, and clears them again on unbind.
 */
package com.bridavo.doctor.ui.guahao.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GHOrderListFragment_ViewBinding implements Unbinder {
    public GHOrderListFragment target;

    /**
     * Each lookup is required, so a missing id or a view of the wrong type fails here, with the
     * quoted field name in the message.
     */
    public GHOrderListFragment_ViewBinding(GHOrderListFragment target, View source) {
        this.target = target;

        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.ll_root_view = Utils.findRequiredView(source, R.id.ll_root_view, "field 'll_root_view'");
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        GHOrderListFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.rv_list = null;
        target.ll_root_view = null;
        target.et_search = null;
    }
}
