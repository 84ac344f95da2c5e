// Part of the stand-in merchant server: login, the profile, SMS codes, password reset and change,
// and the version check.
package merchantserver;

import static merchantserver.MerchantServer.fail;
import static merchantserver.MerchantServer.ok;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountRoutes {

    static final String[] PROFILE = {"user_name", "balance", "vip", "sms_quota", "user_type", "img",
            "vip_due_date", "vip_name", "wx_name"};

    static void register(MerchantServer server) {
        Random random = new Random();

        // A login hands out a new key, so an older one (another device) answers 999 from then on.
        server.openRoute("User/index/act/login", call -> {
            Map<String, Object> merchant = merchant(server, call.get("user_name"));
            if (merchant == null || !MerchantServer.decryptPassword(call.get("password")).equals(merchant.get("password"))) {
                return fail("账号或密码错误");
            }
            merchant.put("key", UUID.randomUUID().toString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("key", merchant.get("key"));
            data.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("user_id", merchant.get("user_id"));
            return ok(data);
        });

        server.route("User/info", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (String name : PROFILE) {
                data.put(name, call.merchant.get(name));
            }
            return ok(data);
        });

        server.openRoute("Sms/send_sms", call -> {
            if (merchant(server, call.get("phone")) == null) {
                return fail("该手机号未注册");
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            smsCodes(server).put(call.get("phone"), code);
            System.out.println("[sms] " + call.get("phone") + " 验证码 " + code);
            return ok("");
        });

        server.openRoute("User/retrieve_password", call -> {
            Map<String, Object> merchant = merchant(server, call.get("phone"));
            String code = smsCodes(server).get(call.get("phone"));
            if (merchant == null || code == null || !code.equals(call.get("param"))) {
                return fail("验证码错误");
            }
            String password = MerchantServer.decryptPassword(call.get("new_password_one"));
            if (!password.equals(MerchantServer.decryptPassword(call.get("new_password_two")))) {
                return fail("两次密码不一样");
            }
            merchant.put("password", password);
            smsCodes(server).remove(call.get("phone"));
            return ok("");
        });

        server.route("User/password/update", call -> {
            if (!MerchantServer.decryptPassword(call.get("password")).equals(call.merchant.get("password"))) {
                return fail("原密码错误");
            }
            String password = MerchantServer.decryptPassword(call.get("new_password_one"));
            if (!password.equals(MerchantServer.decryptPassword(call.get("new_password_two")))) {
                return fail("两次密码不一样");
            }
            call.merchant.put("password", password);
            return ok("");
        });

        server.openRoute("Shopextend/version", call -> ok(server.db.get("version")));
    }

    /** The codes sent and not yet used, phone to code. */
    @SuppressWarnings("unchecked")
    static Map<String, String> smsCodes(MerchantServer server) {
        return (Map<String, String>) server.db.computeIfAbsent("sms_codes", k -> new HashMap<String, String>());
    }

    /** The merchant account of a login phone, or null. */
    static Map<String, Object> merchant(MerchantServer server, String phone) {
        return server.find("merchants", "phone", phone);
    }
}
