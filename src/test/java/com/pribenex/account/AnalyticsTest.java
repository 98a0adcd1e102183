package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pribenex.base.utilbox.Cache;
import com.pribenex.utils.MaiDianUtils;
import com.pribenex.utils.ShenCeMaiDianAgent;
import com.pribenex.utils.ShuJuMaiDianUtils;

import org.junit.Test;

/**
 * The app's own analytics ("maidian"): what the app's code works out and hands on along
 * the sign-in – the page name, the sign-in method, the registered flag, the analytics user id and
 * signed-in super properties – and the rules of its failure reasons and tab page views.
 */
public class AnalyticsTest extends AccountTestCase {

    @Test
    public void signInIsRecorded() throws Exception {
        putUser("13800138071", "71", "统计", 10, "");
        Activity main = startApp();
        signIn(main, "13800138071");

        assertEquals("手机验证码登录", ShuJuMaiDianUtils.LoginMode);
        assertEquals("短信验证码", ShenCeMaiDianAgent.LoginMode[0]);
        assertTrue("a signed-in account counts as registered", Cache.readBoolean(Cache.Key.REGISTER_FLAG, false));

        tapAvatar(main);
        assertEquals("the own page is counted as 我的", "我的", ShuJuMaiDianUtils.maidianPageName);
    }

    @Test
    public void failReasonsAndTabPageViews() {
        assertEquals("其他原因", ShuJuMaiDianUtils.getFailReason(null));
        assertEquals("网络异常", ShuJuMaiDianUtils.getFailReason("网络异常"));
        assertEquals("服务端异常", ShuJuMaiDianUtils.getFailReason("timeout"));

        ShuJuMaiDianUtils.maidianPageName = "探索";
        MaiDianUtils.PageView_putUptabType("视频");
        MaiDianUtils.PageView_putSecUptabType("推荐");
        MaiDianUtils.PageView_putUptabType("直播");
        MaiDianUtils.PageView_putUptabType("视频");
        assertEquals("a revisited tab keeps its second-level tab", "推荐", MaiDianUtils.PageView_getPageViewBean().secUptabType);
        ShuJuMaiDianUtils.maidianPageName = "地球";
        assertEquals("off the explore page no tab is reported", "", MaiDianUtils.PageView_getPageViewBean().uptabType);
    }
}
