/*
 * Holds a fixed set of string keys, one per user action or screen, as constants of a single
 * interface with no methods and no mutable state. Each value is a literal string, and most are the
 * field name with underscores turned into hyphens. Older keys carry a "-4" suffix, and the later
 * keys are hyphen-separated segments with no suffix. Callers pass these names around, so whatever
 * consumes the strings receives exactly the characters written here.
 */
package com.pribenex.utils;

/**
 * Every field of an interface is implicitly public, static and final. A class that implements it
 * can use the names without qualification. Because each value is a compile-time constant, javac
 * copies the string into each caller. A caller compiled separately keeps the old text until it is
 * recompiled, even if a value here changes.
 */
public interface LMobclickAgent {
    // 首页标签 -- 直播、地球、足迹、我的、消息
    String home_zhibo = "zhibo";
    /**
     * The home-tab values are bare words with neither a segment prefix nor the "-4" suffix. They
     * are the only keys here written that way, apart from a few such as huodongrukou further down.
     */
    String home_diqiu = "diqiu";
    String home_zuji = "zuji";
    String home_wode = "wode";
    String home_xiaoxi = "xiaoxi";

    /**
     * The field name maps to its value by turning every underscore into a hyphen. For example,
     * newsearch_search_4 becomes "newsearch-search-4", so the trailing _4 in the name is the "-4"
     * in the key.
     */
    String newsearch_search_4 = "newsearch-search-4";

    String newplace_search_4 = "newplace-search-4";

    String topic_search_4 = "topic-search-4";

    String topicresult_search_4 = "topicresult-search-4";

    String newcancel_search_4 = "newcancel-search-4";

    String newenter_search_4 = "newenter-search-4";

    String recommendtopic_search_4 = "recommendtopic-search-4";

    String newplaceresult_search_4 = "newplaceresult-search-4";

    String newresult_search_4 = "newresult-search-4";

    /**
     * Here the name drops the trailing _4 while the value still ends in "-4". For names without
     * that suffix, the key has to be read from the literal rather than derived from the field
     * name.
     */
    String storyentrance = "storyentrance-4";

    // 开始制作
    String startmake = "startmake-4";

    String storylist = "storylist-4";

    /**
     * Together with the enlarge and narrow keys on the next two lines, this forms a trio in which
     * a zoom action is appended directly to the base word before "-4". For example,
     * "storysearchsite-4" becomes "storysearchsiteenlarge-4".
     */
    String storysearchsite = "storysearchsite-4";

    String storysearchsiteenlarge = "storysearchsiteenlarge-4";

    String storysearchsitenarrow = "storysearchsitenarrow-4";

    String storyenter_search_4 = "storyenter-search-4";

    /**
     * The value "storysearch-4" differs from storysearch_search_4 further down, which yields
     * "storysearch-search-4". The two are separate keys, and a consumer counting one does not see
     * the other.
     */
    String storysearch = "storysearch-4";

    String storycancel_search_4 = "storycancel-search-4";

    String storyplace_search_4 = "storyplace-search-4";

    String storyplaceresult_search_4 = "storyplaceresult-search-4";

    String storyresult_search_4 = "storyresult-search-4";

    String storychange = "storychange-4";

    String listsearch = "listsearch-4";

    String storyscan = "storyscan-4";

    String storyalllive = "storyalllive-4";

    String liveintro = "liveintro-4";

    String liveintroback = "liveintroback-4";

    String livecut = "livecut-4";

    String livespeaker = "livespeaker-4";

    String livevideo = "livevideo-4";

    String livevideosendmessage = "livevideosendmessage-4";

    String livevideosure = "livevideosure-4";

    /**
     * Uses the same list-change form as listchangestory below: the target word is appended to
     * "listchange" and then the "-4" suffix. For example, live gives "listchangelive-4".
     */
    String listchangelive = "listchangelive-4";

    String livecutsendmessage = "livecutsendmessage-4";

    // 点击个人资料标
    String profile = "profile-4";

    String appintroduce = "appintroduce-4";

    // 点击关于我们标签页后进行的主要操作
    String aboutus = "aboutus-4";

    /**
     * A single-word key with the "-4" suffix. Like its neighbours, the whole word plus suffix is
     * the key, so renaming the field alone leaves the emitted string unchanged.
     */
    String checkupdate = "checkupdate-4";

    String userfeedback = "userfeedback-4";

    String history = "history-4";

    String news = "news-4";

    String appintroducesquare = "appintroducesquare-4";

    // 点击解释分享到朋友圈操作
    String appintroducefriend = "appintroducefriend-4";

