// Stand-in for RxCache 1.8 (io.rx_cache2.EvictDynamicKey): true drops only the slot of the call's DynamicKey.
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {

    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
