/*
 * Stand-in for the Aliyun object store the app uploads its photos to (through the served
 * oss-android-sdk, pointed here by the setting "metro.oss.endpoint"): a small HTTP server on this
 * machine's loopback address that stores PUT objects in memory. A request is accepted only when
 * its credentials (the access key id of the "OSS <id>:<signature>" Authorization header and the
 * x-oss-security-token header) are ones the metro server handed out by oss.appOssToken; else it is
 * refused with the store's XML error (403 InvalidAccessKeyId). Objects are addressed as
 * /<bucket>/<key> (path style, which the SDK uses for an IP endpoint).
 */
package standin.metroserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class OssServer {

    private HttpServer server;
    private final Map<String, byte[]> objects = new LinkedHashMap<>();

    /** Starts on the loopback address (port 0 takes a free port) and sets metro.oss.endpoint. */
    public synchronized OssServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.start();
        System.setProperty("metro.oss.endpoint", endpoint());
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** "http://127.0.0.1:port" */
    public String endpoint() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The stored object "bucket/key", or null. */
    public synchronized byte[] object(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }

    /** The names ("bucket/key") of the stored objects, in the order they came. */
    public synchronized java.util.List<String> objectNames() {
        return new java.util.ArrayList<>(objects.keySet());
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        exchange.getResponseHeaders().set("x-oss-request-id", requestId);
        byte[] body = read(exchange.getRequestBody());
        String name = exchange.getRequestURI().getPath();
        name = name.startsWith("/") ? name.substring(1) : name;
        if (!"PUT".equals(exchange.getRequestMethod())) {
            error(exchange, 405, "MethodNotAllowed", "only PUT is served here", requestId);
            return;
        }
        if (!name.contains("/") || name.endsWith("/")) {
            error(exchange, 400, "InvalidObjectName", "an object is addressed as /bucket/key", requestId);
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        String accessKeyId = authorization != null && authorization.startsWith("OSS ") && authorization.contains(":")
                ? authorization.substring(4, authorization.indexOf(':')) : null;
        boolean issued;
        MetroServer metroServer = MetroServer.get();
        synchronized (metroServer) {
            issued = accessKeyId != null && token != null
                    && SuggestionOperations.isIssued(metroServer.state(), accessKeyId, token);
        }
        if (!issued) {
            error(exchange, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.", requestId);
            return;
        }
        synchronized (this) {
            objects.put(name, body);
        }
        exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private static void error(HttpExchange exchange, int status, String code, String message, String requestId)
            throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, xml.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(xml);
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
