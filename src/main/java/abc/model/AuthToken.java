/*
 * Holds a token string; the constructor accepts a timestamp but keeps only the token.
 */
package abc.model;

public class AuthToken {
    private String token;

    public AuthToken(String tkn, Long timestamp) {
        token = tkn;
    }

    public String getToken() {
        return token;
    }
}
