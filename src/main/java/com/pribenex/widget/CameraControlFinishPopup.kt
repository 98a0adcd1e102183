/*
 * Shows a popup once a camera recording has finished, with a cover image and a duration in
 * seconds, and reports which button the user chose through CallBack. onCreateContentView builds
 * the view, keeps the cover and duration views, and wires the buttons; setVideoInfo or setDuration
 * then fill those views in. Every button closes the popup first, then calls its callback, then
 * records the click with the analytics helper.
 */
package com.pribenex.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pribenex.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import razerdp.basepopup.BaseLazyPopupWindow

class CameraControlFinishPopup(context: Context) : BaseLazyPopupWindow(context) {

    private var frontCover: ImageView? = null
    private var duration: TextView? = null
    private var callBack: CallBack? = null

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    /**
     * Both the close icon and the quit text call CallBack.close, so a listener cannot tell them
     * apart.
     */
    override fun onCreateContentView(): View {
        val contentView = createPopupById(R.layout.layout_camera_control_finish_popup)
        contentView.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
            callBack?.close()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        contentView.findViewById<TextView>(R.id.quit).setOnClickListener {
            dismiss()
            callBack?.close()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // frontCover and duration stay null until this runs, so setVideoInfo or setDuration called
        // earlier changes nothing.
        frontCover = contentView.findViewById(R.id.front_cover)
        duration = contentView.findViewById(R.id.duration)
        contentView.findViewById<TextView>(R.id.keep_queuing).setOnClickListener {
            dismiss()
            callBack?.keepQueuing()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        contentView.findViewById<TextView>(R.id.edit_video).setOnClickListener {
            dismiss()
            callBack?.editVideo()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return contentView
    }

    /**
     * The map must hold a Bitmap under "firstFrame" and an Int under "duration"; a missing key or
     * another type makes the cast throw. A duration of 15 shows as "15s".
     */
    fun setVideoInfo(map: HashMap<String, Any>) {
        val firstFrame = map.get("firstFrame") as Bitmap
        val duration = map.get("duration") as Int
        frontCover?.setImageBitmap(firstFrame)
        this.duration?.text = duration.toString() + "s"
    }

    @SuppressLint("SetTextI18n")
    fun setDuration(duration: Int) {
        this.duration?.text = duration.toString() + "s"
    }

    /**
     * Back also reports close, before the base class decides whether to dismiss.
     */
    override fun onBackPressed(): Boolean {
        callBack?.close()
        return super.onBackPressed()
    }

    interface CallBack {

        fun close()

        fun keepQueuing()

        fun editVideo()
    }
}
