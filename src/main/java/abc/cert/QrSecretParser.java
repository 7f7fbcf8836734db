/*
 * Wraps the JSON-decoded user secret of a rule; instances come only from parse.
 */
package abc.cert;

import app.auth.SecretInfo;

import com.torderix.sdk.core.util.JsonUtil;

/**
 * Reads the user secret of a cert rule (JSON with public_secret, private_secret, sm2_userid).
 */
public class QrSecretParser {

    private final SecretInfo secret;

    private QrSecretParser(SecretInfo secret) {
        this.secret = secret;
    }

    /**
     * The secret is whatever JsonUtil.fromJson returns here; a null result is the only case
     * isValid rejects.
     */
    public static QrSecretParser parse(String userSecret) {
        return new QrSecretParser(JsonUtil.fromJson(userSecret, SecretInfo.class));
    }

    /**
     * False when the text was not a secret object.
     */
    public boolean isValid() {
        return secret != null;
    }

    public SecretInfo getSecret() {
        return secret;
    }
}
