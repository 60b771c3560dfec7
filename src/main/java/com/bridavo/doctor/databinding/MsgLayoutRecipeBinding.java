/*
 * Wraps the msg_layout_recipe layout in a binding with its root LinearLayout and the single
 * TextView tv_desc. Both inflate overloads inflate the layout and pass the root to bind. bind
 * throws when tv_desc is missing, naming that ID.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class MsgLayoutRecipeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvDesc;

    private MsgLayoutRecipeBinding(LinearLayout rootView, TextView tvDesc) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
    }

    /**
     * Makes only one lookup, so the exception names R.id.tv_desc directly. The cast requires the
     * root to be a LinearLayout or a subclass of it.
     */
    public static MsgLayoutRecipeBinding bind(View view) {
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        if (tvDesc != null) {
            return new MsgLayoutRecipeBinding((LinearLayout) view, tvDesc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_desc)));
    }

    public static MsgLayoutRecipeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MsgLayoutRecipeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only supplies layout params. It is attached below only if
        // requested.
        View root = layoutInflater.inflate(R.layout.msg_layout_recipe, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
