/*
 * Static helpers shared by the live and replay screens. They format counts and the follow and
 * reservation UI state, and set up Tencent live and VOD players so that raw player event codes
 * become calls on one TXPlayEventListener. They also move the vertical live pager after a short
 * delay, probe a URL asynchronously, and map a logo position code to a gravity and a scale type.
 * The only state is the static flag read by the live-detail pager helper, which limits its extra
 * simulated swipe to the first index-0 run. The player init methods attach the view, the config
 * and the listener, so they are called on a player before it plays.
 */
package com.pribenex.utils.cgyutils;

import android.app.Instrumentation;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.youngkaaa.yviewpager.YPagerAdapter;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.view.live.EarthLiveView;
import com.pribenex.utils.Utils;
import com.cyletec.earthui.live.FragmentLive;
import com.cyletec.earthui.live.LiveViewPager;
import com.cyletec.earthui.live.LivesAdapter;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommonLiveUtil {
    /**
     * 设置数字文本
     */
    public static void setTextAndVisibility(TextView textView, int num) {
        // Zero and negative counts hide the view entirely instead of showing 0; positive counts
        // are formatted by StrNumUtil.numDivideqianhewan.
        if (num > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(StrNumUtil.numDivideqianhewan(num));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示关注的布局
     *
     * @return 0显示，8隐藏
     */
    public static int judgeIsShowAttention(Object obj) {
        // With no logged-in user the layout is shown whatever obj is (0 is View.VISIBLE).
        if (Utils.getUserInfo() == null) {
            return 0;
        }
        boolean is_show_anention = true;
        // Each of the four entity types hides the button when its owner is the current user or it
        // is already followed; any other non-null type also hides it. Example: a LiveEntity owned
        // by another user with is_follow false returns 0.
        if (obj != null) {
            if (obj instanceof StoryDetail) {
                StoryDetail bean = (StoryDetail) obj;
                if (java.util.Objects.equals(bean.user_id, Utils.getUserId()) || bean.is_follow) {
                    is_show_anention = false;
                }
            } else if (obj instanceof LiveEntity) {
                LiveEntity bean = (LiveEntity) obj;
                if (java.util.Objects.equals(bean.getUser_id(), Utils.getUserId()) || bean.isIs_follow()) {
                    is_show_anention = false;
                }
            } else if (obj instanceof VideoEntity) {
                VideoEntity bean = (VideoEntity) obj;
                if (java.util.Objects.equals(bean.getUser_id(), Utils.getUserId()) || bean.isIs_follow()) {
                    is_show_anention = false;
                }
            } else if (obj instanceof DaKaEntity) {
                DaKaEntity bean = (DaKaEntity) obj;
                if (java.util.Objects.equals(bean.user_id, Utils.getUserId()) || bean.is_follow) {
                    is_show_anention = false;
                }
            } else {
                is_show_anention = false;
            }
            return is_show_anention ? 0 : 8;
        } else {
            // A null obj with a logged-in user hides the layout (8 is View.GONE).
            return 8;
        }
    }

    /**
     * 判断是否是我
     *
     * @return true:是我
     */
    public static boolean judgeIsMe(String discovery_user_id) {
        // False when logged out; Objects.equals makes a null id match only a null user id.
        return Utils.getUserInfo() != null && java.util.Objects.equals(discovery_user_id, Utils.getUserInfo().getUser_id());
    }

    public static String getMyEpgPlayString(RemindEntity bean) {
        // Two spaces separate start time and title; a null field appears as the text "null"
        // through string concatenation.
        return bean.getStart_time_simple() + "  " + bean.getTitle();
    }

    /**
     * 直播视播
     */
    public static void initLiveVideoPlayer(TXLivePlayer mLivePlayer, TXCloudVideoView mVideoView, TXPlayEventListener eventListener) {
        mLivePlayer.setPlayerView(mVideoView);
        //设置播放的各种属性
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        //自动调整缓存
        mPlayConfig.setAutoAdjustCacheTime(true);
        // Min and max are both 1, so the auto adjustment has no range to move within and the cache
        // time stays fixed at 1.
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxAutoAdjustCacheTime(1);
        //网络连接失败时，重连次数与重连间隔
        mPlayConfig.setConnectRetryCount(1);//设置重连次数
        mPlayConfig.setConnectRetryInterval(3);//设置重连间隔
        mLivePlayer.setConfig(mPlayConfig);
        // 设置渲染模式
        mLivePlayer.setRenderMode(1);
        // Turns SDK event codes into listener calls; any other code is only logged. In this live
        // listener a play-end code goes to onStreamError, and playEnd, h265Error and progress are
        // not called.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // The hashCode tells apart log lines from several players alive at once; a missing
                // EVT_MSG is logged as a fixed placeholder.
                MSLog.d(MessageFormat.format("{0}---{1}", mLivePlayer.hashCode(), StrNumUtil.getEmptyStr(param.getString("EVT_MSG"), "没有MSG")));
                if (event == -2301) {// 网络断开
                    eventListener.onNetDisconnect();
                } else if (event == 2006) {// 播放结束
                    eventListener.onStreamError();
                } else if (event == 2103 || event == 2007) {// 重连或加载中
                    eventListener.playLoading();
                } else if (event == 2004) {// 开始播放
                    eventListener.playBegin();
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
    }

    /**
     * 回看视播
     */
    public static void initVodVideoPlayer(TXVodPlayer mVodPlayer, TXCloudVideoView mVideoView, TXPlayEventListener eventListener) {
        // Same reconnect settings as the live player but no cache tuning; every callback below is
        // null-guarded, so eventListener may be null here.
        mVodPlayer.setPlayerView(mVideoView);
        //设置播放的各种属性
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        //网络连接失败时，重连次数与重连间隔
        mPlayConfig.setConnectRetryCount(1);//设置重连次数
        mPlayConfig.setConnectRetryInterval(3);//设置重连间隔
        mVodPlayer.setConfig(mPlayConfig);
        // 设置渲染模式
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                // 播放进度事件过于频繁，不打印
                if (event != 2005) {
                    MSLog.d(MessageFormat.format("event{0}--hash{1}--msg{2}", event, mVodPlayer.hashCode(), StrNumUtil.getEmptyStr(bundle.getString("EVT_MSG"), "没有MSG")));
                }
                // A network disconnect is reported as onStreamError here, whereas the live player
                // calls onNetDisconnect.
                if (event == -2301) {// 网络断开
                    if (eventListener != null) {
                        eventListener.onStreamError();
                    }
                } else if (event == -2304) {// H265解码失败
                    if (eventListener != null) {
                        eventListener.h265Error();
                    }
                } else if (event == 2103 || event == 2007) {// 重连或加载中
                    if (eventListener != null) {
                        eventListener.playLoading();
                    }
                } else if (event == 2006) {// 播放结束
                    if (eventListener != null) {
                        eventListener.playEnd();
                    }
                } else if (event == 2004) {// 开始播放
                    if (eventListener != null) {
                        eventListener.playBegin();
                    }
                } else if (event == 2005) {// 播放进度
                    // The bundle carries milliseconds; integer division truncates to whole
                    // seconds, e.g. 65900 ms becomes 65.
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                    int duration = bundle.getInt("EVT_PLAY_DURATION_MS");
                    if (eventListener != null) {
                        eventListener.progress(progress / 1000, duration / 1000);
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });
    }

    /**
     * Callbacks fed by both player setups; h265Error and progress have empty defaults because only
     * the VOD listener raises them, so a live-only caller implements just the five abstract
     * methods.
     */
    public interface TXPlayEventListener {
        void onNetDisconnect();

        void onStreamError();

        void playLoading();

        void playEnd();

        void playBegin();

        default void h265Error() {
        }

        default void progress(int progress, int duration) {
        }
    }

    /**
     * After 200 ms, jumps the pager to mIndex without animation, records it as the last position,
     * calls onShow on that page's fragment and then runs run. Nothing happens if the pager or its
     * adapter is missing or the adapter is empty. The adapter is cast to LivesAdapter.
     */
    public static void setPagerAdapterAndIndex(EarthLiveView mEarthLiveView, int mIndex, Runnable run) {
        if (mEarthLiveView == null) {
            return;
        }
        mEarthLiveView.postDelayed(() -> {
            if (mEarthLiveView == null) {
                return;
            }
            LiveViewPager mViewPager = mEarthLiveView.getmViewPager();
            if (mViewPager == null) {
                return;
            }
            YPagerAdapter mPagerAdapter = (YPagerAdapter) mViewPager.getAdapter();
            // run is invoked only inside this branch, so a caller's follow-up is dropped when the
            // pager has no pages yet.
            if (mPagerAdapter != null && mPagerAdapter.getCount() != 0) {
                mEarthLiveView.setLastPosition(mIndex);
                mViewPager.setCurrentItem(mIndex, false);//设置pager位置
                FragmentLive fragmentLive = ((LivesAdapter) mPagerAdapter).getFragmentLive(mIndex);
                if (fragmentLive != null) {
                    fragmentLive.onShow();
                }
                if (run != null) {
                    run.run();
                }
            }
        }, 200);
    }

    /**
     * Public static flag that stays true until the first index-0 live-detail call injects its
     * second swipe; nothing in this class sets it back.
     */
    public static boolean isFirstSetPagerAdapterAndIndexForLiveDetail = true;

    /**
     * For index 0, 500 ms after the pager is set, a background thread injects a synthetic downward
     * drag at x 500 from y 500 to 750 through Instrumentation; on the first such call it adds a
     * second drag one second later. Other indices get only the pager setup.
     */
    public static void setPagerAdapterAndIndexForLiveDetail(EarthLiveView mEarthLiveView, int mIndex) {
        if (mEarthLiveView == null) {
            return;
        }
        setPagerAdapterAndIndex(mEarthLiveView, mIndex, () -> {
            if (mIndex == 0) {
                mEarthLiveView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mEarthLiveView == null) {
                            return;
                        }
                        // 模拟向下滑动手势，首次额外再模拟一次
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Instrumentation inst = new Instrumentation();
                                    long swipeDownTime = SystemClock.uptimeMillis();
                                    // All events share one down time; the moves step y by 50 up to
                                    // 750, and the last three moves are stamped at the same +400
                                    // ms.
                                    inst.sendPointerSync(MotionEvent.obtain(swipeDownTime, swipeDownTime + 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
                                    inst.sendPointerSync(MotionEvent.obtain(swipeDownTime, swipeDownTime + 100, MotionEvent.ACTION_MOVE, 500, 500, 0));
                                    inst.sendPointerSync(MotionEvent.obtain(swipeDownTime, swipeDownTime + 200, MotionEvent.ACTION_MOVE, 500, 550, 0));
                                    inst.sendPointerSync(MotionEvent.obtain(swipeDownTime, swipeDownTime + 300, MotionEvent.ACTION_MOVE, 500, 600, 0));
                                    inst.sendPointerSync(MotionEvent.obtain(swipeDownTime, swipeDownTime + 400, MotionEvent.ACTION_MOVE, 500, 650, 0));
                                    inst.sendPointerSync(MotionEvent.obtain(swipeDownTime, swipeDownTime + 400, MotionEvent.ACTION_MOVE, 500, 700, 0));
                                    inst.sendPointerSync(MotionEvent.obtain(swipeDownTime, swipeDownTime + 400, MotionEvent.ACTION_MOVE, 500, 750, 0));
                                    inst.sendPointerSync(MotionEvent.obtain(swipeDownTime, swipeDownTime + 500, MotionEvent.ACTION_UP, 500, 750, 0));

                                    if (isFirstSetPagerAdapterAndIndexForLiveDetail) {
                                        isFirstSetPagerAdapterAndIndexForLiveDetail = false;
                                        // The second gesture is the same drag, with its timestamps
                                        // moved one second after the first.
                                        long swipeDownTime2 = swipeDownTime + 1000;
                                        inst.sendPointerSync(MotionEvent.obtain(swipeDownTime2, swipeDownTime2 + 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
                                        inst.sendPointerSync(MotionEvent.obtain(swipeDownTime2, swipeDownTime2 + 100, MotionEvent.ACTION_MOVE, 500, 500, 0));
                                        inst.sendPointerSync(MotionEvent.obtain(swipeDownTime2, swipeDownTime2 + 200, MotionEvent.ACTION_MOVE, 500, 550, 0));
                                        inst.sendPointerSync(MotionEvent.obtain(swipeDownTime2, swipeDownTime2 + 300, MotionEvent.ACTION_MOVE, 500, 600, 0));
                                        inst.sendPointerSync(MotionEvent.obtain(swipeDownTime2, swipeDownTime2 + 400, MotionEvent.ACTION_MOVE, 500, 650, 0));
                                        inst.sendPointerSync(MotionEvent.obtain(swipeDownTime2, swipeDownTime2 + 400, MotionEvent.ACTION_MOVE, 500, 700, 0));
                                        inst.sendPointerSync(MotionEvent.obtain(swipeDownTime2, swipeDownTime2 + 400, MotionEvent.ACTION_MOVE, 500, 750, 0));
                                        inst.sendPointerSync(MotionEvent.obtain(swipeDownTime2, swipeDownTime2 + 500, MotionEvent.ACTION_UP, 500, 750, 0));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }, 500);
            }
        });
    }

    /**
     * After 200 ms, with at least two pages, jumps instantly to page 1 and then animates back to
     * page 0, so page 0 is reached through an animated page change. With fewer pages nothing
     * happens.
     */
    public static void setPagerAdapterAndIndexForHomeLive(EarthLiveView mEarthLiveView) {
        if (mEarthLiveView == null) {
            return;
        }
        mEarthLiveView.postDelayed(() -> {
            if (mEarthLiveView == null) {
                return;
            }
            LiveViewPager mViewPager = mEarthLiveView.getmViewPager();
            if (mViewPager == null) {
                return;
            }
            YPagerAdapter mPagerAdapter = (YPagerAdapter) mViewPager.getAdapter();
            if (mPagerAdapter != null && mPagerAdapter.getCount() >= 2) {
                mEarthLiveView.setLastPosition(1);

                mViewPager.setCurrentItem(1, false);//设置pager位置

                mViewPager.setCurrentItem(0);
            }
        }, 200);
    }

    public static void deal_tv_remind_ui(TextView tvRemind, boolean isDoRemind) {
        // Reserved shows grey text on the d6 outline; otherwise blue text on the blue outline.
        // Both states set all three properties, so a reused view keeps no old styling.
        tvRemind.setText(isDoRemind ? "已预约" : "预约");
        tvRemind.setTextColor(Color.parseColor(isDoRemind ? "#999999" : "#2257FF"));
        tvRemind.setBackgroundResource(isDoRemind ? R.drawable.shape_stroke_d6_r11 : R.drawable.shape_stroke_blue_r11);
    }

    /**
     * Asynchronous check: the callback gets true only for a 2xx response, and false on network
     * failure or when building the request throws, e.g. for a malformed URL. The callback runs on
     * an OkHttp worker thread, or on the caller's thread in the exception path.
     */
    public static void judgeRelatedUrl(String path, JudgeRelatedUrlCallback callback) {
        try {
            // A new client is built per call, so no connection pool or settings are shared between
            // checks.
            OkHttpClient okHttpClient = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(path)
                    .build();

            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    Log.e("httpGet-onFailure", String.valueOf(e.getMessage()));
                    callback.onResult(false);
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    try {
                        Log.e("httpGet-onResponse", response.toString());
                        callback.onResult(response.isSuccessful());
                    } finally {
                        // Closing in finally releases the response body even if the callback
                        // throws.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("httpGet-Exception", e.getMessage());
            callback.onResult(false);
        }
    }

    public interface JudgeRelatedUrlCallback {
        void onResult(boolean result);
    }

    /**
     * 11, 12, 21 and 22 give top-start, top-centre, bottom-start and bottom-centre; any other
     * value, including 0, falls back to top-end.
     */
    public static int liveLogoLayoutGravity(int liveLogoPos) {
        int gravity;
        if (liveLogoPos == 11) {
            gravity = Gravity.START | Gravity.TOP;
        } else if (liveLogoPos == 12) {
            gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else if (liveLogoPos == 21) {
            gravity = Gravity.START | Gravity.BOTTOM;
        } else if (liveLogoPos == 22) {
            gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else {
            gravity = Gravity.END | Gravity.TOP;
        }
        return gravity;
    }

    /**
     * Follows the same codes as liveLogoLayoutGravity: start-side codes fit to start, centre codes
     * to centre, and anything else to end, so the image sits on the same edge as its layout.
     */
    public static ImageView.ScaleType liveLogoScaleType(int liveLogoPos) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_END;
        if (liveLogoPos == 11 || liveLogoPos == 21) {
            scaleType = ImageView.ScaleType.FIT_START;
        } else if (liveLogoPos == 12 || liveLogoPos == 22) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        return scaleType;
    }

    /**
     * 获取话题id，如集合为空，则话题id为：""
     */
    public static String safeGetTopicId(List<TopicsBean> topics) {
        // Only the first topic counts; an empty or null list gives "".
        String topic_id = "";
        if (StrNumUtil.notEmptyList(topics)) {
            topic_id = topics.get(0).getTopic_id();
        }
        return topic_id;
    }
}
