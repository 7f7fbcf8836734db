/*
 * Calls ShareServiceImpl directly under the launcher application and checks its effects: the URL
 * rewritten on the passed content, an INFO log line, a token listener's veto, and callback or
 * exception results. silentShare changes the ShareContent it is given, so tests read the URL back
 * from the same object.
 */
package com.alipay.mobile.framework.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.util.Log;

import com.alipay.mobile.common.logging.api.MpaasLogger;
import com.alipay.mobile.common.share.GetWeiboUserPicListener;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.common.share.ShareTokenListener;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ShareServiceImplTest {

    private static ShareContent linkAskingForTheChannel(String url) {
        ShareContent content = new ShareContent();
        content.setContentType("url");
        content.setUrl(url);
        // isAppendChannel in the extra info asks for the channel to be added to the URL. Each call
        // gets fresh content so that one share's rewrite cannot affect the next.
        HashMap<String, Object> extra = new HashMap<String, Object>();
        extra.put("isAppendChannel", Boolean.TRUE);
        content.setExtraInfo(extra);
        return content;
    }

    @Test
    public void theChannelIsAppendedToTheLinkExceptForContactsAndSms() {
        ShareServiceImpl service = new ShareServiceImpl();

        ShareContent weixin = linkAskingForTheChannel("https://m.example/notice?id=7");
        service.silentShare(weixin, 8, "notice");
        ShareContent contact = linkAskingForTheChannel("https://m.example/notice?id=7");
        service.silentShare(contact, 1024, "notice");
        ShareContent plain = linkAskingForTheChannel("https://m.example/notice?id=7");
        plain.getExtraInfo().put("isAppendChannel", Boolean.FALSE);
        service.silentShare(plain, 16, "notice");

        // The URL already has a query, so the channel is joined with "&" as sharetype=8. Channel
        // 1024 is left alone despite the flag, and a FALSE flag on channel 16 leaves the URL
        // unchanged.
        assertEquals("https://m.example/notice?id=7&sharetype=8", weixin.getUrl());
        assertEquals("https://m.example/notice?id=7", contact.getUrl());
        assertEquals("https://m.example/notice?id=7", plain.getUrl());
    }

    @Test
    public void everyShareIsLoggedAsStartedWithItsChannelName() {
        // ShadowLog keeps log output across the run, so it is cleared first to keep only this
        // share's lines.
        ShadowLog.clear();
        new ShareServiceImpl().silentShare(linkAskingForTheChannel("https://m.example/a?b=1"), 4096, "notice");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MpaasLogger.TAG)) {
            // The start line names channel 4096 as dingtalkSession in param1 and the content type
            // in param2. Any INFO entry under MpaasLogger.TAG that holds all three pieces passes.
            logged |= item.type == Log.INFO && item.msg.contains("seedID=Share_Start")
                    && item.msg.contains("param1=dingtalkSession") && item.msg.contains("param2=url");
        }
        assertTrue(logged);
    }

    @Test
    public void aTokenListenerThatTakesTheShareStopsItBeforeTheLinkIsChanged() {
        ShareServiceImpl service = new ShareServiceImpl();
        final List<String> seen = new ArrayList<String>();
        service.setShareTokenListener(new ShareTokenListener() {
            @Override
            public boolean isFilter(int channel, ShareContent content, String biz, Bundle extra) {
                seen.add(channel + ":" + biz);
                return true;
            }
        });
        ShareContent content = linkAskingForTheChannel("https://m.example/notice?id=7");
        service.silentShare(content, 8, "notice");

        assertEquals(java.util.Arrays.asList("8:notice"), seen);
        // The listener saw channel and biz once and the URL lacks &sharetype=8, so the filter runs
        // before the channel is appended.
        assertEquals("https://m.example/notice?id=7", content.getUrl());
    }

    @Test
    public void onlyWeChatChannelsCanBeAskedAboutTheirClient() {
        ShareServiceImpl service = new ShareServiceImpl();
        // Channel 8 is answered with false, since no client is present under Robolectric. Channel
        // 512 throws a ShareException whose message the test pins.
        assertFalse(service.isChannelClientInstalled(8));
        try {
            service.isChannelClientInstalled(512);
            fail("a channel other than WeChat's is not supported");
        } catch (ShareException expected) {
            assertEquals("not support shareType!", expected.getMessage());
        }
    }

    @Test
    public void aWeiboPictureNeedsBothUidAndToken() {
        final List<String> results = new ArrayList<String>();
        // An empty uid with a token present is enough for onFail, and the callback arrives before
        // the call returns, since the list is read right after.
        new ShareServiceImpl().getWeiboUserPic("", "token", 2, new GetWeiboUserPicListener() {
            @Override
            public void onSuccess(String userPicUrl) {
                results.add("success");
            }

            @Override
            public void onFail() {
                results.add("fail");
            }
        });
        assertEquals(java.util.Arrays.asList("fail"), results);
    }

    @Test
    public void setAppNameIsWhatTheQqShareSends() {
        new ShareServiceImpl().setAppName("Metro");
        // setAppName writes the static ShareConstant.appName, so the value outlives the service
        // instance that set it.
        assertEquals("Metro", ShareConstant.appName);
    }
}
