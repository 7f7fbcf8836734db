/*
 * Links the QR-code controller to the ride-code SDK. Rule bundles are kept in NativeStorage as
 * JSON under a key built from the request's joined ids. qrCodeAuth fetches and saves them,
 * getRuleBundle and findRule read them back, and getCertInfo combines the two for a request's
 * service scope. generateQrCode passes a stored rule through JSON into the SDK's CertRule and
 * turns the SDK's result back into QrCodeInfo. qrCodeAuth needs the request's gateway data;
 * without it, the failure asks for session auth first, and only a successful qrCodeAuth gives
 * getCertInfo something to find.
 */
package com.torderix.go.go.qd;

import abc.callback.SimpleResultCallback;
import abc.functions.BiCallback;
import abc.functions.TriCallback;
import abc.functions.ValueCallback;
import abc.network.QrCodeApi;
import app.access.QrCodeInfo;
import app.access.RuleBundle;
import app.access.RuleBundleResponse;
import app.access.RuleConfig;
import app.access.SignParams;
import app.access.TravelRequest;
import app.auth.CertRule;
import app.auth.QrcodeInfo;
import app.qrcode.offline.QrCodeGenerator;
import app.status.ErrorCode;
import app.status.NativeStorage;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torderix.go.go.util.JsonUtils;
import com.torderix.unicomsdk.AppDredgeManager;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Core steps of the gateway SDK for the QR-code controller: stored rules, code generation, session
 * and QR-code auth, request signatures.
 */
public final class SdkUtils {

    static final String PATH_QRCODE_AUTH = "qrcode/auth";

    private static final Gson GSON = new Gson();

    private SdkUtils() {
    }

    public static void logDebug(String msg) {
        LogUtils.debug(msg);
    }

    public static void log(TravelRequest request, String msg) {
        LogUtils.debug((request == null ? "" : "[" + request.getUserId() + "] ") + msg);
    }

    /**
     * The ids string becomes the storage key, so one set of ids has one slot and a later save
     * replaces the earlier bundle.
     */
    private static String rulesKey(String ids) {
        return "rules_" + ids;
    }

    /**
     * The rules stored for the user, card and voucher ids, or null.
     */
    public static RuleBundle getRuleBundle(String ids) {
        String json = NativeStorage.getString(rulesKey(ids));
        // An empty string is what saveRuleBundle writes for a null bundle, so it reads back as no
        // bundle, the same as a missing key.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, RuleBundle.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static void saveRuleBundle(String ids, RuleBundle bundle) {
        NativeStorage.putString(rulesKey(ids), bundle == null ? "" : JsonUtils.toJson(bundle));
    }

    /**
     * The rule of the bundle for the scope, or null.
     */
    public static RuleConfig findRule(RuleBundle bundle, String serviceScope) {
        List<RuleConfig> rules = bundle == null ? null : bundle.getCertList();
        if (rules == null) {
            return null;
        }
        for (RuleConfig rule : rules) {
            // The first rule whose scope equals the requested scope wins; null rules are skipped
            // and a null scope matches nothing.
            if (rule != null && serviceScope != null && serviceScope.equals(rule.getServiceScope())) {
                return rule;
            }
        }
        return null;
    }

    /**
     * The stored rule for the request's scope, or null.
     */
    public static RuleConfig getCertInfo(TravelRequest request) {
        // Reads storage on every call; concatIds must give the same string qrCodeAuth used when
        // saving, or nothing is found.
        return findRule(getRuleBundle(request.concatIds()), request.getServiceScope());
    }

    /**
     * The offline code for the rule, made by the generator of its criterion type (the rule and the
     * code have the same JSON fields as the ride-code SDK's CertRule and QrcodeInfo); null when no
     * code can be made.
     */
    public static QrCodeInfo generateQrCode(TravelRequest request, RuleConfig certInfo) {
        if (request == null || certInfo == null) {
            return null;
        }
        // The rule is copied through its JSON, so only fields whose JSON names match in both
        // classes carry over.
        CertRule rule = GSON.fromJson(JsonUtils.toJson(certInfo), CertRule.class);
        // The load time is taken from the rule's creation time and set after the copy, so it
        // replaces whatever the JSON put in that field.
        rule.setLoadTime(certInfo.getCreationTime());
        // The generator is picked by the rule's criterion type, and the code is made for the
        // request's user and card ids.
        QrcodeInfo info = QrCodeGenerator.getInstance(rule.getCriterionType())
                .createQrcodeInfo(request.getUserId(), request.getCardId(), rule);
        if (info == null) {
            return null;
        }
        // The SDK's result is copied back through JSON into the controller's own QrCodeInfo type.
        return GSON.fromJson(GSON.toJson(info), QrCodeInfo.class);
    }

