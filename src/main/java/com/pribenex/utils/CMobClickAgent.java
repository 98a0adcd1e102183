/*
 * Collects the fixed String keys for tracked user actions in one place, grouped by screen, with
 * short notes beside many of them. The type declares no methods and holds no state beyond these
 * constants, so nothing in it runs; callers read a field by name and pass its value on. Each field
 * is implicitly public, static and final, and each literal is a compile-time constant, so javac
 * copies its text into every class that reads it. A changed value therefore reaches a caller only
 * after that caller is recompiled, and renaming a field breaks callers at compile time, while
 * editing only its value silently changes what they pass on.
 */
package com.pribenex.utils;

/**
 * Serves purely as a constant holder: a class that implements it gets every key in scope
 * unqualified, and any other class writes CMobClickAgent.name. With no methods to implement,
 * implementing it adds only these names.
 */
public interface CMobClickAgent {


    /**
     * The field keeps the suffix as _4 because a Java identifier cannot contain '-', so
     * live_search_4 maps to 'live-search-4'. The value, not the field name, is the key, and string
     * comparison is exact, so even a change of case or separator makes a new key.
     */
    String live_search_4 = "live-search-4";//搜索直播 回放

    /**
     * From here to start_ads every value ends in '-4', which most field names drop:
     * storyinteraction holds 'storyinteraction-4'. Searching the code for the value text therefore
     * will not find these fields by name.
     */
    String storyinteraction = "storyinteraction-4";//故事回放互动轴开始播放
    String storyinteractionenlarge = "storyinteractionenlarge-4";//故事互动轴放大
    String storyinteractionnarrow = "storyinteractionnarrow-4";//故事互动轴缩小
    String storycomment = "storycomment-4";//故事回放发起留言
    /**
     * The share keys form one family: storyshare for the share action itself and storyshare plus a
     * target word for each destination. A new destination fits the family as one more
     * 'storyshare...-4' field.
     */
    String storyshare = "storyshare-4";//故事回放分享
    String storysharefriend = "storysharefriend-4";//故事回放分享到微信好友
    String storyshareqq = "storyshareqq-4";//故事回放分享到QQ
    String storysharesquare = "storysharesquare-4";//故事回放分享到微信朋友圈
    String storyshareweibo = "storyshareweibo-4";//故事回放分享到微博
    String storysharesave = "storysharesave-4";//故事回放保存到本地
    String storysharevedio = "storysharevedio-4";//故事回放保存视频
    String storysharepicture = "storysharepicture-4";//故事回放保存照片
    String storycommentedit = "storycommentedit-4";//故事回放修改留言
    String storycommentpush = "storycommentpush-4";//故事回放发布评论
    String storydianzan = "storydianzan-4";//故事回放点赞
    String storyseachcontent = "storyseachcontent-4";//故事回放搜索内容
    String storyguide = "storyguide-4";//故事回放引导页
    /**
     * The two live keys here share the 'storylive' stem, which sets them apart from the playback
     * keys above even though they sit in the same list.
     */
    String storylivefullscreen = "storylivefullscreen-4";//故事直播放大全屏
    String storylivesendmessage = "storylivesendmessage-4";//故事直播放发送留言
    String storyshoucang = "storyshoucang-4";//故事回放收藏
    /**
     * The clip keys all start with 'live' or 'listchange'. They are separate strings from the
     * story keys above, so a prefix filter on 'story' will not pick them up.
     */
    String livecut = "livecut-4";//剪辑听见现场
    String livecutsendmessage = "livecutsendmessage-4";//剪辑发送留言
    String liveintro = "liveintro-4";//剪辑详情
    String liveintroback = "liveintroback-4";//剪辑返回上一页
    String livespeaker = "livespeaker-4";//剪辑live演讲人
    String livevideo = "livevideo-4";//剪辑live视频
    String livevideosendmessage = "livevideosendmessage-4";//剪辑live发送留言
    String livevideosure = "livevideosure-4";//剪辑live确定
    String listchangelive = "listchangelive-4";//剪辑live
    String listchangestory = "listchangestory-4";//剪辑story
    /**
     * The keys from storyalllive through startmake belong to one screen, going by their notes, yet
     * they carry mixed stems ('story', 'list', 'start'). Grouping them needs the explicit list,
     * not a prefix.
     */
    String storyalllive = "storyalllive-4";//听见我在线—查看全部
    String storychange = "storychange-4";//听见我在线—改名
    String listsearch = "listsearch-4";//听见我在线—搜索
    String storyentrance = "storyentrance-4";//听见我在线—进入听见我讲
    String storylist = "storylist-4";//听见我在线—故事列表
    String storyscan = "storyscan-4";//听见我在线--扫一扫

    String storysearch = "storysearch-4";//听见我在线--开始搜索
    String startmake = "startmake-4";//听见我在线--听见我制作开始界面

