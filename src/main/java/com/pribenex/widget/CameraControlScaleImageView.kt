/*
 * Turns touches on an image into callbacks that tell a click apart from a long press, split at 300
 * ms. Every callback is posted to one Handler instead of being called directly, so they run in the
 * order they were posted. A press reports touch code 0 and schedules the long click; the release
 * reports code 1 and then a click, or the end of the long press. A new LongClickRunnable is made
 * for each press, so its hasRun flag only covers the current gesture.
 */
package com.pribenex.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class CameraControlScaleImageView : AppCompatImageView {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr) {}

    companion object {

        private const val LONG_PRESS_TIME = 300L
    }

    /**
     * Bound to the Looper of the thread that creates the view, so callbacks run on that thread.
     */
    private val mHandler = Handler()
    private var callBack: TouchEventCallBack? = null
    private var longClickRunnable: LongClickRunnable? = null
    private var clickRunnable: ClickRunnable? = null
    private var longClickCancelRunnable: LongClickCancelRunnable? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Code 0 stands for a press; the release at the ACTION_UP branch sends code 1.
                mHandler.post(TouchEventRunnable(0))
                longClickRunnable = LongClickRunnable()
                // If it is not removed first, this fires after 300 ms while the finger is still
                // down, which starts the long press.
                mHandler.postDelayed(longClickRunnable, 300L)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mHandler.post(TouchEventRunnable(1))
                // A release within LONG_PRESS_TIME is a click; a later one ends the long press
                if (event.eventTime - event.downTime <= LONG_PRESS_TIME) {
                    mHandler.removeCallbacks(longClickRunnable)
                    // A quick gesture that is cancelled sends no click, only the release code.
                    if (event.action == MotionEvent.ACTION_UP) {
                        clickRunnable = ClickRunnable()
                        mHandler.post(clickRunnable)
                    }
                } else {
                    // The long click is sent first if it is still pending, then its end is reported.
                    val pending = longClickRunnable
                    if (pending != null && !pending.hasRun) {
                        mHandler.removeCallbacks(pending)
                        // Posting it again makes it run before the cancel posted below, so
                        // onLongClick always comes before onLongClickCancel.
                        mHandler.post(pending)
                    }
                    longClickCancelRunnable = LongClickCancelRunnable()
                    mHandler.post(longClickCancelRunnable)
                }
            }
        }
        // Returning true claims the press, which is needed for the UP or CANCEL of the same
        // gesture to reach this view.
        return true
    }

    fun setTouchEventCallBack(callBack: TouchEventCallBack) {
        this.callBack = callBack
    }

    inner class TouchEventRunnable(val event: Int) : Runnable {

        override fun run() {
            callBack?.onTouchEvent(event)
        }

    }

    inner class ClickRunnable : Runnable {

        override fun run() {
            callBack?.onClick()
        }

    }

    inner class LongClickRunnable : Runnable {

        /**
         * Set when the long click has been delivered, so the release does not send it twice.
         */
        var hasRun = false

        override fun run() {
            hasRun = true
            callBack?.onLongClick()
        }
    }

    inner class LongClickCancelRunnable : Runnable {

        override fun run() {
            callBack?.onLongClickCancel()
        }
    }

    interface TouchEventCallBack {

        fun onTouchEvent(event: Int)

        fun onClick()

        fun onLongClick()

        fun onLongClickCancel()
    }
}
