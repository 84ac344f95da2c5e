// Part of the stand-in merchant server: statistics, notices, settings and feedback of the me tab.
package merchantserver;

import static merchantserver.MerchantServer.fail;
import static merchantserver.MerchantServer.ok;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class HubRoutes {

    static void register(MerchantServer server) {
        // The summary covers every order, delivery and in-store, of all time.
        server.route("User/count", call -> {
            List<Map<String, Object>> orders = orders(server, "", "", "", "");
            BigDecimal amount = BigDecimal.ZERO;
            Set<Object> customers = new HashSet<>();
            for (Map<String, Object> order : orders) {
                amount = amount.add(new BigDecimal((String) order.get("amount")));
                customers.add(order.get("customer_id"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", String.valueOf(orders.size()));
            data.put("amount", amount.toPlainString());
            data.put("customer", String.valueOf(customers.size()));
            return ok(data);
        });

        // The four statistics take start_time and end_time as the pickers write them ("" = open)
        // and group by the day of each order's created time.
        server.route("User/order/count", call -> {
            Map<String, BigDecimal> days = new TreeMap<>();
            for (Map<String, Object> order : orders(server, call.get("start_time"), call.get("end_time"), call.get("shop_id"), "")) {
                days.merge(day(order), BigDecimal.ONE, BigDecimal::add);
            }
            return totalAndLists(days, "time", "count");
        });

        // pay_type is one pay type or a comma list of them; "" or absent means every pay type.
        server.route("User/turnover", call -> {
            Map<String, BigDecimal> days = new TreeMap<>();
            for (Map<String, Object> order : orders(server, call.get("start_time"), call.get("end_time"), call.get("shop_id"), call.get("pay_type"))) {
                days.merge(day(order), new BigDecimal((String) order.get("amount")), BigDecimal::add);
            }
            return totalAndLists(days, "time", "amount");
        });

        // A customer is new at its first order ever; each day of the range counts the customers
        // whose first order it holds.
        server.route("User/customer/count", call -> {
            Map<Object, Map<String, Object>> firsts = new HashMap<>();
            for (Map<String, Object> order : orders(server, "", "", "", "")) {
                firsts.merge(order.get("customer_id"), order,
                        (a, b) -> ((String) a.get("created")).compareTo((String) b.get("created")) <= 0 ? a : b);
            }
            Map<String, BigDecimal> days = new TreeMap<>();
            for (Map<String, Object> order : orders(server, call.get("start_time"), call.get("end_time"), "", "")) {
                if (firsts.get(order.get("customer_id")) == order) {
                    days.merge(day(order), BigDecimal.ONE, BigDecimal::add);
                }
            }
            return totalAndLists(days, "time", "customer");
        });

        // Quantities sold per goods name over the range, in the order the goods first appear.
        server.route("User/sales", call -> {
            Map<String, BigDecimal> goods = new LinkedHashMap<>();
            for (Map<String, Object> order : orders(server, call.get("start_time"), call.get("end_time"), call.get("shop_id"), "")) {
                for (Object line : (List<?>) order.get("goods_lists")) {
                    Map<?, ?> item = (Map<?, ?>) line;
                    goods.merge((String) item.get("goods_name"), new BigDecimal((String) item.get("sales_amount")), BigDecimal::add);
                }
            }
            return totalAndLists(goods, "goods_name", "goods_num");
        });

        // Notices, newest first, a page at a time; data is the bare array of the page.
        server.route("User/msg", call -> {
            List<Map<String, Object>> notices = new ArrayList<>();
            for (Map<String, Object> notice : server.list("notices")) {
                notices.add(new LinkedHashMap<>(notice));
            }
            notices.sort((a, b) -> ((String) b.get("m_time")).compareTo((String) a.get("m_time")));
            return ok(MerchantServer.page(notices, call.get("page")));
        });

        // id is one notice id or a comma list of them (delete all).
        server.route("User/msg/destroy", call -> {
            List<String> ids = Arrays.asList(call.get("id").split(","));
            return server.list("notices").removeIf(notice -> ids.contains(notice.get("id"))) ? ok("") : fail("消息不存在");
        });

        server.route("User/msg/status/setting", call -> {
            for (Map<String, Object> notice : server.list("notices")) {
                if (call.get("id").equals(notice.get("id"))) {
                    notice.put("is_read", "1");
                    return ok("");
                }
            }
            return fail("消息不存在");
        });

        server.route("User/setting", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("voice_set", call.merchant.get("voice_set"));
            data.put("vibrates_set", call.merchant.get("vibrates_set"));
            return ok(data);
        });

        // The app sends one of the two switches, "1" on or "0" off.
        server.route("User/setting/update", call -> {
            boolean changed = false;
            for (String name : new String[]{"voice_set", "vibrates_set"}) {
                if (call.form.containsKey(name)) {
                    if (!call.get(name).equals("0") && !call.get(name).equals("1")) {
                        return fail("设置值错误");
                    }
                    call.merchant.put(name, call.get(name));
                    changed = true;
                }
            }
            return changed ? ok("") : fail("没有要更新的设置");
        });

        server.route("User/suggestions", call -> {
            if (call.get("suggestions").isEmpty()) {
                return fail("信息不能为空");
            }
            Map<String, Object> suggestion = new LinkedHashMap<>();
            suggestion.put("id", server.newId());
            suggestion.put("user_id", call.merchant.get("user_id"));
            suggestion.put("suggestions", call.get("suggestions"));
            suggestion.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.list("suggestions").add(suggestion);
            return ok("");
        });
    }

    /**
     * Delivery and in-store orders created within [start, end] (picker times, "" = open), of the
     * shop unless shopId is "", with a pay type of the comma list payTypes unless it is "".
     */
    static List<Map<String, Object>> orders(MerchantServer server, String start, String end, String shopId, String payTypes) {
        List<String> pays = Arrays.asList(payTypes.split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (String list : new String[]{"orders", "in_shop_orders"}) {
            for (Map<String, Object> order : server.list(list)) {
                if (MerchantServer.createdWithin(order, start, end)
                        && (shopId.isEmpty() || shopId.equals(order.get("shop_id")))
                        && (payTypes.isEmpty() || pays.contains(order.get("pay_type")))) {
                    found.add(order);
                }
            }
        }
        return found;
    }

    /** The "yyyy-MM-dd" day of an order's created time. */
    static String day(Map<String, Object> order) {
        return ((String) order.get("created")).substring(0, 10);
    }

    /** {total, lists: [{label: key, value: figure}]} with every figure a string. */
    static Object totalAndLists(Map<String, BigDecimal> figures, String label, String value) {
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> figure : figures.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(label, figure.getKey());
            row.put(value, figure.getValue().toPlainString());
            lists.add(row);
            total = total.add(figure.getValue());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", total.toPlainString());
        data.put("lists", lists);
        return ok(data);
    }
}
