// Part of the stand-in merchant server: goods categories and goods.
package merchantserver;

import static merchantserver.MerchantServer.fail;
import static merchantserver.MerchantServer.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GoodsRoutes {

    /** The goods fields the app sends on create and update, besides shop_id and the pictures. */
    static final String[] GOODS_FIELDS = {"goods_name", "goods_no", "goods_price", "unit", "goods_tag", "goods_desc",
            "status", "pack_set", "pack_price", "stock_status", "stock", "ori_cost_set", "ori_cost",
            "member_cost_set", "member_cost", "member_vip"};

    static void register(MerchantServer server) {
        // ---- goods categories of a shop ----
        server.route("Goods/type", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> type : server.list("goods_types")) {
                if (call.get("shop_id").equals(type.get("shop_id"))) {
                    rows.add(new LinkedHashMap<>(type));
                }
            }
            return ok(Collections.singletonMap("goods_type", rows));
        });
        server.route("Goods/type/create", call -> {
            if (shop(server, call.get("shop_id")) == null) {
                return fail("店铺不存在");
            }
            if (call.get("type_name").trim().isEmpty()) {
                return fail("分类名称不能为空");
            }
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("goods_type_id", server.newId());
            type.put("shop_id", call.get("shop_id"));
            putType(type, call);
            server.list("goods_types").add(type);
            return ok("");
        });
        server.route("Goods/type/update", call -> {
            Map<String, Object> type = type(server, call.get("shop_id"), call.get("goods_type_id"));
            if (type == null) {
                return fail("分类不存在");
            }
            if (call.get("type_name").trim().isEmpty()) {
                return fail("分类名称不能为空");
            }
            putType(type, call);
            // The goods keep their category's name; they follow the rename.
            for (Map<String, Object> goods : server.list("goods")) {
                if (type.get("goods_type_id").equals(goods.get("type_id"))) {
                    goods.put("type_name", type.get("type_name"));
                }
            }
            return ok("");
        });
        server.route("Goods/type/destroy", call -> {
            Map<String, Object> type = type(server, call.get("shop_id"), call.get("goods_type_id"));
            if (type == null) {
                return fail("分类不存在");
            }
            for (Map<String, Object> goods : server.list("goods")) {
                if (type.get("goods_type_id").equals(goods.get("type_id"))) {
                    return fail("分类下还有商品");
                }
            }
            server.list("goods_types").remove(type);
            return ok("");
        });

        // ---- goods ----
        server.route("Goods", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> goods : server.list("goods")) {
                if (call.get("shop_id").equals(goods.get("shop_id")) && call.get("type_id").equals(goods.get("type_id"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("goods_id", goods.get("goods_id"));
                    row.put("goods_name", goods.get("goods_name"));
                    row.put("goods_status", goods.get("status"));
                    row.put("goods_price", goods.get("goods_price"));
                    rows.add(row);
                }
            }
            return ok(Collections.singletonMap("goods_list", rows));
        });
        server.route("Goods/info", call -> {
            Map<String, Object> goods = goods(server, call.get("shop_id"), call.get("goods_id"));
            return goods == null ? fail("商品不存在") : ok(new LinkedHashMap<>(goods));
        });
        server.route("Goods/create", call -> {
            Map<String, Object> type = type(server, call.get("shop_id"), call.get("type_id"));
            if (type == null) {
                return fail("商品分类不存在");
            }
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("goods_id", server.newId());
            goods.put("shop_id", call.get("shop_id"));
            for (String field : GOODS_FIELDS) {
                goods.put(field, call.get(field));
            }
            goods.put("goods_img", new ArrayList<Object>());
            Map<String, Object> failed = save(server, call, type, goods);
            if (failed != null) {
                return failed;
            }
            server.list("goods").add(goods);
            return ok("");
        });
        server.route("Goods/update", call -> {
            Map<String, Object> goods = goods(server, call.get("shop_id"), call.get("goods_id"));
            if (goods == null) {
                return fail("商品不存在");
            }
            Map<String, Object> type = type(server, call.get("shop_id"), call.get("type_id"));
            if (type == null) {
                return fail("商品分类不存在");
            }
            // Changed on a copy, so that a refused update changes nothing. A value whose switch is
            // off is not sent; the goods keep the last one.
            Map<String, Object> changed = new LinkedHashMap<>(goods);
            for (String field : GOODS_FIELDS) {
                if (call.form.containsKey(field)) {
                    changed.put(field, call.get(field));
                }
            }
            List<Object> images = new ArrayList<>((List<?>) goods.get("goods_img"));
            images.removeAll(Arrays.asList(call.get("del_img").split(",")));
            changed.put("goods_img", images);
            Map<String, Object> failed = save(server, call, type, changed);
            if (failed != null) {
                return failed;
            }
            goods.putAll(changed);
            return ok("");
        });
        server.route("Goods/detroy", call -> {
            Map<String, Object> goods = goods(server, call.get("shop_id"), call.get("goods_id"));
            if (goods == null) {
                return fail("商品不存在");
            }
            server.list("goods").remove(goods);
            return ok("");
        });
    }

    /**
     * Checks the goods and puts on it its category and the uploaded pictures img1..imgN (five at
     * most in all); the refusal to answer, or null when it may be kept.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> save(MerchantServer server, MerchantServer.Call call, Map<String, Object> type,
                                    Map<String, Object> goods) {
        if (((String) goods.get("goods_name")).trim().isEmpty()) {
            return fail("商品名称不能为空");
        }
        List<Object> images = (List<Object>) goods.get("goods_img");
        if (images.size() + call.files.size() > 5) {
            return fail("商品图片最多5张");
        }
        for (byte[] image : call.files.values()) {
            images.add(server.saveUpload(image));
        }
        goods.put("type_id", type.get("goods_type_id"));
        goods.put("type_name", type.get("type_name"));
        return null;
    }

    static void putType(Map<String, Object> type, MerchantServer.Call call) {
        for (String field : new String[]{"type_name", "tag", "week", "is_weekshow"}) {
            type.put(field, call.get(field));
        }
    }

    static Map<String, Object> shop(MerchantServer server, String shopId) {
        return server.find("shops", "shop_id", shopId);
    }

    static Map<String, Object> type(MerchantServer server, String shopId, String typeId) {
        return find(server.list("goods_types"), "goods_type_id", typeId, shopId);
    }

    static Map<String, Object> goods(MerchantServer server, String shopId, String goodsId) {
        return find(server.list("goods"), "goods_id", goodsId, shopId);
    }

    /** The record whose key field is id (and, unless shopId is null, of that shop), or null. */
    static Map<String, Object> find(List<Map<String, Object>> records, String key, String id, String shopId) {
        for (Map<String, Object> record : records) {
            if (id.equals(record.get(key)) && (shopId == null || shopId.equals(record.get("shop_id")))) {
                return record;
            }
        }
        return null;
    }
}
