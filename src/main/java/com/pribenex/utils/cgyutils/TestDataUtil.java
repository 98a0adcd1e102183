/*
 * Builds sample model objects for screens and lists. The public URL arrays and list are the shared
 * input, and each builder reads them at call time. Builders index those arrays with a modulo, so
 * any item count just cycles through them. The random helpers at the bottom all derive from
 * Math.random, so flags, texts and some list sizes change from call to call. Nothing is cached:
 * each call returns freshly built objects.
 */
package com.pribenex.utils.cgyutils;

import com.pribenex.base.socket.data.SocketMessageDataLine;
import com.pribenex.mvp.model.entity.CoverUrlBean;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.mvp.model.entity.HomeZhutiEntity;
import com.pribenex.mvp.model.entity.LiveBannerEntity;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.model.entity.OperateColumnBean;
import com.pribenex.mvp.model.entity.RelatedVideoBean;
import com.pribenex.mvp.model.entity.RelatedWonderfulBean;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TestDataUtil {


    /**
     * Only one video URL, so every "i % mp4s.length" lookup below resolves to index 0.
     */
    public static String[] mp4s = new String[]{
            "http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4"
    };
    public static String[] mp3s = new String[]{
            "http://cdn.music-host.example/music/bgm/1/14.mp3",
            "http://ting.xiai123.com/mp3/kewen/2017qiu-rjyw2s/01%20%E5%B0%8F%E8%9D%8C%E8%9A%AA%E6%89%BE%E5%A6%88%E5%A6%88.mp3"
    };

    public static String notifyJsonStr = "{\"notice_type\": 60,\"notice_id\": 241,\"media_type\": 20,\"content\": \"爱福家上打了送的房间看腐剧阿萨德拉斯的房间里\",\"cover_url\": \"http://img.mp.itc.cn/upload/20170324/663c85eae74f4320a3e382f03af76d52_th.jpg\"}";
    public static String[] images = new String[]{
            "http://img.mp.itc.cn/upload/20170324/663c85eae74f4320a3e382f03af76d52_th.jpg",
            "http://up.enterdesk.com/edpic_source/40/84/b1/4084b1e27d2babdf7a3c42ef60f061ca.jpg",
            "http://img.mp.itc.cn/upload/20161018/3bf24a8ceb974b0f9cf354fdb86d1271_th.jpg",
            "http://pic1.win4000.com/wallpaper/e/58fb005766f6b.jpg",
            "http://img.pconline.com.cn/images/bbs4/20085/13/1210648841950.jpg",
            "http://news.mydrivers.com/Img/20110621/04481350.jpg"
    };
    /**
     * Holds the same six URLs as images, in the same order, but as a mutable List for callers that
     * need one; the two are separate, so editing one does not change the other.
     */
    public static List<String> imagesList = new ArrayList<String>() {
        {
            add("http://img.mp.itc.cn/upload/20170324/663c85eae74f4320a3e382f03af76d52_th.jpg");
            add("http://up.enterdesk.com/edpic_source/40/84/b1/4084b1e27d2babdf7a3c42ef60f061ca.jpg");
            add("http://img.mp.itc.cn/upload/20161018/3bf24a8ceb974b0f9cf354fdb86d1271_th.jpg");
            add("http://pic1.win4000.com/wallpaper/e/58fb005766f6b.jpg");
            add("http://img.pconline.com.cn/images/bbs4/20085/13/1210648841950.jpg");
            add("http://news.mydrivers.com/Img/20110621/04481350.jpg");
        }
    };

    private static String[] strs = new String[]{"金沙1", "红沙1", "紫沙1", "绿莎1", "橙莎1",
            "金沙2", "红沙2", "紫沙2", "绿莎2", "橙莎2",
            "金沙3", "红沙3", "紫沙3", "绿莎3", "橙莎3",
            "金沙4", "红沙4", "紫沙4", "绿莎4", "橙莎4",
            "金沙5", "红沙5", "紫沙5", "绿莎5", "橙莎5"};
    /**
     * Each entry is converted once, when the class is initialised, through DateUtil with the given
     * pattern.
     */
    private static String[] dates = new String[]{
            DateUtil.strRegToStampStr("2018-10-17 12:13", "yyyy-MM-dd HH:mm"),
            DateUtil.strRegToStampStr("2018-03-03 12:13", "yyyy-MM-dd HH:mm"),
            DateUtil.strRegToStampStr("2017-02-02 12:13", "yyyy-MM-dd HH:mm"),
            DateUtil.strRegToStampStr("1970-01-01 08:00", "yyyy-MM-dd HH:mm"),
    };


    /**
     * Hex RGB colour strings in "#rrggbb" form.
     */
    private static String[] colors = new String[]{
            "#5fbff9",
            "#f34565",
            "#3329c2",
            "#16f754",
            "#00CF8C",
            "#fbc360",
            "#fb5e5e",
            "#3bc5fc",
            "#ff7944",
            "#37ccaf",
            "#d580f5",
            "#625f72",
            "#81deff",
            "#134214",
            "#654885",
            "#768956",
    };

    /**
     * Produces nine beans with ids "0" to "8"; the title for index i holds i + 1 copies of the
     * seed text, because the builder grows after each add, giving titles of increasing length.
     */
    public static List<TopicsBean> getTopicsBeans() {
        List<TopicsBean> result = new ArrayList<>();
        StringBuilder title = new StringBuilder("很长很长");
        for (int i=0;i<9;i++) {
            result.add(new TopicsBean(""+i, title.toString()+""));
            title.append("很长很长");
        }
        return result;
    }

    /**
     * Twenty entries whose descriptions lengthen the same way as getTopicsBeans titles; the start
     * stamp is getRandomInt(5) * 1000, so always one of "0", "1000", "2000", "3000" or "4000", and
     * the subscribe flag is a coin flip.
     */
    public static List<RemindEntity> getProgrammeEntityList() {
        List<RemindEntity> result = new ArrayList<>();
        StringBuilder sbuild = new StringBuilder("很长很长");
        for (int i=0;i<20;i++) {
            RemindEntity entity = new RemindEntity();
            entity.setLive_source_epg_id("id"+i);
            entity.setTitle("我是标题很长很长很长很长很长很长很长很长很长"+i);
            entity.setProgram_desc("我是内容"+sbuild);
            entity.setIs_subscribe(getRandomBoolean());
            entity.setStart_time_stamp(getRandomInt(5)*1000+"");
            result.add(entity);
            sbuild.append("很长很长");
        }
        return result;
    }


    /**
     * The list is built eagerly, before Observable.just receives it, so the single emission
     * carries data computed at call time, not at subscription.
     */
    public static Observable<List<String>> getSimpleString2(int page, boolean isGuanzhu, int filterIndex) {
        return Observable.just(getSimpleString(page, isGuanzhu, filterIndex));
    }
    /**
     * Returns one page of twenty labels with global positions: page 1 gives positions 0 to 19,
     * page 2 gives 20 to 39; page 0 or lower yields negative positions.
     */
    public static List<String> getSimpleString(int page, boolean isGuanzhu, int filterIndex) {
        List<String> result = new ArrayList<>();
        for (int i=(page-1)*20; i<page*20; i++) {
            result.add("guanzhu-"+isGuanzhu+"-filterIndex-"+filterIndex+"-position"+i);
        }
        return result;
    }


    /**
     * Twenty entries whose covers cycle through the six images: entry 6 reuses images[0], entry 13
     * reuses images[1].
     */
    public static List<LiveSpecialEntity> getMoreLiveSpecials() {
        List<LiveSpecialEntity> result = new ArrayList<>();
        for (int i=0;i<20;i++) {
            LiveSpecialEntity entity = new LiveSpecialEntity();
            entity.setId("id"+i);
            entity.setCover_url(images[i%images.length]);
            result.add(entity);
        }
        return result;
    }

    public static  List<LiveBannerEntity> getMoreLiveBannerEntities() {
        List<LiveBannerEntity> result = new ArrayList<>();
        for (int i=0;i<20;i++) {
            LiveBannerEntity entity = new LiveBannerEntity();
            entity.setBanner_id("id"+i);
            entity.setCover_url(images[i%images.length]);
            result.add(entity);
        }
        return result;
    }

    /**
     * Covers cycle over six images and audio over two URLs, so even ids get mp3s[0] and odd ids
     * get mp3s[1].
     */
    public static List<LiveMusicEntity> getLiveMusicEntities() {
        List<LiveMusicEntity> result = new ArrayList<>();
        for (int i=0;i<20;i++) {
            LiveMusicEntity entity = new LiveMusicEntity();
            entity.setId("id"+i);
            entity.setCover_url(images[i%images.length]);
            entity.setName("name"+i);
            entity.setMusic_type("type"+i);
            entity.setUrl(mp3s[i%mp3s.length]);
            result.add(entity);
        }
        return result;
    }

    /**
     * Three independent lists of five items each, labels suffixed 0 to 4, attached as the live,
     * foot and discover groups of one NavigatorEntity.
     */
    public static NavigatorEntity getNavigatorEntity() {
        List<NavigatorEntity.NavigatorItem> list1 = new ArrayList<>();
        for (int i=0;i<5;i++) {
            NavigatorEntity.NavigatorItem item = new NavigatorEntity.NavigatorItem();
            item.setColumn_ch("直播"+i);
            list1.add(item);
        }
        List<NavigatorEntity.NavigatorItem> list2 = new ArrayList<>();
        for (int i=0;i<5;i++) {
            NavigatorEntity.NavigatorItem item = new NavigatorEntity.NavigatorItem();
            item.setColumn_ch("MAP"+i);
            list2.add(item);
        }
        List<NavigatorEntity.NavigatorItem> list3 = new ArrayList<>();
        for (int i=0;i<5;i++) {
            NavigatorEntity.NavigatorItem item = new NavigatorEntity.NavigatorItem();
            item.setColumn_ch("发现"+i);
            list3.add(item);
        }
        NavigatorEntity result = new NavigatorEntity();
        result.setLive(list1);
        result.setFoot(list2);
        result.setDiscover(list3);
        return result;
    }

    /**
     * Ten messages with matching user id and nickname suffixes; the constant 4 is passed as the
     * second constructor argument for every entry.
     */
    public static List<IMCustomMsg> getChatMsgEnterList() {
        List<IMCustomMsg> result = new ArrayList<>();
        for (int i=0;i<10;i++) {
            result.add(new IMCustomMsg("mUserId:"+i, 4,"nickName:"+i));
        }
        return result;
    }



    /**
     * Half the time returns an empty list at once. Otherwise the loop bound calls getRandomInt(10)
     * again on every check, so the list stops at the first draw not above i: the first item is
     * added only if the draw is 1 to 9, and the size can never exceed 9.
     */
    public static List<RelatedVideoBean> getRelatedVideoBeanList() {
        List<RelatedVideoBean> result = new ArrayList<>();
        if (getRandomBoolean()) {
            return result;
        }
        for (int i=0;i<getRandomInt(10);i++) {
            RelatedVideoBean entity = new RelatedVideoBean();
            entity.setCover_url(images[i%images.length]);
            entity.setVideo_url(mp4s[i%mp4s.length]);
            entity.setLook_num(getRandomInt(10000));
            entity.setTitle("title"+getRandomInt(100));
            // Media type is a coin flip between the two codes 30 and 80.
            entity.setCover_media_type(getRandomBoolean()?30:80);
            result.add(entity);
        }
        return result;
    }
    /**
     * Same empty-or-random-length behaviour as getRelatedVideoBeanList, but each cover is chosen
     * from a random index instead of following i.
     */
    public static List<RelatedWonderfulBean> getRelatedWonderFulBeanList() {
        List<RelatedWonderfulBean> result = new ArrayList<>();
        if (getRandomBoolean()) {
            return result;
        }
        for (int i=0;i<getRandomInt(10);i++) {
            RelatedWonderfulBean entity = new RelatedWonderfulBean();
            entity.setCover_url(images[getRandomInt(100)%images.length]);
            entity.setMedia_url(mp4s[i%mp4s.length]);
            entity.setLook_num(getRandomInt(10000));
            entity.setTitle("title"+getRandomInt(100));
            result.add(entity);
        }
        return result;
    }



    /**
     * A fixed set of four columns in this order, each paired with its numeric code.
     */
    public static List<OperateColumnBean> getOperateColumnEntityEntityList() {
        List<OperateColumnBean> result = new ArrayList<>();
        result.add(new OperateColumnBean("直播", 30));
        result.add(new OperateColumnBean("卫星TV", 301));
        result.add(new OperateColumnBean("视频", 80));
        result.add(new OperateColumnBean("发现", 71));
        return result;
    }


    /**
     * Wraps every entry of images, in order, in a new CoverUrlBean; a fresh list is built on each
     * call.
     */
    private static List<CoverUrlBean> getCoverUrlBeanList() {
        List<CoverUrlBean> result = new ArrayList<>();
        for (String url: images) {
            result.add(new CoverUrlBean(url));
        }
        return result;
    }


    /**
     * All fields are fixed values; the avatar is images[4] and the cover wraps images[0], the
     * first element of getCoverUrlBeanList.
     */
    public static DaKaEntity getPictureEntity() {
        DaKaEntity result = new DaKaEntity();
        result.clocking_id = 4;
        result.user_id = "";
        result.user_name = "afdaga";
        result.user_avatar = images[4];
        result.clocking_title = "fghshjdfj";
        result.clocking_desc = "fashasdhsddfhsdfhdfjdfgjdfg";
        result.publish_time = "ghahsdfhsd";
        result.like_num = 45361;
        result.view_num = 3456;
        result.reply_num = 345734;
        result.is_like = true;
        result.is_follow = false;
        result.cover_url = getCoverUrlBeanList().get(0);
        return result;
    }

    /**
     * Seven themes with ids 0 to 6; theme 6 wraps around to images[0] for its icon.
     */
    public static HomeZhutiEntity getHomeZhutiEntity() {
        HomeZhutiEntity result = new HomeZhutiEntity();
        result.layout_type = 10;
        List<HomeZhutiEntity.Bean> list = new ArrayList<>();
        for (int i=0;i<7;i++) {
            HomeZhutiEntity.Bean item = new HomeZhutiEntity.Bean();
            item.theme_id = i;
            item.icon_url = images[i%images.length];
            item.theme_name = "name"+i;
            list.add(item);
        }
        result.docs = list;
        return result;
    }


    public static List<SocketMessageDataLine.QueueUser> getNiaokanQueueEntityList() {
        List<SocketMessageDataLine.QueueUser> result = new ArrayList<>();
        // queue size is picked once before filling
        int count = getRandomInt(new int[]{20,15,10,5,3,1});
        for (int i=0;i<count;i++) {
            SocketMessageDataLine.QueueUser item = new SocketMessageDataLine.QueueUser();
            // The index suffix keeps names distinct even when the short and long base names
            // repeat.
            item.setUser_name(getRandomStr("name", "longlonglongname")+i);
            item.setUser_avatar(images[i%images.length]);
            result.add(item);
        }
        return result;
    }

    /**
     * Yields "0" up to max - 1 as text for positive max; max 0 gives "0".
     */
    public static String getRandomIntStr(int max) {
        return (int)(Math.random()*max)+"";
    }
    /**
     * The raw value lies in [0, max) before StrNumUtil formats it.
     */
    public static String getRandomFloatStr(int max) {
        return StrNumUtil.keepTwoDecimal(Double.valueOf(Math.random()*max));
    }
    /**
     * Truncation of a value in [0, max) gives 0 to max - 1 for positive max, and 0 when max is 0.
     */
    public static int getRandomInt(int max) {
        return (int)(Math.random()*max);
    }

    /**
     * Draws 0 to 999 and tests parity; 500 of those 1000 values are even, so true and false are
     * equally likely.
     */
    public static boolean getRandomBoolean() {
        return ((int)(Math.random()*1000))%2 == 0;
    }

    public static String getRandomStr(String one, String two) {
        return getRandomBoolean()? one:two;
    }

    public static String getRandomStr12() {
        return getRandomBoolean() ? "1" : "2";
    }
    /**
     * Picks by taking a draw from 0 to 999 modulo the length; null or an empty array returns the
     * empty string instead of throwing.
     */
    public static String getRandomStr(String[] strs) {
        if (strs != null && strs.length>0) {
            return strs[getRandomInt(1000) % strs.length];
        }
        return "";
    }
    /**
     * Same selection as getRandomStr(String[]), returning 0 for a null or empty array.
     */
    public static int getRandomInt(int[] ints) {
        if (ints != null && ints.length>0) {
            return ints[getRandomInt(1000) % ints.length];
        }
        return 0;
    }

}
