// Stand-in for the app's backend (not the real one): publishing, managing and auditing tasks.
package stubserver;

class PublishApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
