/*
 * Sends HTTP requests to the server at the stored base URL and turns the JSON replies into beans
 * for an OnNetListener. Each public method builds a query string or JSON body and hands it to
 * getAsync or postAsync, which run the call on a new thread. It then blocks on FutureTask.get, so
 * the listener is called on the caller's thread before the method returns. A reply with code 0
 * goes to onRequestSuccess, and any other code goes to onRequestFailed with the server's code and
 * msg. Any exception on the way, from the network, parsing or a missing field, is reported as
 * failure code 400500 with the exception text.
 */
package com.quavevo.xmbrtlib.b;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.util.SignUtils;
import com.quavevo.xmbrtlib.bean.BaseBean;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;
import com.quavevo.xmbrtlib.bean.OrderBean;
import com.quavevo.xmbrtlib.bean.OrderDtoBean;
import com.quavevo.xmbrtlib.listener.OnNetListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求工具类
 */
public class NetUtils {

    private static final String TAG = "NetUtils";

    private static NetUtils instance = new NetUtils();

    public static NetUtils getInstance() {
        return instance;
    }

    /**
     * 解析生成二维码相关编码等数据
     * @param codeJsonString json字符串
     * @return BaseBean<CodeInfoBean>
     */
    private BaseBean<CodeInfoBean> parseCodeInfo(String codeJsonString) throws JSONException {
        Logger.debug(TAG, "codeJsonString received");
        JSONObject jsonObject = new JSONObject(codeJsonString);
        // Data is read before code is checked, so a reply without a data object throws here and
        // getFactor reports 400500 instead of the server's own code and msg.
        JSONObject dataObject = jsonObject.getJSONObject("data");

        // Every field is required: getString throws JSONException on a missing key, which the
        // caller turns into a 400500 failure.
        CodeInfoBean codeInfoBean = new CodeInfoBean();
        codeInfoBean.setCityCode(dataObject.getString("cityCode"));
        codeInfoBean.setBusinessCode(dataObject.getString("businessCode"));
        codeInfoBean.setMerchantNo(dataObject.getString("merchantNo"));
        codeInfoBean.setMerchantAcc(dataObject.getString("merchantAcc"));
        codeInfoBean.setConProKey(dataObject.getString("conProKey"));
        codeInfoBean.setFactor(dataObject.getString("factor"));
        codeInfoBean.setToken(dataObject.getString("token"));
        codeInfoBean.setUserAuth(dataObject.getString("userAuth"));
        codeInfoBean.setBankMac(dataObject.getString("bankMac"));
        codeInfoBean.setCardType(dataObject.getString("cardType"));
        codeInfoBean.setDataMac(dataObject.getString("dataMac"));
        codeInfoBean.setRefreshInterval(dataObject.getString("refreshInterval"));
        codeInfoBean.setRfu(dataObject.getString("rfu"));
        codeInfoBean.setRemark(dataObject.getString("remark"));

        return new BaseBean<>(jsonObject.getInt("code"), jsonObject.getString("msg"), codeInfoBean);
    }

