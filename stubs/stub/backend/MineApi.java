// Stand-in for the app's REST backend: the Mine tab's endpoints (profile update, certification, QR cards, followers,
// shipping addresses, regions) over state seeded from mine.json; file addresses are served as QR images.
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.OK;
import static stub.backend.BackendStandIn.STORE;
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
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

final class MineApi {

    /** Status the app shows as a dialog: the doctor has no confirmed qualification yet. */
    static final int NOT_CERTIFIED = 20101;

    private static final List<JsonObject> CERTIFICATIONS = new ArrayList<>();
    private static final List<JsonObject> FOLLOWERS = new ArrayList<>();
    private static final List<JsonObject> ADDRESSES = new ArrayList<>();
    private static final List<JsonObject> REGIONS = new ArrayList<>();
    private static int nextAddressId;

    private MineApi() {
    }

    static void register() {
        BackendStandIn.onReset(() -> {
            JsonObject seed = BackendStandIn.seed("mine.json");
            load(CERTIFICATIONS, seed, "certifications");
            load(FOLLOWERS, seed, "followers");
            load(ADDRESSES, seed, "addresses");
            load(REGIONS, seed, "regions");
            nextAddressId = ADDRESSES.stream().mapToInt(a -> a.get("id").getAsInt()).max().orElse(0) + 1;
        });
        String doctor = "sxx/uas/UserBasicMS/doctor/";
        route("POST", doctor + "updateBase", MineApi::updateBase);
        route("GET", doctor + "checkOutAuthInfo", c -> certFiles(c, certification(c)));
        route("GET", doctor + "confirmAuthInfo", MineApi::confirmAuth);
        route("GET", doctor + "getPromoteQRCode", c -> qrCode(c,
                "org-" + Store.profile(c.doctor()).get("organizationId").getAsString()));
        route("GET", "files/*", MineApi::image);
        route("POST", "sxx/uas/UserBasicMS/follow/selectByFollow", MineApi::followers);
        route("GET", "sxx/uas/UserBasicMS/patient/forDoctor/getCity", c -> {
            String parent = c.str("code") == null ? "0" : c.str("code");
            JsonArray list = new JsonArray();
            REGIONS.stream().filter(r -> r.get("parent").getAsString().equals(parent)).forEach(r -> {
                JsonObject bean = new JsonObject();
                bean.add("name", r.get("name"));
                bean.add("code", r.get("code"));
                list.add(bean);
            });
            return list;
        });
        String address = "sxx/uas/UserBasicMS/shippingAddressManage/";
        route("POST", address + "list", MineApi::addresses);
        route("POST", address + "add", c -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", nextAddressId++);
            entry.addProperty("doctorId", ownId(c));
            fillAddress(c, entry);
            ADDRESSES.add(entry);
            if ("1".equals(c.str("isDefault")) || mine(c).size() == 1) {
                makeDefault(c, entry);
            }
            return true;
        });
        route("POST", address + "edit", c -> {
            JsonObject entry = address(c);
            fillAddress(c, entry);
            if ("1".equals(c.str("isDefault"))) {
                makeDefault(c, entry);
            }
            return true;
        });
        route("POST", address + "setDefault", c -> {
            makeDefault(c, address(c));
            return true;
        });
        route("POST", address + "delete", c -> ADDRESSES.remove(address(c)));
    }

    private static void load(List<JsonObject> into, JsonObject seed, String name) {
        into.clear();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            into.add(e.getAsJsonObject());
        }
    }

    /** The signed-in doctor's id; a doctorId sent along must be that one. */
    private static int ownId(BackendStandIn.Call c) {
        int id = Store.id(c.doctor());
        String sent = c.str("doctorId", "followId");
        if (sent != null && !sent.equals(String.valueOf(id))) {
            throw new BackendStandIn.Fail(FAIL, "无权操作其他医生的数据");
        }
        return id;
    }

    private static Object updateBase(BackendStandIn.Call c) {
        ownId(c);
        JsonObject profile = Store.profile(c.doctor());
        String sex = c.str("sex");
        if (sex != null && !sex.matches("[012]")) {
            throw new BackendStandIn.Fail(FAIL, "性别参数错误");
        }
        String birthDay = c.str("birthDay");
        if (birthDay != null) {
            try {
                if (LocalDate.parse(birthDay).isAfter(LocalDate.now())) {
                    throw new BackendStandIn.Fail(FAIL, "出生日期不能晚于今天");
                }
            } catch (DateTimeParseException e) {
                throw new BackendStandIn.Fail(FAIL, "出生日期格式错误");
            }
            profile.addProperty("birthDay", birthDay);
        }
        if (sex != null) {
            profile.addProperty("sex", Integer.parseInt(sex));
        }
        for (String field : new String[]{"nickName", "avatar"}) {
            if (c.str(field) != null) {
                profile.addProperty(field, c.str(field));
            }
        }
        return true;
    }

    /** By name and ID number as typed; without them, the record the doctor confirmed before. */
    private static JsonObject certification(BackendStandIn.Call c) {
        int id = ownId(c);
        String name = c.str("doctorName");
        String idCardNo = c.str("idCardNo");
        for (JsonObject cert : CERTIFICATIONS) {
            boolean match = name == null && idCardNo == null
                    ? cert.has("confirmedBy") && cert.get("confirmedBy").getAsInt() == id
                    : cert.get("doctorName").getAsString().equals(name) && cert.get("idCardNo").getAsString().equalsIgnoreCase(idCardNo);
            if (match) {
                return cert;
            }
        }
        throw new BackendStandIn.Fail(FAIL, name == null ? "暂无认证信息" : "未查询到您的执业信息，请核对姓名和身份证号");
    }

    private static JsonObject certFiles(BackendStandIn.Call c, JsonObject cert) {
        JsonObject info = new JsonObject();
        info.add("titleName", cert.get("titleName"));
        for (String kind : new String[]{"idFileList", "titleFileList", "pracFileList", "certFileList"}) {
            JsonArray files = new JsonArray();
            for (JsonElement path : cert.getAsJsonArray(kind)) {
                JsonObject file = new JsonObject();
                file.addProperty("fileUrl", BackendStandIn.baseUrl() + "files/" + path.getAsString());
                files.add(file);
            }
            info.add(kind, files);
        }
        return info;
    }

    private static Object confirmAuth(BackendStandIn.Call c) {
        if (c.str("doctorName") == null || c.str("idCardNo") == null) {
            throw new BackendStandIn.Fail(FAIL, "请填写姓名和身份证号");
        }
        JsonObject cert = certification(c);
        if (cert.has("confirmedBy") && cert.get("confirmedBy").getAsInt() != ownId(c)) {
            throw new BackendStandIn.Fail(FAIL, "该执业信息已被其他账号认证");
        }
        cert.addProperty("confirmedBy", ownId(c));
        JsonObject profile = Store.profile(c.doctor());
        profile.addProperty("authTag", 1);
        profile.addProperty("officeStatus", 0);
        profile.add("titleName", cert.get("titleName"));
        return true;
    }

    private static JsonObject qrCode(BackendStandIn.Call c, String name) {
        if (Store.profile(c.doctor()).get("authTag").getAsInt() != 1) {
            throw new BackendStandIn.Fail(NOT_CERTIFIED, "您还未完成资质认证，认证后可使用二维码");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("qrCode", BackendStandIn.baseUrl() + "files/qr/" + name + ".png");
        return bean;
    }

    /** Any stored file, drawn as a QR code of its own address. */
    private static Object image(BackendStandIn.Call c) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(BackendStandIn.baseUrl() + c.path.substring(1), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new BackendStandIn.Raw("image/png", png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object followers(BackendStandIn.Call c) {
        int id = ownId(c);
        List<JsonObject> mine = new ArrayList<>();
        FOLLOWERS.stream().filter(f -> f.get("followId").getAsInt() == id)
                .sorted(Comparator.comparing((JsonObject f) -> f.get("followTime").getAsString()).reversed())
                .forEach(mine::add);
        int pageNo = (int) c.num("pageNo");
        int pageSize = (int) c.num("pageSize");
        JsonObject page = new JsonObject();
        page.add("list", slice(mine, pageNo, pageSize));
        page.addProperty("total", mine.size());
        page.addProperty("currentPage", pageNo);
        page.addProperty("totalPage", (mine.size() + pageSize - 1) / pageSize);
        return page;
    }

    /** A page of the doctor's addresses, the default first; paging in the envelope as BaseResponse reads it. */
    private static Object addresses(BackendStandIn.Call c) {
        List<JsonObject> mine = mine(c);
        mine.sort(Comparator.comparing((JsonObject a) -> a.get("isDefault").getAsInt()).reversed()
                .thenComparing(a -> -a.get("id").getAsInt()));
        int pageNo = (int) c.num("pageNo");
        int pageSize = (int) c.num("pageSize");
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", OK);
        envelope.addProperty("msg", "操作成功");
        JsonArray data = slice(mine, pageNo, pageSize);
        for (JsonElement e : data) {
            e.getAsJsonObject().remove("doctorId");
        }
        envelope.add("data", data);
        envelope.addProperty("total", mine.size());
        envelope.addProperty("currentPage", pageNo);
        envelope.addProperty("pageSize", pageSize);
        return new BackendStandIn.Raw("application/json; charset=utf-8",
                BackendStandIn.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray slice(List<JsonObject> all, int pageNo, int pageSize) {
        if (pageNo < 1 || pageSize < 1) {
            throw new BackendStandIn.Fail(FAIL, "分页参数错误");
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            page.add(all.get(i).deepCopy());
        }
        return page;
    }

    private static List<JsonObject> mine(BackendStandIn.Call c) {
        int id = ownId(c);
        List<JsonObject> mine = new ArrayList<>();
        ADDRESSES.stream().filter(a -> a.get("doctorId").getAsInt() == id).forEach(mine::add);
        return mine;
    }

    private static JsonObject address(BackendStandIn.Call c) {
        long id = c.num("id");
        for (JsonObject a : mine(c)) {
            if (a.get("id").getAsLong() == id) {
                return a;
            }
        }
        throw new BackendStandIn.Fail(FAIL, "地址不存在");
    }

    private static void fillAddress(BackendStandIn.Call c, JsonObject entry) {
        String phone = c.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendStandIn.Fail(FAIL, "请输入正确的手机号码");
        }
        entry.addProperty("name", c.need("name"));
        entry.addProperty("phone", phone);
        for (String level : new String[]{"province", "city", "area"}) {
            String code = c.str(level + "Code");
            if (code != null && REGIONS.stream().noneMatch(r -> r.get("code").getAsString().equals(code))) {
                throw new BackendStandIn.Fail(FAIL, "地区不存在");
            }
            entry.addProperty(level, c.str(level));
            entry.addProperty(level + "Code", code);
        }
        entry.addProperty("address", c.need("address"));
        if (!entry.has("isDefault")) {
            entry.addProperty("isDefault", 0);
        }
    }

    private static void makeDefault(BackendStandIn.Call c, JsonObject entry) {
        for (JsonObject a : mine(c)) {
            a.addProperty("isDefault", a == entry ? 1 : 0);
        }
    }
}
