/*
 * Builds and maintains a 128-byte metro QR payload held in static fields, and answers framed
 * Bluetooth packets from gates. The payload is filled either from a server response, when
 * getQrCode is given info and calls fillQrCodeData, or from saved hex through initFromConfig.
 * Local refreshes go through checkRefreshPeriod, which bumps the two-byte refresh counter at bytes
 * 57..58 and stamps an expiry at 112..115. recomputeAuthCode then MACs bytes 0..123 with the
 * process key into 124..127. Gate write-backs are first checked by buildWriteBackResponse, then
 * applied by writeBackRecord, which copies ride fields into the payload and updates the in-memory
 * ride history that getTravelRecord reads. All state is static and shared, so every reader of
 * qrData needs one of the two fill paths to have run first.
 */
package com.app.shanghai.metro.ui.bluetooth;

import abc.error.QrException;
import abc.error.QrErrorCode;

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
 * 生码类
 * 本地数据更新类
 *
 */
public class MetroQrCode128Operator {

    //初始化标志
    private static boolean initialized = false;

    //二维码总长度(单位:字节)
    private static int dataLength = 128;

    //最大刷新次数
    private static int maxRefreshCount = 60000;

    //二维码数据
    public static byte[] qrData;

    //数据指令包基数
    public static int radix = 16;

    //刷新间隔（单位:秒）
    public static int codePeriod = 30;

    //二维码有效期偏移量（单位：秒）
    public static int periodOffset = 30;

    //站点缓存数据
    private static Map<String, String> stationNames;

    // 乘车记录(包含进站或出站信息)
    private static List<MetroRideInfo> rideRecords;

    // 用于计算MAC的过程密钥
    private static byte[] processKey;

    //近场  录入入站补票标志位  true已录入数据
    private static boolean bomSupplement = false;

    /**
     * Station code plus the two following bytes as hex, taken from the last write-back packet.
     * writeBackRecord resets it to empty on each call and passes it to recordRide as the gate id.
     */
    public static String lastStationCode = "";

