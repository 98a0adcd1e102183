/*
 * Builds share payloads for web pages, images, videos and mini programs, and sends each one
 * through the share SDK's ShareAction. Every overload without a listener passes null. Each share's
 * callback is wrapped by getUMShareListener, which toasts on the UI thread and then forwards the
 * result to the caller's listener, if one was given. shareMin and generateShareUrl both read the
 * global Utils.mAppConfig: the first uses it to choose mini-program or web sharing, and the second
 * builds web share links from its h5_urls plus the number from h5Environment.
 */
package com.pribenex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    

    
    //分享网页
    public static void shareWeb(final Activity content,
                                SHARE_MEDIA platform,final String WebUrl,final String title, final String des, final String imageUrl, final UMShareListener listener) {
        String url = WebUrl;
        if (!StringUtils.startsWithIgnoreCase(WebUrl, "http")){
            url = "http://"+url;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // StrNumUtil.getEmptyStr is given three spaces as the fallback for the description.
        web.setDescription(StrNumUtil.getEmptyStr(des,"   "));
        //描述,文字不能为null，否则QQ分享会失败
        if (TextUtils.isEmpty(imageUrl))
            web.setThumb(new UMImage(content, R.mipmap.ic_launcher));
        else
            web.setThumb(new UMImage(content, imageUrl));  //缩略图
        // The title is used twice, as the share text and as the web card title.
        new ShareAction(content)
            .setPlatform(platform)
            .withText(title)
            .withMedia(web)
            .setCallback(getUMShareListener(content,listener))
            .share();
    }
    
    public static void shareWeb(final Activity content,
                                SHARE_MEDIA platform,String WebUrl, String title, String des, String imageUrl) {
        shareWeb(content, platform,WebUrl,title, des, imageUrl, null);
    }
    //    ---------------------------------------------------------------------
    
    
    //分享图片
    public static void shareImg(final Activity content,SHARE_MEDIA platform,Bitmap bitmap, UMShareListener listener) {
        UMImage thumb = new UMImage(content, bitmap);
        // The compression style is set on the image before it is attached to the action.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        new ShareAction(content)
            .withText("")
            .setPlatform(platform)
            .withMedia(thumb)
            .setCallback(getUMShareListener(content,listener))
            .share();
    }
    
    public static void shareImg(final Activity content,SHARE_MEDIA platform,Bitmap bitmap) {
        shareImg(content,platform,bitmap,null);
    }
    public static void shareImg(final Activity content,SHARE_MEDIA platform,String ImgUrl, UMShareListener listener) {
        // BitmapFactory.decodeFile reads from a local filesystem path, so ImgUrl must name a file
        // on the device, not a web address.
        shareImg(content,platform,BitmapFactory.decodeFile(ImgUrl), listener);
    }
    
    public static void shareImg(final Activity content,SHARE_MEDIA platform,String ImgUrl) {
        shareImg(content,platform,BitmapFactory.decodeFile(ImgUrl), null);
    }
    //    ---------------------------------------------------------------------
    
    
    //    分享视频
    public static void shareVideo(final Activity content,SHARE_MEDIA platform,String videoUrl, String cover, String title, String summary, UMShareListener listener) {
        UMVideo video = new UMVideo(videoUrl);
        // Unlike the web and mini-program paths, the cover is used as given, with no launcher-icon
        // fallback for an empty value.
        video.setThumb(new UMImage(content, cover));
        video.setTitle(title);
        video.setDescription(summary);
        new ShareAction(content)
            .withText("")
            .setPlatform(platform)
            .withMedia(video)
            .setCallback(getUMShareListener(content,listener))
            .share();
        
    }
    
    public static void shareVideo(final Activity content,SHARE_MEDIA platform,String videoUrl, String cover, String title, String summary) {
        shareVideo(content,platform,videoUrl,cover,title,summary,null);
    }
    //    ---------------------------------------------------------------------
    
    /**
     * 纯分享微信小程序
     */
    public static void shareMinOnly(final Activity content,String miniPath, String WebUrl, String imageUrl, String title, String des, UMShareListener listener) {
        final UMMin umMin = new UMMin(WebUrl);
        umMin.setTitle(title);
        umMin.setDescription(des);
        // An empty or null image URL falls back to the launcher icon. Otherwise the URL gets a
        // query asking for a 500 by 400 JPEG at quality 90.
        if (TextUtils.isEmpty(imageUrl))
            umMin.setThumb(new UMImage(content, R.mipmap.ic_launcher));
        else
            umMin.setThumb(new UMImage(content, imageUrl+"?x-oss-process=image/resize,w_500,h_400,q_90/format,jpg"));
        umMin.setPath(miniPath);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");//小程序原始ID
        // The platform is always WEIXIN here, whatever platform the caller might prefer.
        new ShareAction(content)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .withMedia(umMin)
            .setCallback(getUMShareListener(content, listener))
            .share();
    }
    
    public static void shareMinOnly(final Activity content, String miniPath, String WebUrl, String imageUrl, String title, String des) {
        shareMinOnly(content,miniPath,WebUrl,imageUrl,title,des,null);
    }
    
    
    
    /**
     * Each path constant ends with an id key, so a caller appends the id: miniPathVideo + "17"
     * gives "video_detail/video_detail?id=17".
     */
    public static final String miniPathArticle = "explore/explore?id=";
    public static final String miniPathLive = "content_share/content_share?id=";
    public static final String miniPathVideo = "video_detail/video_detail?id=";
    public static final String miniPathFoot = "map_detail/map_detail?id=";
    public static final String miniPathTopic = "topic/topic?id=";
    public static final String miniPathSpecial = "special_list/special_list?id=";
    /**
     * Scenery reuses a generic page route and passes type=scene before the id.
     */
    public static final String miniPathScenery = "mini_web/mini_web?type=scene&id=";
    
    public static void shareMin(final Activity content,String miniPath, String WebUrl, String imageUrl, String title, String des, UMShareListener listener) {
        //微信小程序分享后台控制降级到h5进行分享
        boolean useH5 = Utils.mAppConfig != null && Utils.mAppConfig.other_activity != null && Utils.mAppConfig.other_activity.share_to_h5 != null;
        // The switch only checks that config, other_activity and share_to_h5 are all non-null, so
        // any non-null share_to_h5 value picks web sharing. On the web path miniPath is ignored,
        // and WebUrl goes through the http prefixing in shareWeb.
        if (useH5) shareWeb(content,SHARE_MEDIA.WEIXIN,WebUrl,title,des,imageUrl,listener);
        else shareMinOnly(content,miniPath,WebUrl,imageUrl,title,des,listener);
    }
    
    public static void shareMin(final Activity content,String miniPath, String WebUrl, String imageUrl, String title, String des) {
        shareMin(content,miniPath,WebUrl,imageUrl,title,des,null);
    }

    
    
    
    
    //    ------------------------------------------
    private static UMShareListener getUMShareListener(final Activity content, final UMShareListener listener) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Every share start sets this shared static flag to 1, whatever the platform.
                // onStart is not forwarded to the caller's listener.
                ShuJuMaiDianUtils.WEIXIN_ACTION_TYPE = 1;//分享行为
            }
            
            @Override
            public void onResult(final SHARE_MEDIA platform) {
                // The toast and the caller's onResult both run inside runOnUiThread, so the caller
                // is called on the main thread after the toast is queued.
                content.runOnUiThread(() -> {
                    // Matching is by enum name: WEIXIN_FAVORITE gets the "saved" toast and every
                    // other platform gets the "shared" toast.
                    if (platform.name().equals("WEIXIN_FAVORITE")) {
                        Toast.makeText(content, " 收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(content, " 分享成功", Toast.LENGTH_SHORT).show();
                    }
                    if (listener != null) listener.onResult(platform);
                });
            }
            
            @Override
            public void onError(final SHARE_MEDIA platform, final Throwable t) {
                content.runOnUiThread(() -> {
                    Toast.makeText(content, " 分享失败", Toast.LENGTH_SHORT).show();
                    // The platform and throwable reach the caller unchanged, after the failure
                    // toast.
                    if (listener != null) listener.onError(platform,t);
                });
            }
            
            @Override
            public void onCancel(final SHARE_MEDIA platform) {
                content.runOnUiThread(() -> {
                    Toast.makeText(content, " 分享取消", Toast.LENGTH_SHORT).show();
                    if (listener != null) listener.onCancel(platform);
                });
            }
        };
    }
    
    
    
    public static String platformTransName(SHARE_MEDIA share_media){
        // The comparisons use ==, so a null argument falls through to the "unknown" label without
        // throwing.
        if ( share_media == SHARE_MEDIA.WEIXIN){
            return  "微信";
        }else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
            return  "朋友圈";
        }else if (share_media == SHARE_MEDIA.QQ){
            return  "QQ";
        }else if (share_media == SHARE_MEDIA.SINA){
            return  "微博";
        }
        return "未知";
    }


    /**
     * 根据分享类型生成h5分享链接，无配置或类型未知时返回空串
     * */
    public static String generateShareUrl(int type, String id) {
        // The method returns an empty string when the config or h5_urls is null, or when the type
        // matches no branch.
        if (Utils.mAppConfig != null && Utils.mAppConfig.h5_urls != null) {
            // Types 0, 100, 10 and 1 all share the live share page.
            if (type == 0 || type == 100 || type == 10 || type == 1) {
                // For type 1, id "42", in a release build: h5_live_share + "?id=42&environment=2".
                return Utils.mAppConfig.h5_urls.h5_live_share+"?id="+id + "&environment=" +h5Environment();
            } else if (type ==2) {
                return Utils.mAppConfig.h5_urls.foot_mark+"?id="+id+ "&environment=" +h5Environment();
            } else if (type ==3) {
                // Type 3 returns the download page as it is, with no id or environment attached.
                return Utils.mAppConfig.h5_urls.app_down_for_foot_share;
            } else if (type ==4) {
                // Type 4 adds a type=appShare parameter before the environment.
                return Utils.mAppConfig.h5_urls.detail+"?id="+id+"&type=appShare&" + "&environment=" +h5Environment();
            } else if (type ==5 || type ==6) {
                    // Types 5 and 6 both map to the video share page.
                    return Utils.mAppConfig.h5_urls.h5_video_share+"?id="+id + "&environment=" +h5Environment();
            } else if (type ==8) {
                return Utils.mAppConfig.h5_urls.h5_landscape_detail+"?id="+id + "&environment=" +h5Environment();
            } else if (type ==7) {
                return Utils.mAppConfig.h5_urls.h5_topic_detail+"?id="+id + "&environment=" +h5Environment();
            } else if (type ==71) {  //专题
                return Utils.mAppConfig.h5_urls.h5_special_share+"?id="+id + "&environment=" +h5Environment();
            }
            
        }
        return "";
    }
    //h5分享环境，非debug时固定为2，debug时按API环境映射
    public static int h5Environment() {
        // Non-debug builds always report 2, whatever API environment is set.
        if (!Constants.isDebug) return 2;
        // In debug builds, API environment 0 maps to 1, 1 maps to 3, and any other value maps to
        // 2, the same as release.
        return CustomApplication.GlobalInfo.API_ENVIRONMENT == 0 ? 1 : (CustomApplication.GlobalInfo.API_ENVIRONMENT == 1 ? 3 : 2);
    }
}
