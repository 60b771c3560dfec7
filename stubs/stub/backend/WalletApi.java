// Stand-in for the app's REST backend: wallet and withdrawal passwords, WeChat binding for withdrawals, the balance,
// withdrawals and the wallet records (paths from app.net.api.ApiService / SuspendApiService), seeded from wallet.json.
package stub.backend;

import static stub.backend.BackendStandIn.FAIL;
import static stub.backend.BackendStandIn.STORE;
import static stub.backend.BackendStandIn.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class WalletApi {

    static final int WRONG_WALLET_PASSWORD = 20101;
    static final String SMS_UNBIND_WECHAT = "6";
    static final Map<String, String> SMS_RESET = Map.of("pay", "7", "wallet", "9");

    private static final Map<Long, JsonObject> WALLETS = new HashMap<>();
    private static JsonObject config;

    private WalletApi() {
    }

    static void register() {
        BackendStandIn.onReset(() -> {
            config = BackendStandIn.seed("wallet.json");
            WALLETS.clear();
            for (JsonElement e : config.getAsJsonArray("wallets")) {
                WALLETS.put(e.getAsJsonObject().get("doctorId").getAsLong(), e.getAsJsonObject());
            }
        });
        String uas = "sxx/uas/UserBasicMS/";
        route("GET", uas + "wallet/checkPasswordSetting", c -> {
            JsonObject wallet = wallet(c);
            JsonObject setting = new JsonObject();
            setting.addProperty("login", c.doctor().has("pwd"));
            setting.addProperty("wallet", wallet.has("wallet"));
            setting.addProperty("pay", wallet.has("pay"));
            return setting;
        });
        route("POST", uas + "wallet/setPassword", c -> {
            JsonObject wallet = wallet(c);
            String type = c.need("type");
            if (!SMS_RESET.containsKey(type)) {
                throw new BackendStandIn.Fail(FAIL, "密码类型错误");
            }
            String old = c.str("oldPassword");
            // Changing a set password takes the old one, or a fresh SMS check (forgotten password) of its type.
            if (wallet.has(type) && (old != null ? !old.equals(wallet.get(type).getAsString())
                    : !STORE.useValidation(Store.phone(c.doctor()), SMS_RESET.get(type)))) {
                throw new BackendStandIn.Fail(FAIL, old != null ? "原密码错误" : "请先验证手机号");
            }
            wallet.addProperty(type, c.need("password"));
            return true;
        });
        route("POST", uas + "wallet/checkWalletPassword", c -> {
            JsonObject wallet = wallet(c);
            if (!wallet.has("wallet")) {
                throw new BackendStandIn.Fail(FAIL, "请先设置钱包密码");
            }
            if (!wallet.get("wallet").getAsString().equals(c.need("password"))) {
                throw new BackendStandIn.Fail(WRONG_WALLET_PASSWORD, "钱包密码错误，请重新输入");
            }
            return true;
        });
        route("POST", uas + "account/weChat/getBindStatus", c -> {
            JsonObject status = new JsonObject();
            status.addProperty("weChatBind", wallet(c).has("nickName"));
            return status;
        });
        route("POST", uas + "account/weChat/bind", c -> {
            JsonObject wallet = wallet(c);
            Integer owner = STORE.wechatCodes.remove(c.need("code"));
            if (owner == null || owner != c.num("doctorId")) {
                throw new BackendStandIn.Fail(FAIL, "微信授权已失效，请重试");
            }
            wallet.addProperty("nickName", wallet.get("wechatNickName").getAsString());
            JsonObject bind = new JsonObject();
            bind.addProperty("nickName", wallet.get("nickName").getAsString());
            return bind;
        });
        route("POST", uas + "account/weChat/unbind", c -> {
            JsonObject wallet = wallet(c);
            if (!STORE.useSmsCode(Store.phone(c.doctor()), SMS_UNBIND_WECHAT, c.need("code"))) {
                throw new BackendStandIn.Fail(FAIL, "验证码错误或已过期");
            }
            wallet.remove("nickName");
            wallet.remove("pay");
            return true;
        });
        route("POST", uas + "wallet/withdraw", c -> {
            JsonObject wallet = wallet(c);
            BigDecimal price = new BigDecimal(c.need("price")).setScale(2, RoundingMode.DOWN);
            BigDecimal cash = wallet.get("currentCash").getAsBigDecimal();
            if (!wallet.has("nickName")) {
                throw new BackendStandIn.Fail(FAIL, "请先绑定微信");
            }
            if (!wallet.has("pay") || !wallet.get("pay").getAsString().equals(c.need("password"))) {
                throw new BackendStandIn.Fail(FAIL, "提现密码错误");
            }
            if (price.compareTo(new BigDecimal("0.3")) < 0 || price.compareTo(new BigDecimal(5000)) > 0) {
                throw new BackendStandIn.Fail(FAIL, "提现金额须在0.3元至5000元之间");
            }
            if (price.compareTo(cash) > 0) {
                throw new BackendStandIn.Fail(FAIL, "余额不足");
            }
            wallet.addProperty("currentCash", cash.subtract(price).toPlainString());
            wallet.addProperty("totalWithdrawCash",
                    wallet.get("totalWithdrawCash").getAsBigDecimal().add(price).toPlainString());
            JsonObject record = new JsonObject();
            record.addProperty("title", "提现到微信零钱");
            record.addProperty("amount", "-" + price.toPlainString());
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonArray records = new JsonArray();
            records.add(record);
            records.addAll(wallet.getAsJsonArray("records"));
            wallet.add("records", records);
            return true;
        });
        route("POST", "api/wallet/cash/info", c -> {
            JsonObject wallet = signedWallet(c);
            JsonObject info = new JsonObject();
            info.add("currentCash", wallet.get("currentCash"));
            info.add("totalWithdrawCash", wallet.get("totalWithdrawCash"));
            info.add("nickName", wallet.get("nickName"));
            return info;
        });
        route("POST", "api/wallet/cash/balance/list", c -> {
            JsonArray records = signedWallet(c).getAsJsonArray("records");
            int size = (int) c.num("pageSize");
            int from = Math.max(0, (int) c.num("pageNo") - 1) * size;
            JsonArray groups = new JsonArray();
            JsonObject group = null;
            for (int i = from; i < Math.min(records.size(), from + size); i++) {
                JsonObject record = records.get(i).getAsJsonObject();
                String month = record.get("createTime").getAsString().substring(0, 7).replace("-", "年") + "月";
                if (group == null || !group.get("time").getAsString().equals(month)) {
                    group = new JsonObject();
                    group.addProperty("time", month);
                    group.add("list", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("list").add(record.deepCopy());
            }
            JsonObject page = new JsonObject();
            page.add("list", groups);
            page.addProperty("total", records.size());
            return page;
        });
    }

    /** The signed-in doctor's wallet. */
    private static JsonObject wallet(BackendStandIn.Call c) {
        JsonObject wallet = WALLETS.get((long) Store.id(c.doctor()));
        if (wallet == null) {
            throw new BackendStandIn.Fail(FAIL, "钱包不存在");
        }
        return wallet;
    }

    /** The finance server's calls: signed as SignUtil does (HmacSHA256 over the sorted non-empty fields) for the user. */
    private static JsonObject signedWallet(BackendStandIn.Call c) {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : c.params.entrySet()) {
            String value = e.getValue().isJsonNull() ? "null" : e.getValue().getAsString();
            if (!e.getKey().equals("sign") && !(e.getValue().isJsonPrimitive() && value.isEmpty())) {
                fields.put(e.getKey(), value);
            }
        }
        StringBuilder text = new StringBuilder();
        fields.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        String key = config.get("signKey").getAsString();
        String sign = Store.hmacHex(key, text.append("key=").append(key).toString()).toUpperCase();
        if (!sign.equals(c.str("sign")) || !config.get("appId").getAsString().equals(c.str("appId"))) {
            throw new BackendStandIn.Fail(FAIL, "签名错误");
        }
        JsonObject wallet = wallet(c);
        if (c.num("userId") != wallet.get("doctorId").getAsLong()) {
            throw new BackendStandIn.Fail(FAIL, "用户不匹配");
        }
        return wallet;
    }
}
