/*
 * Pins how DeviceReport's hashCode folds its fields and when two reports count as equal.
 */
package com.alipay.deviceid.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DeviceReportTest {

    @Test
    public void hashFoldsTheFieldsInDeclarationOrderWithMultiplier37() {
        DeviceReport report = new DeviceReport();
        report.deviceId = "a";
        // deviceId is the fourth of eight fields: 0, 0, 0, then 97 folded through the four after it
        assertEquals(97 * 37 * 37 * 37 * 37, report.hashCode());
    }

    @Test
    public void reportsAreEqualOnlyWhenEveryFieldMatchesWithNullOnlyMatchingNull() {
        DeviceReport a = new DeviceReport();
        DeviceReport b = new DeviceReport();
        // The chained assignment gives both reports equal field values, and equal reports must
        // also hash alike.
        a.deviceId = b.deviceId = "dev-1";
        a.appKey = b.appKey = "key";
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());

        // an absent nested message is not the same as an empty one
        b.wrapper = new DeviceReport.Wrapper();
        assertNotEquals(a, b);
        a.wrapper = new DeviceReport.Wrapper();
        assertEquals(a, b);

        b.locale = "zh_CN";
        assertNotEquals(a, b);
    }
}
