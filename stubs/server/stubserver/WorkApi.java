// Stand-in for the app's backend (not the real one): finding and doing tasks (worker side), browse and read ads.
package stubserver;

class WorkApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
