// Stand-in for the app's REST backend: cloud consultation rooms (list, create, join; each room is an IM
// group in the IM stand-in), follow-up info, system messages (the IM history of the C2C
// conversation with "administrator", served by AskApi's history route), reminders, reports and file uploads. Seeded from
// rooms.json; paths from app.net.api.ApiService / SuspendApiService.
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.im.ImServer;

public final class RoomsApi {
    static final List<JsonObject> rooms = new ArrayList<>();
    static final List<JsonObject> reports = new ArrayList<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static JsonArray reminds;
    static long nextRoom;

    private RoomsApi() {
    }

    static void register() {
        BackendStandIn.onReset(() -> {
            JsonObject seed = BackendStandIn.seed("rooms.json");
            rooms.clear();
            seed.getAsJsonArray("rooms").forEach(r -> rooms.add(r.getAsJsonObject()));
            reminds = seed.getAsJsonArray("reminds");
            reports.clear();
            files.clear();
            nextRoom = 1000;
        });
        String g = "sxx/aas/aas/cloudGroup/";
        route("POST", g + "list", c -> {
            c.doctor();
            String name = c.str("extName") == null ? "" : c.str("extName");
            JsonArray list = new JsonArray();
            for (int i = rooms.size() - 1; i >= 0; i--) {
                if (rooms.get(i).get("groupName").getAsString().contains(name)) {
                    list.add(rooms.get(i));
                }
            }
            return page(list, c);
        });
        route("POST", g + "createGroup", c -> {
            JsonObject doctor = c.doctor();
            String name = c.need("name").trim();
            if (name.isEmpty() || name.length() > 10) {
                throw new BackendStandIn.Fail(FAIL, "诊室名称为1-10个字");
            }
            if (c.num("ownerAccount") != Store.id(doctor)) {
                throw new BackendStandIn.Fail(FAIL, "无权操作");
            }
            JsonObject room = new JsonObject();
            room.addProperty("groupId", "room_" + nextRoom++);
            room.addProperty("groupName", name);
            room.add("ownerName", Store.profile(doctor).get("realName"));
            room.addProperty("createTime", LocalDateTime.now().format(PatientApi.TIME));
            rooms.add(room);
            ImServer.createGroup(room.get("groupId").getAsString(), name, List.of(doctor.get("imUserId").getAsString()));
            return room.get("groupId");
        });
        route("POST", g + "joinGroup", c -> {
            JsonObject doctor = c.doctor();
            JsonObject room = room(c.need("groupId"));
            JsonArray members = c.params.getAsJsonArray("memberList");
            if (members == null || members.size() != 1
                    || members.get(0).getAsJsonObject().get("memberAccount").getAsLong() != Store.id(doctor)) {
                throw new BackendStandIn.Fail(FAIL, "无权操作");
            }
            ImServer.createGroup(room.get("groupId").getAsString(), room.get("groupName").getAsString(),
                    List.of(doctor.get("imUserId").getAsString()));
            return room;
        });
        BackendStandIn.Handler history = BackendStandIn.ROUTES.get("POST /sxx/aas/aas/message/im/imMsgList");
        route("POST", "sxx/aas/aas/message/im/imSysMsgList", c -> {
            if (!"administrator".equals(c.need("userID"))) {
                throw new BackendStandIn.Fail(FAIL, "参数错误");
            }
            return history.handle(c);
        });
        route("POST", "sxx/aas/aas/jpushmessage/queryJpushMessageHistory", c -> {
            if (c.num("alias") != Store.id(c.doctor()) || c.num("businessType") != 2) {
                throw new BackendStandIn.Fail(FAIL, "参数错误");
            }
            JsonObject page = page(reminds, c);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", BackendStandIn.OK);
            envelope.addProperty("msg", "操作成功");
            envelope.add("data", page.get("list"));
            envelope.add("total", page.get("total"));
            return new BackendStandIn.Raw("application/json; charset=utf-8",
                    BackendStandIn.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        });
        route("GET", "sxx/aas/aas/follow/up/getOneByGroupId", c -> {
            String groupId = c.need("groupId");
            for (JsonObject f : PatientApi.followUps) {
                if (f.get("groupId").getAsString().equals(groupId) && f.get("doctorId").getAsLong() == Store.id(c.doctor())) {
                    return followUp(f);
                }
            }
            throw new BackendStandIn.Fail(FAIL, "随访不存在");
        });
        route("POST", "sxx/aas/aas/follow/up/listByDoctor", c -> {
            long doctorId = PatientApi.doctorId(c);
            JsonArray list = new JsonArray();
            for (JsonObject f : PatientApi.followUps) {
                if (f.get("doctorId").getAsLong() == doctorId) {
                    list.add(followUp(f));
                }
            }
            return list;
        });
        route("POST", "sxx/uas/UserBasicMS/report/save", c -> {
            c.doctor();
            String content = c.need("content").trim();
            JsonArray pictures = c.params.has("pictures") ? c.params.getAsJsonArray("pictures") : new JsonArray();
            if (content.isEmpty() || content.length() > 240 || pictures.size() > 3) {
                throw new BackendStandIn.Fail(FAIL, "举报内容不合规");
            }
            JsonObject report = new JsonObject();
            report.addProperty("orderId", c.need("orderId"));
            report.addProperty("doctorId", PatientApi.doctorId(c));
            report.addProperty("content", content);
            report.add("pictures", pictures);
            reports.add(report);
            return reports.size();
        });
        route("POST", "sxx/comas/comas/cos/getPresignedUrl", c -> {
            c.doctor();
            String name = "upload/" + (c.str("bizType") == null ? "file" : c.str("bizType")) + "_" + Store.randomHex(8) + "_" + c.need("fileName");
            JsonObject bean = new JsonObject();
            bean.addProperty("url", BackendStandIn.baseUrl() + name);
            bean.addProperty("returnUrl", BackendStandIn.baseUrl() + name);
            bean.addProperty("fileName", name);
            files.put("/" + name, null);
            return bean;
        });
        route("PUT", "upload/*", c -> {
            if (!files.containsKey(c.path) || files.get(c.path) != null || c.body.length == 0) {
                throw new BackendStandIn.Fail(FAIL, "上传地址无效");
            }
            files.put(c.path, c.body);
            return null;
        });
        route("GET", "upload/*", c -> {
            if (files.get(c.path) == null) {
                throw new BackendStandIn.Fail(404, "文件不存在");
            }
            return new BackendStandIn.Raw("image/jpeg", files.get(c.path));
        });
    }

    /** Whether a file was uploaded to this address. */
    static boolean stored(String url) {
        String base = BackendStandIn.baseUrl();
        return url.startsWith(base) && files.get("/" + url.substring(base.length())) != null;
    }

    // ---- for tests ----

    /** The reports saved so far. */
    public static List<JsonObject> reports() {
        synchronized (BackendStandIn.STORE) {
            return new ArrayList<>(reports);
        }
    }

    /** The stored bytes of an uploaded file's URL, or null. */
    public static byte[] file(String url) {
        synchronized (BackendStandIn.STORE) {
            return files.get(url.substring(BackendStandIn.baseUrl().length() - 1));
        }
    }

    private static JsonObject room(String groupId) {
        for (JsonObject r : rooms) {
            if (r.get("groupId").getAsString().equals(groupId)) {
                return r;
            }
        }
        throw new BackendStandIn.Fail(FAIL, "诊室不存在");
    }

    /** A follow-up as FollowListBean reads it: it runs 24 hours from its start. */
    private static JsonObject followUp(JsonObject f) {
        JsonObject p = null;
        for (JsonObject q : PatientApi.patients) {
            if (q.get("patientId").getAsLong() == f.get("patientId").getAsLong()) {
                p = PatientApi.view(q);
            }
        }
        JsonObject bean = f.deepCopy();
        LocalDateTime end = LocalDateTime.parse(f.get("startTime").getAsString(), PatientApi.TIME).plusHours(24);
        bean.addProperty("lastFollowUpDate", end.format(PatientApi.TIME));
        bean.addProperty("status", end.isAfter(LocalDateTime.now()) ? 1 : 2);
        bean.addProperty("createTime", f.get("startTime").getAsString());
        for (String key : new String[]{"patientName", "diseaseName"}) {
            bean.add(key, p.get(key));
        }
        bean.add("patientAge", p.get("age"));
        bean.add("patientSex", p.get("sexText"));
        return bean;
    }

    private static JsonObject page(JsonArray all, BackendStandIn.Call c) {
        int size = Math.max(1, (int) c.num("pageSize"));
        return BackendStandIn.page(all, (int) c.num("pageNo"), size);
    }
}
