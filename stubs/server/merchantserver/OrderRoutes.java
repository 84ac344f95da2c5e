// Part of the stand-in merchant server: the delivery order lists, the order actions (on delivery
// and in-store orders alike) and the order search.
package merchantserver;

import static merchantserver.MerchantServer.createdWithin;
import static merchantserver.MerchantServer.fail;
import static merchantserver.MerchantServer.ok;
import static merchantserver.MerchantServer.page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class OrderRoutes {

    static void register(MerchantServer server) {
        // The four lists of the orders tab, newest first, a page of MerchantServer.PAGE rows each.
        server.route("Order/await", call -> ok(page(server.orders("orders", "1"), call.get("page"))));
        server.route("Order/handled", call -> ok(page(server.orders("orders", "23"), call.get("page"))));
        server.route("Order/success", call -> ok(page(server.orders("orders", "4"), call.get("page"))));
        server.route("Order/lose", call -> ok(page(server.orders("orders", "56"), call.get("page"))));
        // Status moves: 1 pending, 2 confirmed, 3 delivering, 4 success, 5 failed, 6 cancelled.
        server.route("Order/confirm", call -> move(server, call, "1", "2", "confirm_time"));
        server.route("Order/fail", call -> move(server, call, "1", "5", "complete_time"));
        server.route("Order/work_success", call -> move(server, call, "23", "4", "complete_time"));
        server.route("Order/work_fail", call -> move(server, call, "23", "5", "complete_time"));
        // Delivery orders of any status matching every filled filter; the times as the pickers
        // write them, each bound inclusive to the minute.
        server.route("Order/search", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : server.orders("orders", "123456")) {
                if (((String) order.get("order_no")).contains(call.get("order_no"))
                        && (call.get("customer_id").isEmpty() || call.get("customer_id").equals(order.get("customer_id")))
                        && ((String) order.get("c_name")).contains(call.get("customer_name"))
                        && ((String) order.get("phone")).contains(call.get("customer_phone"))
                        && createdWithin(order, call.get("order_time_start"), call.get("order_time_end"))) {
                    rows.add(order);
                }
            }
            return ok(page(rows, call.get("page")));
        });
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
