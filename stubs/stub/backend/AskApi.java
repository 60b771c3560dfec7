// Stand-in for the app's REST backend: consultation orders (list, detail, receive, video, comment,
// prescription check), the doctor's IM conversations and history, and patient records, seeded from
// ask.json. An order in process has an IM group (doctor and patient) in the IM stand-in, where the
// patient's words arrive.
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.STORE;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.im.ImServer;

public final class AskApi {
    private static final int WAITING = 1;
    private static final int IN_PROCESS = 2;
    private static final String[] STATUS = {"", "待接诊", "进行中", "已完成", "已退款"};
    private static final String[] KIND = {"", "图文问诊", "语音问诊", "视频问诊"};
    private static final List<JsonObject> orders = new ArrayList<>();
    private static JsonArray patients;

    private AskApi() {
    }

    static void register() {
        BackendStandIn.onReset(AskApi::load);
        route("GET", "sxx/aas/aas/order/list", c -> {
            int doctorId = Store.id(c.doctor());
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                if (o.get("doctorId").getAsInt() == doctorId && matches(o, c, "sheetStatus") && matches(o, c, "patientId")) {
                    list.add(o);
                }
            }
            return list;
        });
        route("GET", "sxx/aas/aas/order/detail", AskApi::order);
        route("GET", "sxx/aas/aas/order/getAssembleDetail", c -> {
            JsonObject o = order(c);
            JsonObject info = o.deepCopy();
            info.add("orderStatus", o.get("sheetStatus"));
            info.addProperty("statusText", STATUS[o.get("sheetStatus").getAsInt()]);
            info.addProperty("orderTypeText", KIND[o.get("askType").getAsInt()]);
            info.add("chatUserId", o.get("orderNo"));
            info.add("caseDetail", o.get("askDetail"));
            info.add("patientGender", o.get("patientSex"));
            info.add("hospitalFlag", o.get("hasTag"));
            info.add("visitTime", o.get("createTime"));
            info.addProperty("commentStatus", o.has("comment") ? 1 : 5);
            JsonObject payment = new JsonObject();
            payment.add("payMethod", o.get("payMethod"));
            payment.add("payTime", o.get("createTime"));
            payment.add("orderNum", o.get("orderNo"));
            JsonObject bundle = new JsonObject();
            bundle.add("orderInfo", info);
            bundle.add("paymentInfo", payment);
            return bundle;
        });
        route("POST", "sxx/aas/aas/order/receiveAsk", c -> {
            JsonObject o = order(c);
            if (o.get("sheetStatus").getAsInt() != WAITING) {
                throw new BackendStandIn.Fail(FAIL, "该问诊已接诊");
            }
            start(o, 24);
            ImServer.sendText(o.get("userId").getAsString(), o.get("groupId").getAsString(), o.get("askDetail").getAsString());
            JsonObject resp = new JsonObject();
            resp.add("groupId", o.get("groupId"));
            resp.add("targetUserName", o.get("patientName"));
            return resp;
        });
        route("POST", "sxx/aas/aas/order/isNotPrescription", c -> {
            JsonObject resp = new JsonObject();
            resp.addProperty("canMakePrescription", !order(c).has("recipeId"));
            return resp;
        });
        route("POST", "sxx/aas/aas/video/app/notify", c -> {
            JsonObject o = order(c);
            int status = (int) c.num("status");
            if (!o.has("videoMinutes") || o.get("sheetStatus").getAsInt() != IN_PROCESS) {
                throw new BackendStandIn.Fail(FAIL, "该问诊不能视频");
            }
            long now = System.currentTimeMillis();
            if (status == 3 && o.has("callStart")) {
                long used = (now - o.remove("callStart").getAsLong() + 59_999) / 60_000;
                o.addProperty("videoMinutes", Math.max(0, o.get("videoMinutes").getAsLong() - used));
            } else if (status == 1) {
                o.addProperty("callStart", now);
            }
            o.addProperty("videoStatus", status);
            return true;
        });
        route("GET", "sxx/aas/aas/order/getVideoDuration", c -> {
            JsonObject o = order(c);
            return o.has("videoMinutes") ? o.get("videoMinutes").getAsString() : "0";
        });
        route("GET", "sxx/aas/aas/order/queryOrderAppraise", c -> {
            JsonObject o = order(c);
            if (!o.has("comment")) {
                throw new BackendStandIn.Fail(FAIL, "暂无评价");
            }
            JsonObject comment = o.getAsJsonObject("comment").deepCopy();
            comment.add("patientName", o.get("patientName"));
            return comment;
        });
        // The patients of the seeded orders; any other patient is the patient store's.
        BackendStandIn.Handler patientStore = BackendStandIn.ROUTES.get("GET /sxx/uas/UserBasicMS/patient/forDoctor/getPatientDetail");
        route("GET", "sxx/uas/UserBasicMS/patient/forDoctor/getPatientDetail", c -> {
            c.doctor();
            for (JsonElement p : patients) {
                if (p.getAsJsonObject().get("patientId").getAsString().equals(c.need("patientId"))) {
                    return p;
                }
            }
            return patientStore.handle(c);
        });
        route("POST", "sxx/aas/aas/message/im/imGroupList", c -> {
            JsonArray rows = new JsonArray();
            for (ImServer.Conversation conversation : ImServer.conversations(imId(c))) {
                rows.add(row(conversation));
            }
            return page(rows, c);
        });
        route("POST", "sxx/aas/aas/message/im/delImMsg", c -> {
            String id = c.need("groupId");
            if (!ImServer.deleteConversation(imId(c), ImServer.GROUP, id) && !ImServer.deleteConversation(imId(c), ImServer.C2C, id)) {
                throw new BackendStandIn.Fail(FAIL, "会话不存在");
            }
            return true;
        });
        route("POST", "sxx/aas/aas/message/im/imMsgList", c -> {
            String groupId = c.str("groupID");
            List<V2TIMMessage> history = groupId != null ? ImServer.history(imId(c), ImServer.GROUP, groupId)
                    : ImServer.history(imId(c), ImServer.C2C, c.need("userID"));
            Collections.reverse(history);
            JsonArray list = new JsonArray();
            history.forEach(msg -> list.add(historyBean(msg)));
            return page(list, c);
        });
    }

    // ---- for tests and for a person trying the app ----

    /** The stored order with this order number. */
    public static JsonObject order(String orderNo) {
        synchronized (STORE) {
            return find(orderNo);
        }
    }

    /** The patient ends the consultation: the order completes and the patient's app sends "end_diagnosis". */
    public static void endOrder(String orderNo) {
        synchronized (STORE) {
            JsonObject o = find(orderNo);
            o.addProperty("sheetStatus", 3);
            refreshHomeState();
            ImServer.sendCustom(o.get("userId").getAsString(), o.get("groupId").getAsString(), "{\"cmd\":\"end_diagnosis\"}");
        }
    }

    // ---- state ----

    private static void load() {
        JsonObject seed = BackendStandIn.seed("ask.json");
        ImServer.reset(STORE.imSecret);
        patients = seed.getAsJsonArray("patients");
        orders.clear();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            orders.add(o);
            if (o.get("sheetStatus").getAsInt() == IN_PROCESS) {
                start(o, o.remove("hoursLeft").getAsInt());
            }
            if (o.has("messages")) {
                openChat(o);
                for (JsonElement text : o.remove("messages").getAsJsonArray()) {
                    ImServer.sendText(o.get("userId").getAsString(), o.get("groupId").getAsString(), text.getAsString());
                }
            }
        }
        refreshHomeState();
    }

    /** Puts the order in process for hours from now, with its chat. */
    private static void start(JsonObject o, int hours) {
        o.addProperty("sheetStatus", IN_PROCESS);
        o.addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + hours * 3_600_000L)));
        openChat(o);
        refreshHomeState();
    }

    private static void openChat(JsonObject o) {
        o.addProperty("groupId", "ask_" + o.get("orderNo").getAsString());
        String doctorIm = STORE.doctorById(o.get("doctorId").getAsLong()).get("imUserId").getAsString();
        ImServer.createGroup(o.get("groupId").getAsString(), null, List.of(doctorIm, o.get("userId").getAsString()));
    }

    /** The home counters follow the orders: toAsk waiting, toReply in process. */
    private static void refreshHomeState() {
        for (JsonObject doctor : STORE.doctors) {
            int[] counts = new int[5];
            for (JsonObject o : orders) {
                if (o.get("doctorId").getAsInt() == Store.id(doctor)) {
                    counts[o.get("sheetStatus").getAsInt()]++;
                }
            }
            doctor.getAsJsonObject("homeState").addProperty("toAsk", counts[WAITING]);
            doctor.getAsJsonObject("homeState").addProperty("toReply", counts[IN_PROCESS]);
        }
    }

    private static JsonObject find(String orderNo) {
        for (JsonObject o : orders) {
            // The app sends the order's number, or in some calls its numeric id, as "orderNo".
            if (o.get("orderNo").getAsString().equals(orderNo) || o.get("orderId").getAsString().equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** The order named by the call's orderNo, which must be the calling doctor's. */
    private static JsonObject order(BackendStandIn.Call c) {
        JsonObject o = find(c.need("orderNo"));
        if (o == null || o.get("doctorId").getAsInt() != Store.id(c.doctor())) {
            throw new BackendStandIn.Fail(FAIL, "订单不存在");
        }
        return o;
    }

    private static boolean matches(JsonObject o, BackendStandIn.Call c, String name) {
        return c.str(name) == null || o.get(name).getAsString().equals(c.str(name));
    }

    private static String imId(BackendStandIn.Call c) {
        return c.doctor().get("imUserId").getAsString();
    }

    // ---- replies ----

    /** A message-list row: the system conversation (1), a consultation (2) or a cloud room (3). */
    private static JsonObject row(ImServer.Conversation conversation) {
        JsonObject row = new JsonObject();
        row.addProperty("groupId", conversation.id);
        row.addProperty("unRead", conversation.unread);
        row.addProperty("msgTime", conversation.last.timestamp);
        row.add("msgBody", historyBean(conversation.last).get("msgBody"));
        row.addProperty("groupType", conversation.type == ImServer.C2C ? 1 : 3);
        row.addProperty("groupName", ImServer.groupName(conversation.id));
        for (JsonObject o : orders) {
            if (conversation.id.equals(o.has("groupId") ? o.get("groupId").getAsString() : null)) {
                boolean open = o.get("sheetStatus").getAsInt() == IN_PROCESS;
                row.addProperty("groupType", 2);
                for (String key : new String[]{"orderNo", "patientName", "patientSex", "patientAge"}) {
                    row.add(key, o.get(key));
                }
                row.addProperty("status", open ? 1 : 2);
                row.addProperty("statusName", open ? "问诊中" : "已结束");
            }
        }
        return row;
    }

    private static JsonObject historyBean(V2TIMMessage msg) {
        JsonObject content = new JsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("msgType", msg.customElem != null ? "TIMCustomElem" : "TIMTextElem");
        if (msg.customElem != null) {
            content.addProperty("data", new String(msg.customElem.getData(), StandardCharsets.UTF_8));
        } else {
            content.addProperty("text", msg.text);
        }
        body.add("msgContent", content);
        JsonObject bean = new JsonObject();
        bean.addProperty("groupID", msg.groupID);
        bean.addProperty("fromAccount", msg.sender);
        String nick = ImServer.user(msg.sender).getNickName();
        bean.addProperty("nickName", nick != null ? nick : msg.sender);
        bean.addProperty("msgTime", msg.timestamp);
        bean.add("msgBody", body);
        return bean;
    }

    /** One page (pageNo, pageSize; all by default) in the app's PageResult shape. */
    private static JsonObject page(JsonArray all, BackendStandIn.Call c) {
        int size = Math.max(1, c.str("pageSize") == null ? all.size() : (int) c.num("pageSize"));
        return BackendStandIn.page(all, c.str("pageNo") == null ? 1 : (int) c.num("pageNo"), size);
    }
}
