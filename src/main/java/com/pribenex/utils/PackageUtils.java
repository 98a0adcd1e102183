/*
 * Checks whether other apps are installed by package name, and rewrites web links into app scheme
 * links for two of the listed packages. isAppInstalled does the lookup through PackageManager, and
 * checkPackage runs it with the application instance so callers need no Context. The constants are
 * package names to pass to these checks.
 */
package com.pribenex.utils;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pribenex.app.CustomApplication;

import java.util.Objects;

public class PackageUtils {

    public static final String AI_QI_YI = "com.qiyi.video";
    public static final String TAO_BAO = "com.taobao.taobao";
    public static final String OFO = "so.ofo.labofo";
    public static final String MO_BAI = "com.mobike.mobikeapp";

    public static final String GAO_DE_DI_TU = "com.autonavi.minimap";
    public static final String BAI_DU_DI_TU = "com.baidu.BaiduMap";

    public static final String MIAO_PAI = "com.yixia.videoeditor";
    public static final String MEI_YAN_XIANG_JI = "com.meitu.meiyancamera";
    public static final String MEI_TU_XIU_XIU = "com.mt.mtxx.mtxx";

    public static final String YING_KE_ZHI_BO = "com.meelive.ingkee";
    public static final String MO_MO = "com.immomo.momo";
    public static final String ZHI_HU = "com.zhihu.android";
    public static final String MEITUAN_WAIMAI = "com.sankuai.meituan.takeoutnew";
    public static final String DA_ZONG_DIAN_PING = "com.dianping.v1";
    public static final String XIE_CHENG = "ctrip.android.view";
    public static final String JIAN_SHU = "com.jianshu.haruki";

    public static final String E_LE_ME = "me.ele";
    public static final String PINDUODUO = "com.xunmeng.pinduoduo";

    public static final String QQ  = "com.tencent.mobileqq";
    public static final String WEI_XIN  = "com.tencent.mm";
    public static final String SINA_WEI_BO  = "com.sina.weibo";
    public static final String TAOBAO = "com.taobao.taobao";
    public static final String JING_DONG = "com.jingdong.app.mall";
    public static final String YOU_KU = "com.youku.phone";
    public static final String KUAI_SHOU = "com.smile.gifmaker";
    public static final String JIN_RI_TOU_TIAO = "com.ss.android.article.news";
    public static final String DI_DI = "com.sdu.didi.psnger";
    public static final String ZHI_FU_BAO = "com.eg.android.AlipayGphone";
    public static final String HU_YA_ZHI_BO = "com.duowan.kiwi";
    public static final String WANG_YI_XIN_WEN = "com.netease.newsreader.activity";

    /*判断某个包名的App是否已经安装*/
    public static boolean isAppInstalled(Context context, String uri){
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it was found; the returned info is not kept, only the
            // flag.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch(PackageManager.NameNotFoundException e){
            installed = false;
        }
        return installed;
    }

    /**
     * 检查应用是否安装 通过包名确定
     *
     * @param packageName
     *            应用的包名
     * @return 是否安装  returns:
     *         true/false
     */
    public static boolean checkPackage(String packageName) {
        return isAppInstalled(CustomApplication.getInstance(), packageName);
    }

    /**
     * Returns str unchanged when it is null or empty, or when packageName matches neither of the
     * two compared constants; otherwise the protocol word is swapped for the scheme.
     */
    public static String transScheme(String str, String packageName){
        String scheme = "";
        if(!TextUtils.isEmpty(str)){
            if(Objects.equals(packageName, TAOBAO)){
                scheme="taobao";
            }else if(Objects.equals(packageName, PINDUODUO)){
                scheme="pinduoduo";
            }
            if(!TextUtils.isEmpty(scheme)){
                String prefixStr = "http";
                if(str.startsWith("https")){
                    prefixStr = "https";
                }
                // Only the first occurrence is changed, so any "http" later in the URL,
                // such as inside a query value, is kept.
                str = str.replaceFirst(prefixStr, scheme);
            }
        }
        return str;
    }
    public static String taobaoAppStr_goods ="https://item.taobao.com/item.htm?id=623072278906";
    public static String pddWebStr_goods ="https://mobile.yangkeduo.com/goods.html?goods_id=8011405122";

    private static void openTaobao(Context mContext, ComponentCallbacks o, String taoBaoShopId,
                                   String taoBaoGoodsId,int REQUEST_FOR_TAOBAO) {
        // hasShop ends up true when taoBaoShopId is null or empty, and hasGoods is true only when
        // taoBaoGoodsId is null, because an empty goods id fails the null half of that test.
        boolean hasShop;
        boolean hasGoods;
        if(taoBaoShopId != null&&!TextUtils.isEmpty(taoBaoShopId)){
            hasShop = false;
        }else{
            hasShop = true;
        }
        if(taoBaoGoodsId == null&&TextUtils.isEmpty(taoBaoGoodsId)){
            hasGoods = true;
        }else{
            hasGoods = false;
        }
        // So the method returns here only when there is no shop id and the goods id is null; a
        // null shop id with an empty goods id goes on.
        if(hasShop&&hasGoods){
            return;
        }
        if(o instanceof Activity){//Activity调用
            Activity act = (Activity) o;
        }else if(o instanceof Fragment){//Fragment调用
            ((Fragment) o).getContext();
        }else if(o instanceof android.app.Fragment){
            ((android.app.Fragment) o).getActivity();
        }
    }
}
