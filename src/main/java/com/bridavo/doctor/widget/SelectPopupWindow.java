/*
 * Shows a ListView of SelectBean names, full width, under an anchor view, and reports each tap
 * with its position and bean. The names are copied in list order, so one position indexes both the
 * adapter and items. In single-select mode a tap closes the popup before the listener runs. In
 * multi-select mode the popup stays open and the ListView marks the checked rows.
 */
package com.bridavo.doctor.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bridavo.doctor.bean.main.SelectBean;

import java.util.ArrayList;
import java.util.List;

/** A drop-down list of options under an anchor view; a pick is reported with its position. */
public class SelectPopupWindow extends PopupWindow {

    public interface OnSelectListener {
        void onSelect(int position, SelectBean bean);
    }

    private final ListView listView;
    private boolean multiSelect;
    private OnSelectListener listener;

    public SelectPopupWindow(Activity activity, List<SelectBean> items) {
        super(activity);
        List<String> names = new ArrayList<>();
        for (SelectBean item : items) {
            names.add(item.getName());
        }
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!multiSelect) {
                dismiss();
            }
            if (listener != null) {
                // Positions come from names copied at construction, so items must keep the same
                // order and size for this lookup to match.
                listener.onSelect(position, items.get(position));
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable lets the popup receive key events such as back.
        setFocusable(true);
    }

    /** Multi-select keeps the list open after a pick, so several options can be reported. */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        listView.setChoiceMode(multiSelect ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** outsideDismiss: a touch outside the list closes it. */
    public void show(View anchor, boolean outsideDismiss) {
        // Outside-touch behavior is set on every show, so the same popup can be shown with either
        // behavior.
        setOutsideTouchable(outsideDismiss);
        showAsDropDown(anchor);
    }
}
