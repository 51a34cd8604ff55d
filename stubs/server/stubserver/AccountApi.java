// Stand-in for the app's backend (not the real one): accounts, profile, real name, and the file storage.
package stubserver;

class AccountApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
