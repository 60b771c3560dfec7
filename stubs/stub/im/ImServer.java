// Stand-in for the Tencent IM cloud service behind com.tencent.imsdk (the SDK is native-only and its
// servers can't be had here): an in-process store of users, groups, conversations and messages. The
// SDK and TUIKit stand-ins are its client; the backend stand-in (and a test) deliver messages into it
// the way the IM server would.
package stub.im;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ImServer {
    /** Conversation types, numbered as V2TIMConversation numbers them. */
    public static final int C2C = 1;
    public static final int GROUP = 2;

    /** One conversation as a user sees it. */
    public static final class Conversation {
        public final int type;
        public final String id;
        public int unread;
        public V2TIMMessage last;

        Conversation(int type, String id) {
            this.type = type;
            this.id = id;
        }
    }

    private static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    private static final Map<String, String> groupNames = new HashMap<>();
    private static final Map<String, Set<String>> members = new HashMap<>();
    private static final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, List<Consumer<V2TIMMessage>>> listeners = new HashMap<>();
    private static String secret = "";
    private static long seq;

    private ImServer() {
    }

    /** Forgets everything; userSigs are then checked against this app secret. */
    public static synchronized void reset(String appSecret) {
        users.clear();
        groupNames.clear();
        members.clear();
        messages.clear();
        conversations.clear();
        listeners.clear();
        secret = appSecret;
    }

    /** The userSig the app's server hands out: HMAC-SHA256 of the user id under the app secret. */
    public static String userSig(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return String.format("%064x", new BigInteger(1, mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized boolean login(String userId, String sig) {
        if (userId == null || userId.isEmpty() || !userSig(userId).equals(sig)) {
            return false;
        }
        user(userId);
        return true;
    }

    public static synchronized V2TIMUserFullInfo user(String userId) {
        return users.computeIfAbsent(userId, V2TIMUserFullInfo::new);
    }

    public static synchronized void createGroup(String groupId, String name, Collection<String> memberIds) {
        groupNames.put(groupId, name);
        members.computeIfAbsent(groupId, k -> new LinkedHashSet<>()).addAll(memberIds);
    }

    public static synchronized String groupName(String groupId) {
        return groupNames.get(groupId);
    }

    public static V2TIMMessage sendText(String from, String groupId, String text) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.text = text;
        return send(from, GROUP, groupId, msg);
    }

    public static V2TIMMessage sendCustom(String from, String groupId, String json) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.customElem = new V2TIMCustomElem(json.getBytes(StandardCharsets.UTF_8));
        return send(from, GROUP, groupId, msg);
    }

    /**
     * Stores the message and delivers it to the other participants (unread count up, listeners told
     * on the main thread). Null when refused: unknown group or a sender outside it.
     */
    public static synchronized V2TIMMessage send(String from, int type, String to, V2TIMMessage msg) {
        Collection<String> participants;
        if (type == GROUP) {
            participants = members.get(to);
            if (participants == null || !participants.contains(from)) {
                return null;
            }
            msg.groupID = to;
        } else {
            participants = List.of(from, to);
            msg.userID = to;
        }
        msg.sender = from;
        msg.msgID = "msg-" + (++seq);
        msg.timestamp = System.currentTimeMillis() / 1000;
        messages.computeIfAbsent(key(from, type, to), k -> new ArrayList<>()).add(msg);
        for (String user : participants) {
            Conversation conversation = conversation(user, type, type == GROUP || user.equals(from) ? to : from);
            conversation.last = msg;
            if (!user.equals(from)) {
                conversation.unread++;
                Handler main = new Handler(Looper.getMainLooper());
                for (Consumer<V2TIMMessage> listener : listeners.getOrDefault(user, List.of())) {
                    main.post(() -> listener.accept(msg));
                }
            }
        }
        return msg;
    }

    /** The user's conversations, the latest message first. */
    public static synchronized List<Conversation> conversations(String user) {
        List<Conversation> list = new ArrayList<>(conversations.getOrDefault(user, Map.of()).values());
        list.sort((a, b) -> Long.compare(b.last == null ? 0 : b.last.timestamp, a.last == null ? 0 : a.last.timestamp));
        return list;
    }

    /** Removes the conversation from the user's list; a new message brings it back. */
    public static synchronized boolean deleteConversation(String user, int type, String id) {
        return conversations.getOrDefault(user, new HashMap<>()).remove(type + ":" + id) != null;
    }

    /** The messages of a conversation as the user sees it, oldest first. */
    public static synchronized List<V2TIMMessage> history(String user, int type, String id) {
        return new ArrayList<>(messages.getOrDefault(key(user, type, id), List.of()));
    }

    public static synchronized void markRead(String user, int type, String id) {
        Conversation conversation = conversations.getOrDefault(user, Map.of()).get(type + ":" + id);
        if (conversation != null) {
            conversation.unread = 0;
        }
    }

    public static synchronized void listen(String user, Consumer<V2TIMMessage> listener) {
        listeners.computeIfAbsent(user, k -> new ArrayList<>()).add(listener);
    }

    public static synchronized void unlisten(String user, Consumer<V2TIMMessage> listener) {
        listeners.getOrDefault(user, new ArrayList<>()).remove(listener);
    }

    private static Conversation conversation(String user, int type, String id) {
        return conversations.computeIfAbsent(user, k -> new LinkedHashMap<>())
                .computeIfAbsent(type + ":" + id, k -> new Conversation(type, id));
    }

    private static String key(String user, int type, String id) {
        return type == GROUP ? "g:" + id : user.compareTo(id) < 0 ? "c:" + user + "|" + id : "c:" + id + "|" + user;
    }
}
