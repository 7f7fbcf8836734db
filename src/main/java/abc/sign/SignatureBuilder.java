/*
 * Builds HTTP header maps for gateway requests, each starting from a cached set of default headers
 * and adding request-specific signing fields. buildSignedHeaders and buildPlainHeaders create a
 * fresh nonce, timestamp and sequence, optionally encrypt a random value with the request's public
 * key, build the string to sign and put its signature under "signature"; they differ in whether an
 * empty random is left out or written as empty. buildTokenHeaders instead takes nonce, timestamp
 * and random from a parsed access token and uses a signature and sequence the caller supplies. One
 * instance is shared through getInstance.
 */
package abc.sign;

import app.access.SignParams;
import app.access.TravelRequest;

import android.text.TextUtils;

import com.torderix.go.go.qd.LogUtils;
import com.torderix.go.go.util.ParamChecker;
import com.torderix.go.go.util.RsaUtils;
import com.torderix.go.go.qd.SdkUtils;

import java.util.HashMap;
import java.util.Map;

public class SignatureBuilder {

    /**
     * Default headers built on first use and cached; each builder copies them into a new map, so a
     * returned map can be changed without touching the cache.
     */
    private Map<String, String> headers;

    /**
     * Private so the holder behind getInstance is the only way to get an instance.
     */
    private SignatureBuilder() {
    }


    /**
     * Builds the string that is signed. Keys are in fixed alphabetical order, and the server must
     * build the same string, so the order and spelling cannot change. The random pair is left out
     * entirely when empty. For example, appId "a", message "{}", nonce "n", no random, sequence
     * "s", timestamp "t" and version "v" give
     * "appid=a&message={}&nonce=n&sequence=s&timestamp=t&version=v".
     */
    private static String buildSignSource(String appId, String version, String randomParam, String bizParams,
                                          String timestamp, String nonce, String sequence) {
        StringBuilder sb = new StringBuilder();
        sb.append("appid").append("=").append(appId);
        sb.append("&").append("message").append("=").append(bizParams);
        sb.append("&").append("nonce").append("=").append(nonce);
        sb.append(TextUtils.isEmpty(randomParam) ? "" : "&" + "random" + "=" + randomParam);
        sb.append("&").append("sequence").append("=").append(sequence);
        sb.append("&").append("timestamp").append("=").append(timestamp);
        sb.append("&").append("version").append("=").append(version);
        return sb.toString();
    }


    /**
     * Skips the header entirely when the random value is empty, matching buildSignSource, which
     * also leaves that pair out of the signed string.
     */
    private static void putRandom(Map<String, String> headers, String randomParam) {
        if (TextUtils.isEmpty(randomParam)) {
            return;
        }
        headers.put("random", randomParam);
    }


    /**
     * Unlike buildSignSource, always includes the random pair, so an empty random gives
     * "...&nonce=n&random=&sequence=s..." and the header must then carry an empty random too.
     */
    private static String buildPlainSignSource(String appId, String version, String randomParam, String bizParams,
                                               String timestamp, String nonce, String sequence) {
        return "appid" + "=" + appId + "&" + "message" + "=" + bizParams +
                "&" + "nonce" + "=" + nonce + "&" + "random" + "=" +
                (ParamChecker.isEmpty(randomParam) ? "" : randomParam)
                + "&" + "sequence" + "=" + sequence + "&"
                + "timestamp" + "=" + timestamp + "&" + "version" + "=" + version;
    }


    public static SignatureBuilder getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the same map after the first call; the builders only read it through putAll, so
     * nothing in this class adds to it later.
     */
    private Map<String, String> getDefaultHeaders() {
        if (headers != null) {
            return headers;
        }

        headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip, deflate");
        headers.put("Content-Type", "application/json");
        headers.put("Connection", "keep-alive");
        headers.put("Accept", "application/json");
        headers.put("sdk_version", "2.0.0");
        headers.put("sdkversion", "2.0.0");
        headers.put("sdkversion", "2.0.0");
        headers.put("unicomsdkversion", "1.0.2");
        headers.put("COMMITID", "643695e");
        headers.put("language", "zh");
        headers.put("buildTimeStamp", "20211026-171450");
        return headers;
    }


    private static void putRandomSafe(Map<String, String> headers, String randomParam) {
        headers.put("random", ParamChecker.isEmpty(randomParam) ? "" : randomParam);
    }


