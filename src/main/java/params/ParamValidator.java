/*
 * Singleton that checks string parameter maps for required keys and builds a TravelRequest from
 * them. Three key lists are fixed at construction: base, user and page keys. Both checks walk keys
 * in order and report the first key whose value ParamChecker finds empty, as "<key> is null"; a
 * map ParamChecker finds empty gives "Params is null" instead. checkPageParams returns that
 * message or null, while checkBaseParams reports through ValidateCallback.
 */
package params;

import app.access.TravelRequest;

import com.torderix.go.go.util.ParamChecker;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：通用参数校验规则</p>
 */
public class ParamValidator {

    /**
     * 基础键名列表：应用ID、API密钥、公钥、接口地址
     */
    private List<String> baseKeys = Arrays.asList("appId", "apiKey", "pubilckey", "url");

    /**
     * 用户相关键名列表：用户ID、卡ID、服务范围
     */
    private List<String> userKeys;

    /**
     * 页面相关键名列表：页面类型、城市ID
     */
    private List<String> pageKeys;

    /**
     * 私有构造函数，防止外部实例化
     */
    private ParamValidator() {
        Arrays.asList("userId");
        userKeys = Arrays.asList("userId", "cardId", "serviceScope");
        pageKeys = Arrays.asList("pageType", "cityId");
    }

    /**
     * 获取 ParamValidator 单例实例
     *
     * @return ParamValidator 单例实例
     */
    public static ParamValidator getInstance() {
        return Holder.instance;
    }

    /**
     * 静态内部类实现单例模式
     */
    private static class Holder {
        private static final ParamValidator instance = new ParamValidator();
    }

    /**
     * 查找参数中第一个缺失的键
     *
     * @param keys   需要检查的键列表
     * @param params 参数映射
     * @return 第一个缺失的键的错误信息，若所有参数都存在则返回 null
     */
    private String findMissing(List<String> keys, Map<String, String> params) {
        // Checked before any key, so an empty map gets one general message instead of the first
        // key's.
        if (ParamChecker.isMapEmpty(params)) {
            return "Params is null";
        }
        // Stops at the first gap: with appId present but apiKey blank, the result is "apiKey is
        // null" and later keys go unchecked.
        for (String key : keys) {
            if (ParamChecker.isEmpty(params.get(key))) {
                return key + " is null";
            }
        }
        return null;
    }

    /**
     * 检查参数是否包含指定的键列表
     *
     * @param params 参数映射
     * @param keys   需要检查的键列表
     * @return 错误信息，如果所有参数都存在则返回 null
     */
    private String findMissingWith(Map<String, String> params, List<String> keys) {
        return findMissing(keys, params);
    }

    /**
     * 校验参数是否有效（内部方法）
     *
     * @param params   待校验的参数
     * @param keys     需要校验的参数键列表
     * @param callback 校验结果回调
     */
    private void checkParams(Map<String, String> params, List<String> keys, ValidateCallback callback) {
        String error = findMissing(keys, params);
        // A null message means every key was present; exactly one callback fires per call.
        if (ParamChecker.isNotEmpty(error)) {
            callback.onInvalid(error);
        } else {
            callback.onValid();
        }
    }

    /**
     * 校验页面入口参数
     *
     * @param params 待校验的参数
     * @return 校验错误信息，验证通过则返回null
     */
    public final String checkPageParams(Map<String, String> params) {
        // Combines all three lists; the order mergeLists produces decides which gap is reported
        // first.
        List<String> mergedKeys = ParamChecker.mergeLists(baseKeys, userKeys, pageKeys);
        return findMissingWith(params, mergedKeys);
    }

    /**
     * 校验基础参数（baseKeys + userKeys）
     *
     * @param params   待校验的参数
     * @param callback 校验结果回调
     */
    public final void checkBaseParams(Map<String, String> params, ValidateCallback callback) {
        // Page keys are left out, so pageType and cityId may be absent here.
        List<String> mergedKeys = ParamChecker.mergeLists(baseKeys, userKeys);
        checkParams(params, mergedKeys, callback);
    }

    /**
     * 构建请求对象
     *
     * @param params 参数映射
     * @return 构建的 TravelRequest 对象
     */
    public TravelRequest buildRequest(Map<String, String> params) {
        // Copies values without checking them; any key missing from the map leaves its field null
        // unless a check ran first.
        TravelRequest request = new TravelRequest();
        request.setAppId(params.get("appId"));
        request.setApiKey(params.get("apiKey"));
        // Reads the key spelled "pubilckey", the same spelling used in baseKeys, so both must
        // change together.
        request.setPublicKey(params.get("pubilckey"));
        request.setBaseUrl(params.get("url"));

        request.setUserId(params.get("userId"));
        request.setCardId(params.get("cardId"));
        request.setCityId(params.get("cityId"));
        request.setServiceScope(params.get("serviceScope"));
        request.setPageType(params.get("pageType"));
        // The sign type is fixed and cannot be set through this method.
        request.setSignType("RSA2");
        return request;
    }

    /**
     * 校验结果回调接口
     */
    public interface ValidateCallback {
        /**
         * 校验通过
         */
        void onValid();

        /**
         * 校验失败
         *
         * @param message 错误信息
         */
        void onInvalid(String message);
    }
}
