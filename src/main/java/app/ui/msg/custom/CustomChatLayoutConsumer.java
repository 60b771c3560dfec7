package app.ui.msg.custom;

import com.bridavo.doctor.ui.msg.custom.CustomChatLayout;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument Kotlin function to CustomChatLayout.onResult. Any non-Boolean argument
 * throws ClassCastException.
 */
public final class CustomChatLayoutConsumer implements Function1 {
    public final /* synthetic */ CustomChatLayout f$0;

    public /* synthetic */ CustomChatLayoutConsumer(CustomChatLayout customChatLayout) {
        this.f$0 = customChatLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.f$0.onResult((Boolean) obj);
        return null;
    }
}
