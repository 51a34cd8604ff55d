// Stand-in for the app's backend (not the real one): the voice-ad SDK's server and the Discover tab.
package stubserver;

class SdkApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
