// Stand-in for the app's backend (not the real one): invites, friends, commission, customer service.
package stubserver;

class InviteApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