    // 点击解释分享到微博操作
    String appintroduceweibo = "appintroduceweibo-4";

    // 点击解释分享到qq操作
    String appintroduceqq = "appintroduceqq-4";

    // 点击用户反馈界面下的提交按钮
    String userfeedbacksure = "userfeedbacksure-4";

    // 构建故事入口统计
    String addstory = "addstory-4";

    /**
     * Shares the "listchange" stem with listchangelive. Only the appended word distinguishes the
     * two keys.
     */
    String listchangestory = "listchangestory-4";

    /**
     * The base key for the share group that follows. Each share target is glued onto
     * "contentshare" with no separator, so friend gives "contentsharefriend-4". This differs from
     * the later hyphenated share keys such as "zj-xiangqing-fenxiang-weixin".
     */
    String contentshare = "contentshare-4";

    String contentsharefriend = "contentsharefriend-4";

    String contentshareweibo = "contentshareweibo-4";

    String contentshareqq = "contentshareqq-4";

    String contentsharesave = "contentsharesave-4";

    String contentsharesquare = "contentsharesquare-4";

    /**
     * Starts the space group. Every key in it begins with the letters "space" and ends with "-4",
     * and sub-actions are concatenated without hyphens, as in "spacealbumnext-4".
     */
    String space = "space-4";

    String spaceaddtopic = "spaceaddtopic-4";

    String spacesearchaddtopic = "spacesearchaddtopic-4";

    String spaceremovetopic = "spaceremovetopic-4";

    String spacealbum = "spacealbum-4";

    String spacealbumall = "spacealbumall-4";

    String spacealbumnext = "spacealbumnext-4";

    String spacerotate = "spacerotate-4";

    String spacephoto = "spacephoto-4";

    String spacemusicnext = "spacemusicnext-4";

    // 点击文字到下一步的时候的响应
    String spacewordeditnext = "spacewordeditnext-4";

    String spacesitechange = "spacesitechange-4";

    String contentcommentedit = "contentcommentedit-4";

    /**
     * Comment keys in this block combine the content or story stem with "comment" and an action
     * word. For example, "contentcommentpush-4" and "storycommentpush-4" differ only in the stem.
     */
    String contentcomment = "contentcomment-4";

    String contentcommentpush = "contentcommentpush-4";

    String storycommentpush = "storycommentpush-4";

    // 点击评论操作
    String storycomment = "storycomment-4";

    String storycommentedit = "storycommentedit-4";

    // 在文字编辑界面操作快速文字到下一步
    String footprintwordeditnext = "footprintwordeditnext-4";

    /**
     * The footprint editing keys name the step and then the action, as "footprintmusiceditnext-4"
     * next to "footprintmusiceditpreview-4". Both step and action are part of the single string.
     */
    String footprintmusiceditnext = "footprintmusiceditnext-4";

    String footprintmusiceditpreview = "footprintmusiceditpreview-4";

    String footprintsiteeditnext = "footprintsiteeditnext-4";

    String footprintaddtopic = "footprintaddtopic-4";

    String footprintsearchaddtopic = "footprintsearchaddtopic-4";

    // 进入相册操作
    String footprintalbumall = "footprintalbumall-4";

    // 进入相册之后下一步操作
    String footprintalbumnext = "footprintalbumnext-4";

    String storylivesendmessage = "storylivesendmessage-4";

    String storylivefullscreen = "storylivefullscreen-4";

    String storyguide = "storyguide-4";

    String storyseachcontent = "storyseachcontent-4";

    // 分享到朋友圈
    String storysharefriend = "storysharefriend-4";

    // 分享到微博
    String storyshareweibo = "storyshareweibo-4";

    // 分享到qq
    String storyshareqq = "storyshareqq-4";

    /**
     * The story share targets follow the same concatenated pattern as contentshare. Only the stem
     * differs, so "storysharesave-4" pairs with "contentsharesave-4".
     */
    String storysharesave = "storysharesave-4";

    String storysharesquare = "storysharesquare-4";

    String storysharepicture = "storysharepicture-4";

    String storysharevedio = "storysharevedio-4";

    String storytopic = "storytopic-4";

    /**
     * Another base-plus-zoom trio: the next two keys append enlarge and narrow to
     * "storyinteraction" before "-4", matching the storysearchsite trio above.
     */
    String storyinteraction = "storyinteraction-4";

    String storyinteractionenlarge = "storyinteractionenlarge-4";

    String storyinteractionnarrow = "storyinteractionnarrow-4";

    String markexplore = "markexplore-4";

    String markrefresh = "markrefresh-4";

