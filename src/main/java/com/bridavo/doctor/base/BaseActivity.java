/*
 * Base for screens that share a global title bar. onCreate inflates the subclass layout from
 * getLayoutId, binds ButterKnife views and looks up the optional left, title and two right
 * TextViews. It then wires their clicks, adjusts the status bar and finally calls initData. A left
 * click closes the screen, and right clicks go to hooks that subclasses can override. Subclasses
 * can opt into EventBus delivery with registerEventBus; each BusEvent then reaches the given
 * listener on the main thread until onDestroy unregisters, and one lazily built loading popup
 * serves showLoading and dismissDialog.
 */
package com.bridavo.doctor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.sodoctor.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import app.core.ui.BusEvent;
import app.common.DebugLog;
import app.core.view.WindowUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Non-null only after registerEventBus; onDestroy uses it as the sign that this activity is
     * registered with EventBus.
     */
    public EventListener eventListener;
    /**
     * Created on the first showLoading call and reused afterwards; null until then.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Looked up in onCreate by fixed ids; any of them is null when the layout lacks that view, so
     * every use checks first.
     */
    public TextView leftText, titleText, rightFirstText, rightSecondText;

    public TextView getLeftText() {
        return leftText;
    }

    //右边第二个控件（二维码，term控件等）
    public TextView getRightSecondText() {
        return rightSecondText;
    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        // Assumes the content root's first child is the inflated layout, so this must run after
        // setContentView; with no child, childAt is null and the log call throws.
        FrameLayout rootView = (FrameLayout) findViewById(android.R.id.content);
        View childAt = rootView.getChildAt(0);
        DebugLog.log("SONG", "childAt=" + childAt.getClass().getName() + ",id=" + childAt.getId());
        // 调整 contentView 能显示到状态栏之下
        BarUtils.addMarginTopEqualStatusBarHeight(childAt);
        // 设置状态栏的颜色，要在 contentView 调整后再调用
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.colorGrayBg));
        // 设置状态栏为浅色模式，要在 StatusBarColor 调用后再设置
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * 绑定 导航栏、右1、右2 按钮的点击事件
     */
    public final void bindClickListeners() {
        if (leftText != null) {
            leftText.setOnClickListener(this::handleLeftClick);
        }
        if (rightFirstText != null) {
            rightFirstText.setOnClickListener(this::handleRightFirstClick);
        }
        if (rightSecondText != null) {
            rightSecondText.setOnClickListener(this::handleRightSecondClick);
        }
    }


    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * The left title button acts as back by closing this activity.
     */
    private void handleLeftClick(View view) {
        finish();
    }

    /**
     * Private forwarders keep the listener wiring final while subclasses override only the public
     * hooks, which do nothing by default.
     */
    private void handleRightFirstClick(View view) {
        onRightFirstClick();
    }

    /**
     * 右边第一个控件点击
     */
    public void onRightFirstClick() {
    }

    private void handleRightSecondClick(View view) {
        onRightSecondClick();
    }

    /**
     * 右边第二个控件点击
     */
    public void onRightSecondClick() {
    }

    public static void startIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivityOf(Activity activity, Class<? extends Activity> clazz) {
        // A null activity makes this a no-op.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, clazz));
    }

    /**
     * Callback that receives each BusEvent delivered while this activity is registered.
     */
    public interface EventListener {
        void onMessage(BusEvent event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero layout id fails fast with GetLayoutError; getLayoutId is called twice, so it must
        // return the same id each time.
        if (getLayoutId() == 0) {
            throw new GetLayoutError("getLayout == 0 on " + this.getClass().getName());
        }
        setContentView(getLayoutId());
        // Binding and the view lookups need the content view, so they follow setContentView.
        ButterKnife.bind(this);

        leftText = (TextView) findViewById(R.id.tv_left_global);
        titleText = (TextView) findViewById(R.id.tv_title_global);
        rightFirstText = (TextView) findViewById(R.id.tv_right_fist_global);
        rightSecondText = (TextView) findViewById(R.id.tv_right_second_global);

        // initData runs last so subclasses see bound views, a wired title bar and the adjusted
        // status bar.
        bindClickListeners();
        initStatusBar();
        initData();
    }

    //设置顶部状态栏为padding
    public void applyStatusBarPadding() {
        View view = findViewById(android.R.id.content);
        WindowUtils.applyPadding(view);
    }

    @Override
    public void onDestroy() {
        // registerEventBus sets the listener, so only activities that registered are unregistered
        // here.
        if (eventListener != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void registerEventBus(EventListener eventListener) {
        // EventBus rejects registering the same subscriber twice, so call this at most once per
        // activity.
        EventBus.getDefault().register(this);
        this.eventListener = eventListener;
    }

    /**
     * Delivery is queued on the main thread, so listeners may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) // 事件在主线程按序分发
    public void onEvent(BusEvent event) {
        if (eventListener != null) {
            eventListener.onMessage(event);
        }
    }

    public void showDefaultLoading() {
        showLoading(this, null);
    }

    public void showLoading(Context context, String msg) {
        // A null or empty message falls back to the default wait text.
        if (TextUtils.isEmpty(msg)) {
            msg = "请稍后...";
        }
        // The popup is built once; later calls only replace its title and show it again.
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this)
                    .hasShadowBg(Boolean.FALSE)
                    .asLoading();
        }
        loadingPopup.setTitle(msg);
        loadingPopup.show();
    }

    public void dismissDialog() {
        if (loadingPopup != null) {
            // Posting to the UI thread lets background callbacks call this; nothing happens if no
            // popup was ever shown.
            runOnUiThread(this::hideLoading);
        }
    }

    private void hideLoading() {
        loadingPopup.dismiss();
    }

    public void setTitleText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    public void setRightSecondText(String text) {
        // Setting text also makes the slot visible, so callers need no separate visibility call.
        if (rightSecondText != null) {
            rightSecondText.setText(text);
            rightSecondText.setVisibility(View.VISIBLE);
        }
    }

    public void setRightFirstText(String text) {
        if (rightFirstText != null) {
            rightFirstText.setText(text);
            rightFirstText.setVisibility(View.VISIBLE);
        }
    }
}
