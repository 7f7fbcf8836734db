/*
 * Stand-in for the network-map servers that the pixnet map view (SjuntechMapView) asks, through the
 * settings MapState.authServer and MapState.mapServer (-Dnetmap.authServer, -Dnetmap.mapServer, both
 * this server by default): a small HTTP server on this machine's loopback address that answers from
 * the metro server stand-in's state.
 *   GET /oauth/token                 a client token: {"access_token", "token_type", "expires_in"}
 *   GET /api/getMapStationInfo/v1    the map package (version, zipUrl) and every station with its
 *                                    line, all its lines (lineTransfer: "1" or "1,2,8", as the
 *                                    station's popup reads them), line colours and place on the map
 *   GET /api/getTosInfo/v1           the running notices ("notices") as messages and as marked
 *                                    sections (sideid = start + end station) with their pictures
 *   GET /map/<version>.zip           the map package: the tile folders the view reads
 *   GET /tos/<sideid>.png            the picture of a marked section
 * The api calls need a token this server handed out (else 401). The map is a schematic drawing:
 * each line is a row, its stations spread along it in their order; a station on several lines
 * stands where its first line puts it. Tiles and pictures are plain one-colour placeholders.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class NetworkMapServer {

    /** The tile grid the map view reads (columns x rows) and a tile's size; the view draws tiles twice as big. */
    static final int COLUMNS = 10;
    static final int ROWS = 15;
    static final int TILE_WIDTH = 40;
    static final int TILE_HEIGHT = 20;
    static final int MAP_WIDTH = COLUMNS * TILE_WIDTH * 2;
    static final int MAP_HEIGHT = ROWS * TILE_HEIGHT * 2;
    /** Tile folders of the map package, each with the colour of its placeholder tiles. */
    private static final Object[][] LAYERS = {{"line_bg", 0xFFF2F2F2}, {"tos_base", 0xFFDDE6F0}, {"statname", 0xFFFFFFFF}};
    /** Colours of the notice states: 2 slowed (yellow), 3 stopped (red). */
    private static final Map<String, Integer> STATE_COLOURS = new LinkedHashMap<>();

    static {
        STATE_COLOURS.put("2", 0xFFFFB400);
        STATE_COLOURS.put("3", 0xFFE4002B);
    }

    private HttpServer server;
    private final Set<String> tokens = new HashSet<>();

    /** Starts on the loopback address (port 0 takes a free port). */
    public synchronized NetworkMapServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** "http://127.0.0.1:port" */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JSONObject state = MetroServer.get().state();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (this) {
            if (path.equals("/oauth/token")) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JSONObject answer = new JSONObject();
                answer.put("access_token", token);
                answer.put("token_type", "bearer");
                answer.put("expires_in", 43199);
                body = bytes(answer);
            } else if (path.startsWith("/api/") && !tokens.contains(query.get("access_token"))) {
                status = 401;
                JSONObject answer = new JSONObject();
                answer.put("error", "invalid_token");
                body = bytes(answer);
            } else if (path.equals("/api/getMapStationInfo/v1")) {
                body = bytes(stationInfo(state));
            } else if (path.equals("/api/getTosInfo/v1")) {
                body = bytes(tosInfo(state));
            } else if (path.equals("/map/" + version(state) + ".zip")) {
                body = mapPackage();
                type = "application/zip";
            } else if (path.startsWith("/tos/") && path.endsWith(".png") && section(state, path.substring(5, path.length() - 4)) != null) {
                JSONObject section = section(state, path.substring(5, path.length() - 4));
                body = png(section.getIntValue("pw"), section.getIntValue("ph"), STATE_COLOURS.get(section.getString("color")));
                type = "image/png";
            } else {
                status = 404;
                body = new byte[0];
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** getMapStationInfo: the map package and the stations, each once. */
    private JSONObject stationInfo(JSONObject state) {
        JSONObject answer = new JSONObject();
        answer.put("status", 0);
        JSONObject mapInfo = new JSONObject();
        mapInfo.put("version", version(state));
        mapInfo.put("zipUrl", baseUrl() + "/map/" + version(state) + ".zip");
        answer.put("mapInfo", mapInfo);
        answer.put("stationInfo", new JSONArray(new java.util.ArrayList<>(places(state).values())));
        return answer;
    }

    /** getTosInfo: each notice as a message in its state's colour and as a marked section. */
    private JSONObject tosInfo(JSONObject state) {
        JSONArray information = new JSONArray();
        JSONArray content = new JSONArray();
        for (Object item : array(state, "notices")) {
            JSONObject notice = (JSONObject) item;
            Integer colour = STATE_COLOURS.get(notice.getString("tosColorStateId"));
            JSONObject section = section(state, notice.getString("startStationId") + notice.getString("endStationId"));
            if (colour == null || section == null) {
                continue;
            }
            JSONObject message = new JSONObject();
            message.put("color", String.format("#%06X", colour & 0xFFFFFF));
            message.put("info", notice.getString("remark"));
            information.add(message);
            content.add(section);
        }
        JSONObject answer = new JSONObject();
        answer.put("status", 0);
        answer.put("information", information);
        answer.put("content", content);
        return answer;
    }

    /**
     * The marked section of the notice between two stations (sideid start + end): the box around
     * both stations' places, with the picture that covers it; null when no notice names it.
     */
    private JSONObject section(JSONObject state, String sideId) {
        Map<String, JSONObject> places = places(state);
        for (Object item : array(state, "notices")) {
            JSONObject notice = (JSONObject) item;
            JSONObject start = places.get(notice.getString("startStationId"));
            JSONObject end = places.get(notice.getString("endStationId"));
            if (start == null || end == null || !sideId.equals(start.getString("statId") + end.getString("statId"))) {
                continue;
            }
            int left = Math.min(start.getIntValue("pointX"), end.getIntValue("pointX")) - 10;
            int top = Math.min(start.getIntValue("pointY"), end.getIntValue("pointY")) - 10;
            JSONObject section = new JSONObject();
            section.put("sideid", sideId);
            section.put("color", notice.getString("tosColorStateId"));
            section.put("px", left);
            section.put("py", top);
            section.put("pw", Math.abs(start.getIntValue("pointX") - end.getIntValue("pointX")) + 20);
            section.put("ph", Math.abs(start.getIntValue("pointY") - end.getIntValue("pointY")) + 20);
            section.put("url", baseUrl() + "/tos/" + sideId + ".png");
            return section;
        }
        return null;
    }

    /** Every station (by stNo) with its place: line i of n is the row at (i + 1) / (n + 1) of the height. */
    private static Map<String, JSONObject> places(JSONObject state) {
        Map<String, JSONObject> stations = new LinkedHashMap<>();
        for (Object item : array(state, "stations")) {
            stations.put(((JSONObject) item).getString("stNo"), (JSONObject) item);
        }
        JSONArray lines = array(state, "lines");
        Map<String, JSONObject> places = new LinkedHashMap<>();
        for (int row = 0; row < lines.size(); row++) {
            JSONObject line = lines.getJSONObject(row);
            JSONArray onLine = line.getJSONArray("stations");
            for (int i = 0; i < onLine.size(); i++) {
                JSONObject station = stations.get(onLine.getString(i));
                if (station == null || places.containsKey(station.getString("stNo"))) {
                    continue;
                }
                JSONArray stationLines = station.getJSONArray("lines");
                JSONObject place = new JSONObject();
                place.put("statId", station.getString("stNo"));
                place.put("name", station.getString("stName"));
                place.put("ename", station.getString("stNameEn"));
                place.put("line", line.getString("lineNo"));
                place.put("lineTransfer", stationLines == null || stationLines.isEmpty() ? line.getString("lineNo")
                        : String.join(",", stationLines.toJavaList(String.class)));
                place.put("pointX", String.valueOf((i + 1) * MAP_WIDTH / (onLine.size() + 1)));
                place.put("pointY", String.valueOf((row + 1) * MAP_HEIGHT / (lines.size() + 1)));
                place.put("color", line.getString("lineColor"));
                place.put("fontColor", "#FFFFFF");
                places.put(station.getString("stNo"), place);
            }
        }
        return places;
    }

    /** The map package's version: it changes whenever the stations or their places do. */
    private static String version(JSONObject state) {
        return String.format("%08x", places(state).toString().hashCode());
    }

    /** The map package: each tile folder with its placeholder tiles, j_i.png for column j and row i. */
    private static byte[] mapPackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Object[] layer : LAYERS) {
                byte[] tile = png(TILE_WIDTH, TILE_HEIGHT, (Integer) layer[1]);
                for (int row = 0; row < ROWS; row++) {
                    for (int column = 0; column < COLUMNS; column++) {
                        zip.putNextEntry(new ZipEntry(layer[0] + "/" + column + "_" + row + ".png"));
                        zip.write(tile);
                        zip.closeEntry();
                    }
                }
            }
        }
        return bytes.toByteArray();
    }

    /** A PNG of one colour. */
    private static byte[] png(int width, int height, int argb) throws IOException {
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONArray array(JSONObject state, String key) {
        JSONArray array = state.getJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    private static byte[] bytes(JSONObject answer) {
        return answer.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }
}
