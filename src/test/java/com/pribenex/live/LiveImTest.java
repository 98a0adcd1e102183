package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.AppTestCase;
import com.pribenex.utils.IMUtils;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Job 44, the live room's IM chat: before joining the room's group the app fetches the user's IM
 * signature from the server and signs in to Tencent IM, which has no native part on the JVM; the
 * failed sign-in is reported to the server's IM error log, the app stays signed out and does not
 * join the group.
 */
public class LiveImTest extends AppTestCase {

    @Test
    public void failedImSignInIsReportedAndTheGroupIsNotJoined() throws Exception {
        backend.put("v5/im/sig", "\"sig-of-guest\"");
        Activity main = startApp();
        AtomicBoolean joined = new AtomicBoolean();
        IMUtils.login(main, (Lifecycleable) main, () -> joined.set(true));
        assertTrue("the failure is reported", idleUntil(() -> backend.get("v5/im/error/push") != null, 3000));

        JsonArray reports = backend.get("v5/im/error/push").getAsJsonArray();
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0).getAsJsonObject();
        assertTrue(report.toString(), report.get("message").getAsString().startsWith("login onError"));
        assertEquals(20, report.get("error_type").getAsInt());
        assertFalse(IMUtils.hasLogin());
        assertFalse(joined.get());
    }
}
