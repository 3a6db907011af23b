package com.zenvetia.core.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一个 原子浮点数
 * 使用原子整数，实现了对浮点数在原子操作
 */
public class AtomicFloat extends Number {

    /**
     * 以整数型来保存这个浮点数
     */
    private AtomicInteger bits;

    /**
     * 默认的构造方法
     */
    public AtomicFloat() {
        this(0.0f);
    }

    /**
     * 构造方法
     *
     * @param initialvalue 初始值
     */
    public AtomicFloat(float initialvalue) {
        bits = new AtomicInteger(Float.floatToIntBits(initialvalue));
    }

    /**
     * 获取当前值
     *
     * @return 浮点数
     */
    public final float getFloat() {
        return Float.intBitsToFloat(bits.get());
    }

    /**
     * 返回值的 double 类型
     *
     * @return double
     */
    @Override
    public double doubleValue() {
        return floatValue();
    }

    /**
     * 返回值的 float 类型
     *
     * @return float
     */
    @Override
    public float floatValue() {
        return getFloat();
    }

    /**
     * 返回 int 类型
     *
     * @return int
     */
    @Override
    public int intValue() {
        return (int) getFloat();
    }

    /**
     * 返回 long 类型
     *
     * @return long
     */
    @Override
    public long longValue() {
        return (long) getFloat();
    }

}