    /**
     * addstory and storytopic begin the creation flow. The two map keys below pair zoom in and
     * zoom out as 'enlarge' and 'narrow', the same suffix pair used by the interaction and
     * discover keys.
     */
    String addstory = "addstory-4";//听见我制作添加故事内容详细
    String storytopic = "storytopic-4";//听见我制作添加故事话题
    String storysearchsiteenlarge = "storysearchsiteenlarge-4";//添加故事话题--添加故事位置地图放大
    String storysearchsitenarrow = "storysearchsitenarrow-4";//添加故事话题--添加故事位置地图缩小
    /**
     * userfeedbacksure extends userfeedback with one suffix. Because values are compared whole,
     * the two never match each other.
     */
    String userfeedback = "userfeedback-4";//用户反馈
    String userfeedbacksure = "userfeedbacksure-4";//用户反馈页面确定
    String storysearchsite = "storysearchsite-4";//添加故事进入地图搜索
    /**
     * Every key in this group starts with 'space' and ends with '-4'. The ones ending in 'next'
     * mark steps of a multi-step flow, as their notes say.
     */
    String space = "space-4";//线迹轨迹页面
    String spacerotate = "spacerotate-4";//线迹轨迹视频旋转屏幕
    String spacephoto = "spacephoto-4";//线迹轨迹照片浏览
    String spaceremovetopic = "spaceremovetopic-4";//线迹轨迹删除话题
    String spaceaddtopic = "spaceaddtopic-4";//线迹轨迹添加话题
    String spacesearchaddtopic = "spacesearchaddtopic-4";//线迹轨迹搜索添加话题
    String spacesitechange = "spacesitechange-4";//线迹轨迹--修改地点
    String spacealbum = "spacealbum-4";//线迹轨迹视频浏览
    String spacealbumall = "spacealbumall-4";//线迹轨迹视频浏览全选
    String spacealbumnext = "spacealbumnext-4";//线迹轨迹视频浏览下一步
    String spacemusicnext = "spacemusicnext-4";//线迹轨迹加配乐下一步
    String spacewordeditnext = "spacewordeditnext-4";//线迹轨迹添加选择的照片文字下一步
    /**
     * The footprint keys reuse the suffixes of the space group ('addtopic', 'removetopic',
     * 'albumnext', 'wordeditnext'), so the same action on either screen differs only by stem, for
     * example footprintaddtopic versus spaceaddtopic.
     */
    String footprint = "footprint-4";//足迹我能写
    String footprintaddtopic = "footprintaddtopic-4";//足迹我能写添加话题
    String footprintalbumnext = "footprintalbumnext-4";//足迹我能写视频选择下一步
    String footprintmusiceditpreview = "footprintmusiceditpreview-4";//足迹我能写配乐完成并预览按钮
    String footprintsearchaddtopic = "footprintsearchaddtopic-4";//足迹我能写添加话题搜索
    String footprintsiteeditnext = "footprintsiteeditnext-4";//足迹我能写添加话题列表完成
    String footprintremovetopic = "footprintremovetopic-4";//足迹我能写删除话题
    String footprintwordeditnext = "footprintwordeditnext-4";//足迹我能写创建足迹下一步
    String footprintalbumall = "footprintalbumall-4";//足迹视频对选择
    String footprintmusiceditnext = "footprintmusiceditnext-4";//足迹我能写选择配乐下一步
    String history = "history-4";//历史记录
    /**
     * Both the field name and the value begin with a capital P. Java names and string comparison
     * are case-sensitive, so 'profileediting-4' would be a different key, and profile on the next
     * line is a separate key, not a variant of it.
     */
    String Profileediting = "Profileediting-4";//更改个人简介
    String profile = "profile-4";
    String settingentrance = "settingentrance-4";//个人中心设置入口
    /**
     * The appintroduce share keys use the same four target suffixes as the storyshare family
     * ('friend', 'qq', 'square', 'weibo'), with only the stem changed.
     */
    String appintroduce = "appintroduce-4";//关于APP--微听见我讲自我介绍
    String appintroducefriend = "appintroducefriend-4";//关于APP--分享到微信好友
    String appintroduceqq = "appintroduceqq-4";//关于APP--分享到QQ空间
    String appintroducesquare = "appintroducesquare-4";//关于APP--分享到微信朋友圈
    String appintroduceweibo = "appintroduceweibo-4";//关于APP--分享到微博
    String aboutus = "aboutus-4";//关于我们
    String business = "business-4";//商务合作
    String checkupdate = "checkupdate-4";//检查更新
    String systemsetting = "systemsetting-4";//系统设置
    String accountsafety = "accountsafety-4";//账号安全进入
    String news = "news-4";//home消息
    /**
     * In these '_search_4' fields the inner underscore is a hyphen in the value as well:
     * newsearch_search_4 holds 'newsearch-search-4'. Replacing each '-' in the value with '_'
     * gives the field name.
     */
    String newsearch_search_4 = "newsearch-search-4";//home搜索
    String newplace_search_4 = "newplace-search-4";//home搜索地址选择
    String recommendtopic_search_4 = "recommendtopic-search-4";//home搜索推荐话题
    String newplaceresult_search_4 = "newplaceresult-search-4";//home搜索地址结果
    String newenter_search_4 = "newenter-search-4";//home搜索开始搜索
    String newresult_search_4 = "newresult-search-4";//home搜索结果
    String newcancel_search_4 = "newcancel-search-4";//home搜索取消搜索
    /**
     * storysearch_search_4 is not storysearch from above. 'storysearch-search-4' and
     * 'storysearch-4' are distinct keys even though both field names begin with storysearch.
     */
    String storysearch_search_4 = "storysearch-search-4";//听见我在线--听见我讲搜索
    String storyplace_search_4 = "storyplace-search-4";//听见我在线--听见我讲搜索添加地点地图搜索
    String storyenter_search_4 = "storyenter-search-4";//听见我在线--听见我讲搜索开始搜索按钮
    String storyresult_search_4 = "storyresult-search-4";//听见我在线--听见我讲搜索结果
    String storyplaceresult_search_4 = "storyplaceresult-search-4";//听见我在线--听见我讲搜索地址结果
    String storycancel_search_4 = "storycancel-search-4";//听见我在线--听见我讲搜索取消搜索
    String topic_search_4 = "topic-search-4";//话题搜索
    String topicresult_search_4 = "topicresult-search-4";//话题搜索结果
    String searchtopic = "searchtopic-4";//搜索话题
    /**
     * The value starts with an uppercase C while the field name is lowercase. Keys compare
     * exactly, so 'collection-4' would not equal this one.
     */
    String collection = "Collection-4";//收藏
    //内容评论与分享
    String contentcomment = "contentcomment-4";
    /**
     * The content keys have no notes of their own. They follow the storyshare pattern, with a
     * 'contentcomment' stem for comments and a 'contentshare' stem plus a target word for sharing.
     */
    String contentcommentedit = "contentcommentedit-4";
    String contentcommentpush = "contentcommentpush-4";
    String contentshare = "contentshare-4";
    String contentsharefriend = "contentsharefriend-4";
    String contentshareqq = "contentshareqq-4";
    String contentsharesave = "contentsharesave-4";
    String contentsharesquare = "contentsharesquare-4";
    String contentshareweibo = "contentshareweibo-4";
    /**
     * The discover keys reuse the 'enlarge'/'narrow' pair twice, once for the feed and once for
     * the map ('discoversite...'), so the stem decides which view the zoom belongs to.
     */
    String discoverenlarge = "discoverenlarge-4";//发现放大信息流
    String discovernarrow = "discovernarrow-4";//发现缩小信息流
    String discoverlist = "discoverlist-4";//发现列表播放
    String discoverrefresh = "discoverrefresh-4";//发现刷新
    String discovelocal = "discovelocal-4";//发现地点出发线上有故事地点
    String discoversiteenlarge = "discoversiteenlarge-4";//发现地图放大
    String discoversitenarrow = "discoversitenarrow-4";//发现地图缩小
    String discoversite = "discoversite-4";//发现地图播放地点
    String discoverresearch = "discoverresearch-4";//发现周边故事重新搜索
    String discovercontent = "discovercontent-4";//发现周边故事内容
    String discoverluck = "discoverluck-4";//发现幸运大转盘
    String discoverentrance = "discoverentrance-4";//发现转盘中奖入口
    String markexplore = "markexplore-4";//足迹探索
    String markrefresh = "markrefresh-4";//足迹刷新
    String discoverscan = "discoverscan-4";//足迹扫一扫
    /**
     * start_ads is the first key without the '-4' suffix, and every key after it also lacks one.
     * New keys in the later groups should follow their own group's shape rather than add '-4'.
     */
    String start_ads = "start-ads";//广告页面

    /**
     * Search keys use an 'ss-' prefix with hyphens. From ss_zhibo to ss_faxianjieguo, each search
     * type comes as a pair, a plain key and the same key with a 'jieguo' suffix, so a new type
     * needs both.
     */
    String ss_zuijinsousuo = "ss-zuijinsousuo";//最近搜索
    String ss_qingchusousuojilu = "ss-qingchusousuojilu";//清除搜索记录
    String ss_zhibo = "ss-zhibo";//直播搜索
    String ss_zhibojieguo = "ss-zhibojieguo";//直播搜索结果
    String ss_didian = "ss-didian";//搜索地点
    String ss_didianjieguo = "ss-didianjieguo";//搜索地点结果
    String ss_huati = "ss-huati";//搜索话题
    String ss_huatijieguo = "ss-huatijieguo";//搜索话题结果
    String ss_yonghu = "ss-yonghu";//搜索用户
    String ss_yonghujieguo = "ss-yonghujieguo";//搜索用户结果
    String ss_zuji = "ss-zuji";//搜索轨迹
    String ss_zujijieguo = "ss-zujijieguo";//搜索轨迹结果
    String ss_faxian = "ss-faxian";//搜索发现
    String ss_faxianjieguo = "ss-faxianjieguo";//搜索发现结果
    String ss_zonghe = "ss-zonghe";//综合搜索
    String ss_quxiao = "ss-quxiao";//搜索取消按钮
    /**
     * The composite-search keys come in five pairs, zhibo, didian, huati, yonghu and zuji, each
     * with a plain form and a '-gengduo' form, following the 'ss-zonghe-' prefix.
     */
    String ss_zonghe_zhibo = "ss-zonghe-zhibo";//综合搜索直播更多
    String ss_zonghe_zhibo_gengduo = "ss-zonghe-zhibo-gengduo";//综合搜索直播更多结果
    String ss_zonghe_didian = "ss-zonghe-didian";//综合搜索地点更多
    String ss_zonghe_didian_gengduo = "ss-zonghe-didian-gengduo";//综合搜索地点更多结果
    String ss_zonghe_huati = "ss-zonghe-huati";//综合搜索话题更多
    String ss_zonghe_huati_gengduo = "ss-zonghe-huati-gengduo";//综合搜索话题更多结果
    String ss_zonghe_yonghu = "ss-zonghe-yonghu";//综合搜索用户更多
    String ss_zonghe_yonghu_gengduo = "ss-zonghe-yonghu-gengduo";//综合搜索用户更多结果
    String ss_zonghe_zuji = "ss-zonghe-zuji";//综合搜索轨迹更多
    String ss_zonghe_zuji_gengduo = "ss-zonghe-zuji-gengduo";//综合搜索轨迹更多结果
    String ss_dianjihuatituijian = "ss-dianjihuatituijian";//点击话题推荐直接进入页面
    String ss_shuruguanjianzi = "ss-shuruguanjianzi";//输入关键字推荐页面自动联想
    String ss_saomiao = "ss-saomiao";//扫描按钮
    //搜索初始页
    String sousuo_chushiye_lishijilu = "sousuo_chushiye_lishijilu";
    /**
     * This group joins its segments with underscores, unlike the 'ss-' group with hyphens. The
     * same words joined by hyphens would make a different key.
     */
    String sousuo_chushiye_remendidian = "sousuo_chushiye_remendidian";
    String sousuo_chushiye_remensousuoci = "sousuo_chushiye_remensousuoci";

