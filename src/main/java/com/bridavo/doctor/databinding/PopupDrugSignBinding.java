/*
 * Wraps the popup_drug_sign layout, whose root is a CardView. It exposes a CheckBox, two
 * LinearLayoutCompat sections, two RecyclerViews and three TextViews. bind resolves all eight
 * children by ID, in field order, before building the object. The first one that cannot be found
 * makes it throw, naming that ID. Both inflate overloads inflate the layout and pass the root to
 * bind. The fields are final and set once.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class PopupDrugSignBinding implements ViewBinding {
    private final CardView rootView;

    public final CheckBox cbConfirm;

    public final LinearLayoutCompat llExcess;

    public final LinearLayoutCompat llIncompatible;

    /**
     * Typed as RecyclerView, so the view under rv_excess must be a RecyclerView or a subclass of
     * it. The same holds for rvIncompatible.
     */
    public final RecyclerView rvExcess;

    public final RecyclerView rvIncompatible;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final TextView tvTitle;

    private PopupDrugSignBinding(CardView rootView, CheckBox cbConfirm,
            LinearLayoutCompat llExcess, LinearLayoutCompat llIncompatible,
            RecyclerView rvExcess, RecyclerView rvIncompatible, TextView tvCancel,
            TextView tvConfirm, TextView tvTitle) {
        this.rootView = rootView;
        this.cbConfirm = cbConfirm;
        this.llExcess = llExcess;
        this.llIncompatible = llIncompatible;
        this.rvExcess = rvExcess;
        this.rvIncompatible = rvIncompatible;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    /**
     * Checks the eight children in sequence. id is reassigned before each lookup, so on failure it
     * holds the first missing ID. For example, if cb_confirm, ll_excess and ll_incompatible are
     * found but rv_excess is not, the throw names R.id.rv_excess. Each lookup's result is cast to
     * its local variable's type, so a view of another class under one of these IDs throws
     * ClassCastException.
     */
    public static PopupDrugSignBinding bind(View view) {
        int id = R.id.cb_confirm;
        CheckBox cbConfirm = view.findViewById(R.id.cb_confirm);
        if (cbConfirm != null) {
            id = R.id.ll_excess;
            LinearLayoutCompat llExcess = view.findViewById(R.id.ll_excess);
            if (llExcess != null) {
                id = R.id.ll_incompatible;
                LinearLayoutCompat llIncompatible = view.findViewById(R.id.ll_incompatible);
                if (llIncompatible != null) {
                    id = R.id.rv_excess;
                    RecyclerView rvExcess = view.findViewById(R.id.rv_excess);
                    if (rvExcess != null) {
                        id = R.id.rv_incompatible;
                        RecyclerView rvIncompatible = view.findViewById(R.id.rv_incompatible);
                        if (rvIncompatible != null) {
                            id = R.id.tv_cancel;
                            TextView tvCancel = view.findViewById(R.id.tv_cancel);
                            if (tvCancel != null) {
                                id = R.id.tv_confirm;
                                TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                                if (tvConfirm != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = view.findViewById(R.id.tv_title);
                                    if (tvTitle != null) {
                                        // The root cast needs a CardView or a subclass. The
                                        // arguments must follow the constructor's parameter order,
                                        // because same-typed views could be swapped without a
                                        // compile error.
                                        return new PopupDrugSignBinding((CardView) view, cbConfirm, llExcess, llIncompatible, rvExcess, rvIncompatible, tvCancel, tvConfirm, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PopupDrugSignBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PopupDrugSignBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup gives the root layout params from that parent. The false flag keeps
        // the returned view as the layout's root.
        View root = layoutInflater.inflate(R.layout.popup_drug_sign, viewGroup, false);
        if (attachToParent) {
            // Attaches only when asked, after inflation, so bind still receives the inflated root.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public CardView getRoot() {
        return this.rootView;
    }
}
