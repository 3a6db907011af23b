/*
 * Marker interface with no methods, implemented by MemoryCache to tag cache types.
 */
package com.zenvetia.core.utils.cache;

public interface Cacheable  {
}
