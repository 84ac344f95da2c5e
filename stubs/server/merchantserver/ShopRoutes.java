// Part of the stand-in merchant server: shops, shop categories and the shop settings.
package merchantserver;

import static merchantserver.MerchantServer.ok;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopRoutes {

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
    }
}
