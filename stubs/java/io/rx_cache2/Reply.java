// Stand-in for RxCache 1.8 (io.rx_cache2.Reply): the wrapper a provider declared as Observable<Reply<T>> emits.
package io.rx_cache2;

public class Reply<T> {

    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
