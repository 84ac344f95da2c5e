// Part of the stand-in merchant server: the delivery order lists, their actions and the order search.
package merchantserver;

class OrderRoutes {

    static void register(MerchantServer server) {
    }
}
