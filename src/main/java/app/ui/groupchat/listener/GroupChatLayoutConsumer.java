package app.ui.groupchat.listener;

import com.bridavo.doctor.ui.consultation.custom.GroupChatLayout;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument Kotlin function to GroupChatLayout.onAudioPermissionReset. Any non-Boolean
 * argument throws ClassCastException.
 */
public final class GroupChatLayoutConsumer implements Function1 {
    public final /* synthetic */ GroupChatLayout f$0;

    public /* synthetic */ GroupChatLayoutConsumer(GroupChatLayout groupChatLayout) {
        this.f$0 = groupChatLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.f$0.onAudioPermissionDialogResult((Boolean) obj);
        return null;
    }
}
