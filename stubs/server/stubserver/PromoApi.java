// Stand-in for the app's backend (not the real one): paid promotion: top slots, bidding, refresh.
package stubserver;

class PromoApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
