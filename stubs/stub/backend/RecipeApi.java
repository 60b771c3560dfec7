// Stand-in for the app's REST backend: writing a prescription. The drug catalogue (herbs and western
// drugs with stock, incompatibility and dose limits), usages, process methods, the checks computed from
// what is sent, the prescription header, the doctor's signature, upload of the signature image, submit
// (into RxManageApi's prescriptions) and the patient-payment code with its image. Seeded from recipe.json;
// paths from app.net.api.ApiService / SuspendApiService.
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the drug catalogue, each doctor's signature URL and the next prescription id in static
 * fields that the reset hook refills; submitted prescriptions are appended to `RxManageApi`'s
 * list. The check routes recompute stock, the largest possible number of doses, incompatible pairs
 * and over-dose from the drug list sent each time, and they store nothing. Submit accepts only a
 * signature equal to the one set for the doctor. It copies the request, adds patient, time and
 * status fields, moves `drugList` to `drugs` and the usage fields into `usage`, then lets `prices`
 * write goods, processing and total, each rounded half up to two places.
 */
public final class RecipeApi {

    static JsonObject catalogue;
    static final Map<Long, String> signatures = new HashMap<>();
    static long nextId;

    private RecipeApi() {
    }

    /** The stored prescriptions, seeded ones first; a submitted one keeps the fields the app sent, drugList as drugs. */
    public static List<JsonObject> prescriptions() {
        return RxManageApi.prescriptions;
    }

