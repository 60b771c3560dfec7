/*
 * LiveData used as a one-shot event. setValue raises a pending flag, and each registered observer
 * is wrapped so it fires only by atomically clearing that flag. The first wrapper to see the flag
 * set consumes the value, so other observers, and observers re-attached after a configuration
 * change, do not see it again. postEvent and update both go through setValue, so like setValue
 * they must run on the main thread.
 */
package app.network;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Delivers each value that was set to a single observer only once.
 */
public final class ObservableData<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public static <T> void notifyIfPending(ObservableData<T> observableData, Observer<? super T> observer, T value) {
        // compareAndSet makes exactly one wrapper win per set value, even with several wrappers
        // active.
        if (observableData.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        // Only logs; a second observer is still registered but will usually lose the race for the
        // flag.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(lifecycleOwner, new Observer<T>() {
        @Override
        public final void onChanged(T value) {
            ObservableData.notifyIfPending(ObservableData.this, observer, value);
        }
    });
    }

    @Override
    public void setValue(T t) {
        // The flag must be raised before super.setValue, because that call dispatches to active
        // observers synchronously.
        this.pending.set(true);
        super.setValue(t);
    }

    public final void postEvent(T t) {
        setValue(t);
    }

    public final void update(T t) {
        postEvent(t);
    }

    /**
     * Observes through the single-delivery wrapper and passes on only non-null values.
     */
    public final void observeNonNull(LifecycleOwner owner, Function1<? super T, Unit> block) {
        // A null value still clears the pending flag, so block is skipped and the event is
        // consumed.
        observe(owner, value -> {
            if (value != null) {
                block.invoke(value);
            }
        });
    }
}
