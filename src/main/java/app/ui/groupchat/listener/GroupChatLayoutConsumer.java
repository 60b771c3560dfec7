/*
 * Lets a GroupChatLayout be passed wherever Kotlin expects a (Boolean) -> Unit callback, holding
 * the layout in a final field.
 */
package app.ui.groupchat.listener;

import com.bridavo.doctor.ui.consultation.custom.GroupChatLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument Kotlin function to GroupChatLayout.onAudioPermissionDialogResult. Any
 * non-Boolean argument throws ClassCastException.
 */
public final class GroupChatLayoutConsumer implements Function1<Boolean, Unit> {
    public final GroupChatLayout layout;

    public GroupChatLayoutConsumer(GroupChatLayout groupChatLayout) {
        this.layout = groupChatLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean result) {
        this.layout.onAudioPermissionDialogResult(result);
        // The Unit result is returned as null, so callers receive null rather than Unit.INSTANCE.
        return null;
    }
}
