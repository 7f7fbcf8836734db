/*
 * Runs QrScanner against a server address where nothing listens, so the sign-in to the record
 * service has to fail, and records which listener callbacks fire. setUp points the static
 * HttpRequest server at that dead port before each test, and tearDown puts it back, because the
 * setting is shared by every later test. The scanner reports on its own thread, so the Recorder
 * hands results over through volatile fields and a latch that the test waits on.
 */
package abc.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import abc.http.HttpRequest;
import abc.listener.MetroListener;
import abc.model.AuthToken;
import abc.model.ChannelConfig;
import abc.model.StatusInfo;
import abc.model.TransitRecord;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ride-code scanner: a failed sign-in to the record service reaches onError with the
 * service's code and starts nothing; stopping a scanner that never started is harmless.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class QrScannerTest {

    /**
     * Captures the scanner's callbacks. The latch starts at 1, so the first onError releases the
     * waiting test. The fields are volatile because the scanner writes them from another thread.
     */
    static final class Recorder implements MetroListener {
        final CountDownLatch error = new CountDownLatch(1);
        volatile boolean initialised;
        volatile StatusInfo status;

        @Override
        public void onInitSuccess() {
            initialised = true;
        }

        @Override
        public void onResult(AuthToken token) {
        }

        @Override
        public void onStatusChanged(TransitRecord record) {
        }

        @Override
        public void onError(StatusInfo statusInfo) {
            // Stored before countDown, so a test that has passed await sees this status.
            status = statusInfo;
            error.countDown();
        }
    }

    @Before
    public void setUp() {
        // nothing listens on port 1 of this machine
        HttpRequest.setServer("http://127.0.0.1:1");
    }

    @After
    public void tearDown() {
        // Restores the server from the system property record.server, or from a local default, so
        // tests after this one do not inherit the dead port.
        HttpRequest.setServer(System.getProperty("record.server", "http://127.0.0.1:18325"));
    }

    @Test
    public void aFailedSignInReachesOnErrorAndStartsNothing() throws InterruptedException {
        QrScanner scanner = new QrScanner(new ChannelConfig("U1", "15"), RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        scanner.setOnQRCodeListener(recorder);

        scanner.startScan();

        // await returns false after 20 seconds with no onError, so a scanner that never reports
        // fails the test instead of hanging it.
        assertTrue(recorder.error.await(20, TimeUnit.SECONDS));
        // The failed sign-in must arrive with code -1, and initialised must still be false, which
        // shows onInitSuccess never ran.
        assertEquals(-1, recorder.status.getCode());
        assertFalse(recorder.initialised);
    }

    @Test
    public void stoppingAScannerThatNeverStartedIsHarmless() {
        QrScanner scanner = new QrScanner(new ChannelConfig("U1", "15"), RuntimeEnvironment.getApplication());

        // Both calls must return without throwing even though startScan was never called. The test
        // passes just by finishing.
        scanner.stopScan();
        scanner.stopScan();
    }
}
