/*
 * Produces a user's pass code as the JSON of a BaseResponse. getPassCode checks connectivity and
 * asks the server for the user's state, then routes the request. The online route,
 * getNetUsablePassCode, reuses or refreshes the stored key pair (UserKeyCheck) and authorization
 * (UserAuthorization) through queryUserKeyCheck and queryUserAuthorization. The offline route,
 * getOfflinePassCode, uses only the stored rows. Both routes end in createQrCode, which signs a
 * hex payload with SM2Utils.sign2, packs the result as bytes in a QrCode and lowers the stored
 * counters. Expiry times are epoch seconds kept as strings, and every path returns JSON instead of
 * throwing, with rtCode telling the outcome.
 */
package com.galvovex.metro.hs.qrcode;

import android.text.TextUtils;

import com.galvovex.metro.hs.common.FounderMetro;
import com.galvovex.metro.hs.db.DbManager;
import com.galvovex.metro.hs.db.DbManagerImpl;
import com.galvovex.metro.hs.db.ex.DbException;
import com.galvovex.metro.hs.http.HttpManager;
import com.galvovex.metro.hs.http.HttpUtil;
import com.galvovex.metro.hs.model.BaseResponse;
import com.galvovex.metro.hs.model.QrCode;
import com.galvovex.metro.hs.model.UserAuthorization;
import com.galvovex.metro.hs.model.UserKeyCheck;
import com.galvovex.metro.hs.qrcode.utils.SM2Utils;
import com.galvovex.metro.hs.qrcode.utils.Util;
import com.galvovex.metro.hs.utils.LogUtil;
import com.galvovex.metro.hs.utils.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.util.encoders.Base64;

public class QrCodeUtil {

    //网络请求超时设置时间
    private static final int TIMEOUT_IN_MILLIONS = 2000;

    /**
     * Maps each byte to the char with the same code from 0 to 255, so the string has one char per
     * byte and ISO-8859-1 turns it back into the same bytes. Null in gives null out.
     */
    public static String byteArrayToStr(byte[] byteArray) throws UnsupportedEncodingException {
        if (byteArray == null) {
            return null;
        }
        return new String(byteArray, "ISO-8859-1");
    }

