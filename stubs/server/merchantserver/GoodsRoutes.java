// Part of the stand-in merchant server: goods categories and goods.
package merchantserver;

class GoodsRoutes {

    static void register(MerchantServer server) {
    }
}
