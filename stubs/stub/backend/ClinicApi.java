// Stand-in for the app's REST backend: the online clinic's consultation services (price, duration, open or closed)
// and the doctor's office status (paths from app.net.api.ApiService).
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ClinicApi {

    private static JsonObject configs;

    private ClinicApi() {
    }

    static void register() {
        BackendStandIn.onReset(() -> configs = BackendStandIn.seed("clinic.json").getAsJsonObject("configs"));
        route("GET", "sxx/uas/UserBasicMS/doctor/forDoctor/getConfigList", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("doctorId", ownId(c, c.num("doctorId")));
            info.add("medClassList", services(ownId(c, c.num("doctorId"))).deepCopy());
            return info;
        });
        route("POST", "sxx/uas/UserBasicMS/office/forDoctor/updateConfig", c -> {
            long doctorId = ownId(c, c.num("doctorId"));
            JsonArray stored = services(doctorId);
            JsonElement sent = c.params.get("medClassList");
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() != stored.size()) {
                throw new BackendStandIn.Fail(FAIL, "问诊服务不完整");
            }
            JsonArray updated = new JsonArray();
            boolean open = false;
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject service = find(stored, item.get("medClassCode").getAsString()).deepCopy();
                long price = item.get("price").getAsLong();
                int duration = item.get("duration").getAsInt();
                int status = item.get("status").getAsInt();
                if (price < 0 || duration < 0 || duration > 999 || (status != 0 && status != 1)) {
                    throw new BackendStandIn.Fail(FAIL, "参数格式错误");
                }
                if (status == 1 && (price == 0 || duration == 0)) {
                    throw new BackendStandIn.Fail(FAIL, "请先设置" + service.get("medClassName").getAsString() + "的价格和时长");
                }
                service.addProperty("price", price);
                service.addProperty("duration", duration);
                service.addProperty("status", status);
                updated.add(service);
                open |= status == 1;
            }
            configs.add(String.valueOf(doctorId), updated);
            JsonObject profile = Store.profile(c.doctor());
            profile.addProperty("busiStatus", open ? 1 : 0);
            return true;
        });
        route("GET", "sxx/uas/UserBasicMS/office/updateOfficeStatus", c -> {
            ownId(c, c.num("doctorId"));
            long status = c.num("officeStatus");
            JsonObject profile = Store.profile(c.doctor());
            if (status != 0 && status != 1) {
                throw new BackendStandIn.Fail(FAIL, "参数格式错误");
            }
            if (status == 1 && profile.get("busiStatus").getAsInt() != 1) {
                throw new BackendStandIn.Fail(FAIL, "请先完成业务设置");
            }
            profile.addProperty("officeStatus", status);
            return true;
        });
    }

    /** The signed-in doctor's id, which must be the one asked about. */
    private static long ownId(BackendStandIn.Call c, long doctorId) {
        if (Store.id(c.doctor()) != doctorId) {
            throw new BackendStandIn.Fail(FAIL, "无权操作");
        }
        return doctorId;
    }

    private static JsonArray services(long doctorId) {
        JsonElement list = configs.get(String.valueOf(doctorId));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static JsonObject find(JsonArray services, String code) {
        for (JsonElement e : services) {
            if (e.getAsJsonObject().get("medClassCode").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendStandIn.Fail(FAIL, "问诊服务不存在");
    }
}