    /**
     * 生成二维码
     *
     * @param key
     * @param qrCode
     * @param rtCode
     * @return
     */
    private static String createQrCode(UserKeyCheck key, UserAuthorization qrCode, String rtCode) {
        // Any failure in the try, from a Base64 or number parse to signing or the database write,
        // returns FAIL with rtCode "00006" and the exception message. The stored counters change
        // only if every step before the save succeeded.
        BaseResponse<QrCode> response = new BaseResponse<>();
        try {
            // Seconds since the epoch. The same value goes into the signed payload and into
            // QrCode.createTime, so the two always match.
            long offlineQrCodeTime = System.currentTimeMillis() / 1000;
            // Zero-padded to ten digits and then parsed straight back below, so the padding never
            // reaches the payload; only the hex form is signed.
            String timeStr = String.format("%010d", offlineQrCodeTime);
            final byte[] private_key_arr = Base64.decode(key.getPrivate_key());
            final byte[] qrString_arr = Base64.decode(qrCode.getQrCode());

            //获取私钥
            String private_key_Hex = "";
            // The decoded key bytes become an ISO-8859-1 string, one char per byte, and this
            // string is what Util.hexToByte receives below.
            private_key_Hex += byteArrayToStr(private_key_arr);

            //服务二维码数据转十六进制
            String qrString_hex = "";
            // Lowercase, two digits per byte, e.g. bytes 0x0A and 0xFF give "0aff".
            qrString_hex += toHexString(qrString_arr);
            LogUtil.d("qrString_hex: " + qrString_hex);

            //要签名的数据：F00149 + 服务二维码数据 + 时间戳十六进制
            String timeStrHex = Integer.toHexString(Integer.parseInt(timeStr));
            // The hex case is mixed: the authorization part is lowercase and the time part is
            // uppercase.
            String tvmQrCode = "F00149" + qrString_hex + timeStrHex.toUpperCase();
            LogUtil.d("timeStrHex: " + timeStrHex);
            LogUtil.d("end: " + tvmQrCode);

            //待签名数据转为byte数组
            byte[] tvmQrCode_arr = Util.hexStringToBytes(tvmQrCode);

            //对要签名的数据进行签名
            LogUtil.d("签名: ");
            //固定串
            String ID = "1234567812345678";
            // Encoded with the platform default charset; for these ASCII digits that gives one
            // byte per char, 16 bytes.
            byte[] id2_arr = ID.getBytes();
            //put pk
            byte[] pk2 = Util.hexToByte(private_key_Hex);

            // Signs the payload bytes with the user's private key and the fixed ID.
            byte[] signRet = SM2Utils.sign2(id2_arr, pk2, tvmQrCode_arr);
            LogUtil.d("sign: " + Util.getHexString(signRet));
            LogUtil.d("");
            //要签名的数据的签名字符串
            String sign2 = Util.getHexString(signRet);

            //最后结果为：
            String byteString = tvmQrCode + "15" + sign2;
            LogUtil.d("byteString最后结果:" + byteString);
            //转换成byte数组
            byte[] result = hex2Bytes(byteString);

            response.setRtStatus("SUCCESS");
            response.setRtCode(rtCode);
            // Only the online path passes "00000". The offline path passes "00001", which gets the
            // message asking to go online to refresh.
            if (rtCode.equals("00000")) {
                response.setRtMessage("获取二维码成功");
            } else {
                response.setRtMessage("成功，但需联网更新二维码");
            }
            QrCode qr = new QrCode();
            // Every code gets a fixed validity of "60", independent of the authorization's own
            // limits.
            qr.setValidTime("60");
            qr.setCreateTime("" + offlineQrCodeTime);
            // Stored as ISO-8859-1 text so the raw bytes survive Gson serialization as one char
            // each.
            qr.setQrCode(byteArrayToStr(result));
            response.setRtData(qr);

            DbManager dbManager = DbManagerImpl.getInstance(null);
            // Each code uses up one from both counters, e.g. endNumber 7 and codeNumber 10 become
            // 6 and 9. endNumber limits the online path and codeNumber limits the offline path.
            // The passed-in object is changed in place and written back, including when it came
            // fresh from queryUserAuthorization.
            qrCode.setEndNumber(String.valueOf((Integer.parseInt(qrCode.getEndNumber()) - 1)));
            qrCode.setCodeNumber(String.valueOf((Integer.parseInt(qrCode.getCodeNumber()) - 1)));
            dbManager.saveOrUpdate(qrCode);
            LogUtil.d("qrcode============= ");
            return new Gson().toJson(response);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e.getMessage());
            response.setRtCode("00006");
            response.setRtStatus("FAIL");
            response.setRtMessage(e.getMessage());
            return new Gson().toJson(response);
        }
    }

    /**
     * 网络正常时加密二维码
     *
     * @param param
     * @return
     */
    private static String getNetUsablePassCode(Map<String, String> param) {
        //实例化请求返回Bean数据
        BaseResponse<UserKeyCheck> rtUserKeyCheck = null;
        // Reuses stored data while it is valid and fetches only what is missing or expired. An
        // absent or expired key pair triggers a new key and then a new authorization. A valid key
        // with an absent, expired or used-up authorization triggers only a new authorization.
        // Whenever a server call yields no data, that server response is returned as the result.
        BaseResponse<UserAuthorization> rtUserAuthorization = null;
        String user_id = param.get("user_id");
        try {

            //实例化本地数据库操作类
            DbManager dbManager = DbManagerImpl.getInstance(null);
            //查询数据库中用现用户密钥数据
            List<UserKeyCheck> userKeyChecks = dbManager.selector(UserKeyCheck.class).where("user_id", "=", user_id).findAll();

            //获取系统当前时间（秒）
            long nowTimeSec = System.currentTimeMillis() / 1000;

            //判断是否有密钥数据存在
            if (userKeyChecks != null && userKeyChecks.size() > 0) {
                //获取已存在的密钥数据
                UserKeyCheck userKeyCheck = userKeyChecks.get(0);
                //判断现用密钥是否已经有效过期
                if (nowTimeSec <= Long.parseLong(userKeyCheck.getEndTime())) {
                    //查询二维码授权码数据
                    List<UserAuthorization> userAuthorizations = dbManager.selector(UserAuthorization.class).where("user_id", "=", user_id).findAll();
                    // Only the first matching row is used.
                    if (userAuthorizations != null && userAuthorizations.size() > 0) {
                        //判断对应的二维码是否已经过期
                        UserAuthorization userAuthorization = userAuthorizations.get(0);
                        // A null or non-numeric stored value throws here and ends in the catch
                        // below with rtCode "00006".
                        long endTime = Long.parseLong(userAuthorization.getEndTime());
                        // Despite its name this reads endNumber. The online path therefore
                        // refreshes once endNumber reaches zero, while codeNumber may still be
                        // positive: with codeNumber 10 and warnNumber 3, the refresh comes after
                        // seven codes.
                        int codeNumber = Integer.parseInt(userAuthorization.getEndNumber());
                        // A time equal to endTime still counts as valid; only a strictly later
                        // time triggers a refresh.
                        if (nowTimeSec > endTime) {//已过期先查询新的二维码
                            //查询二维码授权码
                            rtUserAuthorization = queryUserAuthorization(userKeyCheck.getPublic_key(), param);
                            // Null data covers an unparsable reply, any rtCode other than "13002",
                            // and a failure while storing the result.
                            UserAuthorization tempQrCode = rtUserAuthorization.getRtData();
                            if (tempQrCode != null) {
                                //生成二维码
                                return createQrCode(userKeyCheck, tempQrCode, "00000");
                            } else {
                                return new Gson().toJson(rtUserAuthorization);
                            }
                        } else {
                            if (codeNumber > 0) { //没有过期则取本地二维码，并生成二维码
                                return createQrCode(userKeyCheck, userAuthorization, "00000");
                            } else {
                                //查询二维码授权码
                                rtUserAuthorization = queryUserAuthorization(userKeyCheck.getPublic_key(), param);
                                UserAuthorization tempQrCode = rtUserAuthorization.getRtData();
                                if (tempQrCode != null) {
                                    return createQrCode(userKeyCheck, tempQrCode, "00000");
                                } else {
                                    return new Gson().toJson(rtUserAuthorization);
                                }
                            }
                        }
                    } else {
                        //如果没有对应的二维码授权码则重新查询
                        //查询二维码授权码
                        rtUserAuthorization = queryUserAuthorization(userKeyCheck.getPublic_key(), param);
                        UserAuthorization tempQrCode = rtUserAuthorization.getRtData();
                        if (tempQrCode != null) {
                            //生成二维码
                            return createQrCode(userKeyCheck, tempQrCode, "00000");
                        } else {
                            return new Gson().toJson(rtUserAuthorization);
                        }
                    }
                } else {
                    // A stored key past its endTime is replaced by asking the server for a new
                    // one. An authorization is then requested with the new key's public key.
                    rtUserKeyCheck = queryUserKeyCheck(param);
                    UserKeyCheck userKeyCheck1 = rtUserKeyCheck.getRtData();
                    if (userKeyCheck1 != null) {
                        rtUserAuthorization = queryUserAuthorization(userKeyCheck1.getPublic_key(), param);
                        UserAuthorization qrCode = rtUserAuthorization.getRtData();
                        if (qrCode != null) {
                            return createQrCode(userKeyCheck1, qrCode, "00000");
                        } else {
                            return new Gson().toJson(rtUserAuthorization);
                        }
                    } else {
                        return new Gson().toJson(rtUserKeyCheck);
                    }
                }
            } else {
                //没有密钥时，重新查询密钥对
                rtUserKeyCheck = queryUserKeyCheck(param);
                // Having no stored key at all takes the same path as having an expired one.
                UserKeyCheck userKeyCheck = rtUserKeyCheck.getRtData();
                if (userKeyCheck != null) {
                    //查询二维码授权码
                    rtUserAuthorization = queryUserAuthorization(userKeyCheck.getPublic_key(), param);
                    UserAuthorization qrCode = rtUserAuthorization.getRtData();
                    if (qrCode != null) {
                        //生成二维码
                        return createQrCode(userKeyCheck, qrCode, "00000");
                    } else {
                        return new Gson().toJson(rtUserAuthorization);
                    }
                } else {
                    return new Gson().toJson(rtUserKeyCheck);
                }
            }
        } catch (Exception e) {
            // Any exception, such as an unparsable stored time, becomes FAIL with rtCode "00006"
            // and the exception message.
            BaseResponse<QrCode> baseResponse = new BaseResponse<>();
            baseResponse.setRtCode("00006");
            baseResponse.setRtStatus("FAIL");
            baseResponse.setRtMessage(e.getMessage());
            return new Gson().toJson(baseResponse);
        }
    }

    /**
     * 网络不可达时生成加密二维码
     *
     * @param param
     * @return
     */
    private static String getOfflinePassCode(Map<String, String> param) {
        // Never calls the server. A code is produced only when the stored key is within its
        // endTime, the stored authorization is within its endTime, and codeNumber is above zero.
        // Every other case, including missing rows, falls through to the "00005" reply below.
        BaseResponse<QrCode> response = new BaseResponse<>();
        String user_id = param.get("user_id");
        try {
            //实例化本地数据库操作类
            DbManager dbManager = DbManagerImpl.getInstance(null);
            //查询数据库中用现用户密钥数据
            List<UserKeyCheck> userKeyChecks = dbManager.selector(UserKeyCheck.class).where("user_id", "=", user_id).findAll();
            long nowTimeSec = System.currentTimeMillis() / 1000;
            //判断是否有密钥数据存在
            if (userKeyChecks != null && userKeyChecks.size() > 0) {
                //获取已存在的密钥数据
                UserKeyCheck userKeyCheck = userKeyChecks.get(0);
                //判断现用密钥是否已经有效过期
                if (nowTimeSec <= Long.parseLong(userKeyCheck.getEndTime())) {
                    //查询二维码授权码数据
                    List<UserAuthorization> userAuthorizations = dbManager.selector(UserAuthorization.class).where("user_id", "=", user_id).findAll();
                    if (userAuthorizations != null && userAuthorizations.size() > 0) {
                        //判断对应的二维码是否已经过期
                        UserAuthorization qrCode = userAuthorizations.get(0);
                        long endTime = Long.parseLong(qrCode.getEndTime());
                        // Unlike the online path, this checks codeNumber. After a download
                        // codeNumber stays above endNumber by warnNumber, so offline use can go on
                        // past the point where the online path would refresh.
                        int codeNumber = Integer.parseInt(qrCode.getCodeNumber());
                        if (nowTimeSec <= endTime) {
                            LogUtil.d("codeNumber=== " + codeNumber);
                            if (codeNumber > 0) { //未过期，取本地二维码，生成二维码
                                // rtCode "00001" makes createQrCode report success together with
                                // the request to go online.
                                return createQrCode(userKeyCheck, qrCode, "00001");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            response.setRtCode("00006");
            response.setRtStatus("FAIL");
            response.setRtMessage(e.getMessage());
            return new Gson().toJson(response);
        }
        //无可用二维码
        response.setRtCode("00005");
        response.setRtStatus("FAIL");
        response.setRtMessage("网络未连接，请检查网络连接");
        return new Gson().toJson(response);
    }


    /**
     * param must hold user_id, qr_channel_id, platId and access_key, plus simNum and type_id for
     * the calls that send them. queryUserAuthorization adds public_key to this same map.
     */
    public static String getPassCode(Map<String, String> param) {
        /**
         * 获取二维码流程：
         * 1、查询用户状态
         * 2、查询密钥
         * 3、判断有效期关系
         * 4、查询二维码
         * 5、判断数量关系
         * 6、查询二维码
         * 7、根据密钥生成电子二维码
         */
        BaseResponse<Boolean> rtUserState;
        // The state query is made only when the device reports a usable network. Otherwise no
        // server call happens and the reply is "00005".
        if (NetUtil.isNetSystemUsable(FounderMetro.getInstance().getContext())) {
            rtUserState = queryUserState(param);
            // The state code picks the route. "11057" goes online, "21057" wipes the stored data,
            // and "00005" falls back to offline generation; queryUserState also returns "00005"
            // for a reply it cannot parse. Any other code is returned unchanged.
            if (rtUserState.getRtCode().equals("11057")) {
                //有网络状态，并且用户可用
                //查询二维码流程
                return getNetUsablePassCode(param);
            } else if (rtUserState.getRtCode().equals("21057")) {
                //清除数据库密钥对
                try {
                    DbManager dbManager = DbManagerImpl.getInstance(null);
                    // Deletes every stored key pair and authorization, not only this user's rows.
                    // A failed delete is only printed, and the state reply is still returned.
                    dbManager.delete(UserKeyCheck.class);
                    dbManager.delete(UserAuthorization.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                return new Gson().toJson(rtUserState);
            } else if (rtUserState.getRtCode().equals("00005")) {
                //无网络状态，生成二维码
                return getOfflinePassCode(param);
            }
            return new Gson().toJson(rtUserState);
        } else {
            //无网络连接状态提示
            LogUtil.d("网络未连接，请检查网络连接");
            BaseResponse<Boolean> response = new BaseResponse<>();
            response.setRtCode("00005");
            response.setRtStatus("FAIL");
            response.setRtMessage("网络未连接，请检查网络连接");
            return new Gson().toJson(response);
        }
    }

    /**
     * 传入字符串转为byte[]
     *
     * @param hex_string
     * @return
     */
    public static byte[] hex2Bytes(String hex_string) {
        // Null or empty input gives null. Each pair of characters becomes one byte, e.g. "0AFF"
        // gives 0x0A and 0xFF. An odd trailing character is ignored, and a pair that is not hex
        // throws NumberFormatException.
        if (hex_string == null || hex_string.length() == 0) {
            return null;
        }
        char[] hex_chars = hex_string.toCharArray();
        int byte_length = hex_chars.length / 2;
        byte[] bytes = new byte[byte_length];
        for (int i = 0; i < byte_length; i++) {
            int start_char_index = i * 2;
            String sub_string = "" + hex_chars[start_char_index] + hex_chars[start_char_index + 1];
            // Base 16 parsing gives 0 to 255, and the cast keeps the low eight bits, so values
            // above 127 become negative bytes, e.g. 0xFF becomes -1.
            byte b = (byte) Integer.parseInt(sub_string, 16);
            bytes[i] = b;
        }
        return bytes;
    }

    /**
     * 查询二维码
     *
     * @param public_key 公钥信息
     * @param param      基础请求参数
     * @return
     */
    private static BaseResponse<UserAuthorization> queryUserAuthorization(String public_key, Map<String, String> param) {
        String url = "http://service.example/AppExternal" + "/qrcode/userAuthorization";
        // Writes public_key into the caller's map, so later calls that share the map see it too.
        param.put("public_key", public_key);
        //请求参数排序
        Map<String, String> orderParam = new LinkedHashMap<>();
        // LinkedHashMap keeps this insertion order for HttpUtil.getJson, which receives both the
        // full map and this ordered subset.
        orderParam.put("user_id", param.get("user_id"));
        orderParam.put("qr_channel_id", param.get("qr_channel_id"));
        orderParam.put("platId", param.get("platId"));
        orderParam.put("simNum", param.get("simNum"));
        orderParam.put("access_key", param.get("access_key"));
        orderParam.put("public_key", param.get("public_key"));
        String json = HttpUtil.getJson(param, orderParam);
        String json_id = json;
        String result = HttpManager.doPostJson(url, json_id);
        LogUtil.d(result);
        //默认请求失败返回结果
        BaseResponse response = new BaseResponse<UserAuthorization>();
        BaseResponse<UserAuthorization> userAuthorizationBaseResponse = null;
        try {
            // Parsing with the raw class only reads the envelope: Gson leaves rtData as a generic
            // map, not a UserAuthorization, so rtData is not used from this parse.
            userAuthorizationBaseResponse = new Gson().fromJson(result, BaseResponse.class);
        } catch (Exception e) {
        }
        // A null or unparsable reply, such as error text from the HTTP call, becomes FAIL "00005"
        // with that text as the message.
        if (userAuthorizationBaseResponse == null) {
            response.setRtCode("00005");
            response.setRtStatus("FAIL");
            response.setRtMessage(result);
        } else {
            // Any other server code is copied over without data, which callers read as a failure.
            response.setRtCode(userAuthorizationBaseResponse.getRtCode());
            response.setRtStatus(userAuthorizationBaseResponse.getRtStatus());
            response.setRtMessage(userAuthorizationBaseResponse.getRtMessage());
            // Only "13002" carries a usable authorization. The reply is parsed again with the full
            // generic type so that rtData becomes a UserAuthorization.
            if (TextUtils.equals(userAuthorizationBaseResponse.getRtCode(), "13002")) {
                Type type = new TypeToken<BaseResponse<UserAuthorization>>() {
                }.getType();
                BaseResponse<UserAuthorization> temp = new Gson().fromJson(result, type);
                if (temp != null) {
                    LogUtil.d(temp.getRtMessage());
                    UserAuthorization userAuthorization = temp.getRtData();
                    //进行数据库对应数据的更新并返回更新后的对象
                    try {
                        DbManager dbManager = DbManagerImpl.getInstance(null);
                        // The table is cleared before the new values are parsed. An exception
                        // below therefore leaves no stored authorization and returns the response
                        // without data.
                        dbManager.delete(UserAuthorization.class);
                        //计算有效截至时间（秒）
                        long tempTime = Long.parseLong(userAuthorization.getCreateTime());
                        // createTime is already in seconds here, and warrantValidtime and warnDay
                        // count days.
                        userAuthorization.setEndTime(String.valueOf(tempTime
                                + (Integer.parseInt(userAuthorization.getWarrantValidtime()) - Integer.parseInt(userAuthorization.getWarnDay())) * 24 * 60 * 60));
                        //计算有效次数差值
                        int diffNum = Integer.parseInt(userAuthorization.getCodeNumber()) - Integer.parseInt(userAuthorization.getWarnNumber());
                        // Online use stops warnNumber codes before the server's count runs out.
                        userAuthorization.setEndNumber(String.valueOf(diffNum));
                        dbManager.saveOrUpdate(userAuthorization);
                        userAuthorizationBaseResponse.setRtData(userAuthorization);
                        // Returns the envelope from the first parse, with the stored object as its
                        // data.
                        return userAuthorizationBaseResponse;
                    } catch (Exception e) {
                        LogUtil.d(e.getMessage());
                        return response;
                    }
                }
            }
        }
        return response;
    }

    /**
     * 查询用户密钥
     *
     * @param param 请求基础参数
     * @return
     */
    private static BaseResponse<UserKeyCheck> queryUserKeyCheck(Map<String, String> param) {
        // Same request-and-store pattern as queryUserAuthorization, except that success is rtCode
        // "14013" and the stored row is the user's key pair.
        String url = "http://service.example/AppExternal" + "/qrcode/userKeyCheckQuery";
        //生成密钥对请求参数排序
        Map<String, String> postParam = new LinkedHashMap<>();
        postParam.put("user_id", param.get("user_id"));
        postParam.put("qr_channel_id", param.get("qr_channel_id"));
        postParam.put("platId", param.get("platId"));
        postParam.put("type_id", param.get("type_id"));
        // Holds public_key only if it was already in this map; in the flows above it is whatever
        // the caller supplied, possibly null.
        postParam.put("public_key", param.get("public_key"));
        postParam.put("access_key", param.get("access_key"));
        // A second ordered map, without type_id and public_key, is passed as the other argument of
        // HttpUtil.getJson.
        Map<String, String> headParam = new LinkedHashMap<>();
        headParam.put("user_id", param.get("user_id"));
        headParam.put("qr_channel_id", param.get("qr_channel_id"));
        headParam.put("platId", param.get("platId"));
        headParam.put("access_key", param.get("access_key"));
        //按照json格式封装请求参数
        String json = HttpUtil.getJson(postParam, headParam);
        String json_id = json;
        String result = HttpManager.doPostJson(url, json_id);
        //默认网络请求失败返回
        BaseResponse<UserKeyCheck> response = new BaseResponse<>();
        BaseResponse<UserKeyCheck> userKeyCheckBaseResponse = null;
        try {
            userKeyCheckBaseResponse = new Gson().fromJson(result, BaseResponse.class);
        } catch (Exception e) {
        }
        if (userKeyCheckBaseResponse == null) {
            response.setRtCode("00005");
            response.setRtStatus("FAIL");
            response.setRtMessage(result);
        } else {
            response.setRtCode(userKeyCheckBaseResponse.getRtCode());
            response.setRtStatus(userKeyCheckBaseResponse.getRtStatus());
            response.setRtMessage(userKeyCheckBaseResponse.getRtMessage());
            if (TextUtils.equals(userKeyCheckBaseResponse.getRtCode(), "14013")) {
                Type type = new TypeToken<BaseResponse<UserKeyCheck>>() {
                }.getType();
                BaseResponse<UserKeyCheck> temp = new Gson().fromJson(result, type);
                if (temp != null) {
                    LogUtil.d("rtCode: " + temp.getRtCode() + ", rtMessage: " + temp.getRtMessage());
                    LogUtil.d(temp.getRtMessage());
                    UserKeyCheck userKeyCheck = temp.getRtData();
                    try {
                        DbManager dbManager = DbManagerImpl.getInstance(null);
                        // Removes all stored key pairs first, so if parsing below fails, none
                        // remain.
                        dbManager.delete(UserKeyCheck.class);
                        //计算有效截至时间（秒）
                        long tempTime = new SimpleDateFormat("yyyyMMddHHmmss").parse(userKeyCheck.getCreateTime()).getTime();
                        // createTime arrives as yyyyMMddHHmmss and is read in the device's default
                        // time zone. endTime is that instant in seconds plus (validTime minus
                        // warnDay) days, computed in long arithmetic; e.g. 30 − 5 = 25 days adds
                        // 2160000 seconds.
                        userKeyCheck.setEndTime(String.valueOf(tempTime / 1000
                                + (Long.parseLong(userKeyCheck.getValidTime()) - Long.parseLong(userKeyCheck.getWarnDay())) * 24 * 60 * 60));
                        dbManager.saveOrUpdate(userKeyCheck);
                        // Unlike queryUserAuthorization, this returns the new envelope with code,
                        // status and message copied from the reply and the stored key set as data.
                        response.setRtData(userKeyCheck);
                        return response;
                    } catch (Exception e) {
                        LogUtil.d(e.getMessage());
                        return response;
                    }
                }
            }
        }
        return response;
    }

    /**
     * 查询用户状态
     *
     * @param param 请求参数
     * @return
     */
    private static BaseResponse<Boolean> queryUserState(Map<String, String> param) {
        String url = "http://service.example/AppExternal" + "/qrcode/queryUserState";
        //查询用户状态请求参数排序
        Map<String, String> postParam = new LinkedHashMap<>();
        postParam.put("user_id", param.get("user_id"));
        postParam.put("qr_channel_id", param.get("qr_channel_id"));
        postParam.put("platId", param.get("platId"));
        postParam.put("access_key", param.get("access_key"));
        // The same map is passed as both arguments of HttpUtil.getJson.
        String json = HttpUtil.getJson(postParam, postParam);
        String json_id = json;
        // Only this query passes TIMEOUT_IN_MILLIONS, 2000 ms.
        String result = HttpManager.doPostJson(url, json_id, TIMEOUT_IN_MILLIONS);
        LogUtil.d(result);
        BaseResponse<Boolean> response = new BaseResponse<>();
        BaseResponse<Boolean> temp = null;
        try {
            temp = new Gson().fromJson(result, BaseResponse.class);
        } catch (Exception e) {
        }
        // A reply that does not parse into an envelope becomes "00005", which getPassCode treats
        // as the cue to generate offline.
        if (temp == null) {
            response.setRtCode("00005");
            response.setRtStatus("FAIL");
            response.setRtMessage(result);
        } else {
            // A parsed reply is returned as it is, with rtData left untyped.
            response = temp;
        }
        return response;
    }

    /**
     * Two lowercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff". A null array
     * throws NullPointerException.
     */
    public static String toHexString(byte[] arr) {
        StringBuffer str_buf = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            str_buf.append(toHexString(arr[i]));
        }
        return str_buf.toString();
    }

    public static String toHexString(byte b) {
        // Masking with 0xFF stops sign extension, so -1 becomes 255 and gives "ff" instead of
        // "ffffffff". A single digit gets a leading zero, so 10 gives "0a".
        String s = Integer.toHexString(b & 0xFF);
        if (s.length() == 1) {
            return "0" + s;
        } else {
            return s;
        }
    }
}
