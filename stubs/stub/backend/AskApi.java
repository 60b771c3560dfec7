// Stand-in for the app's REST backend: consultation orders (list, detail, receive, video, comment,
// prescription check), the doctor's IM conversations and history, and patient records, seeded from
// ask.json. Starting an order opens its IM group in the IM stand-in and delivers the patient's words.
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
    static final int WAITING = 1;
    static final int IN_PROCESS = 2;
    static final int COMPLETED = 3;
    private static final String[] STATUS_TEXT = {"", "待接诊", "进行中", "已完成", "已退款"};
    private static final String[] ASK_TYPE = {"", "图文问诊", "语音问诊", "视频问诊"};

    static final List<JsonObject> orders = new ArrayList<>();
    static final List<JsonObject> patients = new ArrayList<>();

    private AskApi() {
    }

    static void register() {
        BackendStandIn.onReset(AskApi::load);
        route("GET", "sxx/aas/aas/order/list", c -> {
            long doctorId = Store.id(c.doctor());
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                if (o.get("doctorId").getAsLong() == doctorId && matches(o, c, "sheetStatus") && matches(o, c, "patientId")) {
                    list.add(askBean(o));
                }
            }
            return list;
        });
        route("GET", "sxx/aas/aas/order/detail", c -> askBean(order(c)));
        route("GET", "sxx/aas/aas/order/getAssembleDetail", c -> bundle(order(c)));
        route("POST", "sxx/aas/aas/order/receiveAsk", c -> {
            JsonObject o = order(c);
            if (o.get("sheetStatus").getAsInt() != WAITING) {
                throw new BackendStandIn.Fail(FAIL, "该问诊已接诊");
            }
            start(o, 24);
            JsonObject patient = patient(o);
            ImServer.sendText(patient.get("userId").getAsString(), o.get("groupId").getAsString(), o.get("askDetail").getAsString());
            JsonObject resp = new JsonObject();
            resp.addProperty("groupId", o.get("groupId").getAsString());
            resp.addProperty("targetUserName", patient.get("patientName").getAsString());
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
            if (!"3".equals(o.get("askType").getAsString()) || o.get("sheetStatus").getAsInt() != IN_PROCESS) {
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
            comment.addProperty("patientName", patient(o).get("patientName").getAsString());
            return comment;
        });
        route("GET", "sxx/uas/UserBasicMS/patient/forDoctor/getPatientDetail", c -> {
            c.doctor();
            for (JsonObject p : patients) {
                if (p.get("patientId").getAsString().equals(c.need("patientId"))) {
                    return p;
                }
            }
            throw new BackendStandIn.Fail(FAIL, "患者不存在");
        });
        route("POST", "sxx/aas/aas/message/im/imGroupList", c -> {
            JsonArray rows = new JsonArray();
            for (ImServer.Conversation conversation : ImServer.conversations(imId(c))) {
                rows.add(row(conversation));
            }
            return page(rows, c);
        });
        route("POST", "sxx/aas/aas/message/im/delImMsg", c -> {
            String user = imId(c);
            String id = c.need("groupId");
            if (!ImServer.deleteConversation(user, ImServer.GROUP, id) && !ImServer.deleteConversation(user, ImServer.C2C, id)) {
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
            for (V2TIMMessage msg : history) {
                list.add(historyBean(msg));
            }
            return page(list, c);
        });
    }

    // ---- for tests and for a person trying the app ----

    /** The stored order (live object) with this order number. */
    public static JsonObject order(String orderNo) {
        synchronized (STORE) {
            return find(orderNo);
        }
    }

    /** The patient ends the consultation: the order completes and the patient's app sends "end_diagnosis". */
    public static void endOrder(String orderNo) {
        synchronized (STORE) {
            JsonObject o = find(orderNo);
            o.addProperty("sheetStatus", COMPLETED);
            refreshHomeState();
            ImServer.sendCustom(patient(o).get("userId").getAsString(), o.get("groupId").getAsString(), "{\"cmd\":\"end_diagnosis\"}");
        }
    }

    // ---- state ----

    private static void load() {
        JsonObject seed = BackendStandIn.seed("ask.json");
        ImServer.reset(STORE.imSecret);
        patients.clear();
        seed.getAsJsonArray("patients").forEach(e -> patients.add(e.getAsJsonObject()));
        orders.clear();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            orders.add(o);
            if (o.get("sheetStatus").getAsInt() == IN_PROCESS) {
                start(o, o.get("hoursLeft").getAsInt());
            }
            if (o.has("messages")) {
                openChat(o);
                for (JsonElement text : o.getAsJsonArray("messages")) {
                    ImServer.sendText(patient(o).get("userId").getAsString(), o.get("groupId").getAsString(), text.getAsString());
                }
            }
        }
        refreshHomeState();
    }

    /** Puts the order in process for hours from now, with its chat. */
    private static void start(JsonObject o, int hours) {
        o.addProperty("sheetStatus", IN_PROCESS);
        o.addProperty("expireTime", time(System.currentTimeMillis() + hours * 3_600_000L));
        openChat(o);
        refreshHomeState();
    }

    /** The order's IM group, of its doctor and patient. */
    private static void openChat(JsonObject o) {
        String groupId = "ask_" + o.get("orderNo").getAsString();
        o.addProperty("groupId", groupId);
        String doctorIm = STORE.doctorById(o.get("doctorId").getAsLong()).get("imUserId").getAsString();
        ImServer.createGroup(groupId, null, List.of(doctorIm, patient(o).get("userId").getAsString()));
    }

    /** The home counters follow the orders: toAsk waiting, toReply in process. */
    private static void refreshHomeState() {
        for (JsonObject doctor : STORE.doctors) {
            int toAsk = 0;
            int toReply = 0;
            for (JsonObject o : orders) {
                if (o.get("doctorId").getAsInt() == Store.id(doctor)) {
                    int status = o.get("sheetStatus").getAsInt();
                    toAsk += status == WAITING ? 1 : 0;
                    toReply += status == IN_PROCESS ? 1 : 0;
                }
            }
            doctor.getAsJsonObject("homeState").addProperty("toAsk", toAsk);
            doctor.getAsJsonObject("homeState").addProperty("toReply", toReply);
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

    /** The order named by the call, which must belong to the calling doctor. */
    private static JsonObject order(BackendStandIn.Call c) {
        JsonObject o = find(c.need("orderNo"));
        if (o == null || o.get("doctorId").getAsInt() != Store.id(c.doctor())) {
            throw new BackendStandIn.Fail(FAIL, "订单不存在");
        }
        return o;
    }

    private static JsonObject patient(JsonObject order) {
        for (JsonObject p : patients) {
            if (p.get("patientId").getAsLong() == order.get("patientId").getAsLong()) {
                return p;
            }
        }
        throw new IllegalStateException("no patient " + order.get("patientId"));
    }

    private static boolean matches(JsonObject o, BackendStandIn.Call c, String name) {
        String wanted = c.str(name);
        return wanted == null || o.get(name).getAsString().equals(wanted);
    }

    private static String imId(BackendStandIn.Call c) {
        return c.doctor().get("imUserId").getAsString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    // ---- replies ----

    private static JsonObject askBean(JsonObject o) {
        JsonObject p = patient(o);
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"orderId", "orderNo", "patientId", "sheetStatus", "expireTime", "createTime", "askType",
                "hasTag", "askDetail"}) {
            if (o.has(key)) {
                bean.add(key, o.get(key));
            }
        }
        bean.add("userId", p.get("userId"));
        bean.add("patientName", p.get("patientName"));
        bean.add("patientSex", p.get("sexText"));
        bean.add("patientAge", p.get("age"));
        bean.add("diseaseName", p.get("diseaseName"));
        bean.add("imageList", o.has("imageList") ? o.get("imageList") : new JsonArray());
        return bean;
    }

    private static JsonObject bundle(JsonObject o) {
        JsonObject p = patient(o);
        int status = o.get("sheetStatus").getAsInt();
        JsonObject info = new JsonObject();
        info.add("orderId", o.get("orderId"));
        info.addProperty("orderStatus", status);
        info.addProperty("statusText", STATUS_TEXT[status]);
        info.addProperty("orderTypeText", ASK_TYPE[o.get("askType").getAsInt()]);
        // The chat is keyed by the order number.
        info.add("chatUserId", o.get("orderNo"));
        info.add("groupId", o.get("groupId"));
        info.add("caseDetail", o.get("askDetail"));
        info.add("patientName", p.get("patientName"));
        info.add("patientGender", p.get("sexText"));
        info.add("patientAge", p.get("age"));
        info.add("hospitalName", o.get("hospitalName"));
        info.add("hospitalFlag", o.get("hasTag"));
        info.add("visitTime", o.get("createTime"));
        info.add("price", o.get("price"));
        info.add("recipeId", o.get("recipeId"));
        info.addProperty("commentStatus", o.has("comment") ? 1 : 5);
        JsonObject payment = new JsonObject();
        payment.add("payMethod", o.get("payMethod"));
        payment.add("payTime", o.get("createTime"));
        payment.add("orderNum", o.get("orderNo"));
        JsonObject bundle = new JsonObject();
        bundle.add("orderInfo", info);
        bundle.add("paymentInfo", payment);
        return bundle;
    }

    /** A message-list row: the system conversation (1), a consultation (2) or a cloud room (3). */
    private static JsonObject row(ImServer.Conversation conversation) {
        JsonObject row = new JsonObject();
        row.addProperty("groupId", conversation.id);
        row.addProperty("unRead", conversation.unread);
        if (conversation.last != null) {
            row.addProperty("msgTime", conversation.last.timestamp);
            row.add("msgBody", historyBean(conversation.last).get("msgBody"));
        }
        JsonObject order = null;
        for (JsonObject o : orders) {
            if (o.has("groupId") && o.get("groupId").getAsString().equals(conversation.id)) {
                order = o;
            }
        }
        if (conversation.type == ImServer.C2C) {
            row.addProperty("groupType", 1);
        } else if (order != null) {
            JsonObject p = patient(order);
            boolean open = order.get("sheetStatus").getAsInt() == IN_PROCESS;
            row.addProperty("groupType", 2);
            row.add("orderNo", order.get("orderNo"));
            row.add("patientName", p.get("patientName"));
            row.add("patientSex", p.get("sexText"));
            row.add("patientAge", p.get("age"));
            row.addProperty("status", open ? 1 : 2);
            row.addProperty("statusName", open ? "问诊中" : "已结束");
        } else {
            row.addProperty("groupType", 3);
            row.addProperty("groupName", ImServer.groupName(conversation.id));
        }
        return row;
    }

    private static JsonObject historyBean(V2TIMMessage msg) {
        JsonObject content = new JsonObject();
        JsonObject body = new JsonObject();
        if (msg.customElem != null) {
            body.addProperty("msgType", "TIMCustomElem");
            content.addProperty("data", new String(msg.customElem.getData(), StandardCharsets.UTF_8));
        } else {
            body.addProperty("msgType", "TIMTextElem");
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

    /** One page (pageNo, pageSize; default all) in the app's PageResult shape. */
    private static JsonObject page(JsonArray all, BackendStandIn.Call c) {
        int size = Math.max(1, c.str("pageSize") == null ? all.size() : (int) c.num("pageSize"));
        int pageNo = c.str("pageNo") == null ? 1 : (int) c.num("pageNo");
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * size; i >= 0 && i < Math.min(all.size(), pageNo * size); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("currentPage", pageNo);
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        return page;
    }
}
