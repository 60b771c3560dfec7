/*
 * Wraps a CustomChatLayout as a (Boolean) -> Unit callback, forwarding each Boolean to the
 * layout's onResult.
 */
package app.ui.msg.custom;

import com.bridavo.doctor.ui.msg.custom.CustomChatLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomChatLayoutConsumer implements Function1<Boolean, Unit> {
    public final CustomChatLayout layout;

    public CustomChatLayoutConsumer(CustomChatLayout customChatLayout) {
        this.layout = customChatLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean result) {
        // The callback returns null rather than Unit.INSTANCE.
        this.layout.onResult(result);
        return null;
    }
}
