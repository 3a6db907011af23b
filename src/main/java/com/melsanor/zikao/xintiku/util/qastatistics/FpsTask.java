/*
 * Turns frames counted by FrameCounter into a per-second rate and hands it, with the current time,
 * to a SampleCallback on each timer run. stop cancels the task and clears the shared counter.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

import java.lang.reflect.Field;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class FpsTask extends TimerTask {

    private boolean started = false;
    private long period = 1000;

    private AtomicInteger frameCounter;
    private SampleCallback<Long> callback;

    public FpsTask(SampleCallback<Long> callback) {
        this.callback = callback;
        frameCounter = FrameCounter.start();
    }
    public void stop() {

        cancel();
        // cancel并不会中断正在执行的任务，所以统一在这里重置
        FrameCounter.reset();

    }

    @Override
    public void run() {
        // 帧计数未运行时直接返回
        if (!FrameCounter.isRunning()) {
            return;
        }

        if (!started) {
            try {
                // Reads TimerTask's private repeat period once, so the rate fits the real
                // interval.
                Field field = TimerTask.class.getDeclaredField("period");
                field.setAccessible(true);
                period = field.getLong(this);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            started = true;
        }

        int fps = frameCounter.getAndSet(0);
        // For example, 30 frames in a 500 ms period gives 30 * 1000 / 500 = 60.
        callback.onSample(System.currentTimeMillis(), (fps * 1000 / period));
    }

}