    /**
     * The publish keys use a 'fabu_' prefix with underscores. Here and in the rest of the
     * shouye-style groups, the field name equals its value exactly.
     */
    String fabu_dianjichongshi = "fabu_dianjichongshi";//首页发布——点击重试
    String fabu_bianjiye_fabu = "fabu_bianjiye_fabu";//首页发布——编辑页面点击发布
    String fabu_bianjiye_shezhifengmian = "fabu_bianjiye_shezhifengmian";//首页发布——编辑页面设置封面

    /**
     * From here through the 'shouye' groups the value equals the field name, so the name alone
     * shows the key. Deeper actions add segments, for example shouye_guanzhu, then
     * shouye_guanzhu_dianjineirong.
     */
    String shouye = "shouye";//首页进入
    String shouye_guanzhu = "shouye_guanzhu";//首页关注
    String shouye_guanzhu_liebiaobofangneirong = "shouye_guanzhu_liebiaobofangneirong";//首页关注列表播放——热点
    String shouye_guanzhu_dianjineirong = "shouye_guanzhu_dianjineirong";//首页关注点击内容
    String shouye_guanzhulanmu_chakangengduo = "shouye_guanzhulanmu_chakangengduo";//首页关注里栏目查看更多——热点
    String shouye_guanzhulanmu_dianjineirong = "shouye_guanzhulanmu_dianjineirong";//首页关注里栏目点击内容——热点
    String shouye_tuijian = "shouye_tuijian";//首页推荐
    String shouye_yugaorukou = "shouye_yugaorukou";//首页推荐预告入口
    String shouye_tuijian_dianjihuati = "shouye_tuijian_dianjihuati";//首页推荐点击话题
    String shouye_tuijianliu_dianjineirong = "shouye_tuijianliu_dianjineirong";//首页推荐流点击内容
    String shouye_tuijianliu_bofangjieshuguanzhu = "shouye_tuijianliu_bofangjieshuguanzhu";//首页关注播放结束
    String shouye_tuijianliu_liebiaobofangneirong = "shouye_tuijianliu_liebiaobofangneirong";//首页推荐流列表播放
    String shouye_tuijianlanmu_dianjizixun = "shouye_tuijianlanmu_dianjizixun";//首页 推荐里栏目点击资讯
    /**
     * This key nests one more segment than its neighbour shouye_tuijianlanmu_dianjiquanbuzixun,
     * which it extends with '_dianjizixun'. The two are still compared as whole strings and never
     * match each other.
     */
    String shouye_tuijianlanmu_dianjiquanbuzixun_dianjizixun = "shouye_tuijianlanmu_dianjiquanbuzixun_dianjizixun";//首页  推荐里栏目点击全部资讯里面的资讯
    String shouye_tuijianlanmu_dianjiquanbuzixun = "shouye_tuijianlanmu_dianjiquanbuzixun";//首页  推荐里栏目点击全部资讯
    String shouye_tuijianlanmu_dianjibanner = "shouye_tuijianlanmu_dianjibanner";//首页 推荐里栏目点击banner
    String shouye_zuji = "shouye_zuji";
    String shouye_zixunlanmu = "shouye_zixunlanmu";
    /**
     * JQshouye_huodong sits among the shouye keys but starts with 'JQ'. A filter on the 'shouye_'
     * prefix will miss it, as it will the other 'JQshouye_' keys further down.
     */
    String JQshouye_huodong = "JQshouye_huodong";
    String shouye_zixunlanmu_dianjineirong = "shouye_zixunlanmu_dianjineirong";
    String shouye_dianjibanner = "shouye_dianjibanner";

    /**
     * The live subgroup shares the 'shouye_zhibo' stem, while its column keys use
     * 'shouye_zhibolanmu_'. Both stems begin with 'shouye_zhibo', so a prefix filter on that text
     * picks up both.
     */
    String shouye_zhibo = "shouye_zhibo";//首页 直播
    String shouye_zhibo_yugaoliebiao_yugao = "shouye_zhibo_yugaoliebiao_yugao";//首页 直播预告列表预告
    String shouye_zhibo_yugaoliebiao_yuyueyugao = "shouye_zhibo_yugaoliebiao_yuyueyugao";//首页 直播预告列表预约
    String shouye_zhibo_lunbo = "shouye_zhibo_lunbo";//首页 直播轮播点击进入
    String shouye_zhibo_guanzhu = "shouye_zhibo_guanzhu";//首页 直播关注
    String shouye_zhibo_dianjineirong = "shouye_zhibo_dianjineirong";//首页 直播点击内容
    String shouye_zhibo_dianjilanmu = "shouye_zhibo_dianjilanmu";//首页 直播点击栏目
    String shouye_zhibolanmu_dianjizhuantihuanyipi = "shouye_zhibolanmu_dianjizhuantihuanyipi";//首页 直播里栏目点击专题换一批
    String shouye_zhibolanmu_quanbu_dianjishoucang = "shouye_zhibolanmu_quanbu_dianjishoucang";//首页 直播里栏目用户点击全部点击收藏
    String shouye_zhibolanmu_quanbu_dianjifenxiang = "shouye_zhibolanmu_quanbu_dianjifenxiang";//首页 直播里栏目用户点击全部点击分享
    String shouye_zhibolanmu_quanbu_dianjineirong = "shouye_zhibolanmu_quanbu_dianjineirong";//首页 直播里栏目用户点击全部点击内容
    String shouye_zhibolanmu_dianjizhuanti = "shouye_zhibolanmu_dianjizhuanti";//首页 直播里栏目用户点击全部点击专题
    String shouye_zhibolanmu_dianjierjilanmu = "shouye_zhibolanmu_dianjierjilanmu";//首页 直播里栏目用户点击二级栏目
    String shouye_zhibolanmu_dianjibanner = "shouye_zhibolanmu_dianjibanner";//首页 直播里栏目点击banner
    String shouye_zhibolanmu_zhankaierjilanmu = "shouye_zhibolanmu_zhankaierjilanmu";//首页 直播里栏目展开二级栏目
    String shouye_zhiboliu_dianjineirong = "shouye_zhiboliu_dianjineirong";//首页 直播流点击内容
    /**
     * Unlike its neighbours, this key has no 'shouye_' prefix, so a filter on that prefix will not
     * include it even though it is listed with the live keys.
     */
    String zhibo_bgmliebiao_dianjibgm = "zhibo_bgmliebiao_dianjibgm";//bgm列表点击bgm
    String shouye_zhibo_zhankailiebiao = "shouye_zhibo_zhankailiebiao";//首页 直播展开列表
    String shouye_zhibo_lijiyuyueyugao = "shouye_zhibo_lijiyuyueyugao";//首页 直播立即预约预告
    String shouye_zhibo_zhuanti = "shouye_zhibo_zhuanti";//首页 直播专题
    String shouye_zhibo_zhuantiliebiao_dianjineirong = "shouye_zhibo_zhuantiliebiao_dianjineirong";//首页 直播专题列表点击内容
    String shouye_zhibo_yugao = "shouye_zhibo_yugao";//首页 直播预告入口
    String shouye_zhibo_gengduoyugao = "shouye_zhibo_gengduoyugao";//首页 直播更多预告
    String shouye_zhibo_shouqiliebiao = "shouye_zhibo_shouqiliebiao";//首页 直播收起列表
    String shouye_zhibo_shouqiliebiao_dingwei = "shouye_zhibo_shouqiliebiao_dingwei";//首页 直播收起列表右上角定位入口
    String shouye_zhibo_shouqiliebiao_neirongdian = "shouye_zhibo_shouqiliebiao_neirongdian";//首页 直播收起列表点击内容点
    String shouye_zhibo_shouqiliebiao_fuyuan = "shouye_zhibo_shouqiliebiao_fuyuan";//首页 直播收起列表点击复原
    String shouye_zhibo_shouqiliebiao_zhiboneirong = "shouye_zhibo_shouqiliebiao_zhiboneirong";//首页 直播收起列表点击直播内容
    String shouye_zhibo_shouqiliebiao_tansuo = "shouye_zhibo_shouqiliebiao_tansuo";//首页 直播收起列表点击探索
    String shouye_zhibo_juzhongliebiao = "shouye_zhibo_juzhongliebiao";//首页 直播居中列表
    String shouye_zhiboicon = "shouye_zhiboicon";//首页 直播图标

