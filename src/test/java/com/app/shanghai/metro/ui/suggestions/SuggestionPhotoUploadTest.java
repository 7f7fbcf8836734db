package com.app.shanghai.metro.ui.suggestions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.output.appOssTokenRes;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;
import standin.metroserver.OssServer;

/**
 * J70 suggestion photos go to the object store with the temporary credentials of appOssToken,
 * through the served OSS SDK pointed by the setting metro.oss.endpoint at the store stand-in; the
 * store refuses credentials the metro server never handed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class SuggestionPhotoUploadTest {

    private OssServer store;

    @Before
    public void setUp() throws Exception {
        MetroServer.reset();
        store = new OssServer().start(0);
    }

    @After
    public void tearDown() {
        store.stop();
        System.clearProperty("metro.oss.endpoint");
    }

    private static appOssTokenRes token() {
        return JSON.parseObject(MetroServer.get().handle("com.bangdao.metro.travel.oss.appOssToken.get", "[]"),
                appOssTokenRes.class);
    }

    private static OSS client(String keyId, String secret, String securityToken) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxErrorRetry(0);
        return new OSSClient(RuntimeEnvironment.getApplication(), System.getProperty("metro.oss.endpoint"),
                new OSSStsTokenCredentialProvider(keyId, secret, securityToken), conf);
    }

    @Test
    public void theTokenNeedsALogin() {
        assertEquals("2002", token().errCode);
    }

    @Test
    public void aPhotoUploadedWithIssuedCredentialsIsStored() throws Exception {
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        appOssTokenRes token = token();
        assertEquals("9999", token.errCode);
        byte[] photo = "jpeg bytes".getBytes(StandardCharsets.UTF_8);
        client(token.accessKeyId, token.accessKeySecret, token.securityToken)
                .putObject(new PutObjectRequest(AppConstants.ossBucketName, "a.jpg", photo));
        assertEquals(1, store.objectNames().size());
        assertTrue(store.objectNames().toString(), store.objectNames().get(0).endsWith("a.jpg"));
        assertArrayEquals(photo, store.object(store.objectNames().get(0)));
    }

    @Test
    public void credentialsNeverIssuedAreRefused() throws Exception {
        try {
            client("STS.unknown", "secret", "token")
                    .putObject(new PutObjectRequest(AppConstants.ossBucketName, "a.jpg", new byte[]{1}));
            fail("the store took an upload with unknown credentials");
        } catch (ServiceException e) {
            assertEquals(403, e.getStatusCode());
            assertEquals("InvalidAccessKeyId", e.getErrorCode());
        }
        assertTrue(store.objectNames().isEmpty());
    }
}
