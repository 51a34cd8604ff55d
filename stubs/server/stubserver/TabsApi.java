// Stand-in for the app's backend (not the real one): the main tabs' endpoints (task hall, My tab, ranking).
package stubserver;

class TabsApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
