// Stand-in for the app's backend (not the real one): messages, shops, follows, reports.
package stubserver;

class SocialApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
