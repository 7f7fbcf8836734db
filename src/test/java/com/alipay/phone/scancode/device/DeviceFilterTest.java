/*
 * Checks DeviceFilter's device blacklist against the manufacturer and model set through
 * ShadowBuild. A listed pair makes isSupported false while isBadgeSupported stays true. Each
 * filter instance keeps its first answer, and the maker must match case exactly.
 */
package com.alipay.phone.scancode.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceFilterTest {

    @Test
    public void aBlacklistedMakerAndModelIsNotSupportedAndTheAnswerIsKept() {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SCH-I739");
        DeviceFilter filter = new DeviceFilter();
        assertFalse(filter.isSupported());
        assertTrue(filter.isBadgeSupported());

        // the first answer is cached for the life of the filter
        ShadowBuild.setModel("SM-G9910");
        assertFalse(filter.isSupported());
        // A new filter reads the changed model and answers supported.
        assertTrue(new DeviceFilter().isSupported());
    }

    @Test
    public void theMatchIsCaseSensitive() {
        // A capital S does not match the listed maker, so the device counts as supported.
        ShadowBuild.setManufacturer("Samsung");
        ShadowBuild.setModel("SCH-I739");
        assertTrue(new DeviceFilter().isSupported());
    }
}
