/*
 * Drives SecureStorage through save, get and remove on the Robolectric application context and
 * checks its integer status codes, then checks that NativeStorage.clear empties the keys it wrote.
 */
package app.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Secure storage of the gateway SDK and the key-value store built on it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {

    @Test
    public void valuesRoundTripAndAreReplacedAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        // 0 means success, and saving an existing key replaces its value rather than failing.
        assertEquals(0, SecureStorage.save(context, "token", "first"));
        assertEquals("first", SecureStorage.get(context, "token"));
        assertEquals(0, SecureStorage.save(context, "token", "second"));
        assertEquals("second", SecureStorage.get(context, "token"));
        assertEquals(0, SecureStorage.remove(context, "token"));
        assertNull(SecureStorage.get(context, "token"));
    }

    @Test
    public void rejectedInputGivesItsStatus() {
        Context context = RuntimeEnvironment.getApplication();
        // save gives -2 for a null context, an empty key or a value that is not a String. remove
        // reports a null context as -1, and get with a null key returns null.
        assertEquals(-2, SecureStorage.save(null, "k", "v"));
        assertEquals(-2, SecureStorage.save(context, "", "v"));
        assertEquals(-2, SecureStorage.save(context, "k", 42));
        assertEquals(-1, SecureStorage.remove(null, "k"));
        assertNull(SecureStorage.get(context, null));
    }

    @Test
    public void nativeStorageClearRemovesEveryKeyItWrote() {
        NativeStorage.putString("page", "1");
        // saveCertId stores under "cert_id", the key read back after clear.
        NativeStorage.saveCertId("u1c1");
        assertEquals("1", NativeStorage.getString("page"));

        NativeStorage.clear();

        assertNull(NativeStorage.getString("page"));
        assertNull(NativeStorage.getString("cert_id"));
    }
}
