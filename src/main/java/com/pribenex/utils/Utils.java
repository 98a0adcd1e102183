/*
 * Static helpers shared across the app: they hold the current location and address in static
 * fields, keep the logged-in user and splash entity as JSON in Cache, format counts and relative
 * times for display, and send banner or message taps to video, image, web or detail screens by
 * skip type. Location enters through updateLocation, which refreshes mAddress and mLocation before
 * firing the location event, and getLon/getLat read the stored point back as text. Each user
 * getter re-reads and re-parses the cached JSON, so what saveUserInfo writes is seen by the next
 * getter with no other shared state. Other helpers show the first-run privacy dialog, pick a
 * navigation app, convert bitmaps to and from Base64, build a box around a point, store watch
 * durations and test view visibility.
 */
package com.pribenex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.html.WebActivity;
import com.pribenex.base.imageviewer.imageviewer.ImageViewerActivity;
import com.pribenex.base.logger.MSLog;
import com.cyletec.libutils.AnimUtils;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.base.utilbox.MimeUtils;
import com.pribenex.base.utilbox.TextViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.menu.PopupMenu;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.mvp.model.entity.StartEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.greendao.WatchDuration;
import com.pribenex.mvp.model.greendao.WatchDurationDao;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.base.activity.VideoActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.WebActiveActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.main.fragment.FragmentLiveSpecialDetail;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.main.fragment.FragmentVideoVRDetail;
import com.pribenex.mvp.view.scenery.FragmentSceneryDetail;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.user.activity.ProtocolActivity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.earthframework.EarthView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class Utils {
    public static final long minInterval = 1000 * 2;//统计时间阈值 2秒
    //最大时间间隔（毫秒）
    public static final long maxInterval = 1000 * 60 * 60 * 2;//2小时

    /**
     * Equatorial Earth radius in metres (the WGS84 semi-major axis); returnLLSquarePoint uses it
     * to turn a metre distance into degree offsets.
     */
    private static double EARTH_RADIUS = 6378137.0;
    /*中心点*/
    public static Point mDefaultLocation = new Point(104.29254, 30.79831, SpatialReferences.getWgs84());
    /**
     * Starts at the default point and is replaced only by updateLocation, so getLon/getLat return
     * the default coordinates until the first fix arrives.
     */
    public static Point mLocation = mDefaultLocation;

    /*经度*/
    public static String getLon() {
        // X holds longitude because points are built as (longitude, latitude); string
        // concatenation gives the full double text, e.g. "104.29254".
        return mLocation.getX() + "";
    }

    public static String getLat() {
        return mLocation.getY() + "";
    }

    /*应用配置*/
    public static AppConfig mAppConfig = new AppConfig();

    /*位置信息*/
    public static Address mAddress = new Address();

    /**
     * Order matters: mAddress and mLocation are both updated before
     * EasyEventBusUtils.onLocationUpdate runs, so listeners that read either static field see the
     * new fix.
     */
    public static void updateLocation(AMapLocation location) {
        //先更新数据，再发通知
        upDateAddress(location);
        mLocation = new Point(location.getLongitude(), location.getLatitude(), SpatialReferences.getWgs84());
        EasyEventBusUtils.onLocationUpdate();
    }

    /**
     * The text fields go through StrNumUtil.getEmptyStr with the current stored value as the
     * second argument, while adCode and the coordinates are overwritten directly from the fix; the
     * country field is filled from getDistrict.
     */
    private static void upDateAddress(AMapLocation location) {
        mAddress.setNation(StrNumUtil.getEmptyStr(location.getCountry(), mAddress.getNation()));
        mAddress.setCountry(StrNumUtil.getEmptyStr(location.getDistrict(), mAddress.getCountry()));
        mAddress.setProvince(StrNumUtil.getEmptyStr(location.getProvince(), mAddress.getProvince()));
        mAddress.setCity(StrNumUtil.getEmptyStr(location.getCity(), mAddress.getCity()));
        mAddress.setAdCode(location.getAdCode());
        mAddress.setLongitude(location.getLongitude());
        mAddress.setLatitude(location.getLatitude());
    }

    /**
     * 便捷的打印数据类  适用于Json
     *
     * @param msg    日志标签
     * @param object 要打印的对象
     */
    public static void print(String msg, Object object) {
        // A new Gson is built on every call; the JSON string is then printed by MSLog under the
        // given tag.
        Gson gson = new Gson();
        String str = gson.toJson(object);
        MSLog.t(msg).json(str);
    }


    public static EarthView getEarthView() {
        // Null when no MainActivity instance exists, so callers must null-check before using the
        // EarthView.
        if (MainActivity.getInstance() == null) return null;
        return MainActivity.getInstance().mEarthView;
    }


    /*屏蔽手机号*/
    public static String shieldPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return "";
        // Every run of 3+4+4 digits has its middle four replaced, e.g. "13812345678" becomes
        // "138****5678"; text with no such run is returned unchanged.
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /*校验手机号码*/
    public static boolean checkPhoneNumber(String phoneNumberStr) {
        // Pattern.matches must match the whole string, so only exactly 11 digits starting with 1
        // pass; the first alternative already covers any second digit. A null argument throws.
        return Pattern.matches("(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}", phoneNumberStr);
    }


    /*获取用户信息*/
    public static UserInfo getUserInfo() {
        UserInfo userInfo = null;
        // The "userInfo" key holds the JSON written by saveUserInfo; a missing key reads as null.
        String userInfoStr = Cache.readString("userInfo", null/*defaultValue*/);
        try {
            // Returns null when nothing is cached, the string is empty, or parsing throws; the
            // exception is only printed.
            if (!TextUtils.isEmpty(userInfoStr)) {
                userInfo = (new Gson()).fromJson(userInfoStr, new TypeToken<UserInfo>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }


    /*用户姓名*/
    public static String getUserName() {
        // Each of these getters parses the cache again; an empty string stands for "not logged
        // in".
        UserInfo userInfo = getUserInfo();
        if (userInfo == null)
            return "";
        return userInfo.getUser_name();
    }

    /*获取头像*/
    public static String getUserAvatar() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null)
            return "";
        return userInfo.getUser_avatar();
    }


    /*用户电话*/
    public static String getUserPhone() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null)
            return "";
        return userInfo.getPhone_number();
    }

    /*用户id*/
    public static String getUserId() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null)
            return "";
        return userInfo.getUser_id();
    }

    /*字符串转日期
    /*strTime 需要转换的字符串日期
    /* formatType 日期格式 例如：yyyy/MM/dd HH:mm:ss */
    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        // A new SimpleDateFormat per call, with the default locale, so no formatter instance is
        // shared between threads; unparseable text throws ParseException to the caller.
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatType);
        return dateFormat.parse(strTime);
    }

    /*日期转字符串*/
    public static String dateToString(Date data, String formatType) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatType);
        return dateFormat.format(data);
    }


    /*登录验证*/
    public static boolean checkLogin(UserInfo userInfo) {
        // Logged in simply means a parseable user was found in the cache; no token or expiry is
        // checked.
        if (userInfo == null)
            return false;
        else
            return true;
    }

    /*登录验证*/
    public static boolean checkLogin() {
        UserInfo userInfo = getUserInfo();
        return checkLogin(userInfo);
    }

    /*获取开屏广告*/
    public static StartEntity getStartEntity() {
        StartEntity startEntity = null;
        // Same read-and-parse pattern as getUserInfo, under the "startEntity" key; null when
        // absent or unparseable.
        String startEntityStr = Cache.readString("startEntity", null/*defaultValue*/);
        try {
            if (!TextUtils.isEmpty(startEntityStr)) {
                startEntity = (new Gson()).fromJson(startEntityStr, new TypeToken<StartEntity>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startEntity;
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        // Defaults isLogout to true, so saving a user also triggers IMUtils.logout.
        saveUserInfo(context, userInfo, true);
    }

    public static void saveUserInfo(Context context, UserInfo userInfo, boolean isLogout) {
        // Stores the user as JSON using the app component's Gson; a null context or null user
        // writes null, which clears the login that getUserInfo and checkLogin see.
        Cache.writeString("userInfo", context != null && userInfo != null ? ArmsUtils.obtainAppComponentFromContext(context)
                .gson().toJson(userInfo) : null);
        // IMUtils.logout runs when context and user are both present and isLogout is true, or
        // whenever the user is null; with a null context and a non-null user the cache is cleared
        // but logout is not called.
        if (context != null && userInfo != null && isLogout) {
            IMUtils.logout();
        } else if (userInfo == null) {
            IMUtils.logout();
        }
    }

    /**
     * 传递长整的点赞数、评论数、阅读数，返回指定格式的字符串
     * 限制4位，超过4位转化为单位万，超过8位转化为单位亿
     *
     * @param num              数值
     * @param isShowNinetyNine 为true时，大于等于100显示99+
     */
    public static StringBuffer formatNum(int num, Boolean isShowNinetyNine) {
        // Returns a StringBuffer; isShowNinetyNine is unboxed at the first test, so it must not be
        // null.
        StringBuffer groupStr = new StringBuffer(); // 最终字符串
        BigDecimal showNinetyNine = new BigDecimal("100"); // 99+的阈值
        BigDecimal nineThousand = new BigDecimal("10000"); // 万
        BigDecimal nineMillion = new BigDecimal("100000000"); // 亿
        BigDecimal bigNum = new BigDecimal(num); // 传递过来的大数值
        if (isShowNinetyNine) {
            // compareTo yields -1, 0 or 1, so this test means num >= 100: 100 and above give
            // "99+", e.g. 150 gives "99+" and 42 gives "42".
            if (bigNum.compareTo(showNinetyNine) == 0 || bigNum.compareTo(showNinetyNine) == 1) {
                groupStr.append("99+");
                return groupStr;
            } else {
                groupStr.append(num);
                return groupStr;
            }
        }
        String preStr = "";
        String unitStr = "";
        // Below 10000, including zero and negative numbers, the value is shown as is, e.g. 9999
        // gives "9999".
        if (bigNum.compareTo(nineThousand) == -1) {
            // 小于1万
            preStr = bigNum.toString();
            unitStr = "";
        } else if (bigNum.compareTo(nineThousand) == 0 && bigNum.compareTo(nineThousand) == 1 ||
                bigNum.compareTo(nineMillion) == -1) {
            // The divisor is a power of ten, so BigDecimal.divide always ends exactly, e.g. 12345
            // gives "1.2345".
            preStr = bigNum.divide(nineThousand).toString();
            unitStr = "万";
        } else if (bigNum.compareTo(nineMillion) == 0 || bigNum.compareTo(nineMillion) == 1) {
            // From 100000000 on, the value is expressed in 亿, e.g. 250000000 gives "2.5".
            preStr = bigNum.divide(nineMillion).toString();
            unitStr = "亿";
        }
        if (!"".equals(preStr)) {
            int index = preStr.indexOf(".");
            // 不包含小数点
            if (index == -1) {
                groupStr.append(preStr);
                groupStr.append(unitStr);
            } else {
                // Only the first decimal digit is kept and nothing is rounded: "1.2345" gives
                // "1.2万", while "1.05" has first decimal 0 and gives "1万".
                String lastStr = preStr.substring(index + 1, index + 2);
                if (!lastStr.equals("0")) {
                    // 保留一位小数
                    groupStr.append(preStr.substring(0, index + 2));
                    groupStr.append(unitStr);
                } else {
                    // 第一位小数为0时只保留整数部分
                    groupStr.append(preStr.substring(0, index));
                    groupStr.append(unitStr);
                }
            }
        }
        // Fallback so the result is never empty.
        if (groupStr.length() == 0) {
            groupStr.append("0");
        }
        return groupStr;
    }


    public static String getTimeFormatTextSafe(long startTime) {
        // Returns an empty string if formatting throws; the exception is only printed.
        String showText = "";
        try {
            Date startDate = new Date(startTime);
            showText = getTimeFormatText(startDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showText;
    }

    public static String getTimeFormatText(Date givenDate) {
        // The current time is read first, and the same Calendar is then reused for the given date.
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);
        int nowSecond = calendar.get(Calendar.SECOND);

        calendar.setTime(givenDate);
        int givenYear = calendar.get(Calendar.YEAR);
        int givenDay = calendar.get(Calendar.DAY_OF_YEAR);
        int givenHour = calendar.get(Calendar.HOUR_OF_DAY);
        int givenMinute = calendar.get(Calendar.MINUTE);
        int givenSecond = calendar.get(Calendar.SECOND);

        // Other years and days more than one apart are shown as a date. Exactly one day back in the same year is "昨天".
        int diffDay = nowDay - givenDay;
        // A date one day ahead in the same year (diffDay of -1) passes both tests and is compared
        // by hour and minute below.
        if (nowYear != givenYear || Math.abs(diffDay) > 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(givenDate);
        } else if (diffDay == 1) {
            return "昨天";
        }

        int diffHour = nowHour - givenHour;
        // Hours are compared with their minutes: at 10:05 against 09:58, diffHour is 1 but 5 < 58,
        // so 60 - 58 + 5 gives "7分钟前"; at 12:05 against 09:58 the partial hour is dropped, giving
        // "1小时前".
        if (diffHour > 0) {
            if (nowMinute < givenMinute) {
                if (diffHour == 1) {
                    return (60 - givenMinute + nowMinute) + "分钟前";
                } else {
                    return (diffHour - 1) + "小时前";
                }
            } else {
                return diffHour + "小时前";
            }
        }

        int diffMinute = nowMinute - givenMinute;
        // The same borrowing applies to seconds: at 10:05:10 against 10:04:50, less than a full
        // minute has passed, giving "刚刚"; against 10:02:50 the result is "2分钟前".
        if (diffMinute > 0) {
            if (nowSecond < givenSecond) {
                if (diffMinute == 1) {
                    return "刚刚";
                } else {
                    return (diffMinute - 1) + "分钟前";
                }
            } else {
                return diffMinute + "分钟前";
            }
        }

        // Reached when hour and minute match, or when the given time is later on the same day.
        return "刚刚";
    }

    /***
     * 导航到第三方 app
     */
    public static void openNaviApp(Activity activity, Address data) {
        // items and runnables are filled in pairs, so a menu position always picks the action for
        // the same app.
        final List<PopupMenu.MenuItem> items = new ArrayList<>();
        // 点击菜单中每一项需要执行的对应功能
        final List<Runnable> runnables = new ArrayList<>();

        if (MapUtils.isGdMapInstalled()) {
            items.add(new PopupMenu.MenuItem("高德导航"));
            // Each app is called with zeros and null for its first three arguments and the
            // destination taken from data.
            runnables.add(mapNav(activity, () -> {
                MapUtils.openGaoDeNavi(activity, 0, 0, null, data.getLatitude(), data.getLongitude(), data.getAddress());
            }));
        }
        if (MapUtils.isBaiduMapInstalled()) {
            items.add(new PopupMenu.MenuItem("百度导航"));
            runnables.add(mapNav(activity, () -> {
                MapUtils.openBaiDuNavi(activity, 0, 0, null, data.getLatitude(), data.getLongitude(), data.getAddress());
            }));
        }
        if (MapUtils.isTencentMapInstalled()) {
            items.add(new PopupMenu.MenuItem("腾讯导航"));
            runnables.add(mapNav(activity, () -> {
                MapUtils.openTencentMap(activity, 0, 0, null, data.getLatitude(), data.getLongitude(), data.getAddress());
            }));
        }

        // Only installed apps are offered; with none installed, a toast is shown and no menu
        // opens.
        if (ArrayUtils.isEmpty(items)) {
            ToastMaster.showToast(activity, "尚未安装导航软件");
        } else {
            PopupMenu popupMenu = new PopupMenu(activity);

            popupMenu.show(items, (view, position, menu) -> {
                runnables.get(position).run();
            });
        }
    }

    private static Runnable mapNav(Context mActivity, Runnable runnable) {
        // Returns a Runnable that just runs the given one.
        return () -> runnable.run();
    }

    /**
     * 用于消息、和banner进行类型跳转
     *
     * @param context     上下文
     * @param url         资源url，如：视频、图片地址
     * @param skipType    跳转类型
     * @param articleData 文章信息，提供跳转目标的id
     */
    public static void jumpToUrl(Context context, String url, int skipType, AppConfig.ArticleInfoBean articleData, AppConfig.Bean data) {
        jumpToUrl(context, url, skipType, articleData, null, data);
    }

    public static void jumpToUrl(Context context, String url, int skipType, AppConfig.ArticleInfoBean articleData, View view, AppConfig.Bean bean) {
        // The URL's media type is checked before skipType, so a video or image URL opens the
        // viewer whatever skip type is passed.
        if (MimeUtils.isVideo(url)) {
            VideoActivity.start(context, url);
        } else if (MimeUtils.isImage(url)) {
            ((ImageViewerActivity) context).showImage(url, view);
        } else {
            // 先判断 webActivity 类别,20为 app内的网页
            if (skipType == 20) {
                // The contains("h") test picks WebActiveActivity; a null URL or one without "h"
                // goes to WebActivity. Type 20 returns here and never reads articleData.
                if (url != null && url.contains("h")) {
                    WebActiveActivity.start(context, url, skipType);
                } else {
                    WebActivity.start(context, url);
                }
                return;
            }
            // Every other skip type needs articleData for the target id; without it, or for an
            // unlisted type, nothing happens.
            if (articleData == null) {
                return;
            }
            // The article id string becomes a long and serves as the target id for each type
            // below.
            long mId = StrNumUtil.Str2Long(articleData.getArticle_id());
            // 文章（图文，纯文本）
            if (skipType == 30) {
                FragmentArticleDetail.start(MainActivity.getBaseFragment(), mId);
            }
            // 直播
            else if (skipType == 60) {
                // The referrer is set before the start call, so it is already in place when the
                // detail page opens.
                ShuJuMaiDianUtils.videoLoadReferrer = "弹窗或Banner";
                FragmentLiveDetail.start(MainActivity.getBaseFragment(), mId + "");
            }
            // 地图
            else if (skipType == 70) {
                ShuJuMaiDianUtils.mapLoadReferrer = "弹窗或Banner";
                FragmentMapDetail.start(MainActivity.getBaseFragment(), mId);
            } else if (skipType == 80) {
                // Type 80 opens nothing unless bean.custom_data is present; video_type 20 opens
                // the VR detail with the bean's video URL, any other type opens the recommend
                // detail.
                if (bean != null && bean.custom_data != null) {
                    ShuJuMaiDianUtils.videoLoadReferrer = "弹窗或Banner";
                    if (bean.custom_data.video_type == 20) {
                        FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), mId, bean.custom_data.video_url);
                    } else {
                        FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), mId);
                    }
                }
            }
            else if (skipType == 90) {
                WebActiveActivity.start(context, url, skipType, mId);
            } else if (skipType == 110) {
                FragmentLiveSpecialDetail.start(new LiveSpecialEntity(mId + ""));
            } else if (skipType == 100) {
                FragmentTopicDetail.start(new TopicsBean(mId + "", articleData.getArticle_title(), articleData.getArticle_cover_url()));
            } else if (skipType == 120) {
                // The id is narrowed to int for the scenery page, so ids above Integer.MAX_VALUE
                // would wrap.
                FragmentSceneryDetail.start(MainActivity.getBaseFragment(), (int) mId);
            }
        }
    }

    public static void showPrivacy(Activity activity, Runnable run, Runnable cancelRun, CommonAdapterListener.VoidListener isGoOtherAcitivtyForGuideListener) {
        // Once the flag is true, run is called at once and no dialog is shown.
        boolean privacyShowed = Cache.readBoolean("hasShowPrivacy", false);
        if (privacyShowed) {
            if (run != null)
                run.run();
            return;
        }
        // The dialog is added as a top-level view on the activity and animated in.
        final View view = com.pribenex.base.utilbox.ViewUtils.addTopView(activity, R.layout.home_dialog_privacy);
        final View container = view.findViewById(R.id.ll_container);
        AnimUtils.showView(container);

        final View okView = view.findViewById(R.id.rl_ok);
        final View noView = view.findViewById(R.id.rl_no);
        okView.setOnClickListener(v -> {
            // Only the OK button writes the flag; dismissing with the other button leaves it
            // false, so the dialog shows again on the next call.
            Cache.writeBoolean("hasShowPrivacy", true);
            AnimUtils.hideView(container, () -> {
                // The view is removed in the hide animation's callback, after the animation ends,
                // while run is called straight away.
                com.pribenex.base.utilbox.ViewUtils.removeView(view);
            });

            if (run != null) {
                run.run();
            }

            // 神策采集
            ShenCeMaiDianUtils.enableDataCollect();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        noView.setOnClickListener(v1 -> {
            AnimUtils.hideView(container, () -> {
                com.pribenex.base.utilbox.ViewUtils.removeView(view);
            });
            if (cancelRun != null) {
                cancelRun.run();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });

        TextView textView = view.findViewById(R.id.tv_content);
        String agreement = "《用户协议》";
        // Both links call the guide listener before starting ProtocolActivity, and differ only in
        // the protocol type passed.
        TextViewUtils.setSpan(textView, agreement, true, 0xFF2257FF, 0, v -> {
            if (null != isGoOtherAcitivtyForGuideListener) {
                isGoOtherAcitivtyForGuideListener.onClick();
            }
            activity.startActivity(ProtocolActivity.createIntent(activity, ProtocolActivity.type_yonghu));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        String policy = "《隐私政策》";
        TextViewUtils.setSpan(textView, policy, true, 0xFF2257FF, 0, v -> {
            if (null != isGoOtherAcitivtyForGuideListener) {
                isGoOtherAcitivtyForGuideListener.onClick();
            }
            activity.startActivity(ProtocolActivity.createIntent(activity, ProtocolActivity.type_yinsi));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 将Bitmap转换成base64
     *
     * @param bitmap    图片
     * @param base64Dlg base64标志
     * @return base64字符串，bitmap为空或出错时为null
     */
    public static String bitmapToBase64(Bitmap bitmap, int base64Dlg) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100 drops any alpha channel; base64Dlg is passed as the flags of
                // Base64.encodeToString.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after
                // close, and closing again in finally does no harm.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, base64Dlg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * base64转换成Bitmap
     *
     * @param str base64
     * @return 解码后的图片
     */
    public static Bitmap base64ToBitmap(String str) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null if the bytes are not a decodable image.
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }


    /**
     * 未实现，始终返回四个零坐标
     */
    public static double[] getDistancePoint(double radius) {
        Utils.getLon();
        Utils.getLat();
        return new double[]{0.0, 0.0, 0.0, 0.0};
    }


    /**
     * 根据经纬度,半径(m)获取正方形的四个顶点坐标(经纬度)
     * 返回值的顺序为 左下纬度，左上经度，右上经度，右下纬度
     */
    public static double[] returnLLSquarePoint(double lng, double lat, double distance) {
        Map LLPointMap = new HashMap<>();
        // The longitude offset widens with latitude by dividing by cos(lat); e.g. 1000 m at
        // latitude 30 gives about 0.010373° of longitude. When the asin argument exceeds 1, near
        // the poles or for very large distances, the result is NaN.
        double dlng = 2 * Math.asin(Math.sin(distance / (2 * EARTH_RADIUS)) / Math.cos(Math.toRadians(lat)));
        dlng = Math.toDegrees(dlng);
        // The latitude offset is the arc angle, so 1000 m gives about 0.008983° at any latitude.
        double dlat = distance / EARTH_RADIUS;
        dlat = Math.toDegrees(dlat);

        double[] leftTopList = {lat + dlat, lng - dlng};
        LLPointMap.put("leftTopPoint", leftTopList);
        double[] rightTopList = {lat + dlat, lng + dlng};
        LLPointMap.put("rightTopPoint", rightTopList);
        double[] leftBottomList = {lat - dlat, lng - dlng};
        LLPointMap.put("leftBottomPoint", leftBottomList);
        double[] rightBottomList = {lat - dlat, lng + dlng};
        LLPointMap.put("rightBottomPoint", rightBottomList);

        System.out.println("leftTop：" + leftTopList[0] + "======" + leftTopList[1]);
        System.out.println("rightTop：" + rightTopList[0] + "======" + rightTopList[1]);
        System.out.println("leftBottom：" + leftBottomList[0] + "======" + leftBottomList[1]);
        System.out.println("rightBottom：" + rightBottomList[0] + "======" + rightBottomList[1]);

        // With the example above the result is {lat - 0.008983, lng - 0.010373, lng + 0.010373,
        // lat - 0.008983}: both ends hold the lower latitude.
        return new double[]{leftBottomList[0], leftTopList[1], rightTopList[1], rightBottomList[0]};
    }


    /*保存观看时长信息*/
    public static void saveVideoPlayInfo(Context context, String videoUrl, String roomName, long startTime, long endTime) {
        UserInfo userInfo = Utils.getUserInfo();
        // Falls back to the device id when nobody is logged in, so anonymous viewing is still
        // recorded.
        String user = userInfo != null ? userInfo.getUser_id() : DeviceUtils.getCommonDeviceId(context);

        //保存直播点播时长到数据库
        WatchDurationDao watchDurationDao = MainActivity.getmWatchDurationDao();
        // Nothing is saved when MainActivity has no DAO yet.
        if (watchDurationDao == null) {
            return;
        }
        WatchDuration watchDuration = null;
        // startTime serves as the dedupe key: if a row with this start time already exists, the
        // new one is only logged and dropped, even if its endTime differs.
        watchDuration = watchDurationDao.queryBuilder().where(WatchDurationDao.Properties.StartTime.eq(startTime))
                .build().unique();
        if (watchDuration == null) {
            //插入数据
            watchDuration = new WatchDuration(user, videoUrl, startTime, endTime, roomName, CommonBody.watch_statistics_Body.type_video);
            watchDurationDao.insert(watchDuration);
        } else {
            //该开始时间已有记录，跳过
            MSLog.d(MessageFormat.format("saveInfo throw，roomName:{0}，startTime:{1}", roomName, startTime));
            return;
        }
    }


    /*获取是否在可视区域*/
    public static Boolean checkIsVisibleOnScreen(Context context, View view) {
        int width = (int) getScreenMetrics(context).getX();  //屏幕尺寸（宽）x
        int height = (int) getScreenMetrics(context).getY(); //屏幕尺寸（高）y
        Rect rect = new Rect(0, 0, width, height);
        //当前view尺寸、位置等信息
        int location[] = new int[2];
        // The window y position is stored in the view's tag, replacing any tag already set.
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        view.setTag(location[1]);
        // getLocalVisibleRect overwrites rect with the visible part of the view and returns true
        // if any of it is visible, so the screen-sized starting rect does not limit the result.
        return view.getLocalVisibleRect(rect);
    }


    /*获取屏幕尺寸*/
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The ArcGIS Point carries the pixel width as x and the height as y, with no spatial
        // reference.
        return new Point(screenWidth, screenHeight);
    }
}