    /**
     * The value is "live-search-4", obtained from the name by replacing both underscores with
     * hyphens.
     */
    String live_search_4 = "live-search-4";

    String searchtopic = "searchtopic-4";

    // 点击偏好设置
    String settingentrance = "settingentrance-4";

    String systemsetting = "systemsetting-4";

    String accountsafety = "accountsafety-4";

    String business = "business-4";

    /**
     * Both the field name and the value start with a capital P. String keys compare
     * case-sensitively, so "Profileediting-4" and "profileediting-4" would be different keys.
     */
    String Profileediting = "Profileediting-4";

    /**
     * The value begins with an uppercase C, although the field name is lowercase. The capital is
     * part of the key wherever it is compared.
     */
    String collection = "Collection-4";

    String footprint = "footprint-4";

    // 足迹移除统计
    String footprintremovetopic = "footprintremovetopic-4";

    /**
     * Carries no "-4" suffix. Its value is the name with the underscore turned into a hyphen,
     * giving "start-ads".
     */
    String start_ads = "start-ads";

    String storyshare = "storyshare-4";

    String storyshoucang = "storyshoucang-4";

    String storydianzan = "storydianzan-4";

    //------------------------【发现】页面-----------------------
    String discoverrefresh = "discoverrefresh-4";

    // 发现扫描调用
    String discoverscan = "discoverscan-4";

    // 发现搜索调用
    String discoverresearch = "discoverresearch-4";

    // 发现调用的地图放大调用
    String discoverenlarge = "discoverenlarge-4";

    // 发现调用的地图缩小调用
    String discovernarrow = "discovernarrow-4";

    /**
     * Belongs to the discover group. These keys join action words to "discover" without separators
     * and end in "-4", as "discoverentrance-4" does.
     */
    String discoverentrance = "discoverentrance-4";

    String discoverluck = "discoverluck-4";
    /**
     * Together with the next two lines, this forms the third base-plus-zoom trio. "discoversite-4"
     * gains enlarge or narrow before the suffix, in the same way as storysearchsite and
     * storyinteraction.
     */
    String discoversite = "discoversite-4";
    String discoversiteenlarge = "discoversiteenlarge-4";
    String discoversitenarrow = "discoversitenarrow-4";

    // 发现页面移动到了周边
    String discovelocal = "discovelocal-4";
    // 发现页面移动到了列表
    String discoverlist = "discoverlist-4";
    // 发现页面移动到了简单内容
    String discovercontent = "discovercontent-4";

    /**
     * From here the keys use a short prefix segment, "ss" for this block, followed by
     * hyphen-separated segments and no "-4" suffix. Each underscore in the name is a hyphen in the
     * value.
     */
    String ss_dianjihuatituijian = "ss-dianjihuatituijian";

    String ss_didian = "ss-didian";

    String ss_didianjieguo = "ss-didianjieguo";

    String ss_faxian = "ss-faxian";

    String ss_faxianjieguo = "ss-faxianjieguo";

    String ss_huati = "ss-huati";

    String ss_huatijieguo = "ss-huatijieguo";

    String ss_qingchusousuojilu = "ss-qingchusousuojilu";

    String ss_quxiao = "ss-quxiao";

    String ss_saomiao = "ss-saomiao";

    String ss_shuruguanjianzi = "ss-shuruguanjianzi";

    String ss_yonghu = "ss-yonghu";

    String ss_yonghujieguo = "ss-yonghujieguo";

    String ss_zhibo = "ss-zhibo";

    String ss_zhibojieguo = "ss-zhibojieguo";

    String ss_zonghe = "ss-zonghe";

    /**
     * Each zonghe category key has a paired key that appends one more segment. For example,
     * "ss-zonghe-didian" extends to "ss-zonghe-didian-gengduo", so the two can be told apart only
     * by that final segment.
     */
    String ss_zonghe_didian = "ss-zonghe-didian";

    String ss_zonghe_didian_gengduo = "ss-zonghe-didian-gengduo";

    String ss_zonghe_huati = "ss-zonghe-huati";

    String ss_zonghe_huati_gengduo = "ss-zonghe-huati-gengduo";

    String ss_zonghe_yonghu = "ss-zonghe-yonghu";

    String ss_zonghe_yonghu_gengduo = "ss-zonghe-yonghu-gengduo";

    String ss_zonghe_zhibo = "ss-zonghe-zhibo";

    String ss_zonghe_zhibo_gengduo = "ss-zonghe-zhibo-gengduo";

    String ss_zonghe_zuji = "ss-zonghe-zuji";

    String ss_zonghe_zuji_gengduo = "ss-zonghe-zuji-gengduo";

