// Stand-in for RxCache 1.8 (io.rx_cache2.internal.RxCache): new RxCache.Builder().persistence(dir, speaker)
// .using(Providers.class) as the app calls it. Each provider method of the interface (Observable loader,
// optional DynamicKey, optional EvictProvider/EvictDynamicKey) is answered by a java.lang.reflect.Proxy that
// keeps one record per provider and dynamic key, in memory and as a file in the given directory written with
// the given speaker. A valid record is emitted without subscribing to the loader; a missing, evicted or
// expired (@LifeCache) one is fetched through the loader and stored.
package io.rx_cache2.internal;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;
import io.rx_cache2.Reply;
import io.victoralbertos.jolyglot.JolyglotGenerics;

public final class RxCache {

    /**
     * Records held in memory, by the path of their file, shared by every RxCache on the same directory.
     */
    private static final Map<String, Record> MEMORY = new ConcurrentHashMap<>();

    private final File cacheDirectory;
    private final JolyglotGenerics jolyglot;

    private RxCache(File cacheDirectory, JolyglotGenerics jolyglot) {
        this.cacheDirectory = cacheDirectory;
        this.jolyglot = jolyglot;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> classProviders) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return call(method, args);
            }
        };
        return (T) Proxy.newProxyInstance(classProviders.getClassLoader(), new Class<?>[]{classProviders}, handler);
    }

    private Observable<Object> call(Method method, Object[] args) {
        Observable<Object> loader = null;
        DynamicKey dynamicKey = null;
        EvictProvider evictProvider = null;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Observable) {
                    loader = (Observable<Object>) arg;
                } else if (arg instanceof DynamicKey) {
                    dynamicKey = (DynamicKey) arg;
                } else if (arg instanceof EvictProvider) {
                    evictProvider = (EvictProvider) arg;
                }
            }
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " needs an Observable loader argument");
        }

        // Only @ProviderKey and @LifeCache are read here; other RxCache annotations on a provider,
        // such as @Encrypt or @Expirable, have no effect in this stub, while the library acts on
        // them.
        ProviderKey providerKey = method.getAnnotation(ProviderKey.class);
        String providerName = providerKey != null ? providerKey.value() : method.getName();
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        long lifeMillis = lifeCache != null ? lifeCache.timeUnit().toMillis(lifeCache.duration()) : 0;

        // Observable<Reply<T>> or Observable<T>: T is the type stored.
        Type emitted = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        boolean reply = emitted instanceof ParameterizedType && ((ParameterizedType) emitted).getRawType() == Reply.class;
        Type dataType = reply ? ((ParameterizedType) emitted).getActualTypeArguments()[0] : emitted;

        String providerPrefix = encode(providerName) + "$";
        File file = new File(cacheDirectory, providerPrefix + (dynamicKey != null ? encode(String.valueOf(dynamicKey.getDynamicKey())) : ""));
        final Observable<Object> source = loader;
        final EvictProvider evict = evictProvider;
        final boolean wrap = reply;

        return Observable.defer(() -> {
            boolean evicted = evict != null && evict.evict();
            if (evicted) {
                if (evict instanceof EvictDynamicKey) {
                    evictFile(file);
                } else {
                    evictProvider(providerPrefix);
                }
            }
            // An evicting call always goes to its loader, even when a concurrent call refilled the record meanwhile.
            Object cached = evicted ? null : read(file, dataType);
            if (cached != null) {
                // The Reply built here holds only the data; the library's Reply also reports
                // whether the data came from memory, from disk or from the loader, which this stub
                // does not track.
                return Observable.just(wrap ? new Reply<>(cached) : cached);
            }
            return source.map(data -> {
                write(file, data, dataType, lifeMillis);
                return wrap ? new Reply<>(data) : data;
            });
        });
    }

    private Object read(File file, Type dataType) {
        String path = file.getAbsolutePath();
        Record record = MEMORY.get(path);
        if (record == null && file.exists()) {
            try {
                // The file holds this stub's own header line followed by JSON; a file in the
                // library's own record format fails to parse here and is deleted like any other
                // unreadable file.
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                int firstLine = content.indexOf('\n');
                String[] header = content.substring(0, firstLine).split(" ");
                Object data = jolyglot.fromJson(content.substring(firstLine + 1), dataType);
                record = new Record(data, Long.parseLong(header[0]), Long.parseLong(header[1]));
                MEMORY.put(path, record);
            } catch (IOException | RuntimeException e) {
                // An unreadable file counts as no record; the loader refills it.
                evictFile(file);
                return null;
            }
        }
        if (record == null || record.data == null) {
            return null;
        }
        if (record.lifeMillis > 0 && System.currentTimeMillis() - record.savedAt > record.lifeMillis) {
            evictFile(file);
            return null;
        }
        return record.data;
    }

    private void write(File file, Object data, Type dataType, long lifeMillis) {
        Record record = new Record(data, System.currentTimeMillis(), lifeMillis);
        MEMORY.put(file.getAbsolutePath(), record);
        try {
            cacheDirectory.mkdirs();
            String content = record.savedAt + " " + record.lifeMillis + "\n" + jolyglot.toJson(data, dataType);
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            // The memory record still serves this process.
        }
    }

    private void evictFile(File file) {
        MEMORY.remove(file.getAbsolutePath());
        file.delete();
    }

    private void evictProvider(String providerPrefix) {
        String pathPrefix = new File(cacheDirectory, providerPrefix).getAbsolutePath();
        Iterator<String> paths = MEMORY.keySet().iterator();
        while (paths.hasNext()) {
            if (paths.next().startsWith(pathPrefix)) {
                paths.remove();
            }
        }
        File[] files = cacheDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(providerPrefix)) {
                    file.delete();
                }
            }
        }
    }

    private static String encode(String key) {
        try {
            return URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Record {
        final Object data;
        final long savedAt;
        final long lifeMillis;

        Record(Object data, long savedAt, long lifeMillis) {
            this.data = data;
            this.savedAt = savedAt;
            this.lifeMillis = lifeMillis;
        }
    }

    public static final class Builder {

        /**
         * The library's Builder also offers useExpiredDataIfLoaderNotAvailable and
         * setMaxMBPersistenceCache; this stub has neither, so expired data is never served when
         * the loader fails, and the directory has no size limit.
         */
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            return new RxCache(cacheDirectory, jolyglot);
        }
    }
}