    public Map<String, String> buildSignedHeaders(String bizParams, String randomParam, TravelRequest request) {
        Map<String, String> headers = new HashMap<>();

        String randomResult = "";
        // The random value is RSA-encrypted with the request's public key, and the encrypted text,
        // not the raw one, goes into both the signed string and the header; an empty input stays
        // empty and skips encryption.
        if (!TextUtils.isEmpty(randomParam)) {
            randomResult = RsaUtils.encrypt(randomParam, request.getPublicKey());
        }

        // Defaults go in first so the signing fields put afterwards win for any shared key.
        headers.putAll(getDefaultHeaders());

        LogUtils.debug("-->sign key: ***");

        // A null body signs as "message=" rather than "message=null".
        if (bizParams == null) {
            bizParams = "";
        }

        String[] timeStampArray = abc.util.SignUtils.getTimestamps();
        // Only the first of the returned timestamps is used.
        String timeStamp = timeStampArray[0];

        String nonce = abc.util.SignUtils.createNonce();
        String sequence = abc.util.SequenceUtils.nextSequence();

        // The signature covers the same app id, version, nonce, timestamp, sequence and random
        // that are put in the headers below, so those values must not change between signing and
        // the puts.
        String sig = SdkUtils.sign(buildSignSource(request.getGatewayRequest().getAppId(), request.getGatewayRequest().getVersion(), randomResult, bizParams,
                timeStamp, nonce, sequence), request.getGatewayRequest().getSignKey(), request.getSignType());

        headers.put("appId", request.getGatewayRequest().getAppId());
        headers.put("nonce", nonce);
        headers.put("timestamp", timeStamp);

        headers.put("version", request.getGatewayRequest().getVersion());
        headers.put("sequence", sequence);
        putRandom(headers, randomResult);
        headers.put("signtype", request.getSignType());
        headers.put("signature", sig);

        return headers;
    }

    /**
     * Nonce, timestamp and random come from parsing accessToken, and sig and sequence are used as
     * given, so nothing is signed here; version is fixed, and the app id comes from
     * request.getAppId() under the key "appid".
     */
    public Map<String, String> buildTokenHeaders(String accessToken, String sig, String sequence, TravelRequest request) {
        Map<String, String> headers = new HashMap<>();
        headers.putAll(getDefaultHeaders());

        SignParams signParams = SdkUtils.parseSignParams(accessToken);

        String timeStamp = signParams.getTimestamp();
        String nonce = signParams.getNonce();

        headers.put("appid", request.getAppId());
        headers.put("nonce", nonce);
        headers.put("timestamp", timeStamp);
        headers.put("version", "0200");
        headers.put("sequence", sequence);
        headers.put("random", signParams.getRandom());
        headers.put("signtype", request.getSignType());
        headers.put("signature", sig);

        return headers;
    }

    public Map<String, String> buildPlainHeaders(String bizParams, String randomParam, TravelRequest request) {
        request.getGatewayRequest();

        String randomResult = "";
        if (!TextUtils.isEmpty(randomParam)) {
            randomResult = RsaUtils.encrypt(randomParam, request.getPublicKey());
        }

        Map<String, String> headers = new HashMap<>();
        headers.putAll(getDefaultHeaders());

        if (bizParams == null) {
            bizParams = "";
        }

        String[] timeStampArray = abc.util.SignUtils.getTimestamps();
        String timeStamp = timeStampArray[0];

        String nonce = abc.util.SignUtils.createNonce();
        String sequence = abc.util.SequenceUtils.nextSequence();

        String sourceStr = buildPlainSignSource(request.getGatewayRequest().getAppId(), request.getGatewayRequest().getVersion(), randomResult, bizParams, timeStamp, nonce, sequence);
        LogUtils.debug("-->sign params: " + sourceStr);
        String sig = SdkUtils.sign(sourceStr, request.getGatewayRequest().getSignKey(), request.getSignType());

        headers.put("appId", request.getGatewayRequest().getAppId());
        headers.put("nonce", nonce);
        headers.put("timestamp", timeStamp);

        headers.put("version", request.getGatewayRequest().getVersion());

        headers.put("sequence", sequence);

        // Present even when empty, because buildPlainSignSource always signs a random pair.
        putRandomSafe(headers, randomResult);
        headers.put("signtype", request.getSignType());
        headers.put("signature", sig);

        return headers;
    }

    private static final class Holder {
        private static final SignatureBuilder INSTANCE = new SignatureBuilder();
    }

}
