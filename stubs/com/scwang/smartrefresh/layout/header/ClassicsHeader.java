// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served by any registry:
// only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A plain text header: SmartRefreshLayout shows it above its content while pulling and refreshing. */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        showPulling(false);
    }

    /** Stand-in hook called by SmartRefreshLayout while the user pulls. */
    public void showPulling(boolean releaseToRefresh) {
        setText(releaseToRefresh ? "释放刷新" : "下拉刷新");
    }

    /** Stand-in hook called by SmartRefreshLayout when a refresh starts. */
    public void showRefreshing() {
        setText("正在刷新…");
    }
}
