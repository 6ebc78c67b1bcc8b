// Stand-in for RxCache 1.8 (io.rx_cache2.EvictProvider): true drops every cached slot of the provider before
// the call, so the loader is asked again.
package io.rx_cache2;

public class EvictProvider {

    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
