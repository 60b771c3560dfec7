// Stand-in for the app's REST backend: the doctor's patients (add with duplicate-identity check, edit,
// list, detail, remark, recent and grouped lists), the region list, the patient-import QR code and
// starting a follow-up. Seeded from patient.json; paths from app.net.api.ApiService / SuspendApiService.
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Keeps all its state in static fields, and the reset hook refills them from the seed, so
 * `register` must run before any route is served and each reset drops patients and follow-ups
 * added since. The patient routes find the signed-in doctor through `doctorId`, and `mine` and
 * `patient` return only that doctor's records, so another doctor's `patientId` fails as not found.
 * Stored patients keep only their raw fields. `view` answers with a deep copy that adds sex, age
 * and birthday read from the ID number and nests the remark. There is at most one follow-up per
 * doctor and patient pair, and starting one also opens a chat group.
 */
final class PatientApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final List<JsonObject> patients = new ArrayList<>();
    /** Running follow-ups: groupId, doctorId, patientId, startTime. */
    static final List<JsonObject> followUps = new ArrayList<>();
    static JsonObject regions;
    static long nextId;

    private PatientApi() {
    }

    static void register() {
        BackendStandIn.onReset(() -> {
            JsonObject seed = BackendStandIn.seed("patient.json");
            patients.clear();
            for (JsonElement e : seed.getAsJsonArray("patients")) {
                patients.add(e.getAsJsonObject());
            }
            regions = seed.getAsJsonObject("regions");
            followUps.clear();
            nextId = patients.stream().mapToLong(p -> p.get("patientId").getAsLong()).max().orElse(0) + 1;
        });
        String p = "sxx/uas/UserBasicMS/patient/";
        route("POST", "sxx/uas/UserBasicMS/relation/listPatient", PatientApi::list);
        route("GET", p + "forDoctor/getPatientDetail", c -> view(patient(c)));
        route("POST", p + "addPatientToDoctor", PatientApi::add);
        route("GET", p + "forDoctorGetRemark", c -> {
            JsonElement remark = patient(c).get("remarkDTO");
            if (remark == null) {
                throw new BackendStandIn.Fail(FAIL, "暂无备注");
            }
            return remark;
        });
        route("POST", p + "forDoctorAddRemark", c -> saveRemark(c, false));
        route("POST", p + "forDoctorUpdateRemark", c -> saveRemark(c, true));
        route("GET", p + "forDoctor/getCity", c -> {
            JsonElement children = regions.get(c.need("code"));
            return children == null ? new JsonArray() : children;
        });
        route("GET", p + "listPatientToLast", c -> latest(c, "lastTime"));
        route("GET", p + "listPatientToLastAdd", c -> latest(c, "createtime"));
        route("POST", p + "listAllPatient", PatientApi::grouped);
        route("POST", "sxx/uas/UserBasicMS/doctor/getImportQRCode", c -> {
            long doctorId = doctorId(c);
            JsonObject profile = Store.profile(c.doctor());
            if (!profile.get("organizationId").getAsString().equals(c.need("orgId"))) {
                throw new BackendStandIn.Fail(FAIL, "机构不存在");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("qrCode", BackendStandIn.baseUrl() + "qr/import-" + doctorId + ".png");
            return bean;
        });
        route("GET", "qr/*", PatientApi::qrImage);
        route("GET", "sxx/aas/aas/follow/up/isNewFollowUp", c -> {
            JsonObject running = followUp(doctorId(c), patient(c).get("patientId").getAsLong());
            JsonObject bean = new JsonObject();
            bean.addProperty("newFollowUp", running == null);
            if (running != null) {
                bean.add("groupId", running.get("groupId"));
            }
            return bean;
        });
        route("POST", "sxx/aas/aas/follow/up/start", c -> {
            long doctorId = doctorId(c);
            long patientId = patient(c).get("patientId").getAsLong();
            if (followUp(doctorId, patientId) != null) {
                throw new BackendStandIn.Fail(FAIL, "已对该患者发起随访");
            }
            JsonObject followUp = new JsonObject();
            followUp.addProperty("groupId", "followup_" + doctorId + "_" + patientId);
            followUp.addProperty("doctorId", doctorId);
            followUp.addProperty("patientId", patientId);
            followUp.addProperty("startTime", LocalDateTime.now().format(TIME));
            followUps.add(followUp);
            stub.im.ImServer.createGroup(followUp.get("groupId").getAsString(), patient(c).get("patientName").getAsString(),
                    List.of(c.doctor().get("imUserId").getAsString(), "patient_" + patientId));
            return followUp.get("groupId");
        });
    }

    /** The signed-in doctor's id; a doctorId sent for another doctor is refused. */
    static long doctorId(BackendStandIn.Call c) {
        long doctorId = Store.id(c.doctor());
        if (c.str("doctorId") != null && c.num("doctorId") != doctorId) {
            throw new BackendStandIn.Fail(FAIL, "无权操作");
        }
        return doctorId;
    }

    static List<JsonObject> mine(BackendStandIn.Call c) {
        long doctorId = doctorId(c);
        return patients.stream().filter(p -> p.get("doctorId").getAsLong() == doctorId).collect(Collectors.toList());
    }

    static JsonObject patient(BackendStandIn.Call c) {
        long patientId = c.num("patientId");
        for (JsonObject p : mine(c)) {
            if (p.get("patientId").getAsLong() == patientId) {
                return p;
            }
        }
        throw new BackendStandIn.Fail(FAIL, "患者不存在");
    }

    static JsonObject followUp(long doctorId, long patientId) {
        for (JsonObject f : followUps) {
            if (f.get("doctorId").getAsLong() == doctorId && f.get("patientId").getAsLong() == patientId) {
                return f;
            }
        }
        return null;
    }

    /** A patient as every patient bean of the app reads it; sex, age and birthday come from the ID number. */
    static JsonObject view(JsonObject p) {
        JsonObject v = p.deepCopy();
        String idNo = p.get("patientIdNo").getAsString();
        LocalDate birth = LocalDate.parse(idNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        String age = String.valueOf(Period.between(birth, LocalDate.now()).getYears());
        v.addProperty("idCardNo", idNo);
        v.addProperty("sexText", (idNo.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        v.addProperty("age", age);
        v.addProperty("ageText", age);
        v.addProperty("birthday", birth.format(DateTimeFormatter.ofPattern("yyyy-MM")));
        JsonArray tags = new JsonArray();
        for (JsonElement name : p.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.add("tagName", name);
            tags.add(tag);
        }
        v.add("tags", tags);
        v.add("tagDtoS", tags);
        JsonElement remark = v.remove("remarkDTO");
        v.addProperty("remarkTag", remark == null ? 0 : 1);
        JsonObject dto = new JsonObject();
        dto.add("remarkDTO", remark == null ? new JsonObject() : remark);
        v.add("patientRemarkAndImageDTO", dto);
        return v;
    }

    static Object list(BackendStandIn.Call c) {
        String name = c.str("patientName");
        boolean focusOnly = "1".equals(c.str("tag"));
        List<JsonObject> found = mine(c).stream()
                .filter(p -> name == null || p.get("patientName").getAsString().contains(name)
                        || p.get("patientPhone").getAsString().contains(name))
                .filter(p -> !focusOnly || p.get("focusTag").getAsInt() == 1)
                .sorted(Comparator.comparing((JsonObject p) -> p.get("createtime").getAsString()).reversed())
                .collect(Collectors.toList());
        int pageNo = (int) c.num("pageNo");
        int pageSize = (int) c.num("pageSize");
        JsonArray page = new JsonArray();
        found.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).forEach(p -> page.add(view(p)));
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", BackendStandIn.OK);
        envelope.addProperty("msg", "操作成功");
        envelope.add("data", page);
        envelope.addProperty("total", found.size());
        envelope.addProperty("currentPage", pageNo);
        envelope.addProperty("pageSize", pageSize);
        return new BackendStandIn.Raw("application/json; charset=utf-8",
                BackendStandIn.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** Stores a new patient, or edits the one given by patientId; the doctor's patients already holding the ID number are answered instead. */
    static Object add(BackendStandIn.Call c) {
        long doctorId = doctorId(c);
        String name = c.need("patientName").trim();
        String idNo = c.need("patientIdNo").trim().toUpperCase();
        String phone = c.need("patientPhone").trim();
        if (!idNo.matches("\\d{17}[\\dX]")) {
            throw new BackendStandIn.Fail(FAIL, "身份证号格式错误");
        }
        try {
            LocalDate.parse(idNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            throw new BackendStandIn.Fail(FAIL, "身份证号格式错误");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new BackendStandIn.Fail(FAIL, "手机号格式错误");
        }
        JsonObject edited = c.str("patientId") == null ? null : patient(c);
        JsonArray holders = new JsonArray();
        for (JsonObject p : mine(c)) {
            if (p != edited && p.get("patientIdNo").getAsString().equals(idNo)) {
                holders.add(view(p));
            }
        }
        JsonObject reply = new JsonObject();
        if (holders.size() > 0) {
            reply.add("hasPatients", holders);
            return reply;
        }
        JsonObject p = edited;
        if (p == null) {
            p = new JsonObject();
            p.addProperty("patientId", nextId++);
            p.addProperty("doctorId", doctorId);
            p.addProperty("createtime", LocalDateTime.now().format(TIME));
            p.addProperty("lastTime", "");
            p.addProperty("count", 0);
            p.addProperty("source", c.str("source") == null ? 1 : c.num("source"));
            p.addProperty("sourceName", "医生添加");
            p.addProperty("userPhone", phone);
            p.addProperty("diseaseName", "");
            p.addProperty("remark", "");
            p.addProperty("focusTag", 0);
            p.add("tags", new JsonArray());
            patients.add(p);
        }
        p.addProperty("patientName", name);
        p.addProperty("patientIdNo", idNo);
        p.addProperty("patientPhone", phone);
        p.addProperty("province", c.str("province") == null ? "" : c.str("province"));
        p.addProperty("city", c.str("city") == null ? "" : c.str("city"));
        reply.add("newPatient", view(p));
        return reply;
    }

    static Object saveRemark(BackendStandIn.Call c, boolean update) {
        JsonObject p = patient(c);
        String remark = c.need("remark").trim();
        if (update != p.has("remarkDTO")) {
            throw new BackendStandIn.Fail(FAIL, update ? "暂无备注" : "备注已存在");
        }
        JsonObject dto = new JsonObject();
        dto.addProperty("remark", remark);
        dto.addProperty("remarkTime", c.str("remarkTime") == null ? LocalDate.now().toString() : c.str("remarkTime"));
        p.add("remarkDTO", dto);
        return true;
    }

    /** The doctor's patients with the given time set, newest first, at most "number" of them. */
    static Object latest(BackendStandIn.Call c, String time) {
        JsonArray list = new JsonArray();
        mine(c).stream()
                .filter(p -> !p.get(time).getAsString().isEmpty())
                .sorted(Comparator.comparing((JsonObject p) -> p.get(time).getAsString()).reversed())
                .limit(c.num("number"))
                .forEach(p -> list.add(view(p)));
        return list;
    }

    /** All the doctor's patients grouped by the first character of the name. */
    static Object grouped(BackendStandIn.Call c) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject p : mine(c)) {
            String key = p.get("patientName").getAsString().substring(0, 1);
            groups.computeIfAbsent(key, k -> new JsonArray()).add(view(p));
        }
        JsonArray list = new JsonArray();
        groups.forEach((key, infos) -> {
            JsonObject group = new JsonObject();
            group.addProperty("patientNameType", key);
            group.add("patientInfos", infos);
            list.add(group);
        });
        return list;
    }

    /** The PNG of a doctor's import QR code; it encodes the import page address with the doctor's id. */
    static Object qrImage(BackendStandIn.Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        if (!name.matches("import-\\d+\\.png")) {
            throw new BackendStandIn.Fail(404, "文件不存在");
        }
        String doctorId = name.substring(7, name.length() - 4);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(BackendStandIn.baseUrl() + "h5/importPatient?doctorId=" + doctorId,
                    BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new BackendStandIn.Raw("image/png", out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
