/*
 * An AppCompat image view with one visibility switch, setShowVisible, which shows the view or
 * stops any running view animation and hides it.
 */
package com.pribenex.mvp.view.scenery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class MarkerShowImageView extends AppCompatImageView {
    private ImageView imageView;

    public MarkerShowImageView(Context context) {
        super(context);
        initView(context);
    }

    public MarkerShowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarkerShowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Hiding uses INVISIBLE, so the view keeps its layout space. Clearing first removes an
     * attached animation, including one held with fill-after.
     */
    public void setShowVisible(boolean isShow){
        if(isShow){
            setVisibility(VISIBLE);
        }else{
            clearAnimation();
            setVisibility(INVISIBLE);
        }
    }

    private void initView(Context context){
    }


}
