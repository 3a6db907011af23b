/*
 * Stand-in for the hidden framework interface com.android.internal.util.Predicate, which Fresco 1.5 names
 * (ImagePipeline's cache eviction) and which newer Android releases, the SDK-35 framework here among them, no longer have.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