    String ss_zuijinsousuo = "ss-zuijinsousuo";

    String ss_zuji = "ss-zuji";

    String ss_zujijieguo = "ss-zujijieguo";

    /**
     * Placed among the ss keys but following the older scheme. Its value "storysearch-search-4"
     * keeps the "-4" suffix and has no "ss" prefix.
     */
    String storysearch_search_4 = "storysearch-search-4";

    /**
     * Distinct from wd_gengduo_xiugaiziliao below. This value has two segments, "wd-xiugaiziliao",
     * while that one has three, so they are separate keys.
     */
    String wd_xiugaiziliao = "wd-xiugaiziliao";

    String dq_sousuo = "dq-sousuo";

    String dq_dingwei = "dq-dingwei";

    // 【个人主页】查看粉丝
    String wd_fensi = "wd-fensi";

    /**
     * This pinch key and dq_shoushifangda are separate from dq_suoxiao and dq_fangda further down.
     * All four values differ, so each one is counted on its own.
     */
    String dq_shoushisuoxiao = "dq-shoushisuoxiao";

    String dq_shoushifangda = "dq-shoushifangda";

    // 【个人主页】查看关注
    String wd_guanzhu = "wd-guanzhu";

    /**
     * Extends wd_fensi by one segment, giving "wd-fensi-huifen". Each added segment in this block
     * produces a new key rather than a variant of the parent.
     */
    String wd_fensi_huifen = "wd-fensi-huifen";

    String wd_gengduo = "wd-gengduo";

    // 【个人主页】查看订单
    String wd_gengduo_dingdan = "wd-gengduo-dingdan";

    // 【个人主页】查看快捷收藏页面
    String wd_gengduo_shoucang = "wd-gengduo-shoucang";

    /**
     * The collection keys nest up to five segments deep. This one, "wd-gengduo-shoucang-zhibo", is
     * itself the parent of the "-neirong" key that follows the next comment.
     */
    String wd_gengduo_shoucang_zhibo = "wd-gengduo-shoucang-zhibo";

    // 【快捷收藏】其他收藏页面
    String wd_gengduo_shoucang_qita = "wd-gengduo-shoucang-qita";

    String wd_gengduo_shoucang_qita_neirong = "wd-gengduo-shoucang-qita-neirong";

    // 【快捷收藏】直播收藏页面
    String wd_gengduo_shoucang_zhibo_neirong = "wd-gengduo-shoucang-zhibo-neirong";

    // 【快捷收藏】足迹收藏页面
    String wd_gengduo_shoucang_zuji = "wd-gengduo-shoucang-zuji";

    String wd_gengduo_shoucang_zuji_neirong = "wd-gengduo-shoucang-zuji-neirong";

    String wd_gengduo_swhz = "wd-gengduo-swhz";

    // 【个人主页】查看提醒
    String wd_gengduo_tixing = "wd-gengduo-tixing";

    // 【个人主页】查看提醒内容
    String wd_gengduo_tixing_neirong = "wd-gengduo-tixing-neirong";

    // 【个人主页】查看提醒取消
    String wd_gengduo_tixing_quxiao = "wd-gengduo-tixing-quxiao";

    // 【个人主页】推荐APP
    String wd_gengduo_tuijianapp = "wd-gengduo-tuijianapp";

    // 【个人主页】修改资料
    String wd_gengduo_xiugaiziliao = "wd-gengduo-xiugaiziliao";

    // 【个人主页】查看系统设置
    String wd_gengduo_xtsz = "wd-gengduo-xtsz";

    /**
     * Nests under the xtsz segment like the settings keys below it, so its value begins with
     * "wd-gengduo-xtsz-".
     */
    String wd_gengduo_xtsz_gyzbdq = "wd-gengduo-xtsz-gyzbdq";

    // 【个人主页】清除缓存统计
    String wd_gengduo_xtsz_qchc = "wd-gengduo-xtsz-qchc";

    // 【个人主页】退出登陆统计
    String wd_gengduo_xtsz_tuichudenglu = "wd-gengduo-xtsz-tuichudenglu";

    // 【个人主页】推送设置点击统计
    String wd_gengduo_xtsz_tuisong = "wd-gengduo-xtsz-tuisong";

    // 【个人主页】账号安全统计
    String wd_gengduo_xtsz_zhaq = "wd-gengduo-xtsz-zhaq";

    // 【个人主页】账号安全绑定微信统计
    String wd_gengduo_xtsz_zhaq_bdwx = "wd-gengduo-xtsz-zhaq-bdwx";

