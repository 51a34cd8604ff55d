// Stand-in for the app's backend (not the real one): wallet, recharge, withdraw, deposit, VIP.
package stubserver;

class MoneyApi {

    static void register(StubServer s) {
        Store st = s.store;
    }
}
