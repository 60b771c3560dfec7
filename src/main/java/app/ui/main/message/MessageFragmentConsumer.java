package app.ui.main.message;

import com.bridavo.doctor.ui.main.fragment.MessageFragment;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument Kotlin function to onTypeMessageList. Any non-Boolean argument throws
 * ClassCastException.
 */
public final class MessageFragmentConsumer implements Function1 {
    public final /* synthetic */ MessageFragment f$0;

    public /* synthetic */ MessageFragmentConsumer(MessageFragment messageFragment) {
        this.f$0 = messageFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.f$0.onTypeMessageList((Boolean) obj);
        return null;
    }
}
