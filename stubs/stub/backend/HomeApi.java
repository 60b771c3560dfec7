// Stand-in for the app's REST backend: the home page's banners, information (article) list, their pages and pictures,
// the doctor's clinic QR code (an image made with zxing) and the online-room agreement (paths from
// app.net.api.ApiService / SuspendApiService).
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.STORE;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class HomeApi {

    static final int NO_CLINIC_QR_CODE = 20101;

    private static final List<JsonObject> BANNERS = new ArrayList<>();
    private static final List<JsonObject> ARTICLES = new ArrayList<>();
    private static final Map<String, String> PAGES = new LinkedHashMap<>();
    private static JsonObject clinicQrCodes;

    private HomeApi() {
    }

    static void register() {
        BackendStandIn.onReset(HomeApi::load);
        route("POST", "sxx/mdas/MediaDomainMS/doctor/banner/list", c -> {
            long location = c.num("bannerLocation");
            long platform = c.num("platform");
            JsonArray list = new JsonArray();
            for (JsonObject banner : BANNERS) {
                if (banner.get("bannerLocation").getAsLong() == location && banner.get("platform").getAsLong() == platform) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("bannerName", banner.get("bannerName").getAsString());
                    bean.addProperty("imgUrl", BackendStandIn.baseUrl() + "pages/" + banner.get("id").getAsString() + ".png");
                    bean.addProperty("path", pageUrl(banner));
                    list.add(bean);
                }
            }
            return list;
        });
        route("POST", "sxx/mdas/MediaDomainMS/doctor/information/list", c -> {
            long page = c.num("page", "pageNo");
            long pageSize = c.num("pageSize");
            if (page < 1 || pageSize < 1) {
                throw new BackendStandIn.Fail(FAIL, "分页参数错误");
            }
            long infoType = c.str("infoType") == null ? 0 : c.num("infoType");
            String name = c.str("infoName");
            JsonArray found = new JsonArray();
            for (JsonObject article : ARTICLES) {
                if ((infoType == 0 || article.get("infoType").getAsLong() == infoType)
                        && (name == null || article.get("infoName").getAsString().contains(name))) {
                    JsonObject bean = article.deepCopy();
                    bean.remove("text");
                    bean.addProperty("h5Url", pageUrl(article));
                    bean.addProperty("coverPicUrl", BackendStandIn.baseUrl() + "pages/" + bean.remove("id").getAsString() + ".png");
                    found.add(bean);
                }
            }
            return BackendStandIn.page(found, (int) page, (int) pageSize);
        });
        route("GET", "pages/*", c -> {
            String name = c.path.substring(c.path.lastIndexOf('/') + 1);
            String id = name.substring(0, Math.max(0, name.lastIndexOf('.')));
            if (name.endsWith(".png") && id.startsWith("clinic-qr-") && clinicQrCodes.has(id.substring(10))) {
                return new BackendStandIn.Raw("image/png", qrPng(clinicQrCodes.get(id.substring(10)).getAsString()));
            }
            if (name.endsWith(".png") && PAGES.containsKey(id)) {
                return new BackendStandIn.Raw("image/png", png(new BufferedImage(710, 246, BufferedImage.TYPE_INT_RGB), 0x3A8EE6));
            }
            if (!name.endsWith(".html") || !PAGES.containsKey(id)) {
                throw new BackendStandIn.Fail(404, "页面不存在");
            }
            return new BackendStandIn.Raw("text/html; charset=utf-8", PAGES.get(id).getBytes(StandardCharsets.UTF_8));
        });
        route("GET", "sxx/uas/UserBasicMS/doctor/getClinicQRCode", c -> {
            JsonObject profile = Store.profile(c.doctor());
            String doctorId = profile.get("doctorId").getAsString();
            if (profile.get("authTag").getAsInt() != 1 || !clinicQrCodes.has(doctorId)) {
                throw new BackendStandIn.Fail(NO_CLINIC_QR_CODE, "您的线上诊室尚未开通，暂无诊室二维码");
            }
            if (clinicQrCodes.get(doctorId).getAsString().isEmpty()) {
                return null;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("qrCode", BackendStandIn.baseUrl() + "pages/clinic-qr-" + doctorId + ".png");
            return bean;
        });
    }

    /** Empties the doctor's clinic QR code, as for a room opened whose code is not issued yet: it is answered with no data. */
    public static void clearClinicQrCode(long doctorId) {
        clinicQrCodes.addProperty(String.valueOf(doctorId), "");
    }

    /** Drops the doctor's clinic QR code, as for a doctor whose room was never opened. */
    public static void removeClinicQrCode(long doctorId) {
        clinicQrCodes.remove(String.valueOf(doctorId));
    }

    private static void load() {
        JsonObject seed = BackendStandIn.seed("home.json");
        BANNERS.clear();
        ARTICLES.clear();
        PAGES.clear();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            BANNERS.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            ARTICLES.add(e.getAsJsonObject());
        }
        for (JsonObject item : BANNERS) {
            PAGES.put(item.get("id").getAsString(), html(item.get("bannerName").getAsString(), item.get("text").getAsString()));
        }
        for (JsonObject item : ARTICLES) {
            PAGES.put(item.get("id").getAsString(), html(item.get("infoName").getAsString(), item.get("text").getAsString()));
        }
        clinicQrCodes = seed.getAsJsonObject("clinicQrCodes");
        JsonObject agreement = seed.getAsJsonObject("agreement");
        STORE.policies.put(agreement.get("code").getAsString(), agreement);
    }

    private static String pageUrl(JsonObject item) {
        return BackendStandIn.baseUrl() + "pages/" + item.get("id").getAsString() + ".html";
    }

    /** The QR code of the text, black on white. */
    static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            return png(image, -1);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The image as PNG, first filled with the colour unless it is -1. */
    private static byte[] png(BufferedImage image, int fill) {
        if (fill != -1) {
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(fill));
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            graphics.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
    }
}
