/*
 * RideClient calls this on a session-auth failure, and the host answers through apply.
 */
package core.callback;

/**
 * 需要宿主App授权（对乘车票据加签）时回调，授权结果经apply交回
 */
public interface AppAuthCallback {
    void onAppAuth(String busCardId, String token, String mobile, String ticket, AuthApply apply);
}
