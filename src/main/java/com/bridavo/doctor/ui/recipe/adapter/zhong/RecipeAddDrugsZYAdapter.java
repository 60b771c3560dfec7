/*
 * Edits the Chinese herbal drug list of a new prescription, where a bean with pharmacopoeia id -1
 * marks the add-drug row with a search EditText and every other bean is a drug row with an
 * editable quantity. addDrug inserts at size minus one, so the add row must stay last. Quantity
 * edits flow through a QuantityTextWatcher, kept in the quantity EditText's tag, into the bean's
 * quantity, which getSavedDrugs and hasZeroQuantity later read. focusPharmacopoeiaId links addDrug
 * to convert: the matching row is clicked after binding, and that click resets the id so later
 * binds do not repeat it.
 */
package com.bridavo.doctor.ui.recipe.adapter.zhong;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.bridavo.doctor.bean.recipe.DrugZYBean;

import app.doctor.core.view.ViewClickUtils;
import app.common.DensityUtil;
import app.common.ToastHelper;
import app.doctor.core.widget.SimpleTextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

/**
 * 中药新建处方-添加药品
 */
public final class RecipeAddDrugsZYAdapter extends BaseQuickAdapter<DrugZYBean, BaseViewHolder> {

    /**
     * Receives the add-drug EditText and its text after each change; the watcher added in convert
     * invokes it directly, so it must be set before that row gets any text.
     */
    public Function2<? super EditText, ? super Editable, Unit> addDrugTextChangedListener;
    /**
     * Holds the add row's EditText from its latest bind so clearAddDrugInput can empty it.
     */
    public EditText addDrugInput;

    public RecipeAddDrugsZYAdapter() {
        super(R.layout.adapter_common_recipe_add_drugs);
    }

