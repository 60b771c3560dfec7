/*
 * Wraps the include_drug_use_zy_foot_view layout in an object with one typed field for each of its
 * six child views: two EditTexts and four TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind. Bind looks up every child by ID and builds the object only when all six
 * are present; otherwise it throws. Callers can also call bind directly on a view they inflated
 * themselves. All fields are final and are set once in the private constructor, so an instance
 * keeps the views found at bind time.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class IncludeDrugUseZyFootViewBinding implements ViewBinding {
    /**
     * Root of the bound layout. It is kept private and returned by getRoot.
     */
    private final LinearLayout rootView;

    public final EditText etDrugTaboo;

    public final EditText etDrugTime;

    public final TextView tvNormalTaboo;

    public final TextView tvNormalTime;

    public final TextView tvTabooCount;

    public final TextView tvTimeCount;

    private IncludeDrugUseZyFootViewBinding(LinearLayout rootView, EditText etDrugTaboo,
            EditText etDrugTime, TextView tvNormalTaboo, TextView tvNormalTime,
            TextView tvTabooCount, TextView tvTimeCount) {
        this.rootView = rootView;
        this.etDrugTaboo = etDrugTaboo;
        this.etDrugTime = etDrugTime;
        this.tvNormalTaboo = tvNormalTaboo;
        this.tvNormalTime = tvNormalTime;
        this.tvTabooCount = tvTabooCount;
        this.tvTimeCount = tvTimeCount;
    }

    /**
     * Checks the children one at a time, in the order the fields are declared. Before each lookup,
     * id is set to the ID about to be checked, so a failure falls through to the throw with the
     * right ID. For example, if et_drug_taboo is found but et_drug_time is not, id holds
     * R.id.et_drug_time. Each findViewById result is cast to the type of its local variable, so a
     * view of another type under one of these IDs raises ClassCastException.
     */
    public static IncludeDrugUseZyFootViewBinding bind(View view) {
        int id = R.id.et_drug_taboo;
        EditText etDrugTaboo = view.findViewById(R.id.et_drug_taboo);
        if (etDrugTaboo != null) {
            id = R.id.et_drug_time;
            EditText etDrugTime = view.findViewById(R.id.et_drug_time);
            if (etDrugTime != null) {
                id = R.id.tv_normal_taboo;
                TextView tvNormalTaboo = view.findViewById(R.id.tv_normal_taboo);
                if (tvNormalTaboo != null) {
                    id = R.id.tv_normal_time;
                    TextView tvNormalTime = view.findViewById(R.id.tv_normal_time);
                    if (tvNormalTime != null) {
                        id = R.id.tv_taboo_count;
                        TextView tvTabooCount = view.findViewById(R.id.tv_taboo_count);
                        if (tvTabooCount != null) {
                            id = R.id.tv_time_count;
                            TextView tvTimeCount = view.findViewById(R.id.tv_time_count);
                            if (tvTimeCount != null) {
                                // The root itself is cast to LinearLayout, so this succeeds only
                                // when the layout's top element is a LinearLayout or a subclass of
                                // it.
                                return new IncludeDrugUseZyFootViewBinding((LinearLayout) view, etDrugTaboo, etDrugTime, tvNormalTaboo, tvNormalTime, tvTabooCount, tvTimeCount);
                            }
                        }
                    }
                }
            }
        }
        // Runs only after some lookup returned null. getResourceName turns the numeric ID into its
        // resource name so the message says which view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IncludeDrugUseZyFootViewBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent, the root gets no layout params from a container and stays detached.
        return inflate(layoutInflater, null, false);
    }

    public static IncludeDrugUseZyFootViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets the inflater build layout params suited to that parent. The false
        // flag makes inflate return the layout's own root rather than the parent, which bind
        // needs.
        View root = layoutInflater.inflate(R.layout.include_drug_use_zy_foot_view, viewGroup, false);
        if (attachToParent) {
            // Adding the view by hand gives the same attachment as inflating with attach set to
            // true, while root still points at the inflated view.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
