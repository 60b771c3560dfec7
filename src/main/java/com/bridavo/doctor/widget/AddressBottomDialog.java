/*
 * Builds a white bottom panel in code, with a title and a 360dp list, then walks the region
 * hierarchy with one server call per level. show clears the picks and loads the top level. Each
 * tap in pick stores the region, then either loads its children by code or, at the last level,
 * dismisses and reports the picks. The options list and the ArrayAdapter are kept in step, so a
 * tapped position maps to the same AddressBean.
 */
package com.bridavo.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.main.AddressBean;

import java.util.ArrayList;
import java.util.List;

import app.common.DensityUtil;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/**
 * Picks a region at the bottom of the screen, one level at a time from the server's region list
 * (getCity; "0" is the parent of the provinces): province, city and area, or province and city only.
 */
public class AddressBottomDialog extends Dialog {

    public interface OnResultListener {
        void onResult(List<AddressBean> list);
    }

    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};

    /**
     * Regions chosen so far, in order. Its size is also the current level, from 0 to 2 while the
     * dialog is open.
     */
    private final List<AddressBean> picked = new ArrayList<>();
    private final List<AddressBean> options = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final TextView title;
    private boolean provinceCityOnly;
    private OnResultListener listener;

    public AddressBottomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        int padding = DensityUtil.toPx(14f);
        title.setPadding(padding, padding, padding, padding);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(options.get(position)));
        root.addView(title);
        root.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.toPx(360f));
        setContentView(root);
        // Gravity and width are applied to the window after setContentView, so the panel spans the
        // screen width at its bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setProvinceCityOnly(boolean provinceCityOnly) {
        this.provinceCityOnly = provinceCityOnly;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Clearing first makes every show start again at the provinces, even when an earlier pick
        // was left half done.
        picked.clear();
        load("0");
        super.show();
    }

    private void pick(AddressBean bean) {
        picked.add(bean);
        // The needed depth is 2 or 3. With all three levels, picking a province (size 1) and then
        // a city (size 2) each load the next level, and picking the area (size 3) ends the walk.
        if (picked.size() < (provinceCityOnly ? 2 : 3)) {
            load(bean.getCode());
            return;
        }
        dismiss();
        if (listener != null) {
            // The listener gets a copy, so when a later show clears picked, the list it holds does
            // not change.
            listener.onResult(new ArrayList<>(picked));
        }
    }

    private void load(String code) {
        // The title follows the level about to be shown: size 0 gives the province title and size
        // 2 gives the area title.
        title.setText(TITLES[picked.size()]);
        // Both lists are emptied before the request, so the old level can't be tapped while the
        // next one loads. A failed or empty response leaves the list empty.
        options.clear();
        adapter.clear();
        ServiceHolder.getPrimary().getCity(code).enqueue(new ApiCallback<List<AddressBean>>(null) {
            @Override
            public void onSuccess(BaseResponse<List<AddressBean>> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                options.addAll(response.getData());
                for (AddressBean bean : response.getData()) {
                    adapter.add(bean.getName());
                }
            }
        });
    }
}
