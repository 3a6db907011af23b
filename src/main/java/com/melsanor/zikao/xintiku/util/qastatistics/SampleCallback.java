/*
 * Base class for callbacks that receive a timestamped sample of type T.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

public abstract class SampleCallback <T>  implements Callback2<T> {
    abstract public void onSample(long time, T value);
}
