package com.pribenex.mvp.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The standard player with a cover image: until playback shows its first frame the player shows
 * the cover loaded by loadCoverImage (a picture, or a frame of the video itself when the url is
 * the video's). The cover travels with the playback into the fullscreen player.
 * <p>
 * Subclasses with their own layout (getLayoutId) keep their own cover view and override
 * loadCoverImage; mCoverOriginUrl and mDefaultRes hold what was asked for.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Frame time (microseconds) taken as the cover when the cover url is a video.
     */
    private static final long COVER_FRAME_US = 1000000;

    protected ImageView mCoverImage;
    protected String mCoverOriginUrl;
    protected int mDefaultRes;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The cover sits in the player's thumb area, which is shown while the player is idle.
        if (getThumbImageViewLayout() != null) {
            mCoverImage = new ImageView(context);
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(mCoverImage);
        }
    }

    /**
     * Loads the cover from url, showing res while it loads and when it fails.
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        if (mCoverImage == null) {
            return;
        }
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(COVER_FRAME_US)
                        .centerCrop()
                        .error(res)
                        .placeholder(res))
                .load(url)
                .into(mCoverImage);
    }

    public ImageView getCoverImage() {
        return mCoverImage;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // The fullscreen copy shows the same cover as the small player.
        if (from instanceof SampleCoverVideo && to instanceof SampleCoverVideo) {
            SampleCoverVideo source = (SampleCoverVideo) from;
            if (source.mCoverOriginUrl != null) {
                ((SampleCoverVideo) to).loadCoverImage(source.mCoverOriginUrl, source.mDefaultRes);
            }
        }
    }
}
