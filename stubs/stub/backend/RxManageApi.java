// Stand-in for the app's REST backend: saved prescriptions of the doctor. Common plans (list with search,
// dosage filter and paging, detail, top, edit with the duplicate-name check, delete), herb search,
// history prescriptions (all, or one patient's), platform (classical) plans (list, detail, top, add to
// the common plans), invoking a plan, prescription detail and logistics. Seeded from rxmanage.json;
// paths from app.net.api.SuspendApiService.
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class RxManageApi {

    /** The error status of a plan name already used by the doctor (the app's ResultCode.DUPLICATE). */
    static final int DUPLICATE = 40001;

    static final List<JsonObject> commons = new ArrayList<>();
    static final List<JsonObject> classicals = new ArrayList<>();
    /** Prescriptions written, newest last; submitting in the writing flow (RecipeApi) adds to it. */
    static final List<JsonObject> prescriptions = new ArrayList<>();
    /** Classical plan ids each doctor has put on top, with the time. */
    static final JsonObject classicalTops = new JsonObject();
    static long nextId;
    static long topClock;

    private RxManageApi() {
    }

    static void register() {
        BackendStandIn.onReset(() -> {
            JsonObject seed = BackendStandIn.seed("rxmanage.json");
            load(seed, "commons", commons);
            load(seed, "classicals", classicals);
            load(seed, "prescriptions", prescriptions);
            for (String key : new ArrayList<>(classicalTops.keySet())) {
                classicalTops.remove(key);
            }
            nextId = 1000;
            topClock = 0;
        });
        String p = "sxx/pas/prescriptionMs/";
        route("POST", p + "myProgramme/common/list", c -> page(c, commons.stream()
                .filter(r -> r.get("doctorId").getAsLong() == doctorId(c))
                .filter(matches(c, "dosage", "programName"))
                .sorted(Comparator.comparingLong(RxManageApi::topOrder).reversed())
                .collect(Collectors.toList()), r -> r));
        route("POST", p + "myProgramme/common/detail", c -> common(c, c.need("id")));
        route("POST", p + "myProgramme/common/top", c -> {
            JsonObject plan = common(c, c.need("id"));
            plan.addProperty("isTop", top(c));
            plan.addProperty("topOrder", plan.get("isTop").getAsInt() == 1 ? ++topClock : 0);
            return topReply(plan.get("isTop").getAsInt());
        });
        route("POST", p + "myProgramme/common/edit", RxManageApi::editCommon);
        route("POST", p + "myProgramme/common/delete", c -> {
            commons.remove(common(c, c.need("id")));
            return null;
        });
        route("POST", p + "myProgramme/history/prescriptionList", c -> page(c, mine(c).stream()
                .filter(matches(c, "dosageForm", "patientName")).collect(Collectors.toList()), RxManageApi::historyRow));
        route("POST", p + "myProgramme/history/patientPresList", c -> {
            long patientId = c.num("patientId");
            return page(c, mine(c).stream().filter(r -> r.get("patientId").getAsLong() == patientId)
                    .filter(matches(c, "dosageForm", "diseasesName")).collect(Collectors.toList()), RxManageApi::historyRow);
        });
        route("POST", p + "myProgramme/classical/listForDoctor", c -> {
            JsonObject tops = doctorTops(c);
            return page(c, classicals.stream().filter(matches(c, "dosage", "programName"))
                    .sorted(Comparator.comparingLong((JsonObject r) -> tops.has(id(r)) ? tops.get(id(r)).getAsLong() : 0).reversed())
                    .collect(Collectors.toList()), r -> classicalView(r, tops));
        });
        route("POST", p + "myProgramme/classical/detail", c -> classicalView(classical(c.need("id")), doctorTops(c)));
        route("POST", p + "myProgramme/classical/top", c -> {
            String id = id(classical(c.need("id")));
            JsonObject tops = doctorTops(c);
            int isTop = top(c);
            if (isTop == 1) {
                tops.addProperty(id, ++topClock);
            } else {
                tops.remove(id);
            }
            return topReply(isTop);
        });
        route("POST", p + "myProgramme/classical/setUpCommonPres", c -> {
            JsonObject source = classical(c.need("id"));
            String name = c.str("name");
            JsonObject plan = new JsonObject();
            plan.addProperty("programName", name == null ? source.get("programName").getAsString() : name);
            for (String key : new String[]{"dosage", "applicableDisease", "indicationsDisease", "drugs", "usage"}) {
                plan.add(key, source.get(key).deepCopy());
            }
            saveCommon(c, plan);
            return null;
        });
        route("POST", p + "prescription/invokerProgrammeForZY", RxManageApi::invoke);
        route("POST", p + "prescription/invokePlatformProgrammeForZY", RxManageApi::invokePlatform);
        route("POST", p + "prescription/fasList", c -> page(c, mine(c).stream()
                .filter(r -> r.has("fast") && r.get("fast").getAsBoolean()).collect(Collectors.toList()), RxManageApi::historyRow));
        route("GET", p + "prescription/detail", c -> detail(prescription(c, "sheetId", c.need("sheetId"))));
        route("POST", p + "prescription/logistics/getBySheetNo", c -> {
            JsonElement logistics = prescription(c, "sheetNo", c.need("sheetNo")).get("logistics");
            if (logistics == null) {
                throw new BackendStandIn.Fail(FAIL, "暂无物流信息");
            }
            return logistics;
        });
    }

    private static void load(JsonObject seed, String name, List<JsonObject> into) {
        into.clear();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            into.add(e.getAsJsonObject().deepCopy());
        }
    }

    private static long doctorId(BackendStandIn.Call c) {
        return Store.id(c.doctor());
    }

    private static String id(JsonObject r) {
        return r.get("id").getAsString();
    }

    private static long topOrder(JsonObject r) {
        return r.has("topOrder") ? r.get("topOrder").getAsLong() : 0;
    }

    /** 1 to put on top, 2 to take off. */
    private static int top(BackendStandIn.Call c) {
        long isTop = c.num("isTop");
        if (isTop != 1 && isTop != 2) {
            throw new BackendStandIn.Fail(FAIL, "参数格式错误isTop");
        }
        return (int) isTop;
    }

    private static JsonObject topReply(int isTop) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isTop", isTop);
        return reply;
    }

    /** Optional filters: the dosage code (empty = all) and a keyword contained in the name field. */
    private static Predicate<JsonObject> matches(BackendStandIn.Call c, String dosageField, String nameField) {
        String dosage = c.str("dosage");
        String keyword = c.str("name");
        return r -> (dosage == null || dosage.equals(r.get(dosageField).getAsString()))
                && (keyword == null || r.get(nameField).getAsString().contains(keyword));
    }

    private static JsonObject page(BackendStandIn.Call c, List<JsonObject> found, Function<JsonObject, JsonObject> view) {
        JsonArray all = new JsonArray();
        found.forEach(r -> all.add(view.apply(r)));
        return BackendStandIn.page(all, (int) c.num("page"), (int) c.num("pageSize"));
    }

    private static JsonObject common(BackendStandIn.Call c, String id) {
        long doctorId = doctorId(c);
        return commons.stream().filter(r -> id(r).equals(id) && r.get("doctorId").getAsLong() == doctorId)
                .findFirst().orElseThrow(() -> new BackendStandIn.Fail(FAIL, "常用方不存在"));
    }

    private static Object editCommon(BackendStandIn.Call c) {
        String dosage = c.need("dosage");
        if (!dosage.equals("YP") && !dosage.equals("KL")) {
            throw new BackendStandIn.Fail(FAIL, "参数格式错误dosage");
        }
        JsonElement drugs = c.params.get("drugs");
        if (drugs == null || !drugs.isJsonArray() || drugs.getAsJsonArray().size() == 0) {
            throw new BackendStandIn.Fail(FAIL, "请添加药品");
        }
        JsonObject plan = c.str("id") == null ? new JsonObject() : common(c, c.need("id"));
        JsonObject edited = plan.deepCopy();
        edited.addProperty("programName", c.need("programName"));
        edited.addProperty("dosage", dosage);
        edited.addProperty("applicableDisease", c.need("applicableDisease"));
        edited.addProperty("indicationsDisease", c.need("indicationsDisease"));
        edited.add("drugs", drugs);
        edited.add("usage", c.params.has("usage") ? c.params.get("usage") : new JsonObject());
        saveCommon(c, edited);
        if (plan.has("id")) {
            commons.remove(plan);
        }
        return null;
    }

    /** Stores a new or edited plan; a name used by another plan of the doctor is refused. */
    private static void saveCommon(BackendStandIn.Call c, JsonObject plan) {
        long doctorId = doctorId(c);
        String name = plan.get("programName").getAsString();
        String id = plan.has("id") ? id(plan) : null;
        boolean taken = commons.stream().anyMatch(r -> r.get("doctorId").getAsLong() == doctorId
                && r.get("programName").getAsString().equals(name) && !id(r).equals(id));
        if (taken) {
            throw new BackendStandIn.Fail(DUPLICATE, "方案名称已存在");
        }
        if (id == null) {
            plan.addProperty("id", String.valueOf(++nextId));
            plan.addProperty("doctorId", doctorId);
            plan.addProperty("isTop", 2);
            plan.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        plan.addProperty("dosageName", plan.get("dosage").getAsString().equals("KL") ? "中药颗粒" : "中药饮片");
        commons.add(plan);
    }

    private static List<JsonObject> mine(BackendStandIn.Call c) {
        long doctorId = doctorId(c);
        List<JsonObject> found = prescriptions.stream().filter(r -> r.get("doctorId").getAsLong() == doctorId)
                .collect(Collectors.toList());
        Collections.reverse(found);
        return found;
    }

    static JsonObject prescription(BackendStandIn.Call c, String key, String value) {
        return mine(c).stream().filter(r -> r.get(key).getAsString().equals(value)).findFirst()
                .orElseThrow(() -> new BackendStandIn.Fail(FAIL, "处方不存在"));
    }

    private static JsonObject historyRow(JsonObject r) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"patientName", "patientSex", "patientAge", "patientId", "sheetId", "sheetNo", "presTime",
                "diseasesName", "dosageName", "dosageForm", "presTypeName", "isSecrecy"}) {
            row.add(key, r.get(key));
        }
        JsonArray drugs = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("drugs")) {
            JsonObject drug = e.getAsJsonObject().deepCopy();
            drug.add("name", drug.get("commonName"));
            drugs.add(drug);
        }
        row.add("drugs", drugs);
        return row;
    }

    /** The PrescriptionDetailBean of a stored prescription. */
    private static JsonObject detail(JsonObject r) {
        JsonObject base = new JsonObject();
        base.addProperty("presTitle", "互联网医院");
        base.addProperty("presName", r.get("presTypeName").getAsString() + "笺");
        for (String key : new String[]{"sheetNo", "deptName", "presTime", "expireTime", "diseasesName", "dosageForm", "dosageName",
                "sheetStatus", "auditStatus", "payStatus", "programmeType", "programmeId", "processName", "processSpecification", "comments"}) {
            if (r.has(key)) {
                base.add(key, r.get(key));
            }
        }
        base.add("dosageFormName", r.get("dosageName"));
        base.addProperty("isSecrecy", Integer.parseInt(r.get("isSecrecy").getAsString()));
        for (var e : r.getAsJsonObject("usage").entrySet()) {
            base.addProperty(e.getKey(), e.getValue().getAsString());
        }
        JsonObject detail = new JsonObject();
        detail.add("presBase", base);
        JsonArray drugs = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("drugs")) {
            JsonObject drug = e.getAsJsonObject().deepCopy();
            drug.add("apprDrugName", drug.get("commonName"));
            drugs.add(drug);
        }
        detail.add("drugList", drugs);
        JsonObject patient = new JsonObject();
        for (String key : new String[]{"patientName", "patientSex", "patientAge"}) {
            patient.add(key, r.get(key));
        }
        detail.add("prescPatient", patient);
        JsonObject check = new JsonObject();
        if (r.has("reason")) {
            check.add("reason", r.get("reason"));
        }
        detail.add("presCheck", check);
        for (String key : new String[]{"prescriptionPrice", "productPrice", "processing"}) {
            if (r.has(key)) {
                detail.add(key, r.get(key));
            }
        }
        return detail;
    }

    private static JsonObject doctorTops(BackendStandIn.Call c) {
        String key = String.valueOf(doctorId(c));
        if (!classicalTops.has(key)) {
            classicalTops.add(key, new JsonObject());
        }
        return classicalTops.getAsJsonObject(key);
    }

    private static JsonObject classical(String id) {
        return classicals.stream().filter(r -> id(r).equals(id)).findFirst()
                .orElseThrow(() -> new BackendStandIn.Fail(FAIL, "方案不存在"));
    }

    private static JsonObject classicalView(JsonObject r, JsonObject tops) {
        JsonObject view = r.deepCopy();
        view.remove("underStockTip");
        view.addProperty("dosageName", r.get("dosage").getAsString().equals("KL") ? "中药颗粒" : "中药饮片");
        boolean top = tops.has(id(r));
        view.addProperty("isTop", top ? 1 : 2);
        view.addProperty("isTopTime", top ? String.valueOf(tops.get(id(r)).getAsLong()) : "");
        return view;
    }

    /** A common plan ("direct") or a past prescription ("history") as drugs and usage for the writing flow. */
    private static Object invoke(BackendStandIn.Call c) {
        String type = c.need("type");
        String id = c.need("id");
        JsonObject source;
        JsonObject reply = new JsonObject();
        if (type.equals("direct")) {
            source = common(c, id);
            reply.add("dosageForm", source.get("dosage"));
            reply.addProperty("programmeType", "common");
        } else if (type.equals("history")) {
            source = prescription(c, "sheetId", id);
            reply.add("dosageForm", source.get("dosageForm"));
            reply.addProperty("programmeType", "history");
        } else {
            throw new BackendStandIn.Fail(FAIL, "参数格式错误type");
        }
        reply.addProperty("programmeId", id);
        reply.add("drugList", catalogueDrugs(source, reply.get("dosageForm").getAsString()));
        reply.add("usage", source.get("usage").deepCopy());
        return reply;
    }

    /** The drugs of a plan or prescription as the writing catalogue gives them, with their quantities. */
    private static JsonArray catalogueDrugs(JsonObject source, String form) {
        JsonArray drugs = new JsonArray();
        for (JsonElement e : source.getAsJsonArray("drugs")) {
            JsonObject drug = RecipeApi.herbView(RecipeApi.herb(e.getAsJsonObject().get("pharmacopoeiaId").getAsLong(), form));
            drug.add("quantity", e.getAsJsonObject().get("quantity"));
            drugs.add(drug);
        }
        return drugs;
    }

    /** A classical plan for the writing flow; a plan short of stock asks first (forceToPlatform 1 to go on). */
    private static Object invokePlatform(BackendStandIn.Call c) {
        doctorId(c);
        c.need("organizationCode");
        JsonObject plan = classical(c.need("id"));
        JsonObject reply = new JsonObject();
        String force = c.str("forceToPlatform");
        if (plan.has("underStockTip") && !"1".equals(force)) {
            reply.addProperty("currentScene", "underStock");
            reply.addProperty("forceToPlatform", 1);
            JsonObject underStock = new JsonObject();
            underStock.add("tip", plan.get("underStockTip"));
            reply.add("underStock", underStock);
            return reply;
        }
        JsonObject success = new JsonObject();
        success.add("drugList", catalogueDrugs(plan, plan.get("dosage").getAsString()));
        success.add("usage", plan.get("usage").deepCopy());
        success.addProperty("maxNumber", 99);
        success.add("dosageForm", plan.get("dosage"));
        success.addProperty("programmeId", id(plan));
        success.addProperty("programmeType", "classical");
        success.add("programmePrice", plan.get("price"));
        success.add("processMethod", new JsonArray());
        reply.addProperty("currentScene", "success");
        reply.add("success", success);
        return reply;
    }
}