    /**
     * Keys in the video subgroup use two spellings of the stem, 'shouye_shiping' and
     * 'shouye_shipin'. A prefix filter on 'shouye_shipin' matches both, but one on
     * 'shouye_shiping' matches only the first.
     */
    String shouye_shiping = "shouye_shiping";//首页 视频
    String shouye_shiping_lunbo = "shouye_shiping_lunbo";//首页 视频轮播
    String shouye_shiping_guanzhu = "shouye_shiping_guanzhu";//首页 视频关注
    String shouye_shiping_dianjineirong = "shouye_shiping_dianjineirong";
    String shouye_shiping_liebiaobofangneirong = "shouye_shiping_liebiaobofangneirong";
    String shouye_shipinlanmu_quanbu_dianjineirong = "shouye_shipinlanmu_quanbu_dianjineirong";//首页  视频点击全部内容
    String shouye_shipinlanmu_quanbu_liebiaobofangneirong = "shouye_shipinlanmu_quanbu_liebiaobofangneirong";//首页  视频点击全部列表播放
    String shouye_shipinlanmu_dianjierjilanmu = "shouye_shipinlanmu_dianjierjilanmu";//首页  视频点击二级栏目
    String shouye_shipinlanmu_dianjibanner = "shouye_shipinlanmu_dianjibanner";//首页  视频点击banner进入视频商城
    String shouye_shipinliu_dianjineirong = "shouye_shipinliu_dianjineirong";//首页  视频点击流
    String shouye_shipinliu_liebiaobofangneirong = "shouye_shipinliu_liebiaobofangneirong";//首页  视频流列表播放
    String shouye_shiping_shouqiliebiao = "shouye_shiping_shouqiliebiao";//首页  视频收起列表
    String shouye_shiping_zhankailiebiao = "shouye_shiping_zhankailiebiao";//首页  视频展开列表
    String shouye_shiping_shouqiliebiao_dingwei = "shouye_shiping_shouqiliebiao_dingwei";//首页  视频收起列表定位
    String shouye_shiping_shouqiliebiao_shipinneirong = "shouye_shiping_shouqiliebiao_shipinneirong";//首页  视频收起列表视频内容
    String shouye_shiping_shouqiliebiao_neirongdian = "shouye_shiping_shouqiliebiao_neirongdian";//首页  视频收起列表内容点
    String shouye_shiping_shouqiliebiao_tansuo = "shouye_shiping_shouqiliebiao_tansuo";//首页  视频收起列表探索
    String shouye_shiping_shouqiliebiao_fuyuan = "shouye_shiping_shouqiliebiao_fuyuan";//首页  视频收起列表复原
    String shouye_shiping_dianjilanmu = "shouye_shiping_dianjilanmu";//首页  视频点击栏目
    String shouye_shiping_juzhongliebiao = "shouye_shiping_juzhongliebiao";//首页  视频点击栏目居中列表
    String shouye_shipinicon = "shouye_shipinicon";//首页  视频图标
    String shouye_remenhuati = "shouye_remenhuati";//首页 热门话题
    /**
     * The value starts with a capital 'New_', the same form as the keys in the 'New_shouye' group
     * further down, although this one is listed among the older home keys.
     */
    String New_shouye_fubiao = "New_shouye_fubiao";// 浮漂按钮
    String shouye_huidaodingbu = "shouye_huidaodingbu";//首页 回到顶部
    String shouye_dianjifenweiwei = "shouye_dianjifenweiwei";//首页 点击粉维维入口
    String shouye_renmenhuatichakangengduo = "shouye_renmenhuatichakangengduo";//首页 热门话题查看更多
    String shouye_tianqi = "shouye_tianqi";//首页 点击天气
    String shouye_faxianicon = "shouye_faxianicon";//首页 发现图标
    String shouye_faxianliu = "shouye_faxianliu";//首页 发现流
    String shouye_faxian_dianjilanmu = "shouye_faxian_dianjilanmu";
    String shouye_faxianliu_dianjineirong = "shouye_faxianliu_dianjineirong";
    String shouye_xiaoxi = "shouye_xiaoxi";//首页 消息
    String shouye_sousuo = "shouye_sousuo";//首页 搜索
    /**
     * The TV and VR keys follow the same icon, column, stream and click-content shape as the
     * discover keys just above, differing only in their middle segment.
     */
    String shouye_weixingtvicon = "shouye_weixingtvicon";//首页 微星TV图标
    String shouye_weixingtv_dianjilanmu = "shouye_weixingtv_dianjilanmu";//首页 微星TV
    String shouye_weixingtvliu = "shouye_weixingtvliu";//首页 微星TV流
    String shouye_weixingtvliu_dianjineirong = "shouye_weixingtvliu_dianjineirong";//首页 微星TV流点击内容
    String shouye_vrlanmu = "shouye_vrlanmu";//首页 vr栏目
    String shouye_vrlanmu_dianjineirong = "shouye_vrlanmu_dianjineirong";//首页 vr
    /**
     * The 'JQshouye_' keys split across two places in this file, here and at JQshouye_huodong
     * above. Collecting all of them needs the prefix, not the position.
     */
    String JQshouye_shoucang = "JQshouye_shoucang";//首页收藏
    String JQshouye_LIVE = "JQshouye_LIVE";//首页直播预告

    String shouye_fabu = "shouye_fabu";//首页发布
    String shouye_tanchuang = "shouye_tanchuang";//首页弹窗
    String JQshouye_SP = "JQshouye_SP";//首页视屏商城按钮
    String JQshouye_VR = "JQshouye_VR";
    String JQshouye_xiaotieshi = "JQshouye_xiaotieshi";
    String huodongrukou = "huodongrukou";
    String JQshouye_GFgonggao = "JQshouye_GFgonggao";
    String JQshouye_share = "JQshouye_share";
    //新版首页
    String New_shouye_HotJq = "New_shouye_HotJq";
    String New_shouye_banner = "New_shouye_banner";
    String New_shouye_geren = "New_shouye_geren";
    String New_shouye_liveset = "New_shouye_liveset";
    String New_shouye_sousuo = "New_shouye_sousuo";
    String New_shouye_tanchuang = "New_shouye_tanchuang";
    String New_shouye_xiaoxi = "New_shouye_xiaoxi";
    String SPye_huodong = "SPye_huodong";

    //首页底部tab
    String home_diqiu = "diqiu";
    /**
     * home_wode holds 'wode', the same text as the wode field in the group below. Both names
     * therefore reach one key, and only one of them can label a case in a given switch.
     */
    String home_wode = "wode";
    String home_xiaoxi = "xiaoxi";
    String home_zhibo = "zhibo";
    String home_zuji = "zuji";