    /**
     * Code generation by the rule's criterion script. There is no script engine in this build, so
     * the failure callback gets CREATE_OFFLINECODE_FAIL on the main thread.
     */
    public static void generateQrCodeByJs(String certJson, TravelRequest request, RuleConfig certInfo,
                                          ValueCallback<QrCodeInfo> onSuccess, BiCallback<String, String> onFailed) {
        ThreadUtils.post(() -> onFailed.accept(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(),
                "script engine not available"));
    }

    /**
     * Session auth through the SDK's dredge manager.
     */
    public static void sessionAuth(TravelRequest request, final Runnable onSuccess,
                                   final BiCallback onFailed, String placeholder) {
        // Success and failure from the dredge manager are passed straight on; the placeholder goes
        // along unchanged as the manager's last argument.
        AppDredgeManager.getInstance().requestSessionAuth(request, new SimpleResultCallback() {
            @Override
            public void onSuccess() {
                onSuccess.run();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onFail(String error, String message) {
                onFailed.accept(error, message);
            }
        }, placeholder);
    }

    /**
     * QR-code auth: a signed request for the rules of the request's user, card and scope; the rules
     * of a good answer are stored, then onSuccess runs. Failures give (needSessionAuth, code, msg).
     */
    @SuppressWarnings("unchecked")
    public static void qrCodeAuth(final TravelRequest request, String placeholder, final Runnable onSuccess,
                                  final TriCallback onFailed) {
        // Without gateway data no signed request can be made, so this fails at once with
        // needSessionAuth true, the only path that sets it.
        if (request.getGatewayRequest() == null) {
            ErrorCode error = ErrorCode.SESSIONAUTH_FAIL;
            onFailed.accept(true, error.getCode(), error.getMessage());
            return;
        }
        // The body names the user, card and scope; a HashMap gives no fixed key order in the JSON.
        Map<String, String> body = new HashMap<>();
        body.put("user_id", request.getUserId());
        body.put("card_id", request.getCardId());
        body.put("service_scope", request.getServiceScope());
        QrCodeApi.post(request, request.buildTravelPath(PATH_QRCODE_AUTH), JsonUtils.toJson(body),
                RuleBundleResponse.class, response -> {
                    // A missing answer reports QRCODEAUTH_RESULT_ISNULL with needSessionAuth
                    // false.
                    if (response == null) {
                        ErrorCode error = ErrorCode.QRCODEAUTH_RESULT_ISNULL;
                        onFailed.accept(false, error.getCode(), error.getMessage());
                        return;
                    }
                    RuleBundle bundle = response.getResult();
                    // A bundle without a rule list also counts as a failure, and the server's own
                    // code and message are passed on as they are.
                    if (!response.isOk() || bundle == null || bundle.getCertList() == null) {
                        onFailed.accept(false, response.getErrorCode(), response.getErrorMessage());
                        return;
                    }
                    // The bundle is saved before onSuccess runs, so a getCertInfo call from
                    // onSuccess finds the new rules; it replaces any earlier bundle for these ids.
                    saveRuleBundle(request.concatIds(), bundle);
                    onSuccess.run();
                }, error -> {
                    // A network error also gives needSessionAuth false, with NET_ERROR's code and
                    // message.
                    ErrorCode code = ErrorCode.NET_ERROR;
                    onFailed.accept(false, code.getCode(), code.getMessage());
                });
    }

    /**
     * Signature of the text with a Base64 PKCS#8 RSA private key: "RSA2" SHA256withRSA, "RSA"
     * SHA1withRSA; Base64 (NO_WRAP). Null for another type or a key that cannot be used.
     */
    public static String sign(String source, String privateKey, String signType) {
        // Any other sign type, null included, leaves the algorithm null and so gives a null
        // result.
        String algorithm = "RSA2".equals(signType) ? "SHA256withRSA" : "RSA".equals(signType) ? "SHA1withRSA" : null;
        if (algorithm == null || source == null || privateKey == null) {
            return null;
        }
        try {
            // The key text is Base64 of a PKCS#8 key; bad Base64 throws IllegalArgumentException,
            // which is caught below with the key-format errors.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
            Signature signature = Signature.getInstance(algorithm);
            signature.initSign(key);
            signature.update(source.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Key and algorithm failures are logged and end in null, so callers test for null
            // instead of catching.
            LogUtils.debug("-->sign failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * The signing values (user_id, timestamp, nonce, random) of an access token.
     */
    public static SignParams parseSignParams(String accessToken) {
        // All parsing is left to the SignParams constructor; nothing is checked here.
        return new SignParams(accessToken);
    }
}
