/*
 * Wraps CountDownTimer so that it cancels itself when the given Lifecycle is destroyed. The
 * constructor registers an observer that reacts to ON_DESTROY, and onTick and onFinish also check
 * for the DESTROYED state. Lifecycle observers are normally added on the main thread, so construct
 * the timer there.
 */
package app.common;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleCountDownTimer extends CountDownTimer {

    public Lifecycle lifecycle;

    public LifecycleCountDownTimer(long millisInFuture, long countDownInterval, Lifecycle lifecycle) {
        super(millisInFuture, countDownInterval);
        this.lifecycle = lifecycle;
        // The observer is registered for every event but acts only on ON_DESTROY.
        lifecycle.addObserver((LifecycleEventObserver) this::onLifecycleChanged);
    }

    private void onLifecycleChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.cancel();
        }
    }

    @Override
    public void onFinish() {
        // The lifecycle field is public and can be reassigned, so it is checked for null again
        // here even though the constructor dereferenced it.
        if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            this.cancel();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            this.cancel();
        }
    }
}
