/*
 * One callback serves both outcomes; callers tell them apart by the code string.
 */
package core.callback;

/**
 * 授权结果：成功和失败都经此回调，以结果码区分
 */
public interface AuthorizeCallback {
    void onResult(String code, String message);
}
