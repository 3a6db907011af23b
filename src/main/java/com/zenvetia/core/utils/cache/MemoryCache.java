/*
 * Keeps process-wide named in-memory caches, each backed by an LruCache of entries that pair a
 * value with an optional expiry time. getNamed creates or returns the one MemoryCache per name,
 * and getWithSize and getDefault name caches by their capacity, so getDefault is the cache named
 * "768". Values go in through put, which wraps them in a CacheEntry with an absolute expiry in
 * milliseconds, or -1 for none.
 */
package com.zenvetia.core.utils.cache;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 内存缓存
 */
public final class MemoryCache implements Cacheable {
    /**
     * Registry of created caches by name, read and filled only by getNamed.
     */
    private static final Map<String, MemoryCache> instances = new HashMap<String, MemoryCache>();

    private static final Map<String, LruCache<String, CacheEntry>> caches = new HashMap<String, LruCache<String, CacheEntry>>();

    private final String name;
    private final LruCache<String, CacheEntry> cache;

    private MemoryCache(String name, LruCache<String, CacheEntry> cache) {
        this.name = name;
        this.cache = cache;
    }

    /**
     * 默认缓存
     *
     * @return 返回默认 MemoryCache
     */
    public static MemoryCache getDefault() {
        // The capacity counts entries, since LruCache sizes each entry as 1 unless sizeOf is
        // overridden.
        return MemoryCache.getWithSize(768);
    }

    @Override
    public String toString() {
        return name + "@" + Integer.toHexString(hashCode());
    }

    /**
     * 获取一个指定容量的缓存
     *
     * @param maxSize 缓存容量
     * @return MemoryCache
     */
    public static MemoryCache getWithSize(int maxSize) {
        String name = String.valueOf(maxSize);
        return getNamed(name, maxSize);
    }

    /**
     * maxSize only applies when the name is new; an existing cache with that name is returned
     * unchanged even if its capacity differs.
     */
    public static MemoryCache getNamed(String name, int maxSize) {
        MemoryCache mCache = MemoryCache.instances.get(name);
        if (mCache == null) {
            synchronized (MemoryCache.class) {
                // Looks again under the class lock so two threads that both missed the same name
                // still create only one instance.
                mCache = MemoryCache.instances.get(name);
                if (mCache == null) {
                    mCache = new MemoryCache(name, new LruCache<String, CacheEntry>(maxSize));
                    MemoryCache.instances.put(name, mCache);
                }
            }
        }
        return mCache;
    }

    /**
     * 设置缓存
     *
     * @param key   缓存的key
     * @param value 缓存的value
     */
    public void put(@NonNull String key, Object value) {
        // -1 stores the value with no expiry.
        put(key, value, -1);
    }

    /**
     * 清空缓存
     */
    public void clear() {
        cache.evictAll();
    }

    /**
     * 设置定时缓存
     *
     * @param key        缓存的key
     * @param value      缓存的value
     * @param expireTime 过期时间，单位秒
     */
    public void put(@NonNull String key, Object value, int expireTime) {
        // Null values are skipped, leaving any existing entry for the key in place.
        if (value == null) {
            return;
        }
        long expire = -1L;
        // Zero or positive seconds become an absolute deadline, e.g. 60 at time T ms gives T +
        // 60000; negative values keep -1.
        if (expireTime >= 0) {
            expire = System.currentTimeMillis() + expireTime * 1000;
        }
        cache.put(key, new CacheEntry(expire, value));
    }


    private static final class CacheEntry {
        /**
         * Absolute deadline in epoch milliseconds, or -1 when the value was put without an expiry.
         */
        long expiresAt;
        Object value;

        CacheEntry(long expiresAt, Object value) {
            this.expiresAt = expiresAt;
            this.value = value;
        }
    }
}