    // 【个人主页】账号安全换绑手机统计
    String wd_gengduo_xtsz_zhaq_huansjh = "wd-gengduo-xtsz-zhaq-huansjh";

    // 【个人主页】账号安全绑定手机统计
    String wd_gengduo_xtsz_zhaq_huansjh_bangding = "wd-gengduo-xtsz-zhaq-huansjh-bangding";

    // 【个人主页】用户反馈统计
    String wd_gengduo_yhfk = "wd-gengduo-yhfk";

    // 【个人主页】我的足迹
    String wd_zuji = "wd-zuji";

    // 【个人主页】删除足迹
    String wd_zuji_shanchu = "wd-zuji-shanchu";

    /**
     * The publish key on the next line is this value with "-fabu" appended, giving
     * "wd-zuji-bianji-fabu".
     */
    String wd_zuji_bianji = "wd-zuji-bianji";
    String wd_zuji_bianji_fabu = "wd-zuji-bianji-fabu";

    // 【消息】消息点赞统计
    String xx_dianzanxinxi = "xx-dianzanxinxi";

    // 【消息】消息关注统计
    String xx_guanzhuxinxi = "xx-guanzhuxinxi";

    String xx_huifen = "xx-huifen";

    // 【消息】消息回复统计
    String xx_huifuxinxi = "xx-huifuxinxi";

    // 【消息】消息评论统计
    String xx_pinglunxinxi = "xx-pinglunxinxi";

    // 【消息】消息用户收藏统计
    String xx_shoucangxinxi = "xx-shoucangxinxi";

    /**
     * The base for xx_xitongtongzhi_xinxi below, which differs only by the trailing "-xinxi"
     * segment.
     */
    String xx_xitongtongzhi = "xx-xitongtongzhi";

    // 【消息】系统通知信息
    String xx_xitongtongzhi_xinxi = "xx-xitongtongzhi-xinxi";

    /**
     * Starts the zj block. Values are the names with underscores turned into hyphens and no "-4"
     * suffix, for example "zj-sousuo".
     */
    String zj_sousuo = "zj-sousuo";

    String zj_shuaxin = "zj-shuaxin";

    String zj_xiangiqng_pinglun = "zj-xiangiqng-pinglun";

    String zj_guanzhu = "zj-guanzhu";

    String zj_tuijian = "zj-tuijian";

    String zj_tuijian_neirong = "zj-tuijian-neirong";

    String zj_guanzhu_neirong = "zj-guanzhu-neirong";

    String zj_shouqi = "zj-shouqi";

    String zj_zhankai = "zj-zhankai";

    String zj_xiangqing_fenxiang_weixin = "zj-xiangqing-fenxiang-weixin";

    String zj_xiangqing_fenxiang_pyq = "zj-xiangqing-fenxiang-pyq";

    String zj_xiangqing_fenxiang_qq = "zj-xiangqing-fenxiang-qq";

    String zj_xiangqing_fenxiang_weibo = "zj-xiangqing-fenxiang-weibo";

    String zj_xiangqing_fenxiang_baocun = "zj-xiangqing-fenxiang-baocun";

    String zj_xiangqing_fenxiang_quxiao = "zj-xiangqing-fenxiang-quxiao";

    /**
     * The parent of the share-target keys above it. Each target appends one segment to
     * "zj-xiangqing-fenxiang", such as "-weixin" or "-baocun".
     */
    String zj_xiangqing_fenxiang = "zj-xiangqing-fenxiang";

    String zj_fenxiang_wode = "zj-fenxiang-wode";

    String zj_fenxiang_wode_weixin = "zj-fenxiang-wode-weixin";

    String zj_fenxiang_wode_pyq = "zj-fenxiang-wode-pyq";

    String zj_fenxiang_wode_qq = "zj-fenxiang-wode-qq";

    String zj_fenxiang_wode_weibo = "zj-fenxiang-wode-weibo";

    /**
     * The double underscore in the name carries over as a double hyphen, so the value is
     * "zj-fenxiang-wode--baocun". This string has to be matched exactly, including both hyphens.
     */
    String zj_fenxiang_wode__baocun = "zj-fenxiang-wode--baocun";

    String zj_fenxiang_wode_quxiao = "zj-fenxiang-wode-quxiao";

    String zj_xiangiqng_guanzhu = "zj-xiangiqng-guanzhu";

    String zj_xiangqing_huifupinglun = "zj-xiangqing-huifupinglun";

    String zj_xiangqing_fasongpinglun = "zj-xiangqing-fasongpinglun";

    String zj_xiangqing_dianjipinglun = "zj-xiangqing-dianjipinglun";

