/*
 * Counts display frames on the main thread in one static counter. start posts a Choreographer
 * callback that increments the counter and re-posts itself on every frame. reset stops that loop
 * and zeroes the count. Every caller of start gets back the same AtomicInteger.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.concurrent.atomic.AtomicInteger;

public class FrameCounter {

    private static AtomicInteger frameCount = new AtomicInteger(0);

    private static boolean running;

    public static boolean isRunning() {
        return running;
    }

    private static Choreographer.FrameCallback frameCallback
            = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) return;
            frameCount.incrementAndGet();

            Choreographer.getInstance().postFrameCallback(this);
        }
    };


    public static AtomicInteger start() {
        Runnable task = new Runnable() {
            @Override public void run() {
                running = true;
                Choreographer.getInstance().postFrameCallback(frameCallback);
            }
        };

        // Each Looper thread has its own Choreographer, so registration is posted to the main
        // thread.
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        handler.post(task);
        return frameCount;
    }


    public static void reset() {
        running = false;
        frameCount.set(0);
    }

}
