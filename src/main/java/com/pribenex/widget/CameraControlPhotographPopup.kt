/*
 * Shows a popup with a captured photo as its cover and reports close, save to album or send as
 * barrage through CallBack. Each button closes the popup first, then calls its callback, then
 * records the click with the analytics helper.
 */
package com.pribenex.widget

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pribenex.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import razerdp.basepopup.BaseLazyPopupWindow

class CameraControlPhotographPopup(context: Context) : BaseLazyPopupWindow(context) {

    private var frontCover: ImageView? = null
    private var callBack: CallBack? = null

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    override fun onCreateContentView(): View {
        val contentView = createPopupById(R.layout.layout_camera_control_photograph_popup)
        contentView.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
            callBack?.close()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Stays null until the content view is built, so setFrontCover called earlier has no
        // effect.
        frontCover = contentView.findViewById(R.id.front_cover)
        contentView.findViewById<TextView>(R.id.save_album).setOnClickListener {
            dismiss()
            callBack?.saveAlbum()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        contentView.findViewById<TextView>(R.id.send_barrage).setOnClickListener {
            dismiss()
            callBack?.sendBarrage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return contentView
    }

    /**
     * Only updates the cover image; the bitmap is not kept, so it must be set again if the view is
     * rebuilt.
     */
    fun setFrontCover(bitmap: Bitmap) {
        frontCover?.setImageBitmap(bitmap)
    }

    interface CallBack {

        fun close()

        fun saveAlbum()

        fun sendBarrage()
    }
}
