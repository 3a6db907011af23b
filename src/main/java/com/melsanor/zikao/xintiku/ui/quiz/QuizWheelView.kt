/*
 * Draws the quiz wheel on a transparent SurfaceView from a background thread. When the surface is
 * created, a single-thread executor runs a loop that clears the canvas each frame, paints the
 * glow, then the outer wheel, then the inner wheel, posts the frame and sleeps 10 ms.
 * surfaceDestroyed and the loop share isThreadRunning, and clearing it ends the loop on its next
 * pass.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class QuizWheelView(context: Context?, attrs: AttributeSet?) : SurfaceView(context, attrs) {

    private var isThreadRunning = AtomicBoolean(true)
    private val isAnimating = AtomicBoolean(false)
    private val innerWheelRenderer = QuizInnerWheelRenderer(context!!)
    private val outerWheelRenderer = QuizOuterWheelRenderer(context!!)
    private val glowRenderer = QuizGlowRenderer(context!!)
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val surfaceCallBack = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder?) {
            synchronized(this) { isThreadRunning.set(false) }
        }

        override fun surfaceCreated(holder: SurfaceHolder?) {
            setZOrderOnTop(true)
            setZOrderMediaOverlay(true)
            isThreadRunning.set(true)
            // Each creation starts a new executor, so a surface that is recreated gets a fresh
            // render thread.
            Executors.newSingleThreadExecutor().execute(drawTask)
        }
    }
    private val drawTask = Runnable { run() }
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {
            isAnimating.set(false)
        }

        override fun onAnimationEnd(animator: Animator) {
            isAnimating.set(false)
        }

        override fun onAnimationRepeat(animator: Animator) {
            isAnimating.set(true)
        }

        override fun onAnimationStart(animator: Animator) {
            isAnimating.set(true)
        }
    }

    init {
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.addCallback(surfaceCallBack)
    }

    // Render loop: redraws the wheels roughly every 10 ms until the surface goes away.
    private fun run() {
        while (true) {
            synchronized(this) {
                // Checked once per frame; returning here is the loop's normal exit.
                if (!isThreadRunning.get()) return
                val canvas: Canvas? = holder.lockCanvas()
                try {
                    if (canvas != null) {
                        drawClear(canvas)
                        glowRenderer.draw(canvas)
                        outerWheelRenderer.draw(canvas)
                        innerWheelRenderer.draw(canvas)
                    } else {
                        isThreadRunning.set(false)
                    }
                } catch (e: Exception) {
                    isThreadRunning.set(false)
                } finally {
                    // Runs even after a drawing failure, so a locked canvas is still posted back.
                    unlockAndPause(canvas)
                }
            }
        }
    }

    private fun unlockAndPause(canvas: Canvas?) {
        // If posting throws, the error is dropped and the 10 ms sleep is skipped.
        try {
            holder.unlockCanvasAndPost(canvas)
            Thread.sleep(10)
        } catch (ignored: Exception) {
        }
    }

    private fun drawClear(canvas: Canvas) {
        // CLEAR mode zeroes every pixel, so the previous frame does not show through the
        // transparent surface.
        canvas.drawPaint(clearPaint)
    }


}
