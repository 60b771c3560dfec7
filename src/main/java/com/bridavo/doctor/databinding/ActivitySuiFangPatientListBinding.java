/*
 * Binds the activity_sui_fang_patient_list layout, whose one required child is the content frame,
 * to a typed object. inflate builds the tree and passes its root to bind. bind finds
 * fl_content_page and throws a NullPointerException naming that id if it is absent. Otherwise it
 * wraps the LinearLayout root and the frame.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/** @noinspection ALL*/
public final class ActivitySuiFangPatientListBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Found by id anywhere under the root; it is never null in a built instance because bind
     * throws before construction when the lookup fails.
     */
    public final FrameLayout flContentPage;

    private ActivitySuiFangPatientListBinding(LinearLayout rootView, FrameLayout flContentPage) {
        this.rootView = rootView;
        this.flContentPage = flContentPage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySuiFangPatientListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySuiFangPatientListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; attachToParent alone
        // decides whether the root is added to it.
        View root = inflater.inflate(R.layout.activity_sui_fang_patient_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySuiFangPatientListBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            FrameLayout flContentPage = rootView.findViewById(R.id.fl_content_page);
            if (flContentPage == null) {
                id = R.id.fl_content_page;
                break missingId;
            }
            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type throws a ClassCastException here rather than the missing-view exception.
            return new ActivitySuiFangPatientListBinding((LinearLayout) rootView, flContentPage);
        }
        // Reached only through the break, so id always holds the id that failed the lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