    /**
     * Keys for the personal tab use a 'wd-' prefix joined by hyphens. Each deeper step appends one
     * segment, for example 'wd-zuji' then 'wd-zuji-bianji' then 'wd-zuji-bianji-fabu'.
     */
    String wd_zuji = "wd-zuji";//首页我的——点击我的轨迹
    String wd_zuji_shanchu = "wd-zuji-shanchu";//首页我的——点击我的轨迹删除
    String wd_zuji_bianji = "wd-zuji-bianji";//首页我的——点击我的轨迹编辑
    String wd_zuji_bianji_fabu = "wd-zuji-bianji-fabu";//首页我的——点击我的轨迹编辑发布
    String wd_guanzhu = "wd-guanzhu";//首页我的——关注
    String wd_fensi = "wd-fensi";//首页我的——粉丝
    String wd_fensi_huifen = "wd-fensi-huifen";//首页我的——粉丝回粉
    String wd_xiugaiziliao = "wd-xiugaiziliao";//首页我的——修改资料
    String wd_gengduo = "wd-gengduo";//首页我的——更多
    String wd_gengduo_tixing = "wd-gengduo-tixing";//首页我的——更多 提醒
    String wd_gengduo_tixing_neirong = "wd-gengduo-tixing-neirong";//首页我的——更多 提醒新增提醒的点击事件
    String wd_gengduo_tixing_quxiao = "wd-gengduo-tixing-quxiao";//首页我的——更多 提醒取消
    String wd_gengduo_tuijianapp = "wd-gengduo-tuijianapp";//首页我的——更多 推荐app
    String wd_gengduo_xiugaiziliao = "wd-gengduo-xiugaiziliao";//首页我的——更多 修改资料

    /**
     * The collection keys nest two more levels under 'wd-gengduo-shoucang': a content type
     * ('qita', 'zhibo' or 'zuji'), then optionally '-neirong'. That gives six keys for three
     * types.
     */
    String wd_gengduo_dingdan = "wd-gengduo-dingdan";//首页我的——个人中心我的订单开始界面
    String wd_gengduo_shoucang = "wd-gengduo-shoucang";//首页我的——更多 收藏
    String wd_gengduo_shoucang_qita = "wd-gengduo-shoucang-qita";//首页我的——更多 收藏 其他
    String wd_gengduo_shoucang_qita_neirong = "wd-gengduo-shoucang-qita-neirong";//首页我的——更多 收藏 其他 内容
    String wd_gengduo_shoucang_zhibo = "wd-gengduo-shoucang-zhibo";//首页我的——更多 收藏 直播
    String wd_gengduo_shoucang_zhibo_neirong = "wd-gengduo-shoucang-zhibo-neirong";//首页我的——更多 收藏 直播 内容
    String wd_gengduo_shoucang_zuji = "wd-gengduo-shoucang-zuji";//首页我的——更多 收藏 轨迹
    String wd_gengduo_shoucang_zuji_neirong = "wd-gengduo-shoucang-zuji-neirong";//首页我的——更多 收藏 轨迹 内容

    //我的
    String wode = "wode";
    String wode_fabu = "wode_fabu";
    String wode_fabu_shipin = "wode_fabu_shipin";
    String wode_fabu_zuji = "wode_fabu_zuji";
    /**
     * gerenZX_youhuiquan mixes upper and lower case in its value exactly as in its name. A
     * lowercase spelling would be a different key.
     */
    String gerenZX_youhuiquan = "gerenZX_youhuiquan";//个人中心优惠券

    //个人主页
    String grzy_guanzhu = "grzy-guanzhu";
    String grzy_zhiboneirong = "grzy-zhiboneirong";
    String grzy_zujineirong = "grzy-zujineirong";

    //消息
    String xiaoxi_xitongxiaoxi = "xiaoxi_xitongxiaoxi";
    String xiaoxi_xitongxiaoxi_dianjixiaoxi = "xiaoxi_xitongxiaoxi_dianjixiaoxi";
    String xx_dianzanxinxi = "xx-dianzanxinxi";
    String xx_guanzhuxinxi = "xx-guanzhuxinxi";
    String xx_huifen = "xx-huifen";
    String xx_huifuxinxi = "xx-huifuxinxi";
    String xx_pinglunxinxi = "xx-pinglunxinxi";
    String xx_shoucangxinxi = "xx-shoucangxinxi";
    String xx_xitongtongzhi = "xx-xitongtongzhi";
    String xx_xitongtongzhi_xinxi = "xx-xitongtongzhi-xinxi";

    //兴趣选择
    String xingquxuanze = "xingquxuanze";
    String xingquxuanze_tiaoguo = "xingquxuanze_tiaoguo";
    String xingquxuanze_xuanzexingqutijiao = "xingquxuanze_xuanzexingqutijiao";

    //探索
    String tansuo = "tansuo";
    String tansuo_dianjineirong = "tansuo_dianjipindao_dianjineirong";
    String tansuo_dianjipindao = "tansuo_dianjipindao";
    String tansuo_dianjipindao_dianjineirong = "tansuo_dianjipindao_dianjineirong";

    //话题
    String huatiguangchang_dianjihuati = "huatiguangchang_dianjihuati";
    String huatixiangqing_canyuhuati = "huatixiangqing_canyuhuati";
    String huatixiangqing_canyuhuati_shipin = "huatixiangqing_canyuhuati_shipin";
    String huatixiangqing_canyuhuati_zuji = "huatixiangqing_canyuhuati_zuji";
    String huatixiangqing_dianjifenxiang = "huatixiangqing_dianjifenxiang";
    String huatixiangqing_dianjiremen = "huatixiangqing_dianjiremen";
    String huatixiangqing_dianjiremenneirong = "huatixiangqing_dianjiremenneirong";
    String huatixiangqing_dianjizhibo = "huatixiangqing_dianjizhibo";
    String huatixiangqing_dianjizuixin = "huatixiangqing_dianjizuixin";
    String huatixiangqing_dianjizuixinneirong = "huatixiangqing_dianjizuixinneirong";

    //地点与发现详情
    String didianxiangqing_dianjineirong = "didianxiangqing_dianjineirong";
    String didianxinagqing_dianjifabu = "didianxinagqing_dianjifabu";
    String didianxinagqing_dianjitianqi = "didianxinagqing_dianjitianqi";
    String faxianxiangqing_dianjididian = "faxianxiangqing_dianjididian";

    //视频详情
    String shipingxiangqing_dianjihuati = "shipingxiangqing_dianjihuati";
    String shipingxiangqing_dianzan = "shipingxiangqing_dianzan";
    String shipingxiangqing_didian = "shipingxiangqing_didian";
    String shipingxiangqing_fasongpinglun = "shipingxiangqing_fasongpinglun";
    String shipingxiangqing_fenxiang = "shipingxiangqing_fenxiang";
    String shipingxiangqing_guanbituoluoyi = "shipingxiangqing_guanbituoluoyi";
    String shipingxiangqing_guanzhu = "shipingxiangqing_guanzhu";
    String shipingxiangqing_pinglun = "shipingxiangqing_pinglun";
    String shipingxiangqing_touping = "shipingxiangqing_touping";
    String shipingxiangqing_xiangxiangguanshiping = "shipingxiangqing_xiangxiangguanshiping";
    String shipinxiangqing_dianjididian = "shipinxiangqing_dianjididian";

    //直播详情
    String zhiboxiangqing_bgm = "zhiboxiangqing_bgm";
    String zhiboxiangqing_dianjididian = "zhiboxiangqing_dianjididian";
    String zhiboxiangqing_dianjihuati = "zhiboxiangqing_dianjihuati";
    String zhiboxiangqing_gengduozhibo = "zhiboxiangqing_gengduozhibo";
    String zhiboxiangqing_gengduozhibo_dianjilanmu = "zhiboxiangqing_gengduozhibo_dianjilanmu";
    String zhiboxiangqing_gengduozhibo_dianjineirong = "zhiboxiangqing_gengduozhibo_dianjineirong";
    String zhiboxiangqing_touping = "zhiboxiangqing_touping";
    String zhiboxiangqing_xiangguanneirong_jingcaishike = "zhiboxiangqing_xiangguanneirong_jingcaishike";
    String zhiboxiangqing_xiangguanneirong_jingcaishike_neirong = "zhiboxiangqing_xiangguanneirong_jingcaishike_neirong";
    String zhiboxiangqing_xiangguanneirong_shouqi = "zhiboxiangqing_xiangguanneirong_shouqi";
    String zhiboxiangqing_xiangguanneirong_tuijian = "zhiboxiangqing_xiangguanneirong_tuijian";
    String zhiboxiangqing_xiangguanneirong_tuijian_neirong = "zhiboxiangqing_xiangguanneirong_tuijian_neirong";
    String zhiboxiangqing_xiangguanneirong_zhankai = "zhiboxiangqing_xiangguanneirong_zhankai";
    /**
     * These two long keys do not share the 'zhiboxiangqing_' stem. They start with
     * 'zhibojianxiangqingye_' and 'fenxiang_', so filters on the group prefix above miss them.
     */
    String zhibojianxiangqingye_fenxiangyindaotishikuang_dianjiqufenxiang = "zhibojianxiangqingye_fenxiangyindaotishikuang_dianjiqufenxiang";
    String fenxiang_zhibojiangxiangqingye_guankanzhiboershimiaochufa = "fenxiang_zhibojiangxiangqingye_guankanzhiboershimiaochufa";

