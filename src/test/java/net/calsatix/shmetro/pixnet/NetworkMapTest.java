/*
 * Robolectric tests of the metro network map, from a full load down to single helpers. The first
 * test points MapState's static auth and map server URLs at a local NetworkMapServer, opens
 * MainActivity's tab 1 and switches to the map. It then polls until station 123's marker exists
 * and checks the station data, the marker's position, the tap popups, the line layer and the
 * notice layer. tapStation turns a marker's map coordinates into a tap on the MapWidget found in
 * the view tree and reads the popup back. The other tests check, one piece each, unzipping into
 * MapState.mapDir, MapInfoCache's stored version, MapWidget hit testing and PivotFactory's pivot.
 */
package net.calsatix.shmetro.pixnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;

import abc.model.Station;
import abc.util.MapInfoCache;
import abc.util.ZipUtils;

import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.model.MapLayer;
import com.ls.widgets.map.model.MapObject;
import com.ls.widgets.map.utils.PivotFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.calsatix.shmetro.pixnet.widgets.map.MapWidget;

import standin.metroserver.MetroServer;
import standin.metroserver.NetworkMapServer;

/**
 * The network map: the Trip tab's map loads its stations and map package from the map servers,
 * its package is unpacked into the map folder, the package version is kept between runs, and a tap
 * on the map reports the touchable station under it, whose popup shows its lines.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMapTest {

    /**
     * Robolectric's application context, used by the tests that build their objects without an
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theTripTabsMapLoadsItsStationsAndMapFromTheMapServer() throws Exception {
        MetroServer.reset();
        // The server is started first and its URL is read afterwards with baseUrl(), so no port is
        // fixed in the test.
        NetworkMapServer server = new NetworkMapServer().start(0);
        // These MapState fields are static, so they stay set after this test; both the auth and
        // map requests go to the same server.
        MapState.authServer = server.baseUrl();
        MapState.mapServer = server.baseUrl();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.selectTab(1);
            // Runs the tasks posted to the main looper, so the Trip tab's views exist before
            // ivSwitchMap is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.ivSwitchMap).performClick();
            // The map loads asynchronously, so this polls until the layer exists and holds station
            // 123's marker; the assertions below would otherwise find null.
            MessageTotalScreenTest.waitFor(() -> MapState.stationLayer != null && MapState.stationLayer.getMapObject(123) != null);
            // The same station is looked up by the text key "0123" in stationMap, but by the int
            // id 123 in the layer.
            Station square = MapState.stationMap.get("0123");
            assertEquals("人民广场", square.name);
            assertEquals("1,2,8", square.lineTransfer);
            MapObject marker = MapState.stationLayer.getMapObject(123);
            // The marker must sit exactly at the station's x and y from the server data.
            assertEquals(new Point(square.x, square.y), new Point(marker.getX(), marker.getY()));
            // A tap on a station opens its popup with its name and the labels of all its lines.
            assertEquals("人民广场 1 2 8", tapStation(main, 123));
            // Station 122 has a single line, so only one label follows its name.
            assertEquals("黄陂南路 1", tapStation(main, 122));
            assertTrue(MapState.lineLayer.getMapObjectCount() > 0);
            // The running notice between 南京东路 and 人民广场 marks its section.
            MessageTotalScreenTest.waitFor(() -> MapState.tosErrorLayer.getMapObject(2460123) != null);
        } finally {
            // Stopped in finally, so the server is shut down even when an assertion above fails.
            server.stop();
        }
    }

    /** Taps the station's marker on the map; answers the popup's title and line labels. */
    private static String tapStation(MainActivity main, int stationId) {
        // MapWidget is located by a depth-first search of the activity's view tree, not by an id.
        MapWidget map = find(main.getWindow().getDecorView(), MapWidget.class);
        MapObject marker = MapState.stationLayer.getMapObject(stationId);
        // Map coordinates are scaled, then shifted by the scroll to give view coordinates. For
        // example, a marker at x 400 with scale 0.5 and scrollX 50 is tapped at 150; the int cast
        // drops any fraction.
        map.tap((int) (marker.getX() * map.getScale()) - map.getMapScrollX(),
                (int) (marker.getY() * map.getScale()) - map.getMapScrollY());
        // The popup opened by the tap is the latest one the shadow application saw; it must be
        // showing, or the tap hit no station.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        StringBuilder shown = new StringBuilder(((TextView) popup.getContentView().findViewById(R.id.dialog_title)).getText());
        ViewGroup labels = popup.getContentView().findViewById(R.id.dialog_line_img);
        // Children 0 and 1 are skipped; every child from index 2 on must be a TextView, each label
        // appended after a space, giving for example "人民广场 1 2 8".
        for (int i = 2; i < labels.getChildCount(); i++) {
            shown.append(' ').append(((TextView) labels.getChildAt(i)).getText());
        }
        return shown.toString();
    }

    /**
     * Pre-order depth-first search: the view itself is tested first, then each child subtree in
     * order; the first match wins and null means none. A view that is not a ViewGroup fails the
     * loop test at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theMapPackageIsUnpackedWithItsFolders() throws Exception {
        // A one-entry zip whose entry sits in a subfolder, so unzip must create line_bg itself
        // before it writes the tile.
        File zip = File.createTempFile("map", ".zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("line_bg/0_0.png"));
        out.write("tile".getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
        out.close();
        MapState state = new MapState(context);
        // init() sets the static MapState.mapDir, which must happen before it is used as the unzip
        // target.
        state.init();
        ZipUtils.unzip(zip, MapState.mapDir);
        File tile = new File(MapState.mapDir, "line_bg/0_0.png");
        assertEquals("tile", new String(Files.readAllBytes(tile.toPath()), StandardCharsets.UTF_8));
        // The map folder must lie inside the app's private files folder.
        assertTrue(MapState.mapDir.startsWith(context.getFilesDir().getPath()));
    }

    @Test
    public void theVersionIsKeptAndIsEmptyAtFirst() {
        // Robolectric gives each test a fresh application, so nothing is stored under this name
        // yet and the version starts empty.
        MapInfoCache cache = new MapInfoCache(context, "SJ_MAP_INFO_TEST");
        assertEquals("", cache.getVersion());
        cache.saveVersion("20240501");
        // A second instance with the same name reads the saved value, so the version is stored
        // through the context, not kept in the object.
        assertEquals("20240501", new MapInfoCache(context, "SJ_MAP_INFO_TEST").getVersion());
    }

    @Test
    public void aTapReportsTheStationUnderItOnlyOnVisibleLayers() {
        MapWidget map = new MapWidget(context, "unused");
        MapLayer stations = map.createLayer(11);
        ColorDrawable dot = new ColorDrawable(0xff0000ff);
        // The test relies on this object spanning 90 to 110 on both axes: the position (100, 100)
        // minus the pivot (10, 10), across the 20 by 20 size set below. (105, 95) then falls
        // inside it, and (300, 300) falls outside it.
        MapObject station = new MapObject(112, dot, new Point(100, 100), new Point(10, 10), true, true);
        station.setWidth(20);
        station.setHeight(20);
        stations.addMapObject(station);
        // A second object at (0, 0) with both flags false; the tap at (105, 95) must still report
        // only object 112.
        stations.addMapObject(new MapObject(999, dot, 0, 0, false, false));
        List<MapTouchedEvent> events = new ArrayList<>();
        // Each tap must deliver exactly one event, synchronously, because events are read by index
        // in tap order: 0, 1, 2.
        map.setOnMapTouchListener((widget, event) -> events.add(event));

        map.tap(105, 95);
        assertEquals(1, events.get(0).getTouchedObjects().size());
        assertEquals(112, events.get(0).getTouchedObjects().get(0).getObjectId());
        // The layer id reported is the long form of the id given to createLayer.
        assertEquals(11L, events.get(0).getTouchedObjects().get(0).getLayerId());
        assertNotNull(map.getLayerById(11).getMapObject(112));

        map.tap(300, 300);
        assertTrue(events.get(1).getTouchedObjects().isEmpty());

        // Once the layer is hidden, the same point hits nothing, so hit testing skips layers that
        // are not visible.
        stations.setVisible(false);
        map.tap(105, 95);
        assertTrue(events.get(2).getTouchedObjects().isEmpty());
    }

    @Test
    public void aCentredPivotIsTheMiddleOfTheDrawable() {
        // A plain ColorDrawable has no intrinsic size (it reports -1), so the width and height are
        // fixed here to give the pivot something to halve.
        ColorDrawable drawable = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 30;
            }

            @Override
            public int getIntrinsicHeight() {
                return 20;
            }
        };
        // Centre pivot is half of each side: 30 / 2 = 15 and 20 / 2 = 10; the top-left pivot is
        // the origin.
        assertEquals(new Point(15, 10), PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_CENTER));
        assertEquals(new Point(0, 0), PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_TOP_LEFT));
    }
}