    String zj_xiangqing_dianzanpinglun = "zj-xiangqing-dianzanpinglun";

    String zj_xiangqing_dianjididian = "zj-xiangqing-dianjididian";

    String zj_xiangqing_dianjifly = "zj-xiangqing-dianjifly";

    String zj_xiangiqng_didianxiangqing_qiehuanzhaopian = "zj-xiangiqng-didianxiangqing-qiehuanzhaopian";

    String zj_xiangqing_qiehuandidian = "zj-xiangqing-qiehuandidian";

    String zj_xiangqing_dianjididianxiangqing = "zj-xiangqing-dianjididianxiangqing";

    String zj_xiangqing_dianjihuati = "zj-xiangqing-dianjihuati";

    /**
     * Position in the file does not group keys; the leading segment does. This dq key sits after
     * the zj keys yet shares its "dq-" prefix with the map keys above.
     */
    String dq_dianjidingweidian = "dq-dianjidingweidian";

    String dq_dianjineirong_faxian = "dq-dianjineirong-faxian";

    String dq_dianjineirong_zhibo = "dq-dianjineirong-zhibo";

    String dq_dianjineirong_zuji = "dq-dianjineirong-zuji";

    String dq_neirong = "dq-neirong";

    String dq_neirong_faxian = "dq-neirong-faxian";

    String dq_neirong_zhibo = "dq-neirong-zhibo";

    String dq_neirong_zuji = "dq-neirong-zuji";

    String dq_saomiao = "dq-saomiao";

    /**
     * The base for the three layer keys that follow. Each of them appends one segment to
     * "dq-tuceng".
     */
    String dq_tuceng = "dq-tuceng";

    String dq_tuceng_didianmingheluwang = "dq-tuceng-didianmingheluwang";

    String dq_tuceng_neirongdian = "dq-tuceng-neirongdian";

    String dq_tuceng_xianlu = "dq-tuceng-xianlu";

    String dq_fangda = "dq-fangda";

    String dq_suoxiao = "dq-suoxiao";

    String dq_shuaxin = "dq-shuaxin";

    String dq_tansuo = "dq-tansuo";

    String dq_fangxiangguiwei = "dq-fangxiangguiwei";

    String qp_zhubo_shiping = "qp-zhubo-shiping";

    String qp_guanzhu = "qp-guanzhu";

    String qp_kaidanmu = "qp-kaidanmu";

    String qp_guandanmu = "qp-guandanmu";

    String qp_jiemutixing = "qp-jiemutixing";

    String qp_danmu = "qp-danmu";

    String qp_fasongdanmu = "qp-fasongdanmu";

    String qp_fanhui = "qp-fanhui";

    String qp_dianzan = "qp-dianzan";

    String qp_shanghua = "qp-shanghua";

    /**
     * Although declared among the qp keys, its value starts with "dq-". Any grouping by prefix
     * places it with the dq keys.
     */
    String dq_guanbineirongtanchuang = "dq-guanbineirongtanchuang";

    String qp_xiahua = "qp-xiahua";

    String qp_luping = "qp-luping";

    String qp_jiemudan = "qp-jiemudan";

    String qp_jieping = "qp-jieping";

    /**
     * The base for seven target keys that each add one segment to "qp-fenxiang". The zb_fenxiang
     * keys further down repeat the same seven suffixes under the "zb-" prefix.
     */
    String qp_fenxiang = "qp-fenxiang";

    String qp_fenxiang_quxiao = "qp-fenxiang-quxiao";

    String qp_fenxiang_baocuntupian = "qp-fenxiang-baocuntupian";

    String qp_fenxiang_qq = "qp-fenxiang-qq";

    String qp_fenxiang_shoucang = "qp-fenxiang-shoucang";

    String qp_fenxiang_pyq = "qp-fenxiang-pyq";

    String qp_fenxiang_weixin = "qp-fenxiang-weixin";

    String qp_fenxiang_weibo = "qp-fenxiang-weibo";

    String qp_zhubo = "qp-zhubo";

    /**
     * Starts the dlzc block. Every key here begins with "dlzc-", and the rest of the name follows
     * with underscores turned into hyphens.
     */
    String dlzc_wxdengluzhuce = "dlzc-wxdengluzhuce";

    String dlzc_wx_bangding = "dlzc-wx-bangding";

    String dlzc_huoquyanzhengma = "dlzc-huoquyanzhengma";

    String dlzc_yanzhengmadengluzhuce = "dlzc-yanzhengmadengluzhuce";

    String dlzc_yanzhengmadengluzhuce_rukou = "dlzc-yanzhengmadengluzhuce-rukou";

