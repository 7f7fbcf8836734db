/*
 * Builds, refreshes and authenticates an 84-byte metro QR payload held in the static qrData
 * buffer, and exchanges length-prefixed frames with gates over Bluetooth. Server data enters
 * through refreshQrCode and installQrCode, and a saved hex copy enters through initFromConfig,
 * which also loads station names and ride history; later steps read and rewrite fixed offsets of
 * that one buffer. A local refresh checks the clock against the request time and period in bytes
 * 72-79, rewrites the two-byte count at 57-58 and may rewrite the expiry at 68-71; computeAuthCode
 * then recomputes the code at 80-83 with processKey. A gate write-back is checked and answered by
 * buildWriteBackResponse, then applied by writeBackPacket, which copies gate data into bytes 28-67
 * and updates the ride history. Because all state is static, initFromConfig or an install must run
 * before other methods use qrData, processKey, stationNames or rideRecords.
 */
package com.app.shanghai.metro.ui.bluetooth;

import abc.error.QrErrorCode;
import abc.error.QrException;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.metro.bean.MetroQrCodeInfo;
import com.app.shanghai.metro.bean.MetroRideInfo;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.TriDES;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All members are static, so there is one QR state shared by every caller.
 */
public class MetroQrCodeOperator {
    /**
     * Holds the refresh period in seconds. installQrCode replaces it with the server's value when
     * that value is non-zero; this class only writes and logs it.
     */
    public static int codePeriod = 30;
    /**
     * checkValidityAndRefresh subtracts these seconds from the validity end for non-write-back
     * refreshes, so local refreshing stops 30 seconds before the full period runs out.
     * checkLocalRefresh does not subtract it.
     */
    public static int refreshDelay = 30;
    /**
     * The single shared payload is 84 bytes when built here, with the offsets listed in
     * getQrDataFields. restoreQrData and initFromConfig replace it with whatever length their hex
     * string decodes to.
     */
    public static byte[] qrData = null;

    /**
     * Size used when a fresh buffer is allocated; offsets 0 to 83 cover every field, with the auth
     * code ending at 83.
     */
    private static int qrDataLength = 84;       //当前二维码里面总数据包长度（from_服务段密钥版本号~应用认证码）

    /**
     * Limit for the count in bytes 57-58; a count at or above it makes both refresh checks throw.
     * It lies below 65535, the largest value two bytes hold.
     */
    private static int maxRefreshCount = 60000; //最大刷新次数

    /**
     * installQrCode sets this true after all its checks pass, and initFromConfig sets it when
     * saved data loads. refreshQrCode refuses a local refresh while it is false.
     */
    private static boolean initialized = false;     //当前二维码是否完成过初始化

    /**
     * Radix for parsing hex strings taken from the buffer, e.g. "0001" from bytes 57-58 becomes 1.
     */
    public static int hexRadix = 16;

    /**
     * Key for every MAC computed here. It comes from server hex in installQrCode or from saved hex
     * in initFromConfig.
     */
    private static byte[] processKey = null;        //当前二维码过程密钥

    /**
     * Ride history, oldest first. recordRide updates or appends the last entry and getTravelRecord
     * reads it; it stays null until initFromConfig runs.
     */
    private static List<MetroRideInfo> rideRecords = null;  //本地乘次记录

    /**
     * Maps a four-character station mark to its name and is built in initFromConfig. recordRide
     * looks up the first four characters of the station hex.
     */
    private static Map<String, String> stationNames = null;  //全局临时 站点信息集合


    /**
     * Name found for the last recorded gate; it is null when the station mark has no entry.
     */
    public static String lastStationName = "";


    /**
     * Gate identifier hex from the last write-back; writeBackPacket clears it to "" at the start
     * of each call.
     */
    public static String gatesIdHex = "";

    /**
     * writeBackPacket sets this true for type 0x6C and false for 0x6A/0x6B. recordRide reads it to
     * tag station names with a suffix instead of the gate id.
     */
    private static boolean bomMode = false;     //是否为BOM机补过  true 代表BOM机补过


