/*
 * Shows a list of usage strings and highlights the one equal to selectedUsage. setUsageList picks
 * that selection and loads the data in one step.
 */
package com.bridavo.doctor.ui.recipe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;

import java.util.List;
import java.util.Objects;

public final class DrugUseItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Compared by equality with each row's text in convert, so every row holding an equal string
     * is highlighted.
     */
    public String selectedUsage = "";


    public DrugUseItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DrugUseItemAdapter() {
        this(R.layout.adapter_drug_use_introduce);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        helper.getView(R.id.fl_root).setSelected(Objects.equals(item, selectedUsage));
    }

    /**
     * Selects the entry equal to usage, falling back to "其他" when none matches.
     * Returns whether the fallback was selected.
     */
    public final boolean setUsageList(String usage, List<String> usageList) {
        // A null list and a list with no equal entry both select "其他". The selection is set before
        // setNewData so that the refresh draws the new highlight. The method also returns true
        // when usage is itself "其他" and is found in the list.
        String selected;
        if (usageList == null) {
            selected = "其他";
        } else {
            selected = null;
            for (String it : usageList) {
                if (Objects.equals(it, usage)) {
                    selected = it;
                    break;
                }
            }
            if (selected == null) {
                selected = "其他";
            }
        }
        selectedUsage = selected;
        setNewData(usageList);
        return Objects.equals(selectedUsage, "其他");
    }
}
