// Stand-in for RxCache 1.8 (io.rx_cache2.ProviderKey): the name a provider's data is stored under (the method
// name when absent).
package io.rx_cache2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProviderKey {

    String value();
}
