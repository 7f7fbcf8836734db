package app.status;

import com.torderix.go.go.util.LogUtil;
import com.torderix.go.go.util.ParamChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant pairs a numeric string code with a user-facing message. The 60001–60006 group
 * marks empty platform responses, and some of those messages are blank.
 */
public enum ErrorCode {

    SUCCESS("10000", "成功"),
    NET_ERROR("10001", "本地无网络或连接异常"),
    SERVER_ERROR("10002", "服务端连接异常"),
    ILLEGAL_REQUEST("10003", "非法请求（验签失败等）"),
    PARAMETER_ERROR("10004", "参数错误"),
    INIT_FAIL("10005", "初始化失败"),
    SESSIONAUTH_FAIL("10006", "会话授权失败"),
    USER_NOT_FOUND("10007", "用户未注册"),
    SDK_CORE_CHECK_FAIL("10008", "SDK加载错误"),

    REPEATREQUEST("20000", "接口重复请求"),
    CREATE_OFFLINECODE_FAIL("20001", "创建脱机二维码数据失败"),
    USERID_INCONFORMITY("20002", "请求业务的userId和鉴权的userId不一致!"),
    QRCODE_CERT_TIME_DATA_WRONG("20003", "创建脱机二维码数据失败"),
    ONAPPAUTHCALLBACK_ISNULL("20005", "授权对象为空"),

    GET_CITYS_FAIL("30001", "获取城市失败"),
    RULE_FAIL("40001", "同步规则失败"),
    APPSIGNFORSESSIONAUTH_FAIL("40002", "APP加签会话授权信息失败"),
    QRCODEAUTH_RESULT_FAIL("40003", "发码授权失败."),

    CLOCK_FAIL("50001", "时间误差超过10分钟"),

    CITYLIST_RESULT_ISNULL("60001", ""),                    // 平台返回无数据
    SESSIONAUTH_RESULT_ISNULL("60002", ""),
    QRCODEAUTH_RESULT_ISNULL("60003", ""),
    RIDEQRCODE_RESULT_ISNULL("60004", "获取的二维码为空!"),
    QRCODERULESYNC_RESULT_ISNULL("60005", "同步规则数据为空!"),
    UPLOADLOG_RESULT_ISNULL("60006", ""),

    RiskNoCardError("61110", " 未绑定银行卡请码失败"),
    RiskNoBalanceError("61111", "现金账户余额不足请码失败"),
    RiskNoCountError("61112", " 次卡账户次卡不足请码失败"),
    RiskUnilateralOverError("61113", "存在单边行程过多"),
    RiskNoValidCardError("61121", "查询有效银行卡异常"),

    SERVER_EXCEPTION("9999", "系统异常"),
    SDK_ERROR("99999","未知错误");


    private final String code;

    private final String message;

    /**
     * codeMap is keyed by getCode() and nameMap by alias strings from registerNames(). These
     * static fields are initialized after every constant has been constructed, so the constructor
     * must not touch them.
     */
    private static final Map<String, ErrorCode> codeMap = new HashMap<>();
    private static final Map<String, ErrorCode> nameMap = new HashMap<>();


    static {
        // Codes are unique, so no entry overwrites another. A repeated code would leave only the
        // last constant reachable through fromCode.
        for (ErrorCode errorCode : ErrorCode.values()) {
            codeMap.put(errorCode.getCode(), errorCode);
        }

        // Runs after both maps exist. Aliases are internal failure names rather than constant
        // names, so fromName("PARAMETER_ERROR"), for example, gets no hit.
        registerNames();
    }

    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 通过错误名称返回错误code
     */
    public static ErrorCode fromName(String name) {
        // Logs the requested name before the lookup, so unmapped names also show up in the debug
        // log.
        ErrorCode.logErrorCode(name);
        ErrorCode result = nameMap.get(name);
        // An unregistered or null name falls back to SDK_ERROR instead of returning null.
        if(ParamChecker.isNull(result)) {
            result = SDK_ERROR;
        }
        return result;
    }

    private static void putName(String key, ErrorCode value) {
        nameMap.put(key, value);
    }

    public static ErrorCode fromCode(String code) {
        ErrorCode errorCode = codeMap.get(code);
        // An unknown code, such as "12345", maps to SDK_ERROR ("99999"), so callers never receive
        // null.
        if(ParamChecker.isNull(errorCode)) {
            errorCode = SDK_ERROR;
        }
        return errorCode;
    }

    private static void registerNames() {
        //初始化失败
        putName("INIT_FAIL", INIT_FAIL);
        //参数为空
        putName("SESSION_AUTH_PARAMETER_IS_EMPTY", PARAMETER_ERROR);
        putName("SESSION_AUTH_AUTHSTRIFO_IS_NULL", PARAMETER_ERROR);
        putName("UPLOADLOG_PARAMETER_IS_EMPTY", PARAMETER_ERROR);
        putName("QR_AUTH_PARAMETER_IS_EMPTY", PARAMETER_ERROR);
        //会话授权失败
        putName("SESSION_AUTH_SESSION_INVALIDATE", SESSIONAUTH_FAIL);
        putName("SESSION_AUTH_RANDOM_IS_NULL", SESSIONAUTH_FAIL);
        putName("SESSION_AUTH_RESULT_VERIFY_FAILED", SESSIONAUTH_FAIL);
        putName("QR_AUTH_SESSION_INVALIDATE", SESSIONAUTH_FAIL);
        //用户未注册
        putName("SESSION_AUTH_USER_NOT_FOUND", USER_NOT_FOUND);
        //本地无网络或连接异常
        putName("SESSION_AUTH_THROWABLE_ERROR", NET_ERROR);
        //服务端连接异常
        putName("QR_AUTH_THROWABLE_ERROR", SERVER_ERROR);
        putName("QR_AUTH_APIEXCEPTION_UNTREATED_CODE", SERVER_ERROR);
        putName("SESSION_AUTH_APIEXCEPTION_WITHOUT_CODE", SERVER_ERROR);
        putName("SESSION_AUTH_APIEXCEPTION_UNTREATED_CODE", SERVER_ERROR);

        //  ====平台参数错误，如下注册
        //无返回数据
        putName("PLATFORM_RESPONSE_CITYLIST_RESULT_ISNULL", CITYLIST_RESULT_ISNULL);
        putName("PLATFORM_RESPONSE_SESSIONAUTH_RESULT_ISNULL", SESSIONAUTH_RESULT_ISNULL);
        putName("PLATFORM_RESPONSE_QRCODEAUTH_RESULT_ISNULL", QRCODEAUTH_RESULT_ISNULL);
        putName("PLATFORM_RESPONSE_RIDEQRCODE_RESULT_ISNULL", RIDEQRCODE_RESULT_ISNULL);
        //发码授权失败
        putName("QR_AUTH_CHECK_OR_SAVE_RESULT_FAIL", QRCODEAUTH_RESULT_FAIL);
    }

    private static final void logErrorCode(String errorName) {
        LogUtil.debug("--errorCode--:  " + errorName);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