    /**
     * Builds a nested object with ticketSign, transFlag and sign at the top level and the trip
     * details under orderDTO; transFlag is written at both levels, from the wrapper and from the
     * inner DTO. On a JSONException it returns an empty string, which postReplacementTicket still
     * posts as the body.
     */
    private String buildOrderDtoJson(OrderDtoBean orderDtoBean) {
        try {
            JSONObject orderDtoObj = new JSONObject();
            orderDtoObj.put("area", orderDtoBean.getOrderDTO().getArea());
            orderDtoObj.put("bluetoothAddr", orderDtoBean.getOrderDTO().getBluetoothAddr());
            orderDtoObj.put("consumptionNum", orderDtoBean.getOrderDTO().getConsumptionNum());
            orderDtoObj.put("consumptionSign", orderDtoBean.getOrderDTO().getConsumptionSign());
            orderDtoObj.put("enterSite", orderDtoBean.getOrderDTO().getEnterSite());
            orderDtoObj.put("enterTime", orderDtoBean.getOrderDTO().getEnterTime());
            orderDtoObj.put("exitSite", orderDtoBean.getOrderDTO().getExitSite());
            orderDtoObj.put("exitTime", orderDtoBean.getOrderDTO().getExitTime());
            orderDtoObj.put("industry", orderDtoBean.getOrderDTO().getIndustry());
            orderDtoObj.put("makeUpFlag", orderDtoBean.getOrderDTO().getMakeUpFlag());
            orderDtoObj.put("qrcodeNum", orderDtoBean.getOrderDTO().getQrcodeNum());
            orderDtoObj.put("thisFee", orderDtoBean.getOrderDTO().getThisFee());
            orderDtoObj.put("thisSum", orderDtoBean.getOrderDTO().getThisSum());
            orderDtoObj.put("transFlag", orderDtoBean.getOrderDTO().getTransFlag());
            orderDtoObj.put("userId", orderDtoBean.getOrderDTO().getUserId());
            orderDtoObj.put("userToken", orderDtoBean.getOrderDTO().getUserToken());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ticketSign", orderDtoBean.getTicketSign());
            jsonObject.put("transFlag", orderDtoBean.getTransFlag());
            jsonObject.put("sign", orderDtoBean.getSign());
            jsonObject.put("orderDTO", orderDtoObj);

            Logger.info(TAG, "orderDtoJsonString built");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.info(TAG,"JSONException orderDtoJsonString : ");
            return "";
        }

    }

    /**
     * Converts each element into an OrderBean in array order, and an empty array gives an empty
     * list. enterTime, exitTime, id, thisFee and payFee are read with getInt, so one missing or
     * non-numeric value throws and the whole page fails.
     */
    private List<OrderBean> parseOrders(JSONArray jsonArray) throws JSONException {
        List<OrderBean> orders = new ArrayList<>();

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            OrderBean order = new OrderBean(jsonObject.getString("area"),
                    jsonObject.getString("createdAt"),
                    jsonObject.getString("enterSite"),
                    jsonObject.getInt("enterTime"),
                    jsonObject.getString("exitSite"),
                    jsonObject.getInt("exitTime"),
                    jsonObject.getInt("id"),
                    jsonObject.getString("industry"),
                    jsonObject.getString("orderId"),
                    jsonObject.getInt("thisFee"),
                    jsonObject.getInt("payFee"),
                    jsonObject.getString("updatedAt"),
                    jsonObject.getString("userId"));

            orders.add(order);
        }

