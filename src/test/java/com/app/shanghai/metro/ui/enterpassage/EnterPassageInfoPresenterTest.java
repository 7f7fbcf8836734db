/*
 * Calls EnterPassageInfoPresenter.group directly on hand-built PoiItems, with no screen, and
 * checks how entrances are grouped and filtered.
 */
package com.app.shanghai.metro.ui.enterpassage;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.app.shanghai.metro.output.EnterPassageModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A station's entrances: the map search's entrances are grouped by the station part of their
 * names, in the order found; points of other categories are left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class EnterPassageInfoPresenterTest {

    @Test
    public void entrancesAreGroupedByTheirStation() {
        // Three 人民广场 points but a group of two shows one is dropped; the bracketed and the plain
        // form both reduce to the bare station name, and the null item is tolerated.
        ArrayList<EnterPassageModel> groups = EnterPassageInfoPresenter.group(Arrays.asList(
                poi("人民广场(地铁站)1号口", "150501"),
                poi("南京东路地铁站2号口", "150501"),
                poi("人民广场(地铁站)2号口", null),
                poi("人民广场(地铁站)", "150500"),
                null));
        assertEquals(2, groups.size());
        assertEquals("人民广场", groups.get(0).getTitleName());
        assertEquals(2, groups.get(0).getPoiItemArrayList().size());
        assertEquals("南京东路", groups.get(1).getTitleName());
        // A null list gives an empty result, not an exception.
        assertEquals(0, EnterPassageInfoPresenter.group(null).size());
    }

    private static PoiItem poi(String title, String typeCode) {
        // Only title and type code matter to group; position and the empty strings are the same
        // for every point.
        PoiItem item = new PoiItem("", new LatLonPoint(31.23, 121.47), title, "");
        item.setTypeCode(typeCode);
        return item;
    }
}