    String dlzc_yijiandengluzhuce = "dlzc-yijiandengluzhuce";

    String zj_chuanjian_biaoti_feigongkai = "zj-chuanjian-biaoti-feigongkai";

    String qp_luping_quxiao = "qp-lupingping-quxiao";

    /**
     * The qp_luping_* suffixes reappear under the zb_luping_* names further down. Only the leading
     * segment separates, for example, "qp-luping-weibo" from "zb-luping-weibo".
     */
    String qp_luping_wancheng = "qp-luping-wancheng";

    String qp_luping_baocun = "qp-luping-baocun";

    String qp_luping_weibo = "qp-luping-weibo";

    String qp_luping_weixin = "qp-luping-weixin";

    String qp_luping_pyq = "qp-luping-pyq";

    String qp_luping_qq = "qp-luping-qq";

    String qp_luping_danmu = "qp-luping-danmu";

    String zb_luping_quxiao = "zb-lupingping-quxiao";

    String zb_luping_wancheng = "zb-luping-wancheng";

    String zb_luping_baocun = "zb-luping-baocun";

    String zb_luping_weibo = "zb-luping-weibo";

    String zb_luping_weixin = "zb-luping-weixin";

    String zb_luping_pyq = "zb-luping-pyq";

    String zb_luping_qq = "zb-luping-qq";

    String zb_luping_danmu = "zb-luping-danmu";


    /**
     * The jieping keys use the same target suffixes as the luping keys except wancheng. They are
     * likewise mirrored under the "zb-" prefix a few lines down.
     */
    String qp_jieping_quxiao = "qp-jieping-quxiao";

    String qp_jieping_baocun = "qp-jieping-baocun";

    String qp_jieping_weibo = "qp-jieping-weibo";

    String qp_jieping_weixin = "qp-jieping-weixin";

    String qp_jieping_pyq = "qp-jieping-pyq";

    String qp_jieping_qq = "qp-jieping-qq";

    String qp_jieping_danmu = "qp-jieping-danmu";

    String zb_jieping_quxiao = "zb-jieping-quxiao";

    String zb_jieping_baocun = "zb-jieping-baocun";

    String zb_jieping_weibo = "zb-jieping-weibo";

    String zb_jieping_weixin = "zb-jieping-weixin";

    String zb_jieping_pyq = "zb-jieping-pyq";

    String zb_jieping_qq = "zb-jieping-qq";

    String zb_jieping_danmu = "zb-jieping-danmu";

    /**
     * The qp and zb jiemudan keys alternate in pairs here. Each pair differs only in the first
     * segment, so "qp-jiemudan-quxiao" pairs with "zb-jiemudan-quxiao".
     */
    String qp_jiemudan_quxiao = "qp-jiemudan-quxiao";

    String zb_jiemudan_quxiao = "zb-jiemudan-quxiao";

    String qp_jiemudan_tixingwo = "qp-jiemudan-tixingwo";

    String zb_jiemudan_tixingwo = "zb-jiemudan-tixingwo";

    /**
     * Starts the zj_chuangjian group. Each step key extends "zj-chuangjian" with one or two more
     * segments, such as "-biaoti-xiayibu".
     */
    String zj_chuangjian_luxian_xiayibu = "zj-chuangjian-luxian-xiayibu";

    String zj_chuangjian_zuijin = "zj-chuangjian-zuijin";

    String zj_chuangjian = "zj-chuangjian";

    String zj_chuangjian_tianjiadidianmiaoshu = "zj-chuangjian-tianjiadidianmiaoshu";

    String zj_chuangjian_tiaozhengshunxu = "zj-chuangjian-tiaozhengshunxu";

    String zj_chuangjian_bianjididian_xiayibu = "zj-chuangjian-bianjididian-xiayibu";

    String zj_chuangjian_shanchuzhaopian = "zj-chuangjian-shanchuzhaopian";

    String zj_chuangjian_xuanze = "zj-chuangjian-xuanze";

    String zj_chuangjian_tianjiadidian = "zj-chuangjian-tianjiadidian";

    String zj_chuangjian_xiayibu = "zj-chuangjian-xiayibu";

    String zj_chuangjian_fabushibai_tuichu = "zj-chuangjian-fabushibai-tuichu";

    String zj_chuangjian_fabushibai_chongshi = "zj-chuangjian-fabushibai-chongshi";

    String zj_chuangjian_biaoti_xiayibu = "zj-chuangjian-biaoti-xiayibu";