    /**
     * The first two bytes hold a big-endian body length that excludes themselves. For example,
     * bytes 0x00 0x0A give 10 + 2 = 12, which callers compare with the whole array length. Arrays
     * shorter than 2 bytes are rejected with QRCODE_DATA_ERROR.
     */
    public static int parseFrameLength(byte[] data) {
        if (data == null || data.length < 2) {
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "数据包长度异常 请检查");
        }
        byte[] length_byte = {data[0], data[1]};
        String hexString = MetroQrUtils.bytesToHexString(length_byte);
        int frameLength = Integer.parseInt(hexString, 16);
        return frameLength + 2;//加上长度字段本身
    }

    /**
     * Type 1 selects the entry station and type 2 the exit station. Any other type, an empty name,
     * or no usable travel record yields an empty string. getTravelRecord builds a fresh model on
     * each call, so this method may build it up to three times.
     */
    public static String getStationName(int type) {
        if (getTravelRecord() == null) {
            return "";
        }
        if (1 == type) {
            if (!TextUtils.isEmpty(getTravelRecord().getInStationNameTemp())) {
                return getTravelRecord().getInStationNameTemp();
            }
        } else if (2 == type) {
            if (!TextUtils.isEmpty(getTravelRecord().getOutStationNameTemp())) {
                return getTravelRecord().getOutStationNameTemp();
            }
        }
        return "";
    }

    /**
     * 服务端二维码数据组装
     *
     * @param info 二维码所需数据
     */
    private static void fillQrCodeData(MetroQrCodeInfo info) {
        // Payload layout written here: byte 0 is the OS, 1..6 the 6-byte Bluetooth address, 7..16
        // the 10-byte token, 17..20 the certification code, 21..24 the card MAC, 25..26 the
        // location, and 27 the card type. Each piece is length-checked before it is written, and
        // any mismatch throws.
        LogUtil.d("MetroQrCodeOperator128", "开始二维码服务端数据组装 info:" + info);
        int startIndex;
        processKey = MetroQrUtils.hexStringToByte(info.getProcessKey().toUpperCase());
        // An existing buffer is reused, so bytes this method does not write (for example the ride
        // fields from 28 onward) keep whatever a previous load or write-back left there.
        if (qrData == null)
            qrData = new byte[dataLength];
        //手机操作系统类型
        qrData[0] = info.getOperatorOS();
        byte[] bytes = MetroQrUtils.hexStringToByte(info.getBluetoothAddress());
        //手机蓝牙地址
        if (bytes.length != 6) {
            LogUtil.d("MetroQrCodeOperator128", "手机蓝牙地址格式非法 请检查  info:" + info);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "手机蓝牙地址格式有误 请检查");
        }
        // writeBytes returns the index just past what it wrote, so each following field is placed
        // right after the previous one, with no fixed offsets to keep in step.
        startIndex = writeBytes(1, bytes);//起始位置
        //账户token
        bytes = MetroQrUtils.hexStringToByte(info.getUserToken());
        if (bytes.length != 10) {
            LogUtil.d("MetroQrCodeOperator128", "帐户token格式有误 请检查 info:" + info);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10001.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "账户token格式有误 请检查");
        }
        startIndex = writeBytes(startIndex, bytes);
        //帐户认证码
        bytes = MetroQrUtils.hexStringToByte(info.getCertCode());
        if (bytes.length != 4) {
            LogUtil.d("MetroQrCodeOperator128", "帐户认证码格式有误 请检查 info:" + info);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10002.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "账户认证码格式有误 请检查");
        }
        startIndex = writeBytes(startIndex, bytes);
        //发卡方mac
        bytes = MetroQrUtils.hexStringToByte(info.getCardMac());
        if (bytes.length != 4) {
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10003.getErrorCode());
            LogUtil.d("MetroQrCodeOperator128", "发卡方mac格式有误 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "发卡方mac格式有误 请检查");
        }
        startIndex = writeBytes(startIndex, bytes);
        //车站位置
        bytes = MetroQrUtils.hexStringToByte(info.getLocation());
        if (bytes.length != 2) {
            LogUtil.d("MetroQrCodeOperator128", "车站位置格式有误 请检查 info:" + info);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10004.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "车站位置格式有误 请检查");
        }
        startIndex = writeBytes(startIndex, bytes);
        //卡类型字段
        bytes = MetroQrUtils.hexStringToByte(info.getCardType());
        if (bytes.length != 1) {
            LogUtil.d("MetroQrCodeOperator128", "卡类型字段格式有误 请检查 info:" + info);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10005.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "卡类型字段格式有误 请检查");
        }
        // The card type ends at byte 27, so the returned index is not needed.
        writeBytes(startIndex, bytes);
        //过程mac 仅在尚未写入时填入服务端数据
        byte[] targetByteArray = Arrays.copyOfRange(qrData, 53, 57);
        String targetArrayHex = MetroQrUtils.bytesToHexString(targetByteArray);
        if ("00000000".equals(targetArrayHex)) {
            writeBytes(53, MetroQrUtils.hexStringToByte(info.getProcessDataMac()));
        }
        //分散因子
        startIndex = 116;

        // The 8-byte factor occupies 116..123. checkRefreshPeriod later reads its first four bytes
        // as the request time and bytes 122..123 as the validity period, so both of those values
        // arrive inside this field.
        bytes = MetroQrUtils.hexStringToByte(info.getFactor());
        if (bytes.length != 8) {
            LogUtil.d("MetroQrCodeOperator128", "分散因子字段格式有误 请检查 info:" + info);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10006.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "分散因子字段格式有误 请检查");
        }
        writeBytes(startIndex, bytes);//写进二维码数据
        //二维码刷新间隔
        if (info.getCodePeriod() != 0) {
            codePeriod = info.getCodePeriod();
        }
        LogUtil.d("MetroQrCodeOperator128", "_installQrCode 二维码刷新时间:" + codePeriod);
        //过程密钥
        if (info.getProcessKey() == null || "".equals(info.getProcessKey())) {
            LogUtil.d("MetroQrCodeOperator128", "过程密钥不存在 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "过程密钥不存在 请检查");
        }
        //厂商编号
        if (info.getManuId() != null && !"".equals(info.getManuId())) {
            int manuLen = info.getManuId().length();
            if (manuLen == 4) {
                MetroQrUtils.hexStringToByte(info.getManuId());
            }
        }
        //刷新次数
        bytes = new byte[2];//置空
        // The refresh counter is zeroed before the period check, which increments it. A freshly
        // filled code therefore leaves this method with counter 1 and the expiry stamped at
        // 112..115.
        System.arraycopy(bytes, 0, qrData, 57, 2);
        //校验二维码是否在有效期内
        checkRefreshPeriod(true, true, false);

        // Only set after every check above has passed, so a throw leaves the previous flag value
        // in place.
        initialized = true;
    }

    /**
     * 二维码刷新 以及有效期及时检测
     *
     * @param refreshState   是否将刷新次数加一
     * @param counterState   是否写入有效期时间戳
     * @param rxData_pboc_to 是否为回写流程 true: 过期时只记录日志 不抛出异常
     */
    private static void checkRefreshPeriod(boolean refreshState, boolean counterState, boolean rxData_pboc_to) {

        // Times are whole seconds as MetroQrUtils reports them. The request time is parsed as hex
        // from the first four factor bytes (116..119).
        int current_seconds = MetroQrUtils._getCurrentSeconds();

        byte[] request_time_bytes = Arrays.copyOfRange(qrData, 116, 120);//有效期字段
        String request_time_hex = MetroQrUtils.bytesToHexString(request_time_bytes);
        int request_time = Integer.parseInt(request_time_hex, radix);

        byte[] period_bytes = new byte[2];
        period_bytes[0] = qrData[122];
        period_bytes[1] = qrData[123];
        String period_hex = MetroQrUtils.bytesPeriodTimeToHexString(period_bytes);
        //实际有效期(减刷新时间)
        int period_time = request_time + Integer.parseInt(period_hex, radix) * 60 - periodOffset;
        period_bytes = new byte[2];

        period_bytes[0] = qrData[122];
        period_bytes[1] = qrData[123];
        period_hex = MetroQrUtils.bytesPeriodTimeToHexString(period_bytes);

        //有效期(包含刷新时间)
        int period_time_outline = request_time + Integer.parseInt(period_hex, radix) * 60;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LogUtil.d("MetroQrCodeOperator128", "手机当前时间:" + sdf.format(new Date(Long.valueOf(current_seconds) * 1000 - 28800000)) + " 生码服务器时间:" + sdf.format(new Date(Long.valueOf(request_time) * 1000 - 28800000)) + " 二维码有效期(减刷新时间):" + sdf.format(new Date(Long.valueOf(period_time) * 1000 - 28800000)) + " 二维码有效期(未减刷新时间):" + sdf.format(new Date(Long.valueOf(period_time_outline) * 1000 - 28800000)));

        // The phone clock may run up to 120 seconds behind the request time. With request time
        // 1000, current time 879 throws while 880 passes.
        if (current_seconds + 120 < request_time) {
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10011.getErrorCode());
            LogUtil.d("MetroQrCodeOperator128", "系统时间小于获取二维码请求申请时间 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + period_time);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "系统时间小于获取二维码请求申请时间 请重新联机");
        }
        // On the write-back path an expired code is only logged, so a gate that has already let
        // the rider through still gets its data stored. Every other path throws once the shortened
        // deadline is reached.
        if (rxData_pboc_to) { //回写流程 过期只记录日志
            //校验当前二维码 分散因子是否过期
            if (current_seconds >= period_time_outline) {
                LogUtil.d("MetroQrCodeOperator128", "回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            }
        } else {
            //校验当前二维码 分散因子是否过期
            if (current_seconds >= period_time) {
                LogUtil.d("MetroQrCodeOperator128", "非回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
                throw new QrException(QrErrorCode.QRCODE_REFERSH, "非回写 当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            }
        }


        byte[] refresh_bytes = Arrays.copyOfRange(qrData, 57, 59);//刷新次数字段
        String refresh_bytes_hex = MetroQrUtils.bytesToHexString(refresh_bytes);
        int refreshCounts = Integer.parseInt(refresh_bytes_hex, radix);

        // The counter is two bytes at 57..58. At 60000 or more, no further refresh is allowed
        // until the server supplies a new code.
        if (refreshCounts >= maxRefreshCount) {
            LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + refreshCounts);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10008.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
        }
        //满足刷新二维码数据
        LogUtil.d("MetroQrCodeOperator128", "开始本地刷新二维码时间戳 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + period_time + " refreshCounts:" + refreshCounts);
        //是否更新刷新次数
        if (refreshState) {
            byte[] data = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(++refreshCounts));
            if (data.length == 1) {
                qrData[57] = 0;
                qrData[58] = data[0];
            } else if (data.length == 2) {
                qrData[57] = data[0];
                qrData[58] = data[1];
            } else {
                LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + refreshCounts);
                BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
                throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
            }
        } else {
            byte[] data = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString((refreshCounts)));
            if (data.length == 1) {
                qrData[57] = 0;
                qrData[58] = data[0];
            } else if (data.length == 2) {
                qrData[57] = data[0];
                qrData[58] = data[1];
            } else {
                LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + refreshCounts);
                BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
                throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
            }
        }
        //是否更新有效期时间戳
        if (counterState) {
            byte[] request_time_data = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(period_time_outline));
            writeBytes(112, request_time_data);// 存储包含刷新时间的有效期时间戳
        }
    }


    /**
     * 回写时记录乘车记录用于页面展示
     *
     * @param stationCode  站点编号
     * @param gatesId      闸机编号
     * @param type         交易类型
     * @param pomdirection 补票方向 in/out
     */
    private static void recordRide(String stationCode, String gatesId, byte type, String pomdirection) {
        LogUtil.d("MetroQrCodeOperator128", "乘车记录转换");
        String stationName = null;
        // A null code happens when writeBackRecord recognised no transaction type or status bits,
        // and then the history is left untouched.
        if (stationCode == null) {
            LogUtil.d("MetroQrCodeOperator128", "无效的乘车动作类型,无法同步本地乘车记录文件");
            return;
        } else {
            int length = stationCode.length();

            //站点编号只取前4位
            if (length > 4) {
                stationCode = stationCode.substring(0, 4);
            }

            LogUtil.d("MetroQrCodeOperator128", "gatesId  AAA:" + stationCode);
            stationName = stationNames.get(stationCode);   //直接根据数据的形式获取站点的信息
            LogUtil.d("MetroQrCodeOperator128", "gatesId  BBB:" + stationName);
            if (stationName == null || stationName.equals("")) {
                LogUtil.d("MetroQrCodeOperator128", "站点信息不存在");
            }
        }


        MetroRideInfo rideInfo;
        boolean flag;
        // The last record is completed in place while it still lacks an entry or an exit station.
        // Otherwise a new record is started and the oldest is dropped once 20 exist, which keeps
        // the list at most 20 long.
        if ((rideRecords).size() > 0) {
            rideInfo = rideRecords.get(rideRecords.size() - 1);
            if (rideInfo.getInStation() == null || rideInfo.getOutStation() == null) {
                flag = false;
            } else {
                rideInfo = new MetroRideInfo();
                if ((rideRecords).size() >= 20)
                    (rideRecords).remove(0);
                flag = true;
            }
        } else {
            rideInfo = new MetroRideInfo();
            flag = true;
        }

        // 106 fills the entry side and 107 the exit side. 108 fills whichever side pomdirection
        // names ("in" or "out"). The display name gets the "(BOM机补)" suffix when the write-back
        // was a 108 packet, and otherwise the gate id. The Temp fields keep the bare name.
        if (106 == type) {
            if (bomSupplement) {
                rideInfo.setInStation(stationName + "(BOM机补)");
                rideInfo.setInStationTemp(stationName + "(BOM机补)");
            } else {
                rideInfo.setInStation(stationName + " " + gatesId);
                rideInfo.setInStationTemp(stationName);
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            rideInfo.setInStationTime(format.format(Calendar.getInstance().getTime()));
            // The mark is "01000000" after an entry and "10000000" after an exit, mirroring the
            // status bits that writeBackRecord compares with "01" and "10".
            rideInfo.setMark("01000000");

            rideInfo.setInGatesId(gatesId);
        } else if (107 == type) {
            if (bomSupplement) {
                rideInfo.setOutStation(stationName + "(BOM机补)");
                rideInfo.setOutStationTemp(stationName + "(BOM机补)");
            } else {
                rideInfo.setOutStation(stationName + " " + gatesId);
                rideInfo.setOutStationTemp(stationName);
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            rideInfo.setOutStationTime(format.format(Calendar.getInstance().getTime()));
            rideInfo.setMark("10000000");

            rideInfo.setOutGatesId(gatesId);

        } else if (108 == type) {
            LogUtil.d("MetroQrCodeOperator128", "pom回写   type:" + pomdirection);
            if (pomdirection.equals("in")) {
                if (bomSupplement) {
                    rideInfo.setInStation(stationName + "(BOM机补)");
                    rideInfo.setInStationTemp(stationName + "(BOM机补)");
                } else {
                    rideInfo.setInStation(stationName + " " + gatesId);
                    rideInfo.setInStationTemp(stationName);
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                rideInfo.setInStationTime(format.format(Calendar.getInstance().getTime()));
                rideInfo.setMark("01000000");

                rideInfo.setInGatesId(gatesId);
            }
            if (pomdirection.equals("out")) {
                if (bomSupplement) {
                    rideInfo.setOutStation(stationName + "(BOM机补)");
                    rideInfo.setOutStationTemp(stationName + "(BOM机补)");
                } else {
                    rideInfo.setOutStation(stationName + " " + gatesId);
                    rideInfo.setOutStationTemp(stationName);
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                rideInfo.setOutStationTime(format.format(Calendar.getInstance().getTime()));
                rideInfo.setMark("10000000");

                rideInfo.setOutGatesId(gatesId);
            }
        }


        // Records that were completed in place are already in the list, so only new ones are
        // appended.
        if (flag)
            rideRecords.add(rideInfo);

        LogUtil.d("MetroQrCodeOperator128", "RIDE_RECORD:" + rideRecords.toString());

    }


    /**
     * byte数组的数据依次写入二维码数据 自动偏移至终点位置
     *
     * @param startIndex 初始位置
     * @param bytes      写入数据
     * @return 结束位置
     */
    private static int writeBytes(int startIndex, byte[] bytes) {
        // Writes straight into qrData with no bounds check beyond the array's own. A write that
        // runs past index 127 throws ArrayIndexOutOfBoundsException partway through, leaving the
        // earlier bytes already written.
        for (byte b : bytes) qrData[startIndex++] = b;
        return startIndex;
    }


    /**
     * 重新计算应用认证码
     */
    private static void recomputeAuthCode() {
        LogUtil.d("MetroQrCodeOperator128", "开始重新计算应用认证码");
        LogUtil.d("MetroQrCodeOperator128", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 0, 124)));

        // The MAC covers bytes 0..123 with processKey and an all-zero 8-byte IV, and its result is
        // written from 124. Call it after every change to the first 124 bytes, or Bluetooth
        // authentication against 124..127 will fail.
        byte[] ma_Pboc_des_mac = TriDES.Pboc_des_mac(MetroQrCode128Operator.processKey, new byte[8], Arrays.copyOfRange(qrData, 0, 124));
        LogUtil.d("MetroQrCodeOperator128", "应用认证码:" + MetroQrUtils.bytesToHexString(ma_Pboc_des_mac));
        writeBytes(124, ma_Pboc_des_mac);
    }


    /**
     * 计算应用认证码 用于蓝牙或其它认证
     * @param qrHex 二维码Hex字符串
     * @return 应用认证码Hex字符串
     */
    public static String calcAuthCode(String qrHex) {
        // Same computation as recomputeAuthCode, but on the given hex instead of qrData, and
        // nothing is stored. It still uses the loaded processKey.
        byte[] qrDatas = MetroQrUtils.hexStringToByte(qrHex.toUpperCase());
        return MetroQrUtils.bytesToHexString(TriDES.Pboc_des_mac(MetroQrCode128Operator.processKey, new byte[8], Arrays.copyOfRange(qrDatas, 0, 124)));
    }


    /**
     * 使用指定密钥计算二维码68~108字段的MAC
     *
     * @return MAC Hex字符串
     */
    public static String calcSegmentMac(String posKey, String qrHex) {
        byte[] qrDatas = MetroQrUtils.hexStringToByte(qrHex.toUpperCase());
        // The MAC covers bytes 68..107 of the given payload and uses the caller's key instead of
        // processKey.
        return MetroQrUtils.bytesToHexString(TriDES.Pboc_des_mac(MetroQrUtils.hexStringToByte(posKey), new byte[8], Arrays.copyOfRange(qrDatas, 68, 108)));
    }


    /**
     * 计算Hex MAC
     * @param qrHex  数据Hex字符串
     * @param hexKey 密钥Hex字符串
     * @return MAC Hex字符串
     */
    public static String calcHexMac(String qrHex, String hexKey) {
        // The MAC covers the whole of qrHex under hexKey, again with a zero IV.
        byte[] cardProfile = MetroQrUtils.hexStringToByte(hexKey.toUpperCase());
        return MetroQrUtils.bytesToHexString(TriDES.Pboc_des_mac(cardProfile, new byte[8], MetroQrUtils.hexStringToByte(qrHex.toUpperCase())));
    }


    /**
     * 查看位状态标志
     *
     * @param bs 数据
     * @return 前两位二进制位
     */
    public static String getTagBits(byte[] bs) {
        // Returns the first two characters of the binary string that MetroQrUtils builds for the
        // bytes. writeBackRecord compares them with "01" (entry) and "10" (exit).
        String s = MetroQrUtils.bytesToBinaryString(bs);
        s = s.substring(0, 2);
        return s;
    }


    /**
     * 二维码刷新状态检测
     */
    public static void checkRefreshState() {

        // Performs the same time and counter checks as checkRefreshPeriod, but writes nothing and
        // uses the full period with no offset. With request time 1000 and a 30-minute period, it
        // fails from second 2800 on, while checkRefreshPeriod already fails from 2770.
        int current_seconds = MetroQrUtils._getCurrentSeconds();
        byte[] request_time_bytes = Arrays.copyOfRange(qrData, 116, 120);//有效期字段

        String request_time_hex = MetroQrUtils.bytesToHexString(request_time_bytes);
        int request_time = Integer.parseInt(request_time_hex, radix);

        byte[] period_bytes = new byte[2];
        period_bytes[0] = qrData[122];
        period_bytes[1] = qrData[123];
        String period_hex = MetroQrUtils.bytesPeriodTimeToHexString(period_bytes);

        int period_time = request_time + Integer.parseInt(period_hex, radix) * 60;

        LogUtil.d("MetroQrCodeOperator128", "时间  current_seconds:" + new Date(Long.valueOf(current_seconds) * 1000) + " request_time:" + new Date(Long.valueOf(request_time) * 1000) + " period_time(未减去刷新时间):" + new Date(Long.valueOf(period_time) * 1000));
        //系统时间小于 请求时间
        if (current_seconds + 120 < request_time) {
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10011.getErrorCode());
            LogUtil.d("MetroQrCodeOperator128", "系统时间小于获取二维码请求申请时间 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + period_time);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "系统时间小于获取二维码请求申请时间 请重新联机");
        }
        //二维码过期
        if (current_seconds >= period_time) {
            LogUtil.d("MetroQrCodeOperator128", "当前二维码已过期 需要请求服务端刷新二维码 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + period_time);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码已经过期 请重新联机");
        }
        byte[] refresh_bytes = Arrays.copyOfRange(qrData, 57, 59);//刷新次数字段
        String refresh_bytes_hex = MetroQrUtils.bytesToHexString(refresh_bytes);
        int refreshCounts = Integer.parseInt(refresh_bytes_hex, radix);

        if (refreshCounts >= maxRefreshCount) {
            LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + refreshCounts);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10008.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
        }

        //满足刷新二维码数据
        LogUtil.d("MetroQrCodeOperator128", "开始本地刷新二维码时间戳 currentTime:" + current_seconds + " requestTime:" + request_time + " periodTime:" + period_time + " refreshCounts:" + refreshCounts);
        //校验刷新次数加一后的格式
        byte[] data = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString((++refreshCounts)));
        if (data.length != 1 && data.length != 2) {
            LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + refreshCounts);
            BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
        }
    }


    /**
     * 获取蓝牙广播数据包
     *
     * @return 蓝牙地址
     */
    public static byte[] getBroadcastData() {
        // Bytes 1..6 hold the Bluetooth address that fillQrCodeData stored.
        byte[] result = Arrays.copyOfRange(qrData, 1, 7);
        LogUtil.d("MetroQrCodeOperator128", "返回蓝牙广播数据包 result:" + MetroQrUtils.bytesToHexString(result));
        return result;
    }

    /**
     * 获取二维码数据
     *
     * @return 二维码字符串
     */
    public static String getQrCodeHex() {
        return MetroQrUtils.bytesToHexString(qrData);
    }


    /**
     * 获取乘车记录
     *
     * @return 乘车记录信息
     */
    public static TravelRecordModel getTravelRecord() {
        // Only the newest ride is reported. It is dropped (null) when it has no times at all, or
        // when either side is a "手机自助补票" entry with gate id "00000000".
        if (rideRecords == null || rideRecords.size() <= 0) {
            return null;
        }
        TravelRecordModel travelRecord = new TravelRecordModel();
        MetroRideInfo rideInfo = rideRecords.get(rideRecords.size() - 1);
        travelRecord.setMobile(AppUserInfoUitl.getInstance().getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().userMobile : "");
        // The serial number is the current time in milliseconds, so two calls give different
        // serials for the same ride.
        travelRecord.setSerialNo(new Date().getTime() + "");
        travelRecord.setInNumber(rideInfo.getInGatesId());
        travelRecord.setInStationName(rideInfo.getInStation());
        travelRecord.setInStationNameTemp(rideInfo.getInStationTemp());
        travelRecord.setInTime(rideInfo.getInStationTime());
        travelRecord.setOutNumber(rideInfo.getOutGatesId());
        travelRecord.setOutStationName(rideInfo.getOutStation());
        travelRecord.setOutStationNameTemp(rideInfo.getOutStationTemp());
        travelRecord.setOutTime(rideInfo.getOutStationTime());
        travelRecord.setMark(rideInfo.getMark());
        // The card type comes from payload byte 27, not from the ride record.
        travelRecord.setCardType(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 27, 28)));

        if (rideInfo.getInStationTime() == null && rideInfo.getOutStationTime() == null) {
            return null;
        }

        if (rideInfo.getOutGatesId() != null && !TextUtils.isEmpty(rideInfo.getOutStation()) && rideInfo.getOutStation().contains("手机自助补票") && rideInfo.getOutGatesId().equals("00000000")) {
            return null;
        }

        if (rideInfo.getInGatesId() != null && !TextUtils.isEmpty(rideInfo.getInStation()) && rideInfo.getInStation().contains("手机自助补票") && rideInfo.getInGatesId().equals("00000000")) {
            return null;
        }


        return travelRecord;
    }

    /**
     * 获取过程密钥
     *
     * @return 过程密钥Hex字符串
     */
    public static String getProcessKeyHex() {
        return MetroQrUtils.bytesToHexString(processKey);
    }


    /**
     * 获取当前二维数据 压缩成JSON
     *
     * @return 包含二维字符串中的各字段内容
     */
    public static String toJsonString() {
        // Exposes only the ride section (bytes 28..58). The refresh count is decimal and every
        // other value is raw hex.
        JSONObject jo = JSON.parseObject("{}");
        byte[] data_bytes = Arrays.copyOfRange(qrData, 57, 59);
        int refreshCounts = Integer.parseInt(MetroQrUtils.bytesToHexString(data_bytes), 16);
        jo.put("二维码刷新次数", refreshCounts + "");
        jo.put("交易标志", MetroQrUtils.bytesToHexString(new byte[]{qrData[28]}));
        jo.put("进站轨道交通终端编号", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 29, 33)));
        jo.put("进站交易时间", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 33, 37)));
        jo.put("出站轨道交通终端编号", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 37, 41)));
        jo.put("出站交易时间", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 41, 45)));
        jo.put("交易金额", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 45, 47)));
        jo.put("当月累计金额", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 47, 51)));
        jo.put("当月累计次数", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 51, 53)));
        jo.put("过程MAC", MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)));

        return jo.toJSONString();
    }


    /**
     * 获取各字段内容
     *
     * @return 包含二维字符串中的各字段内容
     */
    public static List<String> getFieldList() {
        // Returns 33 hex strings that together cover bytes 0..127 contiguously and in order.
        // Callers index into the list, so inserting or removing an entry shifts every later
        // position.
        List<String> fieldList = new ArrayList<>();
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 0, 1)));//手机操作系统
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 1, 7)));//手机设备蓝牙地址
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 7, 17)));//账户token
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 17, 21)));//帐户认证码
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 21, 25)));//发卡方mac
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 25, 27)));//当前车站位置
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 27, 28)));//卡类型
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 28, 29)));//交易标志
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 29, 33)));//进站轨道交通终端编号
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 33, 37)));//进站交易时间
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 37, 41)));//出站轨道交通终端编号
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 41, 45)));//出站交易时间
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 45, 47)));//交易金额
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 47, 51)));//当月累计金额
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 51, 53)));//当月累计次数
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 53, 57)));//过程MAC
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)));// 二维码刷新次数
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 60)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 60, 62)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 62, 66)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 66, 67)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 67, 68)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 68, 69)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 69, 73)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 73, 77)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 77, 81)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 81, 82)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 82, 84)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 84, 108)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 108, 112)));
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 112, 116)));// 有效期时间戳
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 116, 124)));//分散因子
        fieldList.add(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 124, 128)));//应用认证码

        return fieldList;
    }

    /**
     * 恢复临时二维码
     *
     * @param temporaryQrCode 临时二维码Hex字符串
     * @param skipAuthCalc    true 时不重新计算应用认证码
     */
    public static void restoreQrCode(String temporaryQrCode, boolean skipAuthCalc) {
        // Replaces the buffer outright with whatever length the hex gives. The initialized flag
        // and processKey are left as they were.
        qrData = MetroQrUtils.hexStringToByte(temporaryQrCode.toUpperCase());
        if (!skipAuthCalc) {
            recomputeAuthCode();
        }
    }


    /**
     * 二维码行车记录数据存储
     * 只写入回写数据包信息，不操作文件
     *
     * @param data 回写数据包
     * @param flag 是否保留本地刷新次数字段
     */
    public static void writeBackRecord(byte[] data, boolean flag) {
        // Packet layout used below: byte 3 is the transaction type, 4..7 hold the station and gate
        // for types 106/107, and 16..55 are the ride fields copied into the payload. Bytes 45..46
        // within them are the refresh count.
        if (data == null || data.length < 56) {
            LogUtil.d("MetroQrCodeOperator128", "回写数据包长度异常 无法写入");
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "当前回写数据报文长度异常 请检查");
        }
        LogUtil.d("MetroQrCodeOperator128", "开始刷入二维码蓝牙回写数据包 data:" + MetroQrUtils.bytesToHexString(data));
        String stationCode = null;
        lastStationCode = "";
        String resulttag = "";
        // For 106 and 107, station bytes 4..5 and the next two bytes form an 8-hex-digit
        // lastStationCode, which recordRide shows as the gate id.
        if (106 == data[3]) {
            bomSupplement = false;
            int start_sta = 4;//交易站点
            int end_sta = 6;
            stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, start_sta, end_sta));
            int start_time = 6;
            int end_time = start_time + 2;
            String strtime = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, start_time, end_time));
            lastStationCode = stationCode + strtime;
        } else if (107 == data[3]) {
            bomSupplement = false;
            int start_sta = 4;
            int end_sta = 6;
            stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, start_sta, end_sta));
            int start_time = 6;
            int end_time = start_time + 2;
            String strtime = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, start_time, end_time));
            lastStationCode = stationCode + strtime;
        }


        LogUtil.d("MetroQrCodeOperator128", "预留数据:" + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 47, 56)));


        // Bytes 47..53 of the packet are compared with payload bytes 59..65. A mismatch takes the
        // branch the code marks as 磁浮, where the station comes from packet bytes 48..49 (the fixed
        // map entries 9001/9002 cover it). A match takes the metro branch.
        if (!MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 47, 54)).equals(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 66)))) {
            //磁浮交易
            LogUtil.d("MetroQrCodeOperator128", "-------磁悬浮、-----");
            byte[] stationdemark = Arrays.copyOfRange(data, 48, 50);//2字节
            stationCode = MetroQrUtils.bytesToHexString(stationdemark);
            lastStationCode = MetroQrUtils.bytesToHexString(stationdemark);
            // Only type 108 reads the status bits, here from packet byte 47. Type 108 also sets
            // bomSupplement, which switches recordRide to the "(BOM机补)" naming.
            if (108 == data[3]) {
                bomSupplement = true;
                String tag = getTagBits(Arrays.copyOfRange(data, 47, 48));//6C2位状态位
                LogUtil.d("MetroQrCodeOperator128", "-------磁悬浮6C tag-----:" + tag);
                if (tag.equals("01")) {
                    LogUtil.d("MetroQrCodeOperator128", "-------磁悬浮 6C 进站 -----" + stationCode + lastStationCode);
                    resulttag = "in";
                }
                if (tag.equals("10")) {
                    LogUtil.d("MetroQrCodeOperator128", "-------磁悬浮 6C 出站 -----" + stationCode + lastStationCode);
                    resulttag = "out";
                }
            }
        } else {
            //地铁交易
            if (108 == data[3]) {
                bomSupplement = true;
                // For a metro 108, the bits come from byte 16: "01" takes station and time from
                // 17..20, and "10" takes them from 25..28. Any other pair leaves stationCode null,
                // so no ride is recorded.
                String tag = getTagBits(Arrays.copyOfRange(data, 16, 17));
                //6C2位状态位
                LogUtil.d("MetroQrCodeOperator128", "-------地铁6C tag-----:" + MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 16, 17)) + "," + tag);
                if (tag.equals("01")) {
                    int start_sta = 17;
                    int end_sta = 19;
                    stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, start_sta, end_sta));
                    int start_time = 19;
                    int end_time = start_time + 2;
                    String strtime = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, start_time, end_time));
                    lastStationCode = stationCode + strtime;
                    LogUtil.d("MetroQrCodeOperator128", "-------地铁 6C 进站 -----" + stationCode + lastStationCode);
                    resulttag = "in";
                }
                if (tag.equals("10")) {
                    int start_sta = 25;
                    int end_sta = 27;
                    stationCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, start_sta, end_sta));
                    int start_time = 27;
                    int end_time = start_time + 2;
                    String strtime = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, start_time, end_time));
                    lastStationCode = stationCode + strtime;
                    LogUtil.d("MetroQrCodeOperator128", "-------地铁 6C 出站 -----" + stationCode + lastStationCode);
                    resulttag = "out";
                }
            }
        }


        // Without flag, packet bytes 16..55 land on payload 28..67, which includes the packet's
        // refresh count at 57..58. With flag, the copy stops at packet byte 44 (payload 56), skips
        // two bytes so the local counter at 57..58 survives, then copies packet bytes 47..55 to
        // 59..67.
        if (!flag) {
            writeBytes(28, Arrays.copyOfRange(data, 16, 56));
        } else {
            int start_index = writeBytes(28, Arrays.copyOfRange(data, 16, 45));
            start_index += 2;//跳过刷新次数字段 保留本地刷新次数
            writeBytes(start_index, Arrays.copyOfRange(data, 47, 56));
        }


        //有效期时间戳修改
        checkRefreshPeriod(true, true, true);

        //应用认证码重新计算
        recomputeAuthCode();

        //记录乘车信息
        recordRide(stationCode, lastStationCode, data[3], resulttag);
    }

    /**
     * 蓝牙连接认证
     *
     * @param data 获取蓝牙连接认证数据包
     * @return 蓝牙认证数据包
     */
    public static byte[] verifyBluetoothAuth(boolean isSecond, byte[] data, boolean development) {
        // The frame must be exactly as long as its length header says, and it must carry command
        // byte 0x33. Everything from byte 3 onward (less one trailing byte when isSecond) must
        // equal payload bytes 124..127, so only a 7-byte frame (8 with isSecond) can pass.
        if (data == null || data.length < 4) {
            LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证失败  报文长度不足");
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        }
        int frameLength = parseFrameLength(data);
        if (frameLength != data.length) {
            LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证失败  报文长度不匹配 总长度:" + data.length + " V体报文长度:" + frameLength);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        }
        byte order = data[2];
        if (order != 0x33) {
            LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证失败  命令字不匹配:" + order);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        }
        byte[] appAuthCode;
        if (isSecond) {
            appAuthCode = Arrays.copyOfRange(data, 3, data.length - 1);//去掉末尾1字节
        } else {
            appAuthCode = Arrays.copyOfRange(data, 3, data.length);
        }
        byte[] localAuthCode = Arrays.copyOfRange(qrData, 124, 128);

        LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证 appAuthCode:" + MetroQrUtils.bytesToHexString(appAuthCode) + " localCode:" + MetroQrUtils.bytesToHexString(localAuthCode));
        if (!Arrays.equals(localAuthCode, appAuthCode)) {
            LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证失败 appAuthCode:" + MetroQrUtils.bytesToHexString(appAuthCode) + " localCode:" + MetroQrUtils.bytesToHexString(localAuthCode));
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "蓝牙连接认证失败 ");
        }

        byte[] NULL_IV_ARRAY = new byte[8];
        byte[] macOrgData = Arrays.copyOfRange(qrData, 17, 21);//帐户认证码

        byte[] macData;

        // The reply is the account certification code (17..20) followed by its MAC under
        // processKey. In development mode the MAC is replaced by the fixed bytes 1, 2, 3, 4. The
        // reply is framed with command 0x34.
        if (development) {
            macData = new byte[]{1, 2, 3, 4};
        } else {
            macData = TriDES.Pboc_des_mac(processKey, NULL_IV_ARRAY, macOrgData);
        }

        byte[] responseData = new byte[macOrgData.length + macData.length];

        System.arraycopy(macOrgData, 0, responseData, 0, macOrgData.length);
        System.arraycopy(macData, 0, responseData, macOrgData.length, macData.length);
        byte cmd = 0x34;
        return wrapFrame(responseData, cmd);
    }

    /**
     * 获取蓝牙二维码
     *
     * @param info 服务端二维码数据 为空时本地刷新
     */
    public static String getQrCode(MetroQrCodeInfo info, boolean needRecalcMacFlag, boolean rxData_pboc_to) {
        LogUtil.d("MetroQrCodeOperator128", "待刷新的二维码数据包:" + Arrays.toString(qrData));
        // Either a server response must be given, or an earlier fill must have set initialized. A
        // local refresh leaves the counter alone and stamps the expiry only when rxData_pboc_to is
        // true. It still throws on expiry, because its third argument is false.
        if (initialized || info != null) {
            //判断是否本地刷新
            if (info == null) {
                //本地刷新
                LogUtil.d("MetroQrCodeOperator128", "本地离线刷新 ");
                checkRefreshPeriod(false, rxData_pboc_to, false);
            } else {
                //在线刷新
                LogUtil.d("MetroQrCodeOperator128", "在线数据填充 ");
                fillQrCodeData(info);//本身包含了刷新
            }
            //MAC重新计算
            if (needRecalcMacFlag) recomputeAuthCode();//部分场景不需要
        } else {
            LogUtil.d("MetroQrCodeOperator128", "当前二维码未完成过初始化 无法本地刷新 ");
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        }
        return getQrCodeHex();
    }

    /**
     * 闸机回写数据包校验并生成应答数据包
     *
     * @param data 闸机回写数据
     * @return 应答数据包
     */
    public static byte[] buildWriteBackResponse(byte[] data, boolean is_success, boolean rxData_pboc_to) {
        LogUtil.d("MetroQrCodeOperator128", "闸机过来的回写数据：" + MetroQrUtils.bytesToHexString(data));
        // Reply body, 11 bytes: [0] is 0x02 or 0x00 from is_success, or BleStatusFlag.flag after
        // any failure. [1] is the packet's type byte. The current time bytes start at [2], and the
        // local refresh count plus one follows them.
        byte resultTag = is_success ? (byte) 0x02 : (byte) 0x00;
        byte[] responseData = new byte[11];//应答数据块
        try {
            int frameLength = parseFrameLength(data);//校验长度
            if (data.length != frameLength) {
                BuriedPointUtil.getInstance().gateserror("fail", BuriedPointUtil.ErrorCode.Error20000.getErrorCode(), "");
                LogUtil.d("MetroQrCodeOperator128", "蓝牙连接认证失败  报文长度不匹配 总长度:" + data.length + " V体报文长度:" + frameLength);
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "当前回写数据报文长度异常 请检查");
            }
            byte order = data[2];
            if (0x31 != order) {
                LogUtil.d("MetroQrCodeOperator128", "当前回写数据包命令代码错误  请检查" + MetroQrUtils.bytesToHexString(data));
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "当前回写数据包命令代码错误 请检查");
            }
            // These ids feed only the error reports below. In the 磁浮 case (same comparison as in
            // writeBackRecord), the station comes from bytes 48..49 and the gate becomes "0000".
            String checkGateId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 4, 6));//获取回写蓝牙包里面的站点
            String checkGatesId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 6, 8));//获取回写蓝牙包里面的 闸机口
            String checkCardBlackId = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 48, 50));
            if (!MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 47, 54))
                    .equals(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 59, 66)))) {
                checkGatesId = "0000";
                checkGateId = checkCardBlackId;
            }
            // Packet bytes 56 to the end must equal the MAC of bytes 3..55 under processKey with a
            // zero IV. For example, a 60-byte packet carries a 4-byte MAC at 56..59.
            String checkMac = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 56, data.length));//获取回写蓝牙包里面的过程MAC
            String generateMac = MetroQrUtils.bytesToHexString(TriDES.Pboc_des_mac(processKey, new byte[8], Arrays.copyOfRange(data, 3, 56)));//本地计算的过程MAC
            if (!checkMac.equals(generateMac)) {
                LogUtil.d("MetroQrCodeOperator128", "数据包mac串校验出错 请检查 check_mac:" + generateMac + " data:" + MetroQrUtils.bytesToHexString(data));
                BuriedPointUtil.getInstance().gateserror("fail", BuriedPointUtil.ErrorCode.Error20001.getErrorCode(), checkGateId + checkGatesId);
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "数据包mac串校验出错");
            }
            byte cardState = data[3];
            // Only types 106, 107 and 108 are accepted, the same three that writeBackRecord and
            // recordRide handle.
            if (106 != cardState && 107 != cardState && 108 != cardState) {
                LogUtil.d("MetroQrCodeOperator128", "无法识别的交易类型 data:" + MetroQrUtils.bytesToHexString(data));
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "无法识别的交易类型 请检查");
            }
            int expectValue = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(qrData, 57, 59)), radix);//当前刷新次数

            int requestValue = Integer.parseInt(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(data, 45, 47)), radix);//请求的当前刷新次数

            LogUtil.d("MetroQrCodeOperator128", "测试刷新次数:" + expectValue + "," + requestValue);

            // The gate must echo the local refresh count in packet bytes 45..46 unless
            // rxData_pboc_to is set. Even when they match, checkRefreshState can still reject an
            // expired or exhausted code.
            if (!rxData_pboc_to && expectValue != requestValue) {
                LogUtil.d("MetroQrCodeOperator128", "二维码刷新次数不一致 无法写入应用区数据 data:" + MetroQrUtils.bytesToHexString(data));
                BuriedPointUtil.getInstance().gateserror("fail", BuriedPointUtil.ErrorCode.Error20002.getErrorCode(), checkGateId + checkGatesId);
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "二维码刷新次数不一致 请检查");
            } else {
                //二维码状态检测
                checkRefreshState();
            }
        } catch (Exception ex) {
            LogUtil.d("MetroQrCodeOperator128", "二维码蓝牙回写数据包操作失败 请检查");
            resultTag = BleStatusFlag.flag;
        } finally {
            responseData[0] = resultTag;
            responseData[1] = (data != null && data.length > 3) ? data[3] : 0;
            //不管解析是否成功都在应答包里面封装一串时间数据,便于排查问题定位
            byte[] time = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString(MetroQrUtils._getCurrentSeconds()));
            // The refresh bytes are placed right after however many time bytes were written.
            // Unused tail bytes of the 11-byte block stay zero.
            int n = 2;
            for (byte b : time) {
                responseData[n++] = b;
            }
            //应答包写入加一后的刷新次数
            try {
                byte[] refresh_bytes = Arrays.copyOfRange(qrData, 57, 59);//刷新次数字段
                String refresh_bytes_hex = MetroQrUtils.bytesToHexString(refresh_bytes);
                int refreshCounts = Integer.parseInt(refresh_bytes_hex, radix);
                LogUtil.d("MetroQrCodeOperator128", "二维码刷新次数:" + (refreshCounts + 1));
                // Only the reply carries the incremented count. The payload itself is updated
                // later by writeBackRecord's refresh step.
                byte[] data1 = MetroQrUtils.hexStringToByte(MetroQrUtils.intToHexString((refreshCounts + 1)));
                if (data1.length == 1) {
                    responseData[n] = 0;
                    responseData[n + 1] = data1[0];
                } else if (data1.length == 2) {
                    responseData[n] = data1[0];
                    responseData[n + 1] = data1[1];
                } else {
                    LogUtil.d("MetroQrCodeOperator128", "当前二维码刷新数据格式非法 请重新初始化 refreshCounts:" + refreshCounts);
                    BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10009.getErrorCode());
                    throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
                }
            } catch (Exception exx) {
                LogUtil.d("MetroQrCodeOperator128", "ex:" + exx.getMessage());
            }
        }

        byte[] result = wrapFrame(responseData, (byte) 0x32);

        LogUtil.d("MetroQrCodeOperator128", "蓝牙回写返回应答数据包 result:" +
                MetroQrUtils.bytesToHexString(result));
        return result;
    }

    /**
     * 蓝牙数据包帧组装
     *
     * @param responseData 数据内容
     * @param cmd          命令字
     * @return 已组装的蓝牙数据包
     */
    public static byte[] wrapFrame(byte[] responseData, byte cmd) {
        // Frame format: two length bytes, then a command byte, then the body. The length counts
        // the command byte plus the body but not itself. An 11-byte body gives length 12 (0x000C)
        // and a 14-byte frame, matching what parseFrameLength expects on the other side.
        byte[] sending = new byte[responseData.length + 3];

        String authFrameHex = MetroQrUtils.intToHexString(responseData.length + 1);
        byte[] authFrameLen = MetroQrUtils.hexStringToByte(authFrameHex);

        // A one-byte length is right-aligned with a zero high byte, as in checkRefreshPeriod.
        if (authFrameLen.length == 1) {
            sending[0] = 0;
            sending[1] = authFrameLen[0];
        } else {
            sending[0] = authFrameLen[0];
            sending[1] = authFrameLen[1];
        }
        sending[2] = cmd;
        System.arraycopy(responseData, 0, sending, 3, responseData.length);
        return sending;
    }


    /**
     * 数据文件内容解析读 json-> memory
     * @param qrCodeHex             二维码Hex字符串
     * @param processKeyHex         过程密钥Hex字符串
     * @param rideRecordsJson       乘车记录JSON
     * @param stationListConfigJson 站点配置JSON
     */
    public static void initFromConfig(String qrCodeHex, String processKeyHex, String rideRecordsJson, String stationListConfigJson, boolean isCheckPeriod, boolean rxData_pboc_to) {
        //刷新站点信息数据列表
        if (stationListConfigJson == null || "".equals(stationListConfigJson)) {
            LogUtil.d("MetroQrCodeOperator128", "路站点配置信息字段缺失  无法转换站点信息配置集合");
            // Only the first four characters of each stationMark are used as the key, the same
            // width recordRide truncates to, and a later entry with the same prefix overwrites an
            // earlier one.
            stationNames = new HashMap<>();
        } else {
            List<Map> stationListConfigs = JSON.parseArray(stationListConfigJson, Map.class);
            if (stationListConfigs == null || stationListConfigs.size() <= 0) {
                LogUtil.d("MetroQrCodeOperator128", "读取线路站点配置信息出错  无法转换站点信息配置集合");
            } else {
                stationNames = new HashMap<>();
                for (Map stationListConfig : stationListConfigs) {
                    String stationMark = String.valueOf(stationListConfig.get("stationMark"));
                    stationNames.put(stationMark.substring(0, 4), String.valueOf(stationListConfig.get("stationNameCn")).trim());
                }
                LogUtil.d("MetroQrCodeOperator128", "站点信息配置集合刷新成功 配置总条数:" + stationNames.size());
            }
        }

        //磁浮站点固定配置
        stationNames.put("9001", "浦东国际机场(磁浮)");
        stationNames.put("9002", "龙阳路(磁浮)");
        //录入行车记录信息
        if (rideRecordsJson == null || "".equals(rideRecordsJson)) {
            rideRecords = new ArrayList<>();//行车记录置空
        } else {
            rideRecords = JSON.parseArray(rideRecordsJson, MetroRideInfo.class);
        }
        //录入二维码数据 当前进行中二维码数据
        if (qrCodeHex == null || "".equals(qrCodeHex)) {
            qrData = new byte[dataLength];
            initialized = false;
            LogUtil.d("MetroQrCodeOperator128", "读取本地二维码文件失败 即将调用服务端接口重新生成二维码");
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        }
        qrData = MetroQrUtils.hexStringToByte(qrCodeHex);
        //录入过程密钥信息
        processKey = MetroQrUtils.hexStringToByte(processKeyHex);
        initialized = true;
        LogUtil.d("MetroQrCodeOperator128", "本地二维码数据加载本地数据成功 来源:文件");
        //本地刷新二维码
        getQrCode(null, isCheckPeriod, rxData_pboc_to);
    }
}