        return orders;
    }

    /**
     * Starts a JSON POST on a new thread and returns the FutureTask without waiting; the caller
     * gets the body text from get(). Each call builds its own OkHttpClient with 15-second connect
     * and read timeouts.
     */
    private FutureTask<String> postAsync(String url, String param) {
        StringBuilder result = new StringBuilder();
        FutureTask<String> futureTask=new FutureTask<String>(() -> {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15,TimeUnit.SECONDS)
                    .build();
            Logger.debug("NetUtils", "postAsync: url " + url);
            MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.Companion.create(param, mediaType);
            Request request = new Request.Builder()
                    .post(body)
                    .url(url)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                // If the body is absent, requireNonNull throws inside the task, and FutureTask.get
                // then throws ExecutionException, which the caller's catch reports as 400500.
                result.append(Objects.requireNonNull(response.body()).string());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // After an IOException nothing was appended, so the task yields an empty string; the
            // JSON parsers reject it and the caller reports 400500.
            return result.toString();
        });
        Thread thread=new Thread(futureTask);
        thread.start();
        return futureTask;
    }

    /**
     * Works like postAsync but sends a GET with no body, so any parameters must already be in the
     * URL.
     */
    private FutureTask<String> getAsync(String url) {
        StringBuilder result = new StringBuilder();
        FutureTask<String> futureTask=new FutureTask<String>(() -> {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15,TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .get()
                    .url(url)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                result.append(Objects.requireNonNull(response.body()).string());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result.toString();
        });
        Thread thread=new Thread(futureTask);
        thread.start();
        return futureTask;
    }

    public void getFactor(String url, String token, String sign, OnNetListener<CodeInfoBean> listener) {
        Logger.info("getFactor","begin");
        // The url argument is appended directly to the base URL, followed by token and sign as
        // query parameters.
        FutureTask<String> postAsync = getAsync(BaseUrlConfig.instance.getBaseUrl() + url + "?token=" + token + "&sign=" + sign);
        try {
            // get() blocks this thread until the request finishes or times out.
            BaseBean<CodeInfoBean> data = parseCodeInfo(postAsync.get());
            if (data.getCode() == 0) {
                //请求成功
                listener.onRequestSuccess(data.getData());
            } else {
                listener.onRequestFailed(data.getCode(), data.getMsg());
            }
        } catch (Exception e) {
            Logger.debug("getFactor 2", e.toString());
            // Also reached if onRequestSuccess itself throws, because the listener call sits
            // inside the try.
            listener.onRequestFailed(400500,e.toString());
        }
    }

    /**
     * Expects code, msg and a data array at the top level; any missing key throws.
     */
    private BaseBean<List<OrderBean>> parseOrderPage(String orderJsonString) throws JSONException{
        JSONObject jsonObject = new JSONObject(orderJsonString);

        return new BaseBean<>(jsonObject.getInt("code"),
                jsonObject.getString("msg"), parseOrders(jsonObject.getJSONArray("data")));
    }

    public void getOrderList(String url, int page, OnNetListener<List<OrderBean>> listener) {
        Logger.info("postReplacementTicket","begin");
        String userId = XMBRTLib.getUserId();

        // The signature covers userId and page, the same two values sent in the query string.
        String sign = SignUtils.instance.builder()
                .put("userId",userId)
                .put("page", page)
                .sign();

        FutureTask<String> getAsync = getAsync(BaseUrlConfig.instance.getBaseUrl() + url +
                "?userId=" + userId + "&page=" + page +
                "&sign=" + sign);
        try {
            BaseBean<List<OrderBean>> data = parseOrderPage(getAsync.get());
            if (data.getCode() == 0) {
                //请求成功
                listener.onRequestSuccess(data.getData());
            } else {
                listener.onRequestFailed(data.getCode(), data.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG,"postReplacementTicket :" + e.toString());
            listener.onRequestFailed(400500, e.toString());
        }
    }

    /**
     * Fills the keys code, msg and data in that order, and on a JSONException the keys added so
     * far stay. For example, a reply with code 3 and a msg but no data object gives {code=3,
     * msg=...}, so the failure path still reports code 3.
     */
    private Map<String, String > parseReplacementTicket(String replacementTicketJsonString) {
        Map<String, String > replacementTicketMap = new HashMap<>();
        try {
            Logger.debug(TAG,"replacementTicketJsonString : " + replacementTicketJsonString);

            JSONObject jsonObject = new JSONObject(replacementTicketJsonString);

            replacementTicketMap.put("code", String.valueOf(jsonObject.getInt("code")));
            replacementTicketMap.put("msg", jsonObject.getString("msg"));
            replacementTicketMap.put("data", jsonObject.getJSONObject("data").getString("ticketSign"));
        } catch (JSONException e) {
            Logger.debug(TAG,"JSONException formatReplacementTicketJsonString : " + e.toString());
        }

        return replacementTicketMap;
    }

    public void postReplacementTicket(String url, OrderDtoBean orderDtoBean,OnNetListener<String> listener) {
        Logger.info("postReplacementTicket","begin");
        String jsonString = buildOrderDtoJson(orderDtoBean);
        FutureTask<String> postAsync = postAsync(BaseUrlConfig.instance.getBaseUrl() + url, jsonString);
        try {
            Map<String, String> map = parseReplacementTicket(postAsync.get());
            // Unparsable JSON leaves the map empty, so requireNonNull throws here and the request
            // fails with 400500.
            String code = Objects.requireNonNull(map.get("code"));

            // code is kept as text, so success means exactly "0"; if data was absent, the
            // requireNonNull on it throws and the request fails with 400500.
            if (code.equals("0")) {
                //请求成功
                listener.onRequestSuccess(Objects.requireNonNull(map.get("data")));
            } else {
                // parseInt restores the number that parseReplacementTicket stored with
                // String.valueOf.
                listener.onRequestFailed(Integer.parseInt(code), Objects.requireNonNull(map.get("msg")));
            }
        } catch (Exception e) {
            Logger.info(TAG,"postReplacementTicket :" + e.toString());
            listener.onRequestFailed(400500, e.toString());
        }
    }
}
