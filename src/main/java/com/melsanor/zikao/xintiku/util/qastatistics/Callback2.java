/*
 * Empty generic interface, implemented by SampleCallback with its own type parameter.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

public interface Callback2<T> {
}
