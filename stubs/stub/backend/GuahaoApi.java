// Stand-in for the app's REST backend: the doctor's registrations (calendar counts, a day's summary, lists by
// state, detail, start of treatment). Seeded from guahao.json, whose days are offsets from today.
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.GSON;
import static stub.backend.BackendStandIn.OK;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

final class GuahaoApi {

    static final String WAITING = "waitTreatment";
    static final String PROCESSING = "processing";
    static final String COMPLETED = "completed";
    static final String EXPIRED = "treatmentExpired";
    private static final String BASE = "sxx/ras/RegisterDomainMS/doctor/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final List<JsonObject> ORDERS = new ArrayList<>();
    private static JsonObject seed;

    private GuahaoApi() {
    }

    static void register() {
        BackendStandIn.onReset(GuahaoApi::load);
        route("POST", BASE + "register-order/list", c -> {
            int doctorId = Store.id(c.doctor());
            String status = c.need("orderStatus");
            long page = c.num("page");
            long size = c.num("pagesize", "pageSize");
            if (page < 1 || size < 1) {
                throw new BackendStandIn.Fail(FAIL, "分页参数错误");
            }
            String name = c.str("patientName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : ORDERS) {
                if (order.get("doctorId").getAsInt() == doctorId && status.equals(status(order))
                        && (name == null || order.get("patientName").getAsString().contains(name))) {
                    found.add(order);
                }
            }
            found.sort(Comparator.comparing((JsonObject o) -> o.get("treatmentDate").getAsString())
                    .thenComparing(o -> o.get("treatmentStartHour").getAsString()));
            JsonArray rows = new JsonArray();
            for (long i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                rows.add(view(found.get((int) i)));
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", OK);
            envelope.addProperty("msg", "操作成功");
            envelope.add("data", rows);
            envelope.addProperty("total", found.size());
            envelope.addProperty("currentPage", page);
            envelope.addProperty("pageSize", size);
            return new BackendStandIn.Raw("application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        });
        route("POST", BASE + "register-order/detail", c -> view(order(c)));
        route("POST", BASE + "register-order/treatment", c -> {
            JsonObject order = order(c);
            if (!WAITING.equals(status(order))) {
                throw new BackendStandIn.Fail(FAIL, "该挂号单当前不可接诊");
            }
            if (!LocalDate.now().toString().equals(order.get("treatmentDate").getAsString())) {
                throw new BackendStandIn.Fail(FAIL, "未到就诊日期，不可接诊");
            }
            order.addProperty("orderStatus", PROCESSING);
            order.addProperty("receiveTime", LocalDateTime.now().format(TIME));
            return true;
        });
        route("POST", BASE + "register/today", c -> {
            int doctorId = Store.id(c.doctor());
            LocalDate date = parse(() -> LocalDate.parse(c.need("date")));
            return day(doctorId, date);
        });
        route("POST", BASE + "register/calendar-list", c -> {
            int doctorId = Store.id(c.doctor());
            if (c.num("doctorId") != doctorId) {
                throw new BackendStandIn.Fail(FAIL, "无权查看该医生的挂号");
            }
            YearMonth month = parse(() -> YearMonth.parse(c.need("month")));
            Map<String, LocalDate> days = new TreeMap<>();
            for (JsonObject order : ORDERS) {
                LocalDate date = LocalDate.parse(order.get("treatmentDate").getAsString());
                if (order.get("doctorId").getAsInt() == doctorId && YearMonth.from(date).equals(month)) {
                    days.put(date.toString(), date);
                }
            }
            JsonArray list = new JsonArray();
            days.values().forEach(date -> list.add(day(doctorId, date)));
            return list;
        });
    }

    private static void load() {
        seed = BackendStandIn.seed("guahao.json");
        ORDERS.clear();
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("registrations")) {
            JsonObject s = e.getAsJsonObject();
            LocalDate date = today.plusDays(s.get("day").getAsInt());
            int hour = s.get("hour").getAsInt();
            String paid = date.minusDays(2).atTime(10, 0).format(TIME);
            JsonObject o = new JsonObject();
            o.addProperty("doctorId", seed.get("doctorId").getAsInt());
            o.addProperty("registerOrderId", s.get("id").getAsString());
            o.addProperty("registerOrderSn", "GH" + date.toString().replace("-", "") + s.get("id").getAsString().substring(1));
            o.addProperty("registerNumber", s.get("no").getAsString());
            o.addProperty("orderStatus", s.get("status").getAsString());
            o.addProperty("createTime", paid);
            o.addProperty("receiveTime", PROCESSING.equals(s.get("status").getAsString()) ? date.atTime(hour, 5).format(TIME) : "");
            o.addProperty("payTime", paid);
            o.addProperty("treatmentDate", date.toString());
            o.addProperty("treatmentStartHour", String.format(Locale.ROOT, "%02d:00", hour));
            o.addProperty("treatmentEndHour", String.format(Locale.ROOT, "%02d:00", hour + 1));
            o.addProperty("patientId", s.get("patientId").getAsString());
            o.addProperty("patientName", s.get("name").getAsString());
            o.addProperty("patientSex", s.get("sex").getAsString());
            o.addProperty("patientAge", s.get("age").getAsString());
            o.addProperty("patientPhone", s.get("phone").getAsString());
            ORDERS.add(o);
        }
    }

    /** A waiting registration whose day has passed is expired. */
    private static String status(JsonObject order) {
        String status = order.get("orderStatus").getAsString();
        boolean past = LocalDate.parse(order.get("treatmentDate").getAsString()).isBefore(LocalDate.now());
        return WAITING.equals(status) && past ? EXPIRED : status;
    }

    /** The registration as the app reads it: list row fields plus the detail's doctor, clinic and payment. */
    private static JsonObject view(JsonObject order) {
        JsonObject v = order.deepCopy();
        v.remove("doctorId");
        String status = status(order);
        v.addProperty("orderStatus", status);
        v.addProperty("orderStatusText", WAITING.equals(status) ? "待就诊" : PROCESSING.equals(status) ? "进行中"
                : COMPLETED.equals(status) ? "已结束" : "过期未就诊");
        JsonObject profile = Store.profile(BackendStandIn.STORE.doctorById(order.get("doctorId").getAsInt()));
        v.addProperty("doctorName", profile.get("realName").getAsString());
        v.addProperty("doctorTitle", profile.get("titleName").getAsString());
        v.addProperty("doctorPhoto", profile.get("docPhoto").getAsString());
        v.addProperty("orgName", profile.get("organizationName").getAsString());
        v.addProperty("deptName", profile.get("deptName").getAsString());
        for (String key : new String[]{"clinicName", "clinicAddress", "payMethod", "payMethodText"}) {
            v.addProperty(key, seed.get(key).getAsString());
        }
        v.addProperty("totalFee", seed.get("fee").getAsString());
        return v;
    }

    /** This doctor's registration named by registerOrderId. */
    private static JsonObject order(BackendStandIn.Call c) {
        int doctorId = Store.id(c.doctor());
        String id = c.need("registerOrderId");
        for (JsonObject order : ORDERS) {
            if (order.get("registerOrderId").getAsString().equals(id) && order.get("doctorId").getAsInt() == doctorId) {
                return order;
            }
        }
        throw new BackendStandIn.Fail(FAIL, "挂号单不存在");
    }

    /** One day's summary: how many registered, and how many have been seen (in treatment or finished). */
    private static JsonObject day(int doctorId, LocalDate date) {
        int registered = 0;
        int seen = 0;
        for (JsonObject order : ORDERS) {
            if (order.get("doctorId").getAsInt() == doctorId && order.get("treatmentDate").getAsString().equals(date.toString())) {
                registered++;
                String status = order.get("orderStatus").getAsString();
                if (PROCESSING.equals(status) || COMPLETED.equals(status)) {
                    seen++;
                }
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("date", date.toString());
        day.addProperty("week", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
        day.addProperty("registerNumber", registered);
        day.addProperty("treatmentNumber", seen);
        return day;
    }

    private static <T> T parse(Supplier<T> parse) {
        try {
            return parse.get();
        } catch (DateTimeParseException e) {
            throw new BackendStandIn.Fail(FAIL, "日期格式错误");
        }
    }
}