    String zj_chuangjian_biaoti_kuaijietianjiahuati = "zj-chuangjian-biaoti-kuaijietianjiahuati";

    String zj_chuangjian_biaoti_sousuotianjiahuati = "zj-chuangjian-biaoti-sousuotianjiahuati";

    String zb_tuijian = "zb-tuijian";

    String zb_gengduozb = "zb-gengduozb";

    String zb_gengduozb_tuijian = "zb-gengduozb-tuijian";

    String zb_gengduozb_guanzhu = "zb-gengduozb-guanzhu";

    /**
     * These values begin with "gengduozb" itself, with no "zb-" segment in front. This differs
     * from zb_gengduozb above, whose value is "zb-gengduozb".
     */
    String gengduozb_guanzhu_dianjizhibo = "gengduozb-guanzhu-dianjizhibo";

    String gengduozb_lunbo = "gengduozb-lunbo";

    String gengduozb_shaixuan = "gengduozb-shaixuan";

    String gengduozb_shaixuan_jingcaibobao = "gengduozb-shaixuan-jingcaibobao";

    String gengduozb_shaixuan_juli = "gengduozb-shaixuan-juli";

    String gengduozb_shaixuan_zonghe = "gengduozb-shaixuan-zonghe";

    String gengduozb_tuijian_dianjizhibo = "gengduozb-tuijian-dianjizhibo";

    String gengduozb_zhuanti = "gengduozb-zhuanti";

    String grzy_guanzhu = "grzy-guanzhu";

    String grzy_zhiboneirong = "grzy-zhiboneirong";

    String grzy_zujineirong = "grzy-zujineirong";

    /**
     * A single segment with no prefix and no suffix. The value equals the field name exactly.
     */
    String huodongrukou = "huodongrukou";

    String zb_guanzhu = "zb-guanzhu";

    String zb_shangpin = "zb-shangpin";


    String zb_shangpin_qita_goumai = "zb-shangpin-qita-goumai";

    String zb_shangpin_xiangqing = "zb-shangpin-xiangqing";

    String zb_shangpin_goumai = "zb-shangpin-goumai";

    String zb_shangp_qita = "zb-shangp-qita";

    /**
     * The value "zb-yuyue" is separate from zb_yugao_yuyue, whose value "zb-yugao-yuyue" adds the
     * middle segment.
     */
    String zb_yuyue = "zb-yuyue";

    String zb_yugao_yuyue = "zb-yugao-yuyue";

    String zb_sousuo = "zb-sousuo";

    String zb_zhuchi = "zb-zhuchi";

    String zb_zhuchi_shipin = "zb-zhuchi-shipin";

    String zb_zhuchi_huifu = "zb-zhuchi-huifu";

    String zb_zhuchi_huifu_fasong = "zb-zhuchi-huifu-fasong";

    String zb_zhuchi_tupian = "zb-zhuchi-tupian";

    String zb_pinglun = "zb-pinglun";

    String zb_fasongpinglun = "zb-fasongpinglun";

    String zb_qp = "zb-qp";

    String zb_biaoti = "zb-biaoti";

    String zb_didian = "zb-didian";

    String zb_xiahua = "zb-xiahua";

    String zb_shanghua = "zb-shanghua";

    String zb_dianzan = "zb-dianzan";

    /**
     * The zb share keys repeat the seven suffixes of the qp_fenxiang keys. The base "zb-fenxiang"
     * appears last, on its own line.
     */
    String zb_fenxiang_quxiao = "zb-fenxiang-quxiao";

    String zb_fenxiang_baocuntupian = "zb-fenxiang-baocuntupian";

    String zb_fenxiang_qq = "zb-fenxiang-qq";

    String zb_fenxiang_shoucang = "zb-fenxiang-shoucang";

    String zb_fenxiang_pyq = "zb-fenxiang-pyq";

    String zb_fenxiang_weixin = "zb-fenxiang-weixin";

    String zb_fenxiang_weibo = "zb-fenxiang-weibo";

    String zb_fenxiang = "zb-fenxiang";

    String zb_kanluping = "zb-kanluping";

    String zb_kantupian = "zb-kantupian";

    String zb_jiemutixing = "zb-jiemutixing";

    String zb_jiemudan = "zb-jiemudan";

    String zb_jieping = "zb-jieping";

    /**
     * The value keeps the English words from the name, giving "zb-video-tap". The hyphen mapping
     * works the same as for the pinyin segments.
     */
    String zb_video_tap = "zb-video-tap";

    /**
     * The base for the zb_luping_* keys declared higher up. Each of those appends one segment to
     * "zb-luping".
     */
    String zb_luping = "zb-luping";
}
