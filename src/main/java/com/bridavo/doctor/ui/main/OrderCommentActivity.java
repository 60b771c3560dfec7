/*
 * Reads the order number that start() put under order_no and asks getOrderAppraise for its
 * appraisal. It fills the patient name, rating, content and date views from the reply, with the
 * score passed to the rating bar's setProgress.
 */
package com.bridavo.doctor.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.ask.CommentInfoBean;
import com.bridavo.doctor.widget.ratingbar.AndRatingBar;
import com.example.sodoctor.R;

import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/** The patient's comment on a completed consultation. */
public class OrderCommentActivity extends BaseActivity {

    /** orderNo may also be the order's numeric id, which the server accepts in its place. */
    public static void start(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, OrderCommentActivity.class);
        intent.putExtra("order_no", orderNo);
        startIntent(activity, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initData() {
        setTitleText("查看评价");
        ServiceHolder.getPrimary().getOrderAppraise(getIntent().getStringExtra("order_no")).enqueue(new ApiCallback<CommentInfoBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<CommentInfoBean> response) {
                // A null response returns before any view is filled, leaving the layout as
                // inflated.
                if (response == null) return;
                CommentInfoBean comment = response.getData();
                ((TextView) findViewById(R.id.tv_name)).setText(comment.getPatientName());
                ((AndRatingBar) findViewById(R.id.rating_bar)).setProgress(comment.getScore());
                ((TextView) findViewById(R.id.tv_content)).setText(comment.getContent());
                ((TextView) findViewById(R.id.tv_date)).setText(comment.getCreateTime());
            }
        });
    }
}
