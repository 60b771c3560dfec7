/*
 * Binds the activity_tx_chat layout to nine typed child views plus its LinearLayout root. Either
 * inflate overload builds the tree and forwards its root to bind. bind looks up each child by id
 * in the order the fields are declared and stops at the first one not found. That failure becomes
 * a NullPointerException naming the id, so a built binding never holds a null field. For example,
 * if both ll_end_layout and tv_end_time were absent, the message would name ll_end_layout.
 * tv_end_time would never be looked up.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.ui.msg.custom.CustomChatLayout;
import com.bridavo.doctor.widget.HMsgSwitcher;

/** @noinspection ALL*/
public final class ActivityTxChatBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Declared as the CustomChatLayout type, so the element with id chat_layout must be that class
     * or a subclass; otherwise the assignment from findViewById's generic result throws a
     * ClassCastException.
     */
    public final CustomChatLayout chatLayout;

    public final FrameLayout flLoadRecord;

    /**
     * Like chatLayout, this field fixes the class the hs_new_diagnosis element must have for bind
     * to succeed.
     */
    public final HMsgSwitcher hsNewDiagnosis;

    public final LinearLayout llEndLayout;

    public final LinearLayout llTopLayout;

    public final TextView tvDiagnosisDoc;

    public final TextView tvDiagnosisGoing;

    public final TextView tvDiagnosisHistory;

    public final TextView tvEndTime;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private ActivityTxChatBinding(LinearLayout rootView, CustomChatLayout chatLayout,
            FrameLayout flLoadRecord, HMsgSwitcher hsNewDiagnosis, LinearLayout llEndLayout,
            LinearLayout llTopLayout, TextView tvDiagnosisDoc, TextView tvDiagnosisGoing,
            TextView tvDiagnosisHistory, TextView tvEndTime) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
        this.flLoadRecord = flLoadRecord;
        this.hsNewDiagnosis = hsNewDiagnosis;
        this.llEndLayout = llEndLayout;
        this.llTopLayout = llTopLayout;
        this.tvDiagnosisDoc = tvDiagnosisDoc;
        this.tvDiagnosisGoing = tvDiagnosisGoing;
        this.tvDiagnosisHistory = tvDiagnosisHistory;
        this.tvEndTime = tvEndTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the caller must attach or set the root
     * itself.
     */
    public static ActivityTxChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTxChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is created detached; adding it afterwards under attachToParent keeps inflation
        // and attachment as separate steps.
        View root = inflater.inflate(R.layout.activity_tx_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTxChatBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several views are missing;
            // reordering these checks changes the error message but not the success case.
            CustomChatLayout chatLayout = rootView.findViewById(R.id.chat_layout);
            if (chatLayout == null) {
                id = R.id.chat_layout;
                break missingId;
            }
            FrameLayout flLoadRecord = rootView.findViewById(R.id.fl_load_record);
            if (flLoadRecord == null) {
                id = R.id.fl_load_record;
                break missingId;
            }
            // A null result here means no view with this id exists under the root; a view of the
            // wrong class fails instead with a ClassCastException on assignment.
            HMsgSwitcher hsNewDiagnosis = rootView.findViewById(R.id.hs_new_diagnosis);
            if (hsNewDiagnosis == null) {
                id = R.id.hs_new_diagnosis;
                break missingId;
            }
            LinearLayout llEndLayout = rootView.findViewById(R.id.ll_end_layout);
            if (llEndLayout == null) {
                id = R.id.ll_end_layout;
                break missingId;
            }
            LinearLayout llTopLayout = rootView.findViewById(R.id.ll_top_layout);
            if (llTopLayout == null) {
                id = R.id.ll_top_layout;
                break missingId;
            }
            TextView tvDiagnosisDoc = rootView.findViewById(R.id.tv_diagnosis_doc);
            if (tvDiagnosisDoc == null) {
                id = R.id.tv_diagnosis_doc;
                break missingId;
            }
            TextView tvDiagnosisGoing = rootView.findViewById(R.id.tv_diagnosis_going);
            if (tvDiagnosisGoing == null) {
                id = R.id.tv_diagnosis_going;
                break missingId;
            }
            TextView tvDiagnosisHistory = rootView.findViewById(R.id.tv_diagnosis_history);
            if (tvDiagnosisHistory == null) {
                id = R.id.tv_diagnosis_history;
                break missingId;
            }
            TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
            if (tvEndTime == null) {
                id = R.id.tv_end_time;
                break missingId;
            }
            // Reached only when all nine lookups returned non-null; the root cast is the last way
            // bind can still fail.
            return new ActivityTxChatBinding((LinearLayout) rootView, chatLayout, flLoadRecord,
                    hsNewDiagnosis, llEndLayout, llTopLayout, tvDiagnosisDoc, tvDiagnosisGoing,
                    tvDiagnosisHistory, tvEndTime);
        }
        // getResourceName gives the full resource name for id; this needs the id to belong to the
        // resources of the root view's context.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
