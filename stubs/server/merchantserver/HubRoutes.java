// Part of the stand-in merchant server: statistics, notices, settings and feedback of the me tab.
package merchantserver;

class HubRoutes {

    static void register(MerchantServer server) {
    }
}
