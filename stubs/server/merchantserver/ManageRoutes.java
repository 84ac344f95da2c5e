// Part of the stand-in merchant server: in-store orders, the checkstand, customer messages and comments.
package merchantserver;

import static merchantserver.MerchantServer.createdWithin;
import static merchantserver.MerchantServer.newestFirst;
import static merchantserver.MerchantServer.fail;
import static merchantserver.MerchantServer.ok;
import static merchantserver.MerchantServer.page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ManageRoutes {

    static void register(MerchantServer server) {
        // In-store order lists by status: 1 pending, 2|3 handled, 4 success, 5|6 failed.
        server.route("Order/in_shop_await", call -> inShopOrders(server, call, "1"));
        server.route("Order/in_shop_handled", call -> inShopOrders(server, call, "23"));
        server.route("Order/in_shop_success", call -> inShopOrders(server, call, "4"));
        server.route("Order/in_shop_fail", call -> inShopOrders(server, call, "56"));

        server.route("Order/search_in_shop", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : server.orders("in_shop_orders", "123456")) {
                if (((String) order.get("order_no")).contains(call.get("order_no"))
                        && matches(order, "customer_id", call.get("customer_id"))
                        && matches(order, "desks_value", call.get("desks_value"))
                        && matches(order, "desks", call.get("desks"))
                        && createdWithin(order, call.get("order_time_start"), call.get("order_time_end"))) {
                    rows.add(order);
                }
            }
            return ok(page(rows, call.get("page")));
        });

        server.route("Shopextend/cashier", call ->
                ok(page(newestFirst(server.list("cashiers"), "complete_time"), call.get("page"))));

        // One row per shop and customer: the latest message, unread while a customer message is.
        server.route("Shopextend/message", call -> {
            Map<String, Map<String, Object>> threads = new LinkedHashMap<>();
            for (Map<String, Object> message : newestFirst(server.list("customer_messages"), "m_time")) {
                String thread = message.get("shop_id") + "/" + message.get("customer_id");
                if (!threads.containsKey(thread)) {
                    Map<String, Object> row = new LinkedHashMap<>(message);
                    row.put("shop_name", shopName(server, message.get("shop_id")));
                    row.put("is_read", "1");
                    threads.put(thread, row);
                }
                if ("0".equals(message.get("user_id")) && "0".equals(message.get("is_read"))) {
                    threads.get(thread).put("is_read", "0");
                }
            }
            return ok(page(new ArrayList<>(threads.values()), call.get("page")));
        });

        // Page 1 holds the newest messages; every page runs oldest to newest.
        server.route("Shopextend/message/detail", call -> {
            List<Map<String, Object>> thread = thread(server, call);
            for (Map<String, Object> message : thread) {
                if ("0".equals(message.get("user_id"))) {
                    message.put("is_read", "1");
                }
            }
            List<Map<String, Object>> rows = page(thread, call.get("page"));
            Collections.reverse(rows);
            return ok(rows);
        });

        server.route("Shopextend/message/answer", call -> {
            List<Map<String, Object>> thread = thread(server, call);
            if (thread.isEmpty()) {
                return fail("留言不存在");
            }
            if (call.get("message").isEmpty()) {
                return fail("回复不能为空");
            }
            Map<String, Object> reply = new LinkedHashMap<>(thread.get(0));
            String now = now();
            reply.put("id", server.newId());
            reply.put("user_id", call.merchant.get("user_id"));
            reply.put("message", call.get("message"));
            reply.put("m_time", now);
            reply.put("is_read", "1");
            server.list("customer_messages").add(reply);
            return ok(now);
        });

        server.route("Shopextend/comments", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(server.list("comments"), "comment_time")) {
                Map<String, Object> row = new LinkedHashMap<>(comment);
                row.put("shop_name", shopName(server, comment.get("shop_id")));
                rows.add(row);
            }
            return ok(page(rows, call.get("page")));
        });

        server.route("Shopextend/comments/answer", call -> {
            for (Map<String, Object> comment : server.list("comments")) {
                if (call.get("shop_id").equals(comment.get("shop_id")) && call.get("comment_id").equals(comment.get("comment_id"))) {
                    if ("1".equals(comment.get("is_answer"))) {
                        return fail("不能多次回复");
                    }
                    if (call.get("answer").isEmpty()) {
                        return fail("回复不能为空");
                    }
                    String now = now();
                    comment.put("is_answer", "1");
                    comment.put("answer", call.get("answer"));
                    comment.put("answer_time", now);
                    return ok(now);
                }
            }
            return fail("评论不存在");
        });
    }

    static Object inShopOrders(MerchantServer server, MerchantServer.Call call, String statuses) {
        return ok(page(server.orders("in_shop_orders", statuses), call.get("page")));
    }

    /** An empty filter lets every record through; any other must equal the record's field. */
    static boolean matches(Map<String, Object> record, String field, String filter) {
        return filter.isEmpty() || filter.equals(record.get(field));
    }

    /** The conversation of the call's shop_id and customer_id, newest message first. */
    static List<Map<String, Object>> thread(MerchantServer server, MerchantServer.Call call) {
        List<Map<String, Object>> thread = new ArrayList<>();
        for (Map<String, Object> message : newestFirst(server.list("customer_messages"), "m_time")) {
            if (call.get("shop_id").equals(message.get("shop_id")) && call.get("customer_id").equals(message.get("customer_id"))) {
                thread.add(message);
            }
        }
        return thread;
    }

    static Object shopName(MerchantServer server, Object shopId) {
        Map<String, Object> shop = server.find("shops", "shop_id", shopId);
        return shop == null ? "" : shop.get("shop_name");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
