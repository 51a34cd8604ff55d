// Stand-in for the app's backend (not the real one): the endpoints of the screens with no job of their own.
package stubserver;

class ScreensApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