    static void register() {
        BackendStandIn.onReset(() -> {
            catalogue = BackendStandIn.seed("recipe.json");
            signatures.clear();
            nextId = 9001;
        });
        String p = "sxx/pas/prescriptionMs/prescription/";
        route("POST", p + "searchMedicineForZY", c -> page(herbs(c.need("dosageForm"), c.str("keyword"))));
        route("POST", p + "getMedicineDetailForZY", c -> herbView(herb(c.num("pharmacopoeiaId"), c.need("dosageForm"))));
        route("POST", p + "getUsageForZY", c -> {
            c.need("dosageForm");
            return catalogue.get("usage");
        });
        route("POST", p + "checkForZY", RecipeApi::checkZY);
        route("POST", p + "searchMedicineWithInventoryForCY", c -> {
            c.doctor();
            String keyword = c.str("keyword");
            JsonArray list = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("westernDrugs")) {
                if (keyword == null || e.getAsJsonObject().get("commonName").getAsString().contains(keyword)) {
                    list.add(drugView(e.getAsJsonObject()));
                }
            }
            return page(list);
        });
        route("POST", p + "getMedicineDetailForCY", c -> drugView(drug(c.need("pharmacopoeiaId"))));
        route("POST", p + "checkForCY", RecipeApi::checkCY);
        route("POST", p + "getPrescriptionHeader", c -> {
            JsonObject profile = Store.profile(c.doctor());
            JsonObject header = new JsonObject();
            header.addProperty("presTitle", profile.get("organizationName").getAsString());
            header.addProperty("presName", "普通处方");
            header.addProperty("deptName", profile.get("deptName").getAsString());
            header.addProperty("presTime", LocalDateTime.now().format(PatientApi.TIME));
            return header;
        });
        route("POST", p + "submitZY", c -> submit(c, "ZY"));
        route("POST", p + "submitCY", c -> submit(c, "CY"));
        route("POST", p + "getMiniProgramQRCode", c -> {
            JsonObject pres = RxManageApi.prescription(c, "sheetId", c.need("prescriptionId"));
            JsonObject qr = new JsonObject();
            qr.addProperty("url", BackendStandIn.baseUrl() + "cos/file/pay-" + pres.get("sheetId").getAsString() + ".png");
            return qr;
        });
        route("GET", "cos/file/*", c -> {
            for (JsonObject pres : RxManageApi.prescriptions) {
                if (c.path.endsWith("/pay-" + pres.get("sheetId").getAsString() + ".png")) {
                    return new BackendStandIn.Raw("image/png", HomeApi.qrPng("pay:" + pres.get("sheetNo").getAsString()));
                }
            }
            throw new BackendStandIn.Fail(404, "文件不存在");
        });
        route("GET", "sxx/uas/UserBasicMS/doctor/getElectronicSignature", c -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("electronicSignature", signatures.getOrDefault(Store.profile(c.doctor()).get("doctorId").getAsLong(), ""));
            return sign;
        });
        route("POST", "sxx/uas/UserBasicMS/doctor/setElectronicSignature", c -> {
            String url = c.need("electronicSignature");
            if (!RoomsApi.stored(url)) {
                throw new BackendStandIn.Fail(FAIL, "签章文件不存在");
            }
            signatures.put(Store.profile(c.doctor()).get("doctorId").getAsLong(), url);
            return null;
        });
    }

    static JsonObject page(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", list.size());
        return page;
    }

    static JsonArray herbs(String form, String keyword) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("herbs")) {
            JsonObject h = e.getAsJsonObject();
            if (h.getAsJsonArray("forms").toString().contains("\"" + form + "\"")
                    && (keyword == null || h.get("commonName").getAsString().contains(keyword))) {
                list.add(herbView(h));
            }
        }
        return list;
    }

    static JsonObject herb(long id, String form) {
        for (JsonElement e : catalogue.getAsJsonArray("herbs")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("pharmacopoeiaId").getAsLong() == id && h.getAsJsonArray("forms").toString().contains("\"" + form + "\"")) {
                return h;
            }
        }
        throw new BackendStandIn.Fail(FAIL, "药品不存在");
    }

    static JsonObject herbView(JsonObject h) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"pharmacopoeiaId", "commonName", "unit", "salesPrice", "quantityMax"}) {
            v.add(key, h.get(key));
        }
        v.addProperty("maxInventory", h.get("stock").getAsString());
        return v;
    }

    static JsonObject drug(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("westernDrugs")) {
            if (e.getAsJsonObject().get("pharmacopoeiaId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendStandIn.Fail(FAIL, "药品不存在");
    }

    static JsonObject drugView(JsonObject d) {
        JsonObject v = d.deepCopy();
        v.remove("stock");
        v.addProperty("maxInventory", d.get("stock").getAsString());
        return v;
    }

    static long amount(JsonObject item) {
        try {
            return (long) Math.ceil(Double.parseDouble(item.get("quantity").getAsString()));
        } catch (RuntimeException e) {
            throw new BackendStandIn.Fail(FAIL, "药品数量有误");
        }
    }

    static JsonArray drugList(BackendStandIn.Call c) {
        JsonElement list = c.params.get("drugList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) {
            throw new BackendStandIn.Fail(FAIL, "请添加药品");
        }
        return list.getAsJsonArray();
    }

    /** Scenes in order: stock (organisation, or the platform when forced), then incompatible pairs and over-dose, then success. */
    static Object checkZY(BackendStandIn.Call c) {
        c.doctor();
        String form = c.need("dosageForm");
        boolean force = "1".equals(c.str("forceToPlatform"));
        JsonArray items = drugList(c);
        JsonObject reply = new JsonObject();
        long maxNumber = Long.MAX_VALUE;
        StringBuilder lacking = new StringBuilder();
        boolean platformCovers = true;
        List<JsonObject> herbs = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject h = herb(item.get("pharmacopoeiaId").getAsLong(), form);
            herbs.add(h);
            long need = Math.max(1, amount(item));
            long stock = h.get(force ? "platformStock" : "stock").getAsLong();
            if (need > stock) {
                lacking.append(lacking.length() == 0 ? "" : "、").append(h.get("commonName").getAsString());
                platformCovers &= need <= h.get("platformStock").getAsLong();
            }
            maxNumber = Math.min(maxNumber, stock / need);
        }
        reply.addProperty("maxNumber", maxNumber);
        if (lacking.length() > 0) {
            reply.addProperty("currentScene", "underStock");
            reply.addProperty("forceToPlatform", !force && platformCovers ? 1 : 0);
            JsonObject under = new JsonObject();
            under.addProperty("tip", lacking + (!force && platformCovers ? "机构库存不足，可使用平台药房" : "库存不足，请更换药品"));
            reply.add("underStock", under);
            return reply;
        }
        JsonArray incompatible = new JsonArray();
        JsonArray excess = new JsonArray();
        for (int i = 0; i < herbs.size(); i++) {
            JsonObject h = herbs.get(i);
            for (JsonObject other : herbs) {
                if (h.getAsJsonArray("incompatible").contains(other.get("pharmacopoeiaId"))) {
                    incompatible.add(herbView(h));
                    break;
                }
            }
            if (amount(items.get(i).getAsJsonObject()) > h.get("quantityMax").getAsLong()) {
                excess.add(herbView(h));
            }
        }
        if (!incompatible.isEmpty() || !excess.isEmpty()) {
            reply.addProperty("currentScene", "incompatibleAndExcess");
            JsonObject both = new JsonObject();
            both.add("incompatible", incompatible);
            both.add("excess", excess);
            reply.add("incompatibleAndExcess", both);
        } else {
            reply.addProperty("currentScene", "success");
        }
        reply.add("processMethod", "YP".equals(form) ? catalogue.get("processMethods") : new JsonArray());
        return reply;
    }

    static Object checkCY(BackendStandIn.Call c) {
        c.doctor();
        StringBuilder lacking = new StringBuilder();
        for (JsonElement e : drugList(c)) {
            JsonObject item = e.getAsJsonObject();
            JsonObject d = drug(item.get("pharmacopoeiaId").getAsString());
            if (amount(item) > d.get("stock").getAsLong()) {
                lacking.append(lacking.length() == 0 ? "" : "、").append(d.get("commonName").getAsString());
            }
        }
        JsonObject reply = new JsonObject();
        if (lacking.length() > 0) {
            reply.addProperty("currentScene", "underStock");
            reply.addProperty("forceToPlatform", 0);
            JsonObject under = new JsonObject();
            under.addProperty("tip", lacking + "库存不足，请更换药品");
            reply.add("underStock", under);
        } else {
            reply.addProperty("currentScene", "success");
        }
        return reply;
    }

    static Object submit(BackendStandIn.Call c, String kind) {
        long doctorId = Store.profile(c.doctor()).get("doctorId").getAsLong();
        c.need("patientId");
        c.need("diseasesName");
        drugList(c);
        if (!c.need("doctorSign").equals(signatures.get(doctorId))) {
            throw new BackendStandIn.Fail(FAIL, "请先设置电子签名");
        }
        if ("ZY".equals(kind) && c.num("number") <= 0) {
            throw new BackendStandIn.Fail(FAIL, "剂数有误");
        }
        JsonObject patient = PatientApi.view(PatientApi.patient(c));
        String form = c.need("dosageForm");
        JsonObject pres = c.params.deepCopy();
        long id = nextId++;
        pres.addProperty("sheetId", id);
        pres.addProperty("sheetNo", "CF" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id);
        pres.addProperty("doctorId", doctorId);
        pres.add("patientName", patient.get("patientName"));
        pres.add("patientSex", patient.get("sexText"));
        pres.add("patientAge", patient.get("age"));
        pres.addProperty("presTime", LocalDateTime.now().format(PatientApi.TIME));
        pres.addProperty("expireTime", LocalDateTime.now().plusDays(3).format(PatientApi.TIME));
        pres.addProperty("deptName", Store.profile(c.doctor()).get("deptName").getAsString());
        pres.addProperty("dosageName", "YP".equals(form) ? "中药饮片" : "KL".equals(form) ? "中药颗粒" : "西药/中成药");
        pres.addProperty("presTypeName", "ZY".equals(kind) ? "中药处方" : "西药处方");
        pres.addProperty("isSecrecy", "0");
        pres.addProperty("sheetStatus", 0);
        pres.addProperty("auditStatus", 1);
        pres.addProperty("payStatus", 0);
        pres.addProperty("fast", c.str("askSheetNo") == null);
        pres.add("drugs", pres.remove("drugList"));
        JsonObject usage = new JsonObject();
        for (String key : new String[]{"number", "medicineUsage", "medicineFreq", "dosage", "contraindications", "medicationTime"}) {
            if (pres.has(key)) {
                usage.add(key, pres.get(key));
            }
        }
        pres.add("usage", usage);
        prices(pres, form, c.str("processId"));
        RxManageApi.prescriptions.add(pres);
        return String.valueOf(id);
    }

    /** Goods (the catalogue's price of each drug by its quantity, per dose of herbs; a western prescription is one dose), the process method's fee per dose, and their sum. */
    static void prices(JsonObject pres, String form, String processId) {
        boolean western = "CY".equals(form);
        BigDecimal number = western ? BigDecimal.ONE : new BigDecimal(pres.get("number").getAsString());
        BigDecimal goods = BigDecimal.ZERO;
        BigDecimal processing = BigDecimal.ZERO;
        for (JsonElement e : pres.getAsJsonArray("drugs")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject drug = western ? drug(item.get("pharmacopoeiaId").getAsString()) : herb(item.get("pharmacopoeiaId").getAsLong(), form);
            goods = goods.add(new BigDecimal(drug.get("salesPrice").getAsString()).multiply(new BigDecimal(item.get("quantity").getAsString())));
        }
        goods = goods.multiply(number);
        for (JsonElement e : catalogue.getAsJsonArray("processMethods")) {
            JsonObject method = e.getAsJsonObject();
            if (method.get("processId").getAsString().equals(processId)) {
                processing = new BigDecimal(method.get("unitPrice").getAsString()).multiply(number);
                pres.add("processName", method.get("name"));
                pres.add("processSpecification", method.get("specification"));
            }
        }
        pres.addProperty("productPrice", goods.setScale(2, RoundingMode.HALF_UP).toPlainString());
        pres.addProperty("processing", processing.setScale(2, RoundingMode.HALF_UP).toPlainString());
        pres.addProperty("prescriptionPrice", goods.add(processing).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }
}
