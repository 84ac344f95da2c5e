// Part of the stand-in merchant server: shops, shop categories and the shop settings.
package merchantserver;

import static merchantserver.MerchantServer.fail;
import static merchantserver.MerchantServer.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopRoutes {

    /** The base info fields that Shop/create and Shop/update send and Shop/info answers. */
    static final String[] BASE = {"tag", "shop_name", "phone", "address", "qq", "shop_description", "pre_order",
            "shop_type", "industry_type"};
    static final String[] SETTING = {"wx_order_set", "shop_status", "wx_colse_tips", "shop_colse_tips"};
    static final String[] DAILY = {"shop_colse_tips", "wx_colse_tips", "service_distance", "send_area", "open_week_set",
            "business_start1", "business_end1", "business_start2", "business_end2", "business_start3", "business_end3",
            "shop_status", "wx_order_set", "distribution_set", "shop_pickup_set", "cancel_order_set", "message_set"};
    static final String[] NOTICE = {"shop_notice", "selection_notice", "selection_set", "shop_typelink_set"};
    static final String[] PAYMENT = {"is_dentify", "is_accounts", "is_alipay", "is_wechat"};
    static final String[] SEND_PRICE = {"starting_price", "out_send_price", "unfull_price_set", "full_price_set"};

    /** The settings of a new shop: open, no tips, whole-day empty hours ("00:00", never ""), cash on delivery. */
    static final String[] DEFAULTS = {"shop_img", "", "shop_colse_tips", "", "wx_colse_tips", "", "service_distance", "",
            "send_area", "", "open_week_set", "", "business_start1", "00:00", "business_end1", "00:00",
            "business_start2", "00:00", "business_end2", "00:00", "business_start3", "00:00", "business_end3", "00:00",
            "shop_status", "1", "wx_order_set", "1", "distribution_set", "1", "shop_pickup_set", "0",
            "cancel_order_set", "0", "message_set", "0", "shop_notice", "", "selection_notice", "", "selection_set", "0",
            "shop_typelink_set", "0", "is_dentify", "1", "is_accounts", "0", "is_alipay", "0", "is_wechat", "0",
            "starting_price", "0", "out_send_price", "0", "unfull_price_set", "0", "full_price_set", "0"};

    static void register(MerchantServer server) {
        server.route("Shop", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> shop : server.list("shops")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("shop_id", shop.get("shop_id"));
                row.put("shop_name", shop.get("shop_name"));
                row.put("shop_phone", shop.get("phone"));
                row.put("address", shop.get("address"));
                row.put("shop_img", shop.get("shop_img"));
                rows.add(row);
            }
            return ok(Collections.singletonMap("shop_lists", rows));
        });

        server.route("Shop/create", call -> {
            if (call.get("shop_name").trim().isEmpty()) {
                return fail("店铺名称不能为空");
            }
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("shop_id", server.newId());
            for (String key : BASE) {
                shop.put(key, call.get(key));
            }
            for (int i = 0; i < DEFAULTS.length; i += 2) {
                shop.put(DEFAULTS[i], DEFAULTS[i + 1]);
            }
            shop.put("img_list", new ArrayList<String>());
            server.list("shops").add(shop);
            return ok("");
        });

        server.route("Shop/update", call -> {
            if (call.form.containsKey("shop_name") && call.get("shop_name").trim().isEmpty()) {
                return fail("店铺名称不能为空");
            }
            return update(server, call, BASE);
        });
        server.route("Shop/info", call -> info(server, call, BASE));
        settings(server, "Shop/setting", SETTING);
        settings(server, "Shop/daily", DAILY);
        settings(server, "Shop/notice", NOTICE);
        settings(server, "Shop/payment", PAYMENT);
        settings(server, "Shop/send_price", SEND_PRICE);

        server.route("Shop/industry", call -> ok(Collections.singletonMap("lists", server.db.get("industries"))));

        // Shop categories: the merchant's own list; shops keep the category's name.
        server.route("Shop/cat", call -> ok(Collections.singletonMap("type_lists", server.list("shop_categories"))));
        server.route("Shop/cat/create", call -> {
            if (call.get("shop_type_name").trim().isEmpty()) {
                return fail("分类名称不能为空");
            }
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", server.newId());
            category.put("shop_type_name", call.get("shop_type_name"));
            category.put("shop_type_no", call.get("shop_type_no"));
            server.list("shop_categories").add(category);
            return ok("");
        });
        server.route("Shop/cat/update", call -> {
            Map<String, Object> category = category(server, call);
            if (category == null) {
                return fail("分类不存在");
            }
            if (call.get("shop_type_name").trim().isEmpty()) {
                return fail("分类名称不能为空");
            }
            category.put("shop_type_name", call.get("shop_type_name"));
            category.put("shop_type_no", call.get("shop_type_no"));
            return ok("");
        });
        server.route("Shop/cat/destroy", call -> {
            Map<String, Object> category = category(server, call);
            if (category == null) {
                return fail("分类不存在");
            }
            server.list("shop_categories").remove(category);
            return ok("");
        });

        // Shop pictures: paths under /Uploads/; the first one is the picture the shop list shows.
        server.route("Shop/img", call -> {
            Map<String, Object> shop = shop(server, call);
            return shop == null ? fail("店铺不存在") : ok(Collections.singletonMap("img_list", images(shop)));
        });
        server.route("Shop/img/create", call -> {
            Map<String, Object> shop = shop(server, call);
            if (shop == null || call.files.isEmpty()) {
                return fail(shop == null ? "店铺不存在" : "没有图片");
            }
            for (byte[] image : call.files.values()) {
                images(shop).add(server.saveUpload(image));
            }
            shop.put("shop_img", images(shop).get(0));
            return ok("");
        });
        server.route("Shop/img/destroy", call -> {
            Map<String, Object> shop = shop(server, call);
            if (shop == null || !images(shop).removeAll(Arrays.asList(call.get("img").split(",")))) {
                return fail(shop == null ? "店铺不存在" : "图片不存在");
            }
            shop.put("shop_img", images(shop).isEmpty() ? "" : images(shop).get(0));
            return ok("");
        });
    }

    /** path/info answers the keys of the shop named by shop_id, path/update changes those sent. */
    static void settings(MerchantServer server, String path, String[] keys) {
        server.route(path + "/info", call -> info(server, call, keys));
        server.route(path + "/update", call -> update(server, call, keys));
    }

    static Object info(MerchantServer server, MerchantServer.Call call, String[] keys) {
        Map<String, Object> shop = shop(server, call);
        if (shop == null) {
            return fail("店铺不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : keys) {
            data.put(key, shop.get(key));
        }
        return ok(data);
    }

    static Object update(MerchantServer server, MerchantServer.Call call, String[] keys) {
        Map<String, Object> shop = shop(server, call);
        if (shop == null) {
            return fail("店铺不存在");
        }
        for (String key : keys) {
            if (call.form.containsKey(key)) {
                shop.put(key, call.get(key));
            }
        }
        return ok("");
    }

    static Map<String, Object> shop(MerchantServer server, MerchantServer.Call call) {
        return server.find("shops", "shop_id", call.get("shop_id"));
    }

    static Map<String, Object> category(MerchantServer server, MerchantServer.Call call) {
        return server.find("shop_categories", "id", call.get("shop_type_id"));
    }

    @SuppressWarnings("unchecked")
    static List<String> images(Map<String, Object> shop) {
        return (List<String>) shop.computeIfAbsent("img_list", k -> new ArrayList<String>());
    }
}