    @Override
    public void convert(BaseViewHolder helper, DrugZYBean item) {
        // The add row hides the drug content, the delete icon and the inventory warning, and shows
        // only the search input.
        if (item.getPharmacopoeiaId() == -1) {
            helper.getView(R.id.ll_content).setVisibility(View.GONE);
            addDrugInput = helper.getView(R.id.et_add_drug);
            EditText addDrugView = addDrugInput;
            if (addDrugView != null) {
                ViewClickUtils.setText(addDrugView, "");
                addDrugView.setVisibility(View.VISIBLE);// 添加药品样式
                addDrugView.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        addDrugTextChangedListener.invoke(addDrugView, s);
                    }
                });
            }

            helper.setGone(R.id.tv_over_max_Inventory, false);
            helper.setGone(R.id.iv_delete, false);
        } else {
            // The watcher is bound before the setText below, so that setText runs afterTextChanged
            // at once: an empty field parses to 0 and writes "0" back to the bean, and both
            // warnings are refreshed for the recycled view.
            bindTextWatcher(helper, item);
            helper.setGone(R.id.iv_delete, true);
            helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.et_add_drug).setVisibility(View.GONE);
            helper.setText(R.id.tv_drug_name, item.getCommonName());
            // A quantity that DensityUtil.toFloat reads as 0 shows an empty field instead of "0".
            helper.setText(R.id.et_input, DensityUtil.toFloat(item.getQuantity()) == 0 ? "" : item.getQuantity());
            helper.setText(R.id.tv_unit, item.getUnit());
            helper.addOnClickListener(R.id.iv_delete);

            EditText editText = helper.getView(R.id.et_input);
            editText.setSelection(editText.getText().length());
        }

        // The 300 ms delay lets the row attach before performClick runs the listener from
        // bindItemClick, which focuses the field, opens the keyboard and sets the id to -2.
        if (focusPharmacopoeiaId == item.getPharmacopoeiaId()) {
            View itemView = helper.itemView;
            itemView.postDelayed(() -> itemView.performClick(), 300);
        }

        bindItemClick(helper, item);
    }

    /**
     * The new drug goes just before the add row: with [A, add] it lands at index 1, giving [A,
     * new, add]; only a null bean returns false.
     */
    public boolean addDrug(DrugZYBean pharmacopoeia) {
        if (pharmacopoeia == null) return false;
        focusPharmacopoeiaId = pharmacopoeia.getPharmacopoeiaId();
        addData(getData().size() - 1, pharmacopoeia);
        return true;
    }

    public boolean removeDrug(DrugZYBean pharmacopoeia, int position) {
        if (pharmacopoeia == null) return false;
        // 添加药品按钮的位置不可以删除
        if (pharmacopoeia.getPharmacopoeiaId() == -1) return false;
        // Only the position is range-checked; the bean itself is removed by equality, so the
        // caller's position must be that bean's row for notifyItemRemoved to animate the right
        // item.
        if (position < getData().size() && position >= 0) {
            getData().remove(pharmacopoeia);
            notifyItemRemoved(position);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a new list of every drug row in display order, without the add row.
     */
    public List<DrugZYBean> getSavedDrugs() {
        List<DrugZYBean> savedDrugs = new ArrayList<>();
        for (DrugZYBean bean : getData()) {
            if (bean.getPharmacopoeiaId() != -1) {
                savedDrugs.add(bean);
            }
        }
        return savedDrugs;
    }

    // 是否存在数量为0的药品
    public boolean hasZeroQuantity() {
        // A quantity that DensityUtil.toInt turns into 0 counts as zero.
        for (DrugZYBean bean : getSavedDrugs()) {
            if (DensityUtil.toInt(bean.getQuantity()) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans every item, the add row included, so passing -1 matches whenever that row is present;
     * a match also shows a toast.
     */
    public boolean checkDrugExists(long pharmacopoeiaId) {
        DrugZYBean pharmacopoeia = null;
        for (DrugZYBean bean : getData()) {
            if (bean.getPharmacopoeiaId() == pharmacopoeiaId) {
                pharmacopoeia = bean;
                break;
            }
        }
        if (pharmacopoeia != null) {
            ToastHelper.show("药品已存在！");
            return true;
        }
        return false;
    }

    public void setAddDrugTextChangedListener(Function2<? super EditText, ? super Editable, Unit> listener) {
        addDrugTextChangedListener = listener;
    }

    // 清空添加药品的EditText
    public void clearAddDrugInput() {
        EditText addDrugView = addDrugInput;
        if (addDrugView != null) {
            ViewClickUtils.setText(addDrugView, "");
        }
    }

    /**
     * The tag of et_input holds the current watcher, so a recycled view drops the previous bean's
     * watcher before this one is added; without that, edits would also write to the old bean. Any
     * other kind of tag throws IllegalStateException.
     */
    public void bindTextWatcher(BaseViewHolder holder, DrugZYBean pharmacopoeia) {
        EditText editText = holder.getView(R.id.et_input);
        QuantityTextWatcher watcher = new QuantityTextWatcher(holder, pharmacopoeia);
        Object tag = editText.getTag();
        if (tag instanceof QuantityTextWatcher) {
            editText.removeTextChangedListener((TextWatcher) tag);
        } else if (tag != null) {
            throw new IllegalStateException("tag 已经被使用");
        }
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    public final class QuantityTextWatcher extends SimpleTextWatcher {
        public final DrugZYBean pharmacopoeia;
        public EditText input;
        public TextView warningView;
        public TextView overMaxView;

        public QuantityTextWatcher(BaseViewHolder helper, DrugZYBean pharmacopoeia) {
            this.pharmacopoeia = pharmacopoeia;
            this.input = helper.getView(R.id.et_input);
            this.warningView = helper.getView(R.id.tv_warning);
            this.overMaxView = helper.getView(R.id.tv_over_max_Inventory);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (pharmacopoeia == null) return;
            if (input.getId() == R.id.et_input) {
                // Text that Integer.parseInt rejects, such as empty or beyond the int range,
                // leaves qty at 0.
                long qty = 0;
                try {
                    qty = Integer.parseInt(s.toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The limit check runs before the 999 clamp, so typing 1200 with a limit of 500
                // shows "上限为500…" and then clamps.
                if (qty > DensityUtil.toFloat(pharmacopoeia.getQuantityMax())) {
                    warningView.setText("上限为" + pharmacopoeia.getQuantityMax() + pharmacopoeia.getUnit() + "，建议更改");
                    warningView.setVisibility(View.VISIBLE);
                } else {
                    warningView.setVisibility(View.GONE);
                }

                if (qty > 999) {
                    // This setText re-enters afterTextChanged with "999", which passes the clamp,
                    // so it does not loop.
                    input.setText(String.valueOf(999));
                    input.setSelection(String.valueOf(999).length());
                    ToastHelper.show("最大输入量999");
                    qty = 999;
                }

                // Uses the clamped value, so the inventory comparison never sees more than 999.
                if (qty > DensityUtil.toFloat(pharmacopoeia.getMaxInventory())) {
                    overMaxView.setVisibility(View.VISIBLE);
                } else {
                    overMaxView.setVisibility(View.GONE);
                }

                // The bean ends up with the clamped integer as a string, "0" when parsing failed.
                pharmacopoeia.setQuantity(String.valueOf(qty));
            }
        }
    }

    /**
     * Starts at -1, which equals the add row's id, so the add row is auto-clicked after binding
     * until a click sets this to -2.
     */
    public long focusPharmacopoeiaId = -1;

    /**
     * Replaces the row's click listener on each bind, capturing this bind's bean and holder.
     */
    public void bindItemClick(BaseViewHolder helper, DrugZYBean pharmacopoeia) {
        helper.itemView.setOnClickListener(view -> {
            focusPharmacopoeiaId = -2;
            if (pharmacopoeia.getPharmacopoeiaId() == -1) {
                EditText addDrugView = helper.getView(R.id.et_add_drug);
                addDrugView.requestFocus();
                KeyboardUtils.showSoftInput(addDrugView);
            } else {
                EditText editText = helper.getView(R.id.et_input);
                editText.requestFocus();
                KeyboardUtils.showSoftInput(editText);
            }
        });
    }
}
