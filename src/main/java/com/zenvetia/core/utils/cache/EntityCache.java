/*
 * A process-wide singleton that holds objects by key so pages can hand them to each other; keys
 * are also listed under an owner name so clearOwner can drop them all at once. Every method
 * synchronizes on the one instance, so both maps change together.
 */
package com.zenvetia.core.utils.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 页面间传递实体的内存仓库：实体按 key 存放（key 随 Fragment 参数传递），
 * key 登记在所属页面名下，页面结束时一并清除。
 */
public final class EntityCache {
    private static final EntityCache INSTANCE = new EntityCache();

    private final Map<String, Object> entities = new HashMap<>();
    private final Map<String, List<String>> owners = new HashMap<>();

    private EntityCache() {
    }

    public static EntityCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        // Null keys or values are silently skipped, so a later get returns null just as for a key
        // never stored.
        if (key != null && value != null) {
            entities.put(key, value);
        }
    }

    public synchronized Object get(String key) {
        return key == null ? null : entities.get(key);
    }

    public synchronized void remove(String key) {
        entities.remove(key);
    }

    /**
     * 把 key 登记在页面 owner 名下
     */
    public synchronized void register(String owner, String key) {
        List<String> keys = owners.get(owner);
        if (keys == null) {
            keys = new ArrayList<>();
            owners.put(owner, keys);
        }
        // Duplicates are kept, and clearing then removes the same key twice, which does nothing
        // harmful; a key may be registered before or without any put.
        keys.add(key);
    }

    /**
     * 清除页面 owner 名下登记的全部实体
     */
    public synchronized void clearOwner(String owner) {
        List<String> keys = owners.remove(owner);
        if (keys != null) {
            for (String key : keys) {
                entities.remove(key);
            }
        }
    }
}
