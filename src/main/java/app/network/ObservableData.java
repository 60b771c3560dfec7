package app.network;

import android.util.Log;

import b.q.l_2;
import b.q.r;
import b.q.s;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each value that was set to a single observer only once.
 */
public final class ObservableData<T> extends r<T> {
    /**
     * Set on every new value and cleared by the first wrapped observer that reads it, so each
     * value is delivered at most once.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public static void notifyIfPending(ObservableData observableData, s observer, Object value) {
        if (observableData.pending.compareAndSet(true, false)) {
            observer.a(value);
        }
    }

    @Override // b.q.r
    public void i(l_2 lifecycleOwner, s<? super T> observer) {
        if (h()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        // Wraps the caller's observer so that delivery goes through the pending check.
        super.i(lifecycleOwner, new s() {
        @Override // b.q.s
        public final void a(Object obj) {
            ObservableData.notifyIfPending(ObservableData.this, observer, obj);
        }
    });
    }

    @Override // b.q.r
    public void o(T t) {
        // Must be set before calling super, or the wrapper would see the flag still false and drop
        // the value.
        this.pending.set(true);
        super.o(t);
    }

    public final void postEvent(T t) {
        o(t);
    }
}
