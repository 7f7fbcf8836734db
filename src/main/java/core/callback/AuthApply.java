/*
 * The host's answer; RideClient retries the code request using resultData as the sign.
 */
package core.callback;

/**
 * 交回宿主App的授权结果
 */
public interface AuthApply {
    void apply(String resultCode, String resultData, String resultMessage);
}
