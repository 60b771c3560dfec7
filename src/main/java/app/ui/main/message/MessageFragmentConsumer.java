/*
 * Wraps a MessageFragment as a (Boolean) -> Unit callback so each invocation reaches
 * onTypeMessageList.
 */
package app.ui.main.message;

import com.bridavo.doctor.ui.main.fragment.MessageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MessageFragmentConsumer implements Function1<Boolean, Unit> {
    public final MessageFragment fragment;

    public MessageFragmentConsumer(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean hasUnread) {
        // The Boolean is forwarded as received, with no check; the return value is null.
        this.fragment.onTypeMessageList(hasUnread);
        return null;
    }
}
