// Part of the stand-in merchant server: shops, shop categories and the shop settings.
package merchantserver;

class ShopRoutes {

    static void register(MerchantServer server) {
    }
}
