// Part of the stand-in merchant server: the delivery order lists, the order actions (on delivery
// and in-store orders alike) and the order search.
package merchantserver;

import static merchantserver.MerchantServer.fail;
import static merchantserver.MerchantServer.ok;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class OrderRoutes {

    static void register(MerchantServer server) {
        // Status moves: 1 pending, 2 confirmed, 3 delivering, 4 success, 5 failed, 6 cancelled.
        server.route("Order/confirm", call -> move(server, call, "1", "2", "confirm_time"));
        server.route("Order/fail", call -> move(server, call, "1", "5", "complete_time"));
        server.route("Order/work_success", call -> move(server, call, "23", "4", "complete_time"));
        server.route("Order/work_fail", call -> move(server, call, "23", "5", "complete_time"));
    }

    /** Moves the order named by shop_id and order_no from one of the from statuses to to. */
    static Object move(MerchantServer server, MerchantServer.Call call, String from, String to, String stamp) {
        for (String list : new String[]{"orders", "in_shop_orders"}) {
            for (Map<String, Object> order : server.list(list)) {
                if (call.get("shop_id").equals(order.get("shop_id")) && call.get("order_no").equals(order.get("order_no"))) {
                    if (!from.contains((String) order.get("order_status"))) {
                        return fail("订单状态已改变");
                    }
                    order.put("order_status", to);
                    order.put(stamp, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    return ok("");
                }
            }
        }
        return fail("订单不存在");
    }
}
