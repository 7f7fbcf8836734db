package abc.md;

/**
 * 青岛地铁SDK接口返回码
 */
public class ApiCodes {

    /**
     * 请求成功
     */
    public static final String SUCCESS = "0000";

    /**
     * 用户登录信息错误
     */
    public static final String LOGIN_ERROR = "1001";
}
