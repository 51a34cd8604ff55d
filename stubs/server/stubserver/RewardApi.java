// Stand-in for the app's backend (not the real one): rewards: red packets, sign-in, new-user and weekly tasks.
package stubserver;

class RewardApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
