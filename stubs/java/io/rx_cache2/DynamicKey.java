// Stand-in for RxCache 1.8 (io.rx_cache2.DynamicKey): the key that gives a provider one cached slot per value.
package io.rx_cache2;

public class DynamicKey {

    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
