/*
 * Builds the camera control overlay and turns taps, long presses and seek bar moves on its buttons
 * into calls on a ControlCallback set by the host. A one-second RxJava timer drives the recording
 * countdown, and its elapsed seconds live in duration, which the timer, the finish button and
 * getRecordDuration all use. The zoom seek bar is mapped onto five fixed zoom levels. Two lazily
 * built popups handle a captured photo and the end of a recording, and the bitmap from
 * showPhotographPopup is kept for the photo popup's actions. Every callback call is a safe call,
 * so events before setControlCallback are dropped.
 */
package com.pribenex.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pribenex.R
import com.pribenex.base.utilbox.RxUtils
import com.pribenex.databinding.LayoutCameraControlBinding
import com.pribenex.widget.rangeseekbar.OnRangeChangedListener
import com.pribenex.widget.rangeseekbar.RangeSeekBar
import com.pribenex.widget.rangeseekbar.SeekBar
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 拍摄上层页面
 */
class CameraControlView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    lateinit var binding: LayoutCameraControlBinding

    private fun initView(context: Context) {

        // Any context that is not an Activity makes every constructor throw before the layout is
        // inflated.
        if (context !is Activity) {
            throw IllegalAccessException("需要activity的context")
        }

        // Passing this with attach true adds the inflated layout as this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_camera_control, this, true)

        initOnClick()
    }

    /**
     * The host implements this. The one-argument move and scale are sent on a click. The
     * two-argument forms get cancel false when a long press starts and true when it is cancelled.
     */
    interface ControlCallback {

        /**开始录制*/
        fun record()

        /**停止录制*/
        fun stop(duration: Long)

        /**编辑*/
        fun editVideo()

        /**保存到相册*/
        fun saveAlbum(shotBitmap: Bitmap)

        /**发布*/
        fun sendBarrage(shotBitmap: Bitmap)

        /** 继续排队 */
        fun keepQueuing()

        /**控制焦距*/
        fun focalLength(size: Int)

        /**摄像头位移状态*/
        fun move(state: MoveState)

        /**摄像头位移状态*/
        fun move(state: MoveState, cancel: Boolean)

        /**摄像机放大缩小*/
        fun scale(state: ScaleState)

        /**摄像机放大缩小*/
        fun scale(state: ScaleState, cancel: Boolean)

        /**摄像机复位*/
        fun rest()

        /**关闭*/
        fun finish()

        /**音量控制*/
        fun volume()

        /**拍照*/
        fun photograph()

    }

    enum class MoveState {
        /**向左*/
        LEFT,

        /**向上*/
        UP,

        /**向右*/
        RIGHT,

        /**向下*/
        DOWN
    }

    enum class ScaleState {
        /**放大*/
        ENLARGE,

        /**缩小*/
        NARROW
    }


    private var callback: ControlCallback? = null


    fun setControlCallback(callback: ControlCallback) {
        this.callback = callback
    }

    fun setVolumeImgSrc(drawable: Drawable) {
        binding.volume.setImageDrawable(drawable)
    }

    private var disposable: Disposable? = null
    /**
     * Holds the last tick index, which is the number of whole seconds recorded. stopCountdown does
     * not reset it, so after a stop it keeps the final value until the next countdown's first tick
     * sets it to 0.
     */
    private var duration: Long = 0

    fun startCountdown(millisInFuture: Long) {

        // Limits of 10 or less fall back to 90. For example, startCountdown(5) runs 90 ticks and
        // startCountdown(30) runs 30. Ticks are one second apart, so the value counts seconds.
        val millisTime = if (millisInFuture > 10L) millisInFuture else MILLIS_IN_FUTURE

        // Cancels any running timer first so two subscriptions never both write duration and the
        // labels.
        stopCountdown()

        //循环计时器
        Observable.interval(0, COUNT_DOWN_INTERVAL, TimeUnit.SECONDS)
            .compose(RxUtils.schedulersTransformer())
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(d: Disposable) {
                    // Kept so stopCountdown and onDetachedFromWindow can cancel the interval.
                    disposable = d
                }

                // With zero initial delay the first tick is t = 0. With a 30-second limit, t = 12
                // shows "倒计时: 18s" and hides the dot, because the dot is hidden on odd ticks.
                override fun onNext(t: Long) {
                    duration = t
                    /**
                     * 倒计时
                     */
                    binding.countdown.text = "倒计时: ${(millisTime - t)}s"

                    //圆点隔秒闪烁
                    binding.dot.visibility = if (t % 2 == 1L) GONE else VISIBLE

                    //到达录制时长后停止
                    if (t >= millisTime) {
                        // Makes sure the dot ends up shown on the last tick, whatever the tick's
                        // parity.
                        binding.dot.visibility = VISIBLE
                        // The timer is stopped before stop is reported, so no later tick can
                        // report again. At this point duration equals the limit.
                        stopCountdown()
                        if (callback != null) {
                            callback?.stop(this@CameraControlView.duration)
                        }
                    }

                }

                // An error only ends the timer. The callback is not told.
                override fun onError(e: Throwable) {
                    stopCountdown()
                }

                override fun onComplete() {
                }

            })

    }


    private fun stopCountdown() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Disposing here keeps the interval from updating views after the overlay leaves the window.
     */
    override fun onDetachedFromWindow() {
        stopCountdown()
        super.onDetachedFromWindow()
    }

    private fun initOnClick() {
        // A manual finish reports the seconds counted so far, for example 12 after tick 12. With
        // no countdown run yet it reports 0, or the last run's value.
        binding.finish.setOnClickListener {
            stopCountdown()
            callback?.stop(duration)
        }
        binding.volume.setOnClickListener {
            callback?.volume()
        }
        binding.photograph.setOnClickListener {
            callback?.photograph()
        }
        // The four direction buttons share one handler and differ only in the MoveState they send.
        cameraMovement(binding.shiftLeft, MoveState.LEFT)
        cameraMovement(binding.shiftTop, MoveState.UP)
        cameraMovement(binding.shiftRight, MoveState.RIGHT)
        cameraMovement(binding.shiftBottom, MoveState.DOWN)

        binding.seekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            // Only the left thumb's value is used. It is handled on every change, whether from the
            // user or not.
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                changeSeekBarThumbTxt(view!!.leftSeekBar, leftValue)

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }
        })

        binding.rest.setOnClickListener {
            callback?.rest()
        }
        // While pressed, the enlarge button shows a background. A click sends one ENLARGE step,
        // and a long press sends start and cancel.
        binding.enlarge.setTouchEventCallBack(object : CameraControlScaleImageView.TouchEventCallBack {

            override fun onTouchEvent(event: Int) {
                when (event) {
                    MotionEvent.ACTION_UP -> {
                        binding.enlargeBg.visibility = GONE
                    }
                    MotionEvent.ACTION_DOWN -> {
                        binding.enlargeBg.visibility = VISIBLE
                    }
                }
            }

            override fun onClick() {
                callback?.scale(ScaleState.ENLARGE)
            }

            override fun onLongClick() {
                callback?.scale(ScaleState.ENLARGE, false)
            }

            override fun onLongClickCancel() {
                callback?.scale(ScaleState.ENLARGE, true)
            }
        })
        // Same as enlarge, but with NARROW and its own background.
        binding.narrow.setTouchEventCallBack(object : CameraControlScaleImageView.TouchEventCallBack {

            override fun onTouchEvent(event: Int) {
                when (event) {
                    MotionEvent.ACTION_UP -> {
                        binding.narrowBg.visibility = GONE
                    }
                    MotionEvent.ACTION_DOWN -> {
                        binding.narrowBg.visibility = VISIBLE
                    }
                }
            }

            override fun onClick() {
                callback?.scale(ScaleState.NARROW)
            }

            override fun onLongClick() {
                callback?.scale(ScaleState.NARROW, false)
            }

            override fun onLongClickCancel() {
                callback?.scale(ScaleState.NARROW, true)
            }
        })
    }


    private fun cameraMovement(img: CameraControlScaleImageView, direction: MoveState) {
        img.setTouchEventCallBack(object : CameraControlScaleImageView.TouchEventCallBack {
            // Only down and up swap the arrow between its pressed and normal images. Other event
            // codes change nothing.
            override fun onTouchEvent(event: Int) {
                when (event) {
                    MotionEvent.ACTION_UP -> {
                        img.setImageResource(R.mipmap.camera_control_view_orientation)
                    }
                    MotionEvent.ACTION_DOWN -> {
                        img.setImageResource(R.mipmap.camera_control_view_orientation_press)
                    }
                }
            }

            override fun onClick() {
                callback?.move(direction)
            }

            override fun onLongClick() {
                callback?.move(direction, false)
            }

            override fun onLongClickCancel() {
                callback?.move(direction, true)
            }
        })

    }

    /**
     * 根据滑块位置控制焦距
     */
    private fun changeSeekBarThumbTxt(seekbar: SeekBar, value: Float) {
        // Bands are value < 24 → 0, < 49 → 2, < 74 → 4, < 99 → 6, otherwise 8. For example, 50
        // gives "4x" and focalLength(4). The label and the callback always match, and the same
        // level can be sent again on every small move.
        when {
            value < 24 -> {
                seekbar.setThumbTxt("0x")
                callback?.focalLength(0)
            }
            value < 49 -> {
                seekbar.setThumbTxt("2x")
                callback?.focalLength(2)
            }
            value < 74 -> {
                seekbar.setThumbTxt("4x")
                callback?.focalLength(4)
            }
            value < 99 -> {
                seekbar.setThumbTxt("6x")
                callback?.focalLength(6)
            }
            else -> {
                seekbar.setThumbTxt("8x")
                callback?.focalLength(8)
            }
        }


    }

    /**
     * Set by showPhotographPopup and read by the photo popup's actions. It is kept after the popup
     * is dismissed.
     */
    private var shotBitmap: Bitmap? = null

    /**
     * Built on first use. Each action closes the popup before it calls the callback.
     */
    private val finishPopup by lazy {
        CameraControlFinishPopup(context).apply {
            setCallBack(object : CameraControlFinishPopup.CallBack {
                override fun close() {
                    dismiss()
                    callback?.finish()
                }

                override fun keepQueuing() {
                    dismiss()
                    callback?.keepQueuing()
                }

                override fun editVideo() {
                    dismiss()
                    callback?.editVideo()
                }

            })
        }
    }

    fun showFinishPopup(map: HashMap<String, Any>) {
        // Touching photographPopup here builds it if it was never shown. The info is set after the
        // popup is shown.
        photographPopup.dismiss()
        finishPopup.showPopupWindow()
        finishPopup.setVideoInfo(map)
    }

    private val photographPopup by lazy {
        CameraControlPhotographPopup(context).apply {

            setCallBack(object : CameraControlPhotographPopup.CallBack {
                override fun close() {
                    dismiss()
                    dismiss()
                }

                // Saving leaves the popup open, while sending closes it. A null bitmap skips the
                // callback.
                override fun saveAlbum() {
                    if (shotBitmap != null)
                        callback?.saveAlbum(shotBitmap!!)
                }

                override fun sendBarrage() {
                    if (shotBitmap != null)
                        callback?.sendBarrage(shotBitmap!!)
                    dismiss()
                }

            })

        }
    }

    fun showPhotographPopup(shotBitmap: Bitmap) {
        // The bitmap is stored before showing so the popup's actions can find it.
        this.shotBitmap = shotBitmap
        photographPopup.showPopupWindow()
        photographPopup.setFrontCover(shotBitmap)
    }

    fun dismissPhotographPopup(){
        // Builds the popup if it was never shown, then dismisses it.
        photographPopup.dismiss()
    }

    /**获取录制时长*/
    fun getRecordDuration() = duration

    /**
     * Both values are in seconds and are used by startCountdown.
     */
    companion object {

        /**录制间隔 单位：秒*/
        const val COUNT_DOWN_INTERVAL = 1L

        /**录制总时长 单位：秒*/
        const val MILLIS_IN_FUTURE = 90L
    }


}