    //直播间
    String zhibojian_fubiao = "zhibojian_fubiao";
    String zhibojian_goodscard = "zhibojian_goodscard";
    String zhibojian_gouwuche = "zhibojian_gouwuche";
    String zhibojian_tiaozhuanjq = "zhibojian_tiaozhuanjq";

    //更多直播
    String gengduozb_guanzhu_dianjizhibo = "gengduozb-guanzhu-dianjizhibo";
    String gengduozb_lunbo = "gengduozb-lunbo";
    String gengduozb_shaixuan = "gengduozb-shaixuan";
    String gengduozb_shaixuan_jingcaibobao = "gengduozb-shaixuan-jingcaibobao";
    String gengduozb_shaixuan_juli = "gengduozb-shaixuan-juli";
    String gengduozb_shaixuan_zonghe = "gengduozb-shaixuan-zonghe";
    String gengduozb_tuijian_dianjizhibo = "gengduozb-tuijian-dianjizhibo";
    String gengduozb_zhuanti = "gengduozb-zhuanti";

    //直播
    String zb_biaoti = "zb-biaoti";
    String zb_dianzan = "zb-dianzan";
    String zb_didian = "zb-didian";
    String zb_fasongpinglun = "zb-fasongpinglun";
    String zb_fenxiang = "zb-fenxiang";
    String zb_fenxiang_baocuntupian = "zb-fenxiang-baocuntupian";
    String zb_fenxiang_pyq = "zb-fenxiang-pyq";
    String zb_fenxiang_qq = "zb-fenxiang-qq";
    String zb_fenxiang_quxiao = "zb-fenxiang-quxiao";
    String zb_fenxiang_shoucang = "zb-fenxiang-shoucang";
    String zb_fenxiang_weibo = "zb-fenxiang-weibo";
    String zb_fenxiang_weixin = "zb-fenxiang-weixin";
    String zb_gengduozb = "zb-gengduozb";
    String zb_gengduozb_guanzhu = "zb-gengduozb-guanzhu";
    String zb_gengduozb_tuijian = "zb-gengduozb-tuijian";
    String zb_guanzhu = "zb-guanzhu";
    String zb_jiemudan = "zb-jiemudan";
    String zb_jiemudan_quxiao = "zb-jiemudan-quxiao";
    String zb_jiemudan_tixingwo = "zb-jiemudan-tixingwo";
    String zb_jiemutixing = "zb-jiemutixing";
    String zb_jieping = "zb-jieping";
    String zb_jieping_baocun = "zb-jieping-baocun";
    String zb_jieping_danmu = "zb-jieping-danmu";
    String zb_jieping_pyq = "zb-jieping-pyq";
    String zb_jieping_qq = "zb-jieping-qq";
    String zb_jieping_quxiao = "zb-jieping-quxiao";
    String zb_jieping_weibo = "zb-jieping-weibo";
    String zb_jieping_weixin = "zb-jieping-weixin";
    String zb_kanluping = "zb-kanluping";
    String zb_kantupian = "zb-kantupian";
    String zb_luping = "zb-luping";
    String zb_luping_baocun = "zb-luping-baocun";
    String zb_luping_danmu = "zb-luping-danmu";
    String zb_luping_pyq = "zb-luping-pyq";
    String zb_luping_qq = "zb-luping-qq";
    String zb_luping_quxiao = "zb-lupingping-quxiao";
    String zb_luping_wancheng = "zb-luping-wancheng";
    String zb_luping_weibo = "zb-luping-weibo";
    String zb_luping_weixin = "zb-luping-weixin";
    String zb_pinglun = "zb-pinglun";
    /**
     * zb_qp holds 'zb-qp'. It sits under the 'zb-' prefix, not among the 'qp-' keys below, so
     * filtering by 'qp-' will not include it.
     */
    String zb_qp = "zb-qp";
    String zb_shanghua = "zb-shanghua";
    String zb_shangp_qita = "zb-shangp-qita";
    String zb_shangpin = "zb-shangpin";
    String zb_shangpin_goumai = "zb-shangpin-goumai";
    String zb_shangpin_qita_goumai = "zb-shangpin-qita-goumai";
    String zb_shangpin_xiangqing = "zb-shangpin-xiangqing";
    String zb_sousuo = "zb-sousuo";
    String zb_tuijian = "zb-tuijian";
    String zb_xiahua = "zb-xiahua";
    String zb_yugao_yuyue = "zb-yugao-yuyue";
    String zb_yuyue = "zb-yuyue";
    String zb_zhuchi = "zb-zhuchi";
    String zb_zhuchi_huifu = "zb-zhuchi-huifu";
    String zb_zhuchi_huifu_fasong = "zb-zhuchi-huifu-fasong";
    String zb_zhuchi_shipin = "zb-zhuchi-shipin";
    String zb_zhuchi_tupian = "zb-zhuchi-tupian";

    //直播全屏
    String qp_danmu = "qp-danmu";
    String qp_dianzan = "qp-dianzan";
    String qp_fanhui = "qp-fanhui";
    String qp_fasongdanmu = "qp-fasongdanmu";
    String qp_fenxiang = "qp-fenxiang";
    String qp_fenxiang_baocuntupian = "qp-fenxiang-baocuntupian";
    String qp_fenxiang_pyq = "qp-fenxiang-pyq";
    String qp_fenxiang_qq = "qp-fenxiang-qq";
    String qp_fenxiang_quxiao = "qp-fenxiang-quxiao";
    String qp_fenxiang_shoucang = "qp-fenxiang-shoucang";
    String qp_fenxiang_weibo = "qp-fenxiang-weibo";
    String qp_fenxiang_weixin = "qp-fenxiang-weixin";
    String qp_guandanmu = "qp-guandanmu";
    String qp_guanzhu = "qp-guanzhu";
    String qp_jiemudan = "qp-jiemudan";
    String qp_jiemudan_quxiao = "qp-jiemudan-quxiao";
    String qp_jiemudan_tixingwo = "qp-jiemudan-tixingwo";
    String qp_jiemutixing = "qp-jiemutixing";
    String qp_jieping = "qp-jieping";
    String qp_jieping_baocun = "qp-jieping-baocun";
    String qp_jieping_danmu = "qp-jieping-danmu";
    String qp_jieping_pyq = "qp-jieping-pyq";
    String qp_jieping_qq = "qp-jieping-qq";
    String qp_jieping_quxiao = "qp-jieping-quxiao";
    String qp_jieping_weibo = "qp-jieping-weibo";
    String qp_jieping_weixin = "qp-jieping-weixin";
    String qp_kaidanmu = "qp-kaidanmu";
    String qp_luping = "qp-luping";
    String qp_luping_baocun = "qp-luping-baocun";
    String qp_luping_danmu = "qp-luping-danmu";
    String qp_luping_pyq = "qp-luping-pyq";
    String qp_luping_qq = "qp-luping-qq";
    String qp_luping_quxiao = "qp-lupingping-quxiao";
    String qp_luping_wancheng = "qp-luping-wancheng";
    String qp_luping_weibo = "qp-luping-weibo";
    String qp_luping_weixin = "qp-luping-weixin";
    String qp_shanghua = "qp-shanghua";
    String qp_xiahua = "qp-xiahua";
    String qp_zhubo = "qp-zhubo";
    String qp_zhubo_shiping = "qp-zhubo-shiping";

