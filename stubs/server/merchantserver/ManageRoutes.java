// Part of the stand-in merchant server: in-store orders, the checkstand, customer messages and comments.
package merchantserver;

class ManageRoutes {

    static void register(MerchantServer server) {
    }
}