    /**
     * 原始手机数据拼接（启示位置+data）
     *
     * @return
     */
    public static byte[] wrapPacket(byte[] src, byte flag) {
        // A frame is a 2-byte length, a control byte, then the payload. The length counts the
        // control byte plus the payload but not itself, so getFrameLength (length + 2) equals the
        // array size: an 8-byte payload gives a length value of 9 and an 11-byte frame.
        byte[] data = new byte[src.length + 3];
        byte[] lenData = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(src.length + 1)); //2字节 lenHigh+lenLow
        // A one-byte length gets a zero high byte; a two-byte length is copied as is.
        if (lenData.length == 1) {
            data[0] = 0X00;     //lenHigh
            data[1] = lenData[0];   //lenLow
        } else {
            data[0] = lenData[0];   //lenHigh
            data[1] = lenData[1];   //lenLow
        }
        data[2] = flag;  //ControlCode
        System.arraycopy(src, 0, data, 3, src.length);  //dataArea
        return data;
    }


    /**
     * @param mData
     * @description:上海公交二维码数据重组操作器
     */
    private static void installQrCode(MetroQrCodeInfo mData) {
        // Fills fixed offsets from server data and throws a QrException for any field whose
        // decoded length is wrong; most of these rejections also report an error code through
        // BuriedPointUtil. Offsets 0-27 are written here, while bytes 28-52 are left untouched.
        LogUtil.d("MetroQrCodeOperator", "开始二维码服务端数据组装 info:" + mData);
        int currIndex = 0;
        //初始空数据包
        if (qrData == null) {
            // An existing buffer is reused, so write-back data at 28-52 and the process MAC at
            // 53-56 survive a re-install; only the first install starts from all zeros.
            qrData = new byte[qrDataLength];
        }
        // Byte 0 is the OS flag. Each writeBytes call below returns the next free index, which the
        // trailing comments give as the running end offset.
        qrData[currIndex++] = mData.getOperatorOS();  //1:系统标识

        /***
         *获取当前手机蓝牙地址（12位）
         */
        byte[] addressByte = MetroQrUtils.hexStringToByte(mData.getBluetoothAddress());
        // The address must decode to six bytes (12 hex digits). A wrong length throws
        // QRCODE_DATA_ERROR rather than QRCODE_REFERSH and is not reported to BuriedPointUtil.
        if (addressByte.length != 6) {
            LogUtil.d("MetroQrCodeOperator", "手机蓝牙地址格式非法 请检查  info:" + mData);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "手机蓝牙地址格式有误 请检查");
        }
        currIndex = writeBytes(currIndex, addressByte);     //7:手机蓝牙地址

        /***
         * 获取当前手机用户token
         */
        byte[] userToken = MetroQrUtils.hexStringToByte(mData.getUserToken());
        // Token must be exactly 10 bytes; it occupies offsets 7-16.
        if (userToken.length != 10) {
            LogUtil.d("MetroQrCodeOperator", "帐户token格式有误 请检查 info:" + mData);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10001.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "账户token格式有误 请检查");
        }
        currIndex = writeBytes(currIndex, userToken);     //17: 当前用户token

        /***
         * 获取当前二维码帐户认证码
         */
        byte[] accountAuthCode = MetroQrUtils.hexStringToByte(mData.getCertCode());
        // Account auth code must be 4 bytes, at offsets 17-20; verifyBluetoothAuth later MACs
        // these same bytes.
        if (accountAuthCode.length != 4) {
            LogUtil.d("MetroQrCodeOperator", "帐户认证码格式有误 请检查 info:" + mData);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10002.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "账户认证码格式有误 请检查");
        }
        currIndex = writeBytes(currIndex, accountAuthCode);     //21: 当前帐户认证码

        /***
         * 获取当前发码方mac
         */
        byte[] cardMac = MetroQrUtils.hexStringToByte(mData.getCardMac());
        // Issuer MAC must be 4 bytes, at offsets 21-24.
        if (cardMac.length != 4) {
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10003.getErrorCode());
            LogUtil.d("MetroQrCodeOperator", "发卡方mac格式有误 请检查 info:" + mData);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "发卡方mac格式有误 请检查");
        }
        currIndex = writeBytes(currIndex, cardMac);     //25: 当前发卡方mac

        /***
         * 获取当前二维码车站位置
         */
        byte[] location = MetroQrUtils.hexStringToByte(mData.getLocation());
        // Location must be 2 bytes, at offsets 25-26. Like the address, a bad value throws
        // QRCODE_DATA_ERROR.
        if (location.length != 2) {
            LogUtil.d("MetroQrCodeOperator", "车站位置格式有误 请检查 info:" + mData);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10004.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "车站位置格式有误 请检查");
        }
        currIndex = writeBytes(currIndex, location);    //27:当前二维码车站位置

        /***
         * 获取当前二维码发卡类型
         */
        byte[] cardType = MetroQrUtils.hexStringToByte(mData.getCardType());
        // Card type is a single byte at offset 27, which getCardType and getTravelRecord read
        // back.
        if (cardType.length != 1) {
            LogUtil.d("MetroQrCodeOperator", "卡类型字段格式有误 请检查 info:" + mData);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10005.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "卡类型字段格式有误 请检查");
        }
        currIndex = writeBytes(currIndex, cardType);    //28: 卡类型标识


        /**
         * 跳出索引(跳过28～52的数据)
         */
        currIndex = 53;
        //判断二维码过程MAC是否为初始状态 不是就不刷新
        if ("00000000".equals(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)))) {
            /***
             * 获取当前二维码过程MAC
             */
            byte[] processDataMac = MetroQrUtils.hexStringToByte(mData.getProcessDataMac());
            // Runs only while bytes 53-56 are still zero, so the server's process MAC is written
            // once and an existing one is kept.
            currIndex = writeBytes(currIndex, processDataMac);    //53: 过程mac
        }

        /***
         * 获取当前二维码应用认证码数据
         * 分散因子位于72～79 故重置索引到72
         */
        currIndex = 72;
        // Bytes 72-79 hold the factor. Its first four bytes are the request time and its last two
        // are the period that checkValidityAndRefresh reads, so this write must come before that
        // call.
        byte[] factor = MetroQrUtils.hexStringToByte(mData.getFactor());
        if (factor.length != 8) {
            LogUtil.d("MetroQrCodeOperator", "分散因子字段格式有误 请检查 info:" + mData);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10006.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "分散因子字段格式有误 请检查");
        }
        currIndex = writeBytes(currIndex, factor);    //72: 分散因子

        //设置当前二维码周期刷新时间 默认30s
        if (mData.getCodePeriod() != 0) {
            // codePeriod keeps its previous value when the server sends 0.
            codePeriod = mData.getCodePeriod();
        }
        LogUtil.d("MetroQrCodeOperator", "_installQrCode 二维码刷新时间:" + codePeriod);

        //验证服务端过程密钥参数
        if (mData.getProcessKey() == null || "".equals(mData.getProcessKey())) {
            // A missing key throws before bytes 57-58 are reset and before anything reads
            // processKey; the key itself is stored only at the end.
            LogUtil.d("MetroQrCodeOperator", "过程密钥不存在 请检查 info:" + mData);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "过程密钥不存在 请检查");
        }

        /***
         * 校验厂商信息
         */
        if (mData.getManuId() != null && !"".equals(mData.getManuId()) && mData.getManuId().length() == 4) {
            MetroQrUtils.hexStringToByte(mData.getManuId());
        }

        //保留字预留						57、58
        System.arraycopy(new byte[2], 0, qrData, 57, 2);

        //最后一部分通过二维码数据校验 进行本地数据刷新
        checkValidityAndRefresh(true, true, false);
        //重置过程密钥
        processKey = MetroQrUtils.hexStringToByte(mData.getProcessKey().toUpperCase());
        initialized = true;
    }

    /**
     * @param refresh           是否累加刷新次数
     * @param timestampRefresh  是否写入二维码有效期
     * @param isReturnToRefresh 是否为刷卡回写刷新
     * @description :检验二维码有效期/刷新过期时间并触发二维码本地刷新
     */
    private static void checkValidityAndRefresh(boolean refresh, boolean timestampRefresh, boolean isReturnToRefresh) {
        // Times are whole seconds. Example: a request time of 1,000,000 and a 5-minute period give
        // fullPeriodTime 1,000,300 and, with refreshDelay 30, periodTime 1,000,270.
        int currentTime = MetroQrUtils._getCurrentSeconds();      //android 当前时间秒
        int rawRequestTime = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 72, 76)), hexRadix);      //请求时间
        int periodTime = Integer.parseInt(MetroQrUtils.bytesPeriodTimeToHexString(new byte[]{qrData[78], qrData[79]}), hexRadix) * 60 + rawRequestTime - refreshDelay;      //二维码时间有效期(减刷新时间)
        int fullPeriodTime = Integer.parseInt(MetroQrUtils.bytesPeriodTimeToHexString(new byte[]{qrData[78], qrData[79]}), hexRadix) * 60 + rawRequestTime;     //二维码时间有效期(未减刷新时间)
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LogUtil.d("MetroQrCodeOperator", "手机当前时间:" + simpleDateFormat.format(new Date(Long.valueOf(currentTime) * 1000 - 8 * 60 * 60 * 1000)) + " 生码服务器时间:" + simpleDateFormat.format(new Date(Long.valueOf(rawRequestTime) * 1000 - 8 * 60 * 60 * 1000)) + " 二维码有效期(减刷新时间):" + simpleDateFormat.format(new Date(Long.valueOf(periodTime) * 1000 - 8 * 60 * 60 * 1000)) +
                " 二维码有效期(未减刷新时间):" + simpleDateFormat.format(new Date(Long.valueOf(fullPeriodTime) * 1000 - 8 * 60 * 60 * 1000)));

        // Throws when the phone clock is more than 60 seconds behind the server's request time; up
        // to 60 seconds behind is accepted.
        if ((currentTime + 1 * 60) < rawRequestTime) {
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10011.getErrorCode());
            LogUtil.d("MetroQrCodeOperator", "系统时间小于获取二维码请求申请时间 currentTime:" + currentTime + " requestTime:" + rawRequestTime + " periodTime:" + periodTime);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "系统时间小于获取二维码请求申请时间 请重新联机");
        }
        // A write-back refresh only logs expiry, measured against the full period, and continues.
        // Other refreshes throw from periodTime, which is refreshDelay seconds earlier.
        if (isReturnToRefresh) {
            if (currentTime >= fullPeriodTime) {
                LogUtil.d("MetroQrCodeOperator", "回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            }
        } else if (currentTime >= periodTime) {
            LogUtil.d("MetroQrCodeOperator", "非回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "非回写 当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
        }

        //判断当前二维码刷新次数是否已经超限
        int refreshCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), hexRadix);
        if (refreshCounts >= maxRefreshCount) {
            LogUtil.d("MetroQrCodeOperator", "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + refreshCounts);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10008.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
        }
        LogUtil.d("MetroQrCodeOperator", "开始本地刷新二维码时间戳 currentTime:" + currentTime + " requestTime:" + rawRequestTime + " periodTime:" + periodTime + " refreshCounts:" + refreshCounts);

        byte[] tempCounts;
        // With refresh false the count is written back unchanged, but the byte-length check below
        // still runs.
        if (refresh) {
            //累加刷新次数
            refreshCounts = refreshCounts + 1;
            tempCounts = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(refreshCounts));
        } else {
            tempCounts = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString((refreshCounts)));
        }
        //刷新次数(57~58)(2字节)
        if (tempCounts.length == 1) {
            qrData[57] = 0X00;
            qrData[58] = tempCounts[0];
        } else if (tempCounts.length == 2) {
            qrData[57] = tempCounts[0];
            qrData[58] = tempCounts[1];
        } else {
            LogUtil.d("MetroQrCodeOperator", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + refreshCounts);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
        }
        //是否刷新二维码有效期
        if (timestampRefresh) {
            writeBytes(68, MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(fullPeriodTime)));  //占用68～71 写入当前二维码的时间有效期秒
        }
    }

    //记录车票乘次信息
    private static void recordRide(String stationMark, String gatesId, byte tradeFlag, String gatesIdString) {
        // Turns a write-back into ride history: stationMark selects the name and gatesId is
        // appended to it. tradeFlag values 106, 107 and 108 equal packet types 0x6A, 0x6B and
        // 0x6C. Needs stationNames and rideRecords set by initFromConfig.
        LogUtil.d("MetroQrCodeOperator", "乘车记录转换");
        // stationMark is null when writeBackPacket found no station, e.g. a 0x6C packet in the
        // matching layout whose tag bits are neither 01 nor 10; nothing is recorded then.
        if (stationMark == null) {
            LogUtil.d("MetroQrCodeOperator", "无效的乘车动作类型,无法同步本地乘车记录文件");
        } else {
            boolean isAdd = false;
            int length = stationMark.length();
            // Longer marks are cut to four characters, the key length stationNames uses.
            if (length > 4) stationMark = stationMark.substring(0, 4);

            LogUtil.d("MetroQrCodeOperator", "gatesId  AAA:" + stationMark);
            //转换站点信息
            MetroRideInfo locationInfo;
            // A missing name is only logged; string concatenation below then puts "null" into the
            // labels.
            String stationNameCn = stationNames.get(stationMark);
            LogUtil.d("MetroQrCodeOperator", "gatesId  BBB:" + stationNameCn);
            lastStationName = stationNameCn;
            if (stationNameCn == null || stationNameCn.equals("")) {
                LogUtil.d("MetroQrCodeOperator", "站点信息不存在");
            }
            // The last record is completed in place while it lacks an in or out station; once it
            // has both, a new record starts. Each new record drops at most one oldest entry when
            // 20 or more are held.
            if (rideRecords.size() > 0) {
                locationInfo = rideRecords.get(rideRecords.size() - 1);

                if (locationInfo.getInStation() != null && locationInfo.getOutStation() != null) {
                    locationInfo = new MetroRideInfo();
                    if (rideRecords.size() >= 20) {
                        rideRecords.remove(0);
                    }
                    isAdd = true;
                }
            } else {
                locationInfo = new MetroRideInfo();
                isAdd = true;
            }
            //进出站记录
            if (106 == tradeFlag) {
                // A BOM entry carries the suffix instead of the gate id, in both the shown and the
                // temp name. A normal entry keeps the plain name in the temp field.
                if (bomMode) {
                    locationInfo.setInStation(stationNameCn + "(BOM机补)");
                    locationInfo.setInStationTemp(stationNameCn + "(BOM机补)");
                } else {
                    locationInfo.setInStation(stationNameCn + " " + gatesId);
                    locationInfo.setInStationTemp(stationNameCn);
                }
                locationInfo.setInStationTime((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(Calendar.getInstance().getTime()));
                locationInfo.setMark("01000000");
                locationInfo.setInGatesId(gatesId);
            } else if (107 == tradeFlag) {
                if (bomMode) {
                    locationInfo.setOutStation(stationNameCn + "(BOM机补)");
                    locationInfo.setOutStationTemp(stationNameCn + "(BOM机补)");
                } else {
                    locationInfo.setOutStation(stationNameCn + " " + gatesId);
                    locationInfo.setOutStationTemp(stationNameCn);
                }
                locationInfo.setOutStationTime((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(Calendar.getInstance().getTime()));
                locationInfo.setMark("10000000");
                locationInfo.setOutGatesId(gatesId);
            } else if (108 == tradeFlag) {
                // For 0x6C the direction comes from gatesIdString ("in" or "out"). With any other
                // string no field is set, yet a new empty record is still appended when isAdd is
                // true.
                LogUtil.d("MetroQrCodeOperator", "pom回写   type:" + gatesIdString);
                if (gatesIdString.equals("in")) {
                    if (bomMode) {
                        locationInfo.setInStation(stationNameCn + "(BOM机补)");
                        locationInfo.setInStationTemp(stationNameCn + "(BOM机补)");
                    } else {
                        locationInfo.setInStation(stationNameCn + " " + gatesId);
                        locationInfo.setInStationTemp(stationNameCn);
                    }
                    locationInfo.setInStationTime((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(Calendar.getInstance().getTime()));
                    locationInfo.setMark("01000000");
                    locationInfo.setInGatesId(gatesId);
                }
                if (gatesIdString.equals("out")) {
                    if (bomMode) {
                        locationInfo.setOutStation(stationNameCn + "(BOM机补)");
                        locationInfo.setOutStationTemp(stationNameCn + "(BOM机补)");
                    } else {
                        locationInfo.setOutStation(stationNameCn + " " + gatesId);
                        locationInfo.setOutStationTemp(stationNameCn);
                    }
                    locationInfo.setOutStationTime((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(Calendar.getInstance().getTime()));
                    locationInfo.setMark("10000000");
                    locationInfo.setOutGatesId(gatesId);
                }

            }
            if (isAdd) {
                rideRecords.add(locationInfo);
            }
            LogUtil.d("MetroQrCodeOperator", "RIDE_RECORD:" + rideRecords.toString());
        }
    }

    /**
     * @param index
     * @param byteArray
     * @description: 写入二进制data[]到指定位置
     */
    private static int writeBytes(int index, byte[] byteArray) {
        // Returns the index after the last byte written, so callers can chain writes. Writing past
        // the buffer end throws ArrayIndexOutOfBoundsException.
        for (byte mactArray : byteArray) {
            qrData[index++] = mactArray;
        }
        return index;
    }

    /**
     * 重新计算当前二维码应用认证码，并重置qrData[80~83]对应的四字节
     */
    private static void computeAuthCode() {
        // Computes a MAC over bytes 0-79 with processKey and an all-zero 8-byte IV and writes it
        // from offset 80. It must follow any change to 0-79, or verifyBluetoothAuth compares
        // against an old code.
        LogUtil.d("MetroQrCodeOperator", "开始重新计算应用认证码");
        LogUtil.d("MetroQrCodeOperator", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 0, 80)));
        byte[] cacuInitVector = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] dataSource = Arrays.copyOfRange(qrData, 0, 80);

        byte[] pbocDesMac = TriDES.Pboc_des_mac(processKey, cacuInitVector, dataSource);
        LogUtil.d("MetroQrCodeOperator", "应用认证码:" + MetroQrUtils.bytesToHexString(pbocDesMac));
        writeBytes(80, pbocDesMac);
    }

    /**
     * 当前二维码指定数据data mac计算
     *
     * @param data
     * @return
     */
    public static String computeDataMac(String data) {
        // Uses the same MAC as computeAuthCode, but over the first 80 bytes of a caller's hex
        // string; copyOfRange zero-pads shorter input up to 80 bytes.
        byte[] current_data = MetroQrUtils.hexStringToByte(data.toUpperCase());
        byte[] cacuInitVector = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] dataSource = Arrays.copyOfRange(current_data, 0, 80); //当前二维码mac区域校验数据
        byte[] pbocDesMac = TriDES.Pboc_des_mac(processKey, cacuInitVector, dataSource);

        return MetroQrUtils.bytesToHexString(pbocDesMac);
    }

    public static String macWithKey(String data, String mac) {
        // The second argument, decoded from hex, is the MAC key and the first is the data. Unlike
        // computeDataMac, the whole data is MACed.
        byte[] dataArray = MetroQrUtils.hexStringToByte(mac.toUpperCase());
        byte[] cacuInitVector = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] dataSource = MetroQrUtils.hexStringToByte(data.toUpperCase());
        byte[] pbocDesMac = TriDES.Pboc_des_mac(dataArray, cacuInitVector, dataSource);

        return MetroQrUtils.bytesToHexString(pbocDesMac);
    }

    public static String firstTwoBits(byte[] data) {
        // writeBackPacket compares this result with "01" and "10" to pick the direction.
        return MetroQrUtils.bytesToBinaryString(data).substring(0, 2);
    }

    /**
     * 校验当前二维码有效期及刷新次数是否允许本地刷新
     */
    public static void checkLocalRefresh() {
        // Runs the same checks as checkValidityAndRefresh but against the full period, without
        // refreshDelay, and changes nothing in qrData. The next count is computed only to confirm
        // it still fits one or two bytes.
        int currentTime = MetroQrUtils._getCurrentSeconds();      //android 当前时间秒
        int rawRequestTime = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 72, 76)), hexRadix);      //请求时间
        int periodTime = Integer.parseInt(MetroQrUtils.bytesPeriodTimeToHexString(new byte[]{qrData[78], qrData[79]}), hexRadix) * 60 + rawRequestTime;      //二维码时间有效期
        LogUtil.d("MetroQrCodeOperator", "时间  current_seconds:" + new Date(Long.valueOf(currentTime) * 1000) + " request_time:" + new Date(Long.valueOf(rawRequestTime) * 1000) + " period_time(未减去刷新时间):" + new Date(Long.valueOf(periodTime) * 1000));

        //对比当前二维码生码请求时间 当前时间加上1分钟 不得小于 request_time
        // 则继续当前二维码可刷新动作
        if ((currentTime + 1 * 60) < rawRequestTime) {
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10011.getErrorCode());
            LogUtil.d("MetroQrCodeOperator", "系统时间小于获取二维码请求申请时间 currentTime:" + currentTime + " requestTime:" + rawRequestTime + " periodTime:" + periodTime);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "系统时间小于获取二维码请求申请时间 请重新联机");
        }

        //当前时间超过二维码有效期
        if (currentTime >= periodTime) {
            LogUtil.d("MetroQrCodeOperator", "当前二维码已过期 需要请求服务端刷新二维码 currentTime:" + currentTime + " requestTime:" + rawRequestTime + " periodTime:" + periodTime);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码已经过期 请重新联机");
        }

        //判断当前是否可再本地刷新二维码
        //本地二维码刷新次数须小于上限
        int refreshCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), hexRadix);
        if (refreshCounts >= maxRefreshCount) {
            LogUtil.d("MetroQrCodeOperator", "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + refreshCounts);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10008.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
        }
        LogUtil.d("MetroQrCodeOperator", "开始本地刷新二维码时间戳 currentTime:" + currentTime + " requestTime:" + rawRequestTime + " periodTime:" + periodTime + " refreshCounts:" + refreshCounts);

        // For example, a stored count of 59999 passes the limit check and becomes 60000 here.
        refreshCounts = refreshCounts + 1;
        byte[] tempCounts = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(refreshCounts));
        //刷新次数须为1或2字节
        if (tempCounts.length != 1 && tempCounts.length != 2) {
            LogUtil.d("MetroQrCodeOperator", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + (refreshCounts));
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
        }
    }

    //获取蓝牙广播数据
    public static byte[] getBroadcastData() {
        // Bytes 1-6 hold the phone Bluetooth address written by installQrCode.
        byte[] result = Arrays.copyOfRange(qrData, 1, 7);//7:手机蓝牙地址
        LogUtil.d("MetroQrCodeOperator", "返回蓝牙广播数据包 result:" + MetroQrUtils.bytesToHexString(result));
        return result;
    }

    //获取卡类型标识
    public static String getCardType() {
        // Byte 27 holds the card type.
        byte[] result = Arrays.copyOfRange(qrData, 27, 28);//28:卡类型标识
        return MetroQrUtils.bytesToHexString(result);
    }

    public static String getQrDataHex() {
        return MetroQrUtils.bytesToHexString(qrData);
    }

    /**
     * Builds a new model from the last ride record on each call, with the serial set to the
     * current time in milliseconds. Returns null when there are no records, when the record has
     * neither time, or when either side is a "手机自助补票" entry with gate id 00000000.
     */
    public static TravelRecordModel getTravelRecord() {
        TravelRecordModel result = null;
        if (rideRecords != null && rideRecords.size() > 0) {
            result = new TravelRecordModel();
            MetroRideInfo locationInfo = rideRecords.get(rideRecords.size() - 1);

            result.setMobile(AppUserInfoUitl.getInstance().getUserInfo()!=null ? AppUserInfoUitl.getInstance().getUserInfo().userMobile : "");
            result.setSerialNo("" + (new Date()).getTime());
            result.setInNumber(locationInfo.getInGatesId());
            result.setInStationName(locationInfo.getInStation());
            result.setInStationNameTemp(locationInfo.getInStationTemp());
            result.setInTime(locationInfo.getInStationTime());
            result.setOutNumber(locationInfo.getOutGatesId());
            result.setOutStationName(locationInfo.getOutStation());
            result.setOutStationNameTemp(locationInfo.getOutStationTemp());
            result.setOutTime(locationInfo.getOutStationTime());
            result.setMark(locationInfo.getMark());
            result.setCardType(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 27, 28)));
            if (locationInfo.getInStationTime() == null && locationInfo.getOutStationTime() == null) {
                result = null;
            } else if (locationInfo.getOutGatesId() != null && !TextUtils.isEmpty(locationInfo.getOutStation()) && (locationInfo.getOutStation().contains("手机自助补票") && locationInfo.getOutGatesId().equals("00000000"))) {
                result = null;
            } else if (locationInfo.getInGatesId() != null && !TextUtils.isEmpty(locationInfo.getInStation()) && (locationInfo.getInStation().contains("手机自助补票") && locationInfo.getInGatesId().equals("00000000"))) {
                result = null;
            }
        }
        return result;
    }

    public static String getProcessKeyHex() {
        return MetroQrUtils.bytesToHexString(processKey);
    }

    /**
     * Example: a header of 00 09 gives 9 + 2 = 11. Needs at least two bytes.
     */
    public static int getFrameLength(byte[] data) {
        byte[] len = new byte[]{data[0], data[1]};
        //lenHigh + lenLow + 此2字节自身
        return Integer.parseInt(MetroQrUtils.bytesToHexString(len), 16) + 2;
    }

    //获取当前上次进出站站点名称
    public static String getStationNameTemp(int tradeFlag) {
        // tradeFlag 1 gives the last in-station temp name and 2 the out-station one. Any other
        // flag, or no record, gives "".
        String stationNameCn = "";
        if (getTravelRecord() != null) {
            if (tradeFlag == 1) {
                if (!TextUtils.isEmpty(getTravelRecord().getInStationNameTemp())) {
                    stationNameCn = getTravelRecord().getInStationNameTemp();
                }
            } else if (tradeFlag == 2) {
                if (!TextUtils.isEmpty(getTravelRecord().getOutStationNameTemp())) {
                    stationNameCn = getTravelRecord().getOutStationNameTemp();
                }
            }
        }
        return stationNameCn;
    }

    /**
     * 初始化本地二维码操作环境
     * 本地配置文件初始化二维码
     */
    public static void initFromConfig(String qrData, String processKey, String rideRecordsStr, String stationsStr, boolean isMediaTrade, boolean faultMode) {
        // 1.初始化站点信息
        if (stationsStr != null && !"".equals(stationsStr)) {
            // Each entry needs a stationMark of at least four characters, or substring throws.
            // stationNames is replaced only when the parsed array is non-empty.
            List<Map> parseArray = JSON.parseArray(stationsStr, Map.class);
            if (parseArray != null && parseArray.size() > 0) {
                //转换为站点集合
                stationNames = new HashMap<>();
                for (Map map : parseArray) {
                    // Keys are the first four characters of stationMark, and names are trimmed.
                    stationNames.put(String.valueOf(map.get("stationMark")).substring(0, 4), String.valueOf(map.get("stationNameCn")).trim());
                }
                LogUtil.d("MetroQrCodeOperator", "站点信息配置集合刷新成功 配置总条数:" + stationNames.size());
            } else {
                LogUtil.d("MetroQrCodeOperator", "读取线路站点配置信息出错  无法转换站点信息配置集合");
                if (stationNames == null) {
                    stationNames = new HashMap<>();
                }
            }
        } else {
            LogUtil.d("MetroQrCodeOperator", "路站点配置信息字段缺失  无法转换站点信息配置集合");
            stationNames = new HashMap<>();
        }

        // The maglev stations are always added, even when the config is missing or fails to parse.
        // If parsing fails, stationNames keeps its previous map, or an empty one if none was loaded.
        stationNames.put("9001", "浦东国际机场(磁浮)");
        stationNames.put("9002", "龙阳路(磁浮)");


        // 2.初始化乘次数据集合
        if (rideRecordsStr != null && !"".equals(rideRecordsStr)) {
            // The parsed JSON list is used as is, with no trimming to 20 entries.
            rideRecords = JSON.parseArray(rideRecordsStr, MetroRideInfo.class);
        } else {
            rideRecords = new ArrayList<>();
        }

        // 3.校验并填补qrData
        if (qrData == null || "".equals(qrData)) {
            // The parameter qrData shadows the field, hence the class prefix. An empty string
            // leaves a zeroed buffer, clears initialized and throws, so only a refresh with server
            // data can proceed afterwards.
            MetroQrCodeOperator.qrData = new byte[qrDataLength];
            initialized = false;
            LogUtil.d("MetroQrCodeOperator", "读取本地二维码文件失败 即将调用服务端接口重新生成二维码");
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        } else {
            MetroQrCodeOperator.qrData = MetroQrUtils.hexStringToByte(qrData);
            // The saved hex strings are decoded as given.
            MetroQrCodeOperator.processKey = MetroQrUtils.hexStringToByte(processKey);
            initialized = true;
            LogUtil.d("MetroQrCodeOperator", "本地二维码数据加载本地数据成功 来源:文件");

            //检验当前二维码是否可刷新
            refreshQrCode(null, isMediaTrade, faultMode);
        }
    }

    /**
     * 验证当前手机过程密钥的合法性
     *
     * @param calculate
     * @param authData
     * @param isJunit
     * @return
     */
    public static byte[] verifyBluetoothAuth(boolean calculate, byte[] authData, boolean isJunit) {
        // Expects a frame whose length field matches its size and whose control byte is 0x33, then
        // compares bytes 3 onward with the auth code at 80-83. With calculate true the last byte
        // is ignored, so a matching frame is 8 bytes instead of 7. Any mismatch throws
        // QRCODE_DATA_ERROR.
        int authLen = authData.length;  //实际长度

        int frameLength = getFrameLength(authData);
        if (frameLength != authLen) {
            LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证失败  报文长度不匹配 总长度:" + authLen + " V体报文长度:" + frameLength);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        }

        if (authData[2] != 0x33) {
            LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证失败  命令字不匹配:" + authData[2]);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        }

        //格式化应用认证码
        byte[] appAuthCode;
        if (calculate) {
            //去掉末尾一字节
            appAuthCode = Arrays.copyOfRange(authData, 3, authData.length - 1);
        } else {
            appAuthCode = Arrays.copyOfRange(authData, 3, authData.length);
        }
        //获取当前最新应用认证码
        byte[] localAppAuthCode = Arrays.copyOfRange(qrData, 80, 84);

        LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证 appAuthCode:" + MetroQrUtils.bytesToHexString(appAuthCode) + " localCode:" + MetroQrUtils.bytesToHexString(localAppAuthCode));
        if (!Arrays.equals(localAppAuthCode, appAuthCode)) {
            LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证失败 appAuthCode:" + MetroQrUtils.bytesToHexString(appAuthCode) + " localCode:" + MetroQrUtils.bytesToHexString(localAppAuthCode));
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        }
        // Replies with the account auth code at 17-20 followed by its MAC under processKey, framed
        // with control byte 0x34.
        byte[] accountAuthCode = Arrays.copyOfRange(qrData, 17, 21); //帐户认证码数据

        //计算帐户认证码数据的mac
        byte[] accountAuthCodeMac;
        if (isJunit) {
            // With isJunit true the MAC is the fixed bytes 01 02 03 04 and processKey is not used.
            accountAuthCodeMac = new byte[]{0x01, 0x02, 0x03, 0x04}; ////帐户认证码数据的mac4 测试使用
        } else {
            accountAuthCodeMac = TriDES.Pboc_des_mac(processKey, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}, accountAuthCode);
        }
        //合并 认证码和认证码mac
        byte[] value = new byte[accountAuthCode.length + accountAuthCodeMac.length];
        System.arraycopy(accountAuthCode, 0, value, 0, accountAuthCode.length);
        System.arraycopy(accountAuthCodeMac, 0, value, accountAuthCode.length, accountAuthCodeMac.length);

        return MetroQrCodeOperator.wrapPacket(value, (byte) 0x34);
    }

    /**
     * 刷新二维码
     *
     * @param mInfo
     * @param isMediaTrade
     * @param faultMode
     * @return
     */
    public static String refreshQrCode(MetroQrCodeInfo mInfo, boolean isMediaTrade, boolean faultMode) {
        // With mInfo, rebuilds the buffer from server data; without it, checks the loaded code and
        // optionally rewrites its expiry, without raising the count. Returns the whole buffer as
        // hex.
        LogUtil.d("MetroQrCodeOperator", "待刷新的二维码数据包:" + Arrays.toString(qrData));

        // A first use needs server data; once a code is saved or installed, mInfo may be null.
        if (!initialized && mInfo == null) {
            LogUtil.d("MetroQrCodeOperator", "当前二维码未完成过初始化 无法本地刷新 ");
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        }

        if (mInfo == null) {
            LogUtil.d("MetroQrCodeOperator", "本地离线刷新 ");
            checkValidityAndRefresh(false, faultMode, false);
        } else {
            LogUtil.d("MetroQrCodeOperator", "在线数据填充 ");
            installQrCode(mInfo);
        }
        // Only a media trade recomputes the auth code; otherwise bytes 80-83 keep their last
        // value.
        if (isMediaTrade) {
            computeAuthCode();
        }
        return getQrDataHex();
    }

    public static void restoreQrData(String oldQrData, boolean debug) {
        // Replaces the buffer from hex while leaving initialized and processKey unchanged. With
        // debug true the auth code stays exactly as decoded.
        qrData = MetroQrUtils.hexStringToByte(oldQrData.toUpperCase());
        if (!debug) {
            computeAuthCode();
        }
    }

    /**
     * 物理回写数据包回填
     * 返回最终响应给终端的数据包
     *
     * @param backfillData
     * @return
     */
    public static byte[] buildWriteBackResponse(byte[] backfillData, boolean mainland, boolean debug) {
        // Checks a gate write-back with control byte 0x31 and answers with a 0x32 frame whose
        // 11-byte body holds the status, the packet type, the current seconds and the local count
        // plus one. A failed check is caught and sets the status to BleStatusFlag.flag. qrData is
        // not changed here; writeBackPacket applies the data.
        LogUtil.d("MetroQrCodeOperator", "闸机过来的回写数据：" + MetroQrUtils.bytesToHexString(backfillData));
        byte[] result = new byte[11];
        //当前状态码
        byte ff = 0x00;
        try {
            //检验当前过程密钥合法性
            byte[] clientCmd = backfillData;    //客户端发送指令包
            int clientReportLen = backfillData.length;  //实际长度
            int frameLength = getFrameLength(clientCmd);
            if (clientReportLen != frameLength) {
                BuriedPointUtil.getInstance().gateserror("fail", BuriedPointUtil.ErrorCode.Error20000.getErrorCode(), "");
                LogUtil.d("MetroQrCodeOperator", "蓝牙连接认证失败  报文长度不匹配 总长度:" + clientReportLen + " V体报文长度:" + frameLength);
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "当前回写数据报文长度异常 请检查");
            }
            //客户端命令字错误
            if (0x31 != clientCmd[2]) {
                LogUtil.d("MetroQrCodeOperator", "当前回写数据包命令代码错误  请检查" + MetroQrUtils.bytesToHexString(backfillData));
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "当前回写数据包命令代码错误 请检查");
            }

            // Packet bytes 4-7 give the station and gate marks, used only in failure reports.
            String ClientCardStationMark = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(clientCmd, 4, 6));
            String ClientDQStationMark = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(clientCmd, 6, 8));


            String zdCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(clientCmd, 48, 50));

            //本地二维码数据(59~65)
            String localQrDataKey;
            //终端数据包(47~53)
            String terminalDataKey;
            localQrDataKey = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 66));
            terminalDataKey = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(clientCmd, 47, 54));

            // When packet bytes 47-53 differ from qrData 59-65, the reported marks switch to
            // packet bytes 48-49 with a zero gate mark. The same comparison picks the parsing
            // layout in writeBackPacket.
            if (!terminalDataKey.equals(localQrDataKey)) {
                ClientDQStationMark = "0000";
                ClientCardStationMark = zdCode;
            }

            //校验MAC
            String clientMac = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(clientCmd, 56, clientCmd.length));
            //重新校验MAC 根据客户端发来的数据
            String mac = MetroQrUtils.bytesToHexString(TriDES.Pboc_des_mac(processKey, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}, Arrays.copyOfRange(clientCmd, 3, 56)));
            if (!clientMac.equals(mac)) {
                LogUtil.d("MetroQrCodeOperator", "数据包mac串校验出错 请检查 check_mac:" + mac + " data:" + MetroQrUtils.bytesToHexString(clientCmd));
                BuriedPointUtil.getInstance().gateserror("fail", BuriedPointUtil.ErrorCode.Error20001.getErrorCode(), ClientCardStationMark + ClientDQStationMark);

                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "数据包mac串校验出错");
            }

            //判断当前交易类型
            if (0x6A != clientCmd[3] && 0x6B != clientCmd[3] && 0x6C != clientCmd[3]) {
                LogUtil.d("MetroQrCodeOperator", "无法识别的交易类型 data:" + MetroQrUtils.bytesToHexString(clientCmd));
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "无法识别的交易类型 请检查");
            }

            //判断当前二维码刷新次数可对应
            //1、 intDQCap
            int intDQCap = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), hexRadix);
            //2、客户端包刷新次数
            int scRollCode = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(clientCmd, 45, 47)), hexRadix);
            LogUtil.d("MetroQrCodeOperator", "测试刷新次数:" + intDQCap + "," + scRollCode);
            if (!debug && (intDQCap != scRollCode)) {
                LogUtil.d("MetroQrCodeOperator", "二维码刷新次数不一致 无法写入应用区数据 data:" + MetroQrUtils.bytesToHexString(clientCmd));
                BuriedPointUtil.getInstance().gateserror("fail", BuriedPointUtil.ErrorCode.Error20002.getErrorCode(), ClientCardStationMark + ClientDQStationMark);
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "二维码刷新次数不一致 请检查");
            }

            //校验进出站数据
            checkLocalRefresh();

            // Status is 0x02 when mainland is true and 0x00 otherwise; the catch replaces it on
            // failure.
            ff = mainland ? (byte) 0x02 : (byte) 0x00;
        } catch (Exception ex2) {
            LogUtil.d("MetroQrCodeOperator", "二维码蓝牙回写数据包操作失败 请检查");
            ff = BleStatusFlag.flag;
        } finally {
            //返回本地结果数据包
            result[0] = ff;
            // Byte 1 echoes the packet type and is written even after a caught failure.
            result[1] = backfillData[3];

            int index = 2;
            // The current seconds start at offset 2, and the count follows directly after them.
            byte[] lenData2 = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(MetroQrUtils._getCurrentSeconds()));
            for (byte b2 : lenData2) {
                result[index++] = b2;
            }

            try {
                // Writes one above the stored count, the value writeBackPacket's refresh then
                // stores. A failure here is only logged, leaving those two bytes zero.
                int intRefreshCapAfter = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), hexRadix) + 1;
                LogUtil.d("MetroQrCodeOperator", "二维码刷新次数:" + intRefreshCapAfter);
                byte[] tempCounts = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(intRefreshCapAfter));
                //刷新次数(2字节)
                if (tempCounts.length == 1) {
                    result[index] = 0X00;
                    result[index + 1] = tempCounts[0];
                } else if (tempCounts.length == 2) {
                    result[index] = tempCounts[0];
                    result[index + 1] = tempCounts[1];
                } else {
                    LogUtil.d("MetroQrCodeOperator", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + (intRefreshCapAfter - 1));
                    BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
                    throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
                }
            } catch (Exception ex32) {
                LogUtil.d("MetroQrCodeOperator", "ex:" + ex32.getMessage());
            }
        }

        byte[] result_byte = MetroQrCodeOperator.wrapPacket(result, (byte) 0x32);
        LogUtil.d("MetroQrCodeOperator", "蓝牙回写返回应答数据包 result:" + MetroQrUtils.bytesToHexString(result_byte));
        return result_byte;
    }

    /**
     * Applies a write-back accepted by buildWriteBackResponse. It picks station and gate hex by
     * packet type and layout, copies packet bytes 16-55 into qrData 28-67, raises the count, and
     * rewrites the expiry and auth code before recording the ride. The MAC is not checked again
     * here.
     */
    public static void writeBackPacket(byte[] checkedPacket, boolean failed) {
        LogUtil.d("MetroQrCodeOperator", "开始刷入二维码蓝牙回写数据包 data:" + MetroQrUtils.bytesToHexString(checkedPacket));
        String type = "";
        String gatesId = null;     //2字节车站编号
        gatesIdHex = "";
        // 0x6A and 0x6B take the station from bytes 4-5 and the gate from 6-7; gatesIdHex is the
        // 8-digit combination.
        if (0x6A == checkedPacket[3]) {
            bomMode = false;
            gatesId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 4, 6));     //2字节车站编号
            gatesIdHex = gatesId + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 6, 8));     //2字节闸机编号
        } else if (0x6B == checkedPacket[3]) {

            bomMode = false;
            gatesId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 4, 6));     //2字节车站编号
            gatesIdHex = gatesId + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 6, 8));     //2字节闸机编号
        }

        LogUtil.d("MetroQrCodeOperator", "预留数据:" + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 47, 56)));
        // If packet bytes 47-53 differ from qrData 59-65, the second layout applies. It takes the
        // station from 48-49 and, for 0x6C, the direction from the top two bits of byte 47,
        // overriding any id set above.
        if (!MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 47, 54)).equals(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 66)))) {
            String tag;
            LogUtil.d("MetroQrCodeOperator", "-------磁悬浮、-----");
            gatesId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 48, 50));
            gatesIdHex = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 48, 50));
            if (0x6C == checkedPacket[3]) {
                bomMode = true;
                tag = firstTwoBits(Arrays.copyOfRange(checkedPacket, 47, 48));
                LogUtil.d("MetroQrCodeOperator", "-------磁悬浮6C tag-----:" + tag);
                if (tag.equals("01")) {
                    LogUtil.d("MetroQrCodeOperator", "-------磁悬浮 6C 进站 -----" + gatesId + gatesIdHex);
                    type = "in";
                }
                if (tag.equals("10")) {
                    LogUtil.d("MetroQrCodeOperator", "-------磁悬浮 6C 出站 -----" + gatesId + gatesIdHex);
                    type = "out";
                }
            }
        } else {
            String tag;
            // In the matching layout only 0x6C is parsed further: the top two bits of byte 16 give
            // the direction, with 01 reading station and gate from 17-20 and 10 from 25-28.
            if (0x6C == checkedPacket[3]) {
                bomMode = true;
                tag = firstTwoBits(Arrays.copyOfRange(checkedPacket, 16, 17));
                LogUtil.d("MetroQrCodeOperator", "-------地铁6C tag-----:" + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 16, 17)) + "," + tag);
                if (tag.equals("01")) {
                    gatesId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 17, 19));//车站号
                    gatesIdHex = gatesId + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 19, 21));//车站号+terminalNumber
                    LogUtil.d("MetroQrCodeOperator", "-------地铁 6C 进站 -----" + gatesId + gatesIdHex);
                    type = "in";
                }
                if (tag.equals("10")) {
                    gatesId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 25, 27));//车站号
                    gatesIdHex = gatesId + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(checkedPacket, 27, 29));//车站号+terminalNumber
                    LogUtil.d("MetroQrCodeOperator", "-------地铁 6C 出站 -----" + gatesId + gatesIdHex);
                    type = "out";
                }
            }
        }
        // A normal write copies 40 bytes into 28-67, including packet bytes 45-46 over the count
        // at 57-58. With failed true those two bytes are skipped, so the local count stays and the
        // rest lands at 28-56 and 59-67.
        if (!failed) {
            writeBytes(28, Arrays.copyOfRange(checkedPacket, 16, 56));
        } else {
            int index = writeBytes(28, Arrays.copyOfRange(checkedPacket, 16, 45));
            writeBytes(index + 2, Arrays.copyOfRange(checkedPacket, 47, 56));
        }

        //写入完毕 校验当前刷新时间合法性
        checkValidityAndRefresh(true, true, true);
        // The refresh just before this raises the count, rewrites 68-71 and tolerates expiry. The
        // auth code must be recomputed after both writes.
        computeAuthCode();
        // gatesId becomes recordRide's stationMark, and gatesIdHex becomes its gatesId.
        recordRide(gatesId, gatesIdHex, checkedPacket[3], type);
    }

    /**
     * Splits the buffer into 21 hex fields in offset order, from the OS byte at 0 to the auth code
     * at 80-83, assuming the full 84-byte layout.
     */
    public static List<String> getQrDataFields() {
        List<String> result = new ArrayList<String>();

        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 0, 1))); //1:系统标识
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 1, 7))); //7:手机蓝牙地址
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 7, 17)));   // 10:手机端token
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 17, 21)));  // 4:帐户认证码
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 21, 25)));  // 4:发卡方mac
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 25, 27)));  // 2:车站位置
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 27, 28)));  // 1:卡类型标识
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 28, 29)));  // 1:交易标志
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 29, 33)));   // 4:进站车站交通终端编号
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 33, 37)));   // 4:进站交易时间
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 37, 41)));   // 4:出站车站交通终端编号
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 41, 45)));  // 4:出站交易时间
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 45, 47)));  // 2:交易金额
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 47, 51)));  // 4:当月累计金额
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 51, 53)));  // 2:当月累计次数
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)));  // 4:过程MAC

        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59))); // 2:客户端刷新次数
        // Bytes 59-67, of which 59-65 are what write-back handling compares with packet bytes
        // 47-53.
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 68)));
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 68, 72))); // 4:二维码有效期
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 72, 80))); // 8:分散因子
        result.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 80, 84))); // 4:应用认证码
        return result;
    }

    public static String getQrDataJson() {
        // Only the count is decimal; the other entries are hex slices of the write-back area
        // 28-56.
        JSONObject result = JSON.parseObject("{}");
        result.put("二维码刷新次数", "" + Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), 16));
        result.put("交易标志", MetroQrUtils.bytesToHexString(new byte[]{qrData[28]}));
        result.put("进站轨道交通终端编号", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 29, 33)));   // 4:进站车站交通终端编号
        result.put("进站交易时间", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 33, 37)));   // 4:进站交易时间
        result.put("出站轨道交通终端编号", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 37, 41)));   // 4:出站车站交通终端编号
        result.put("出站交易时间", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 41, 45)));  // 4:出站交易时间
        result.put("交易金额", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 45, 47)));  // 2:交易金额
        result.put("当月累计金额", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 47, 51)));  // 4:当月累计金额
        result.put("当月累计次数", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 51, 53)));  // 2:当月累计次数
        result.put("过程MAC", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)));  // 4:过程MAC
        return result.toJSONString();
    }

}