    /**
     * Track-creation keys extend 'zj-chuangjian' step by step. Keys ending in '-xiayibu' sit at
     * the next-step points, as their notes describe.
     */
    String zj_chuangjian = "zj-chuangjian";//轨迹首页创建轨迹按钮
    String zj_chuangjian_zuijin = "zj-chuangjian-zuijin";//创建轨迹最近上传列表
    String zj_chuangjian_xiayibu = "zj-chuangjian-xiayibu";//创建轨迹最近上传列表完成默认
    String zj_chuangjian_shanchuzhaopian = "zj-chuangjian-shanchuzhaopian";//创建轨迹最近上传列表删除照片
    String zj_chuangjian_tianjiadidian = "zj-chuangjian-tianjiadidian";//创建轨迹最近上传列表添加地点
    String zj_chuangjian_tianjiadidianmiaoshu = "zj-chuangjian-tianjiadidianmiaoshu";//创建轨迹最近上传列表添加地点描述
    String zj_chuangjian_tiaozhengshunxu = "zj-chuangjian-tiaozhengshunxu";//创建轨迹最近上传列表调整顺序
    String zj_chuangjian_bianjididian_xiayibu = "zj-chuangjian-bianjididian-xiayibu";//创建轨迹编辑地点
    String zj_chuangjian_xuanze = "zj-chuangjian-xuanze";//创建轨迹编辑地点选择记录
    String zj_chuangjian_luxian_xiayibu = "zj-chuangjian-luxian-xiayibu";//创建轨迹路线界面下一步
    String zj_chuangjian_biaoti_xiayibu = "zj-chuangjian-biaoti-xiayibu";//创建轨迹标题界面下一步
    String zj_chuanjian_biaoti_feigongkai = "zj-chuanjian-biaoti-feigongkai";//创建轨迹设置非公开
//创建轨迹下一个界面
    String zj_chuangjian_biaoti_sousuotianjiahuati = "zj-chuangjian-biaoti-sousuotianjiahuati";//创建第五个界面搜索话题文字输入框
    String zj_chuangjian_biaoti_kuaijietianjiahuati = "zj-chuangjian-biaoti-kuaijietianjiahuati";//创建第五个界面快捷添加话题
    /**
     * The two publish-failure keys share 'zj-chuangjian-fabushibai-' and differ only in the final
     * segment, retry versus exit.
     */
    String zj_chuangjian_fabushibai_chongshi = "zj-chuangjian-fabushibai-chongshi";//发布失败重试
    String zj_chuangjian_fabushibai_tuichu = "zj-chuangjian-fabushibai-tuichu";//发布失败退出
    //点赞
    String zj_xiangqing_dianzanpinglun = "zj-xiangqing-dianzanpinglun";//点赞评论
    String zj_xiangqing_fasongpinglun = "zj-xiangqing-fasongpinglun";//发送评论
    String zj_xiangqing_huifupinglun = "zj-xiangqing-huifupinglun";//回复评论



    String zj_xiangqing_dianjihuati = "zj-xiangqing-dianjihuati";//点击话题
    String zj_xiangqing_dianjifly = "zj-xiangqing-dianjifly";//点击fly
    String zj_xiangqing_dianjididianxiangqing = "zj-xiangqing-dianjididianxiangqing";//轨迹详情点击地点详情
    /**
     * Track-detail sharing is 'zj-xiangqing-fenxiang' plus a target word, the same targets used by
     * the zb- and qp- share families.
     */
    String zj_xiangqing_fenxiang = "zj-xiangqing-fenxiang";//轨迹详情点击分享
    String zj_xiangqing_fenxiang_weixin = "zj-xiangqing-fenxiang-weixin";//轨迹详情分享到微信好友
    String zj_xiangqing_fenxiang_pyq = "zj-xiangqing-fenxiang-pyq";//轨迹详情分享到微信朋友圈
    String zj_xiangqing_fenxiang_weibo = "zj-xiangqing-fenxiang-weibo";//轨迹详情分享到微博
    String zj_xiangqing_fenxiang_qq = "zj-xiangqing-fenxiang-qq";//轨迹详情分享到QQ
    String zj_xiangqing_fenxiang_baocun = "zj-xiangqing-fenxiang-baocun";//轨迹详情分享保存
    String zj_xiangqing_fenxiang_quxiao = "zj-xiangqing-fenxiang-quxiao";//轨迹详情分享取消


    String zj_xiangqing_dianjipinglun = "zj-xiangqing-dianjipinglun";//轨迹详情点击评论
    String zj_xiangqing_dianjididian = "zj-xiangqing-dianjididian";//轨迹详情点击地点
    String zj_xiangqing_qiehuandidian = "zj-xiangqing-qiehuandidian";//轨迹详情切换地点
    String zj_xiangiqng_pinglun = "zj-xiangiqng-pinglun";//轨迹详情评论按钮
    String zj_xiangiqng_guanzhu = "zj-xiangiqng-guanzhu";//轨迹详情关注按钮
    String zj_xiangiqng_didianxiangqing_qiehuanzhaopian = "zj-xiangiqng-didianxiangqing-qiehuanzhaopian";//轨迹详情地点展开切换照片


    /**
     * Both the field name and the value of the save key below have a doubled separator
     * ('wode__baocun' and 'wode--baocun'), so the rule that each '-' becomes '_' still maps that
     * name to its value.
     */
    String zj_fenxiang_wode = "zj-fenxiang-wode";//轨迹分享到我的
    String zj_fenxiang_wode_weixin = "zj-fenxiang-wode-weixin";//分享到我的微信好友
    String zj_fenxiang_wode_pyq = "zj-fenxiang-wode-pyq";//分享到我的朋友圈
    String zj_fenxiang_wode_weibo = "zj-fenxiang-wode-weibo";//分享到我的微博
    String zj_fenxiang_wode_qq = "zj-fenxiang-wode-qq";//分享到我的QQ
    String zj_fenxiang_wode__baocun = "zj-fenxiang-wode--baocun";//分享到我的保存
    String zj_fenxiang_wode_quxiao = "zj-fenxiang-wode-quxiao";//分享取消


    //首页选项tab
    String zj_tuijian = "zj-tuijian";//首页推荐
    String zj_guanzhu = "zj-guanzhu";//首页关注
    String zj_zhankai = "zj-zhankai";//首页展开
    String zj_shouqi = "zj-shouqi";//首页收起
    String zj_sousuo = "zj-sousuo";//首页搜索

    //推荐页事件
    String zj_shuaxin = "zj-shuaxin";//刷新页面
    /**
     * zj_tuijian_neirong and zj_guanzhu_neirong add '-neirong' to the tab keys zj-tuijian and
     * zj-guanzhu, keeping each list's key tied to its tab.
     */
    String zj_tuijian_neirong = "zj-tuijian-neirong";//轨迹列表
    //关注页事件
    String zj_guanzhu_neirong = "zj-guanzhu-neirong";//轨迹列表

    /**
     * Login and signup keys use 'dlzc-' with hyphens. The zhucedenglu group further down covers
     * the same area with underscores and no shared prefix.
     */
    String dlzc_wxdengluzhuce = "dlzc-wxdengluzhuce";//微信登录进入

    /**
     * The personal-center keys nest by abbreviated segments. wd_gengduo_xtsz_zhaq_huansjh_bangding
     * sits five segments below 'wd', and each segment is part of the exact key.
     */
    String wd_gengduo_yhfk = "wd-gengduo-yhfk"; //首页——我的——个人中心——用户反馈
    String wd_gengduo_xtsz = "wd-gengduo-xtsz";//首页——我的——个人中心——系统设置
    String wd_gengduo_xtsz_gyzbdq = "wd-gengduo-xtsz-gyzbdq"; //首页——我的——个人中心——系统设置——关于
    String wd_gengduo_xtsz_qchc = "wd-gengduo-xtsz-qchc";//首页——我的——个人中心——系统设置——清除缓存
    String wd_gengduo_xtsz_tuichudenglu = "wd-gengduo-xtsz-tuichudenglu";//首页——我的——个人中心——系统设置——退出当前登录
    String wd_gengduo_xtsz_tuisong = "wd-gengduo-xtsz-tuisong";//首页——我的——个人中心——系统设置——消息推送

