/*
 * Inflates the subclass's layout, binds its views with ButterKnife and then calls initViews, so
 * bound views are ready when setup code runs. It also provides an optional EventBus subscription
 * that forwards events to one listener, and a loading popup that is built once and reused. View
 * bindings are released in onDestroyView, but the bus registration lasts until onDestroy, so
 * events can still arrive while the fragment has no view.
 */
package app.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bridavo.doctor.base.BaseActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment built from a layout id, with its views bound by ButterKnife; initViews runs once the
 * view exists.
 */
public abstract class TitleBarFragment extends Fragment {

    /**
     * Set by registerEventBus; onEvent drops events while this is null.
     */
    public BaseActivity.EventListener eventListener;
    /**
     * Built on the first showLoading call and reused by later calls.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Kept from onCreateView so that onDestroyView can release the bindings.
     */
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the view is returned, so the fields are set by the time
        // onViewCreated calls initViews.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again each time the view is recreated, for example after a return from the back
        // stack.
        initViews();
    }

    /** Bus events reach the listener on the main thread until the fragment is destroyed. */
    public void registerEventBus(BaseActivity.EventListener listener) {
        // The check keeps a repeat call from registering twice, which EventBus rejects with an
        // exception; a repeat call only swaps the listener.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        eventListener = listener;
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * the listener never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(BusEvent event) {
        if (eventListener != null) {
            eventListener.onMessage(event);
        }
    }

    public void showLoading() {
        // The popup needs a context, so the call does nothing while the fragment is detached.
        if (getContext() == null) {
            return;
        }
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(getContext()).dismissOnBackPressed(false).asLoading();
        }
        loadingPopup.setTitle("请稍后...");
        loadingPopup.show();
    }

    public void dismissLoading() {
        // Does nothing if showLoading never built a popup.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so that a second call does nothing.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Registered only if registerEventBus was called.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