    String wd_gengduo_swhz = "wd-gengduo-swhz";//首页——我的——个人中心——商务合作

    String wd_gengduo_xtsz_zhaq_bdwx = "wd-gengduo-xtsz-zhaq-bdwx";//首页——我的——个人中心——系统设置——账号安全——绑定的微信

    String wd_gengduo_xtsz_zhaq_huansjh = "wd-gengduo-xtsz-zhaq-huansjh";//首页——我的——个人中心——系统设置——账号安全——更换手机号——实名或微信去绑定手机号
    String wd_gengduo_xtsz_zhaq = "wd-gengduo-xtsz-zhaq";//首页——我的——个人中心——系统设置——账号安全
    String wd_gengduo_xtsz_zhaq_huansjh_bangding = "wd-gengduo-xtsz-zhaq-huansjh-bangding";//首页——我的——个人中心——系统设置——账号安全——更换手机号—— 下一步绑定
    /**
     * The keys from dlzc_huoquyanzhengma through dlzc_yanzhengmadengluzhuce share the 'dlzc-'
     * prefix with dlzc_wxdengluzhuce above, though they sit apart from it in the file.
     */
    String dlzc_huoquyanzhengma = "dlzc-huoquyanzhengma";//获取验证码
    String dlzc_wx_bangding = "dlzc-wx-bangding";//登录注册-手机号填写页面微信绑定
    String dlzc_yanzhengmadengluzhuce_rukou = "dlzc-yanzhengmadengluzhuce-rukou";//验证码登录页面入口

    String dlzc_yijiandengluzhuce = "dlzc-yijiandengluzhuce";///点进一键页面
    String dlzc_yanzhengmadengluzhuce = "dlzc-yanzhengmadengluzhuce";///点进验证码页面

    //注册登录
    String zhucedenglu = "zhucedenglu";
    String zhucedenglu_dengluyindaotishikuang_dianjiguanbi = "zhucedenglu_dengluyindaotishikuang_dianjiguanbi";
    String zhucedenglu_dianjidingweichufa = "zhucedenglu_dianjidingweichufa";
    String zhucedenglu_dianjidiqiuqiutichufa = "zhucedenglu_dianjidiqiuqiutichufa";
    String zhucedenglu_dianjishoujihaoyanzhengmabangding = "zhucedenglu_dianjishoujihaoyanzhengmabangding";
    String zhucedenglu_dianjishoujihaoyanzhengmadenglu = "zhucedenglu_dianjishoujihaoyanzhengmadenglu";
    String zhucedenglu_dianjishoujihaoyijianbangding = "zhucedenglu_dianjishoujihaoyijianbangding";
    String zhucedenglu_dianjishoujihaoyijiandenglu = "zhucedenglu_dianjishoujihaoyijiandenglu";
    String zhucedenglu_dianjitansuochufa = "zhucedenglu_dianjitansuochufa";
    String zhucedenglu_dianjiweixinyijiandenglu = "zhucedenglu_dianjiweixinyijiandenglu";
    String zhucedenglu_dianjiyongqitashoujihaodenglu = "zhucedenglu_dianjiyongqitashoujihaodenglu";
    String zhucedenglu_dianjiyongqitashoujihaomabangding = "zhucedenglu_dianjiyongqitashoujihaomabangding";
    String zhucedenglu_kanshipinchufa = "zhucedenglu_kanshipinchufa";
    String zhucedenglu_kanzhibochufa = "zhucedenglu_kanzhibochufa";
    String zhucedenglu_shoujihaoyanzhengmabangdingyemian = "zhucedenglu_shoujihaoyanzhengmabangdingyemian";
    String zhucedenglu_shoujihaoyanzhengmadengluyemian = "zhucedenglu_shoujihaoyanzhengmadengluyemian";
    String zhucedenglu_shoujihaoyijianbangdingyemian = "zhucedenglu_shoujihaoyijianbangdingyemian";
    String zhucedenglu_shoujihaoyijiandengluyemian = "zhucedenglu_shoujihaoyijiandengluyemian";
    String zhucedenglu_shoushicaozuochufa = "zhucedenglu_shoushicaozuochufa";
    /**
     * This key ends with the same phrase as
     * fenxiang_zhibojiangxiangqingye_guankanzhiboershimiaochufa but starts with 'zhucedenglu_' and
     * has a different middle segment, so the two are distinct keys.
     */
    String zhucedenglu_zhiboxiangqingye_guankanzhiboershimiaochufa = "zhucedenglu_zhiboxiangqingye_guankanzhiboershimiaochufa";

    /**
     * Globe keys use 'dq-' and hyphens. Zoom appears twice, as button keys (dq-fangda, dq-suoxiao)
     * and as gesture keys (dq-shoushifangda, dq-shoushisuoxiao).
     */
    String dq_fangxiangguiwei = "dq-fangxiangguiwei";///地球点击复位
    String dq_shoushisuoxiao = "dq-shoushisuoxiao";///地球手势缩小
    String dq_shuaxin = "dq-shuaxin";///地球刷新
    String dq_fangda = "dq-fangda";///地球放大
    String dq_suoxiao = "dq-suoxiao";///地球缩小
    String dq_dingwei = "dq-dingwei";///地球定位
    String dq_shoushifangda = "dq-shoushifangda";///地球手势放大

    String dq_saomiao = "dq-saomiao";///地球扫描
    String dq_sousuo = "dq-sousuo";///地球搜索


    /**
     * The 'dq-dianjineirong-' and 'dq-neirong-' keys cover the same three content types (zhibo,
     * zuji, faxian) but are separate strings, so each pair must be handled on its own.
     */
    String dq_dianjidingweidian = "dq-dianjidingweidian"; //地球点击定位点
    String dq_dianjineirong_zhibo = "dq-dianjineirong-zhibo";  //地球内容点击直播
    String dq_dianjineirong_zuji = "dq-dianjineirong-zuji";  //地球内容点击轨迹
    String dq_dianjineirong_faxian = "dq-dianjineirong-faxian"; //地球内容点击发现

    String dq_neirong_zhibo = "dq-neirong-zhibo";//地球内容点击内容直播
    String dq_neirong_zuji = "dq-neirong-zuji";//地球内容点击内容轨迹
    String dq_neirong_faxian = "dq-neirong-faxian";//地球内容点击内容发现
    String dq_tansuo = "dq-tansuo";//地球按钮探索
    String dq_neirong = "dq-neirong";//地球按钮内容
    String dq_tuceng = "dq-tuceng"; //地球图层

    /**
     * The layer keys extend dq-tuceng with one segment each. dq-guanbineirongtanchuang does not
     * share that prefix, although its note ties it to the layer action.
     */
    String dq_tuceng_xianlu = "dq-tuceng-xianlu";//地球图层点击周边线路
    String dq_tuceng_neirongdian = "dq-tuceng-neirongdian";//地球图层点击内容点
    String dq_tuceng_didianmingheluwang = "dq-tuceng-didianmingheluwang"; //地球图层点击地点名和路网
    String dq_guanbineirongtanchuang = "dq-guanbineirongtanchuang";//地球点击图层关闭内容弹窗

    //地球
    String diqiu = "diqiu";
    String diqiu_dianjineirngdian = "diqiu_dianjineirngdian";
    String diqiu_dianjineirngdian_tanchuang_dianjifabu = "diqiu_dianjineirngdian_tanchuang_dianjifabu";
    String diqiu_dianjineirngdian_tanchuang_dianjitanchuangdingbuneirong = "diqiu_dianjineirngdian_tanchuang_dianjitanchuangdingbuneirong";
    String diqiu_dianjineirngdian_tanchuang_dianjixiangguantuijianneirong = "diqiu_dianjineirngdian_tanchuang_dianjixiangguantuijianneirong";
    String diqiu_dianjineirongdian = "diqiu_dianjineirongdian";
    String diqiu_dianjitianqi = "diqiu_dianjitianqi";
    /**
     * diqiu_fuyuan is the last key. A new globe key in this style should keep the 'diqiu_' prefix
     * and underscores so that it groups with these rather than with the 'dq-' keys.
     */
    String diqiu_fuyuan = "diqiu_fuyuan";

}
