/*
 * Keeps one shared 128-byte metro QR code buffer and a MAC key in static fields, fills them,
 * refreshes the code locally and answers gate Bluetooth commands. The buffer is filled by
 * fillFromInfo (server fields, reached through refreshCode), by initLocal (a saved hex copy) or by
 * loadFromBytes (an 80-byte raw copy). validateAndRefresh checks the clock, the expiry and the
 * refresh count, then rewrites the count and the expiry stamp. updateAuthCode then seals bytes
 * 0..124 with a MAC into bytes 124..128. Gate frames (0x31, 0x33) are answered as 0x32 and 0x34
 * frames, and the write-back methods store gate data from byte 28 and seal again, so a fill call
 * must come before any other method.
 */
package abc.metro;

import abc.model.QrCodeInfo;
import abc.error.QrErrorCode;
import abc.error.QrException;
import abc.log.BleReport;
import abc.log.BleLog;
import app.station.ByteUtil;
import app.station.CommandCodes;
import abc.util.CryptoUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

// 地铁二维码操作器，负责128字节二维码数据的组装、刷新以及蓝牙指令的校验与应答
public class MetroQrCodeOperator128 {

    /**
     * The 128-byte QR code image. Layout as read and written here: account area 0..25, station and
     * card type 25..28, gate-written area from 28, process MAC 53..57, refresh count 57..59,
     * extension fields 68..84, extension MAC 108..112, expiry stamp 112..116, dispersion factor
     * 116..124 (generation time T1 at 116..120, validity minutes at 122..124), auth code 124..128.
     */
    public static byte[] data;

    /**
     * MAC key used by every calcMac call with an 8-byte zero IV; it is set by fillFromInfo,
     * initLocal or loadFromBytes and is only read by the other methods.
     */
    private static byte[] processKey;

    /**
     * Base for parsing every stored hex field (count, time, validity); parseLength ignores it and
     * always uses 16.
     */
    public static int radix = 16;

    /**
     * Seconds taken off the code's lifetime for non-write-back checks; fillFromInfo replaces it
     * with the server refresh interval and initLocal with its argument.
     */
    public static int timeOffset = 30;

    /**
     * Refresh count limit; validateAndRefresh refuses once the stored count reaches it, so the
     * incremented count peaks at 60000 (0xEA60), which still fits the two bytes at 57..59.
     */
    private static int maxRefreshCount = 60000;

    private static int bufferSize = 128;

    /**
     * Set only by fillFromInfo and initLocal; while false, refreshCode refuses an offline refresh.
     * loadFromBytes leaves it unchanged.
     */
    private static boolean initialized = false;

    /**
     * Copies bytes into data from index and returns the index just past them, so field writes can
     * be chained, e.g. writeBytes(1, six bytes) returns 7. data must already exist.
     */
    private static int writeBytes(int index, byte[] bytes) {
        // Compares against the space left instead of index + length, so a large length cannot
        // overflow the sum; a negative start or too long a field throws before any byte is
        // written.
        if (index < 0 || bytes.length > data.length - index) {
            BleLog.error("MetroQrCodeOperator128", "写入数据超出二维码长度 起始位置:" + index + " 数据长度:" + bytes.length);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "写入数据超出二维码长度 请检查");
        }
        for (byte b : bytes) {
            data[index++] = b;
        }
        return index;
    }

    /**
     * Refreshes or rebuilds the code and returns the whole buffer as hex. A null info means an
     * offline re-check; non-null info rebuilds the buffer from server fields.
     */
    public static String refreshCode(QrCodeInfo qrCodeInfo) {
        // An offline refresh needs a buffer and key from an earlier fill, so it is refused until
        // fillFromInfo or initLocal has run once.
        if (!initialized && null == qrCodeInfo) {
            BleLog.error("MetroQrCodeOperator128", "当前二维码未完成过初始化 无法本地刷新 ");
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码缺少服务端信息 无法本地刷新");
        }
        if (null == qrCodeInfo) {
            BleLog.info("MetroQrCodeOperator128", "本地离线刷新 ");
            // The false flag leaves the refresh count as it is, so an offline refresh re-checks
            // time and rewrites the expiry stamp but does not count.
            validateAndRefresh(false, false);
        } else {
            BleLog.info("MetroQrCodeOperator128", "在线数据填充 ");
            fillFromInfo(qrCodeInfo);
        }

        // Must come after either branch, because both change bytes inside the 0..124 range the
        // auth code covers.
        updateAuthCode();
        return getDataHex();
    }

    /**
     * 填写二维码信息
     */
    private static void fillFromInfo(QrCodeInfo info) {

        // An existing buffer is kept on purpose: the process MAC check below reads bytes left from
        // the previous fill.
        if (null == data) data = new byte[bufferSize];

        // The key must come first; validation and sealing at the end of this method both need it.
        if (null == info.getProcessKey() || "".equals(info.getProcessKey())) {
            BleLog.error("MetroQrCodeOperator128", "过程密钥不存在 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "过程密钥不存在 请检查");
        }
        processKey = ByteUtil.hexToBytes(info.getProcessKey().toUpperCase());
        BleLog.info("MetroQrCodeOperator128", "在线组装 过程密钥");

        // Account fields are written back to back from 0: OS type 1 byte, MAC 6, token 10, auth
        // code 4, issuer MAC 4, station 2, card type 1, ending at 28. Each length is checked
        // before writing, so a bad field stops the fill before it is written.
        int offset = 0;

        data[offset++] = info.getOsType();

        byte[] macAddress = ByteUtil.hexToBytes(info.getBluetoothMac().toUpperCase());
        if (macAddress.length != 6) {
            BleLog.error("MetroQrCodeOperator128", "手机蓝牙地址格式非法 请检查  info:" + info);
            BleReport.report("fail", BleReport.ErrorCode.Error10000.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "手机蓝牙地址格式有误 请检查");
        }
        offset = writeBytes(offset, macAddress);

        byte[] token = ByteUtil.hexToBytes(info.getAccountToken().toUpperCase());
        if (token.length != 10) {
            BleLog.error("MetroQrCodeOperator128", "帐户token格式有误 请检查 info:" + info);
            BleReport.report("fail", BleReport.ErrorCode.Error10001.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "账户token格式有误 请检查");
        }
        offset = writeBytes(offset, token);

        byte[] accountAuthCode = ByteUtil.hexToBytes(info.getAccountAuthCode().toUpperCase());
        if (accountAuthCode.length != 4) {
            BleLog.error("MetroQrCodeOperator128", "帐户认证码格式有误 请检查 info:" + info);
            BleReport.report("fail", BleReport.ErrorCode.Error10002.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "账户认证码格式有误 请检查");
        }
        offset = writeBytes(offset, accountAuthCode);

        byte[] issuerMac = ByteUtil.hexToBytes(info.getIssuerMac().toUpperCase());
        if (issuerMac.length != 4) {
            BleLog.error("MetroQrCodeOperator128", "发卡方mac格式有误 请检查 info:" + info);
            BleReport.report("fail", BleReport.ErrorCode.Error10003.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "发卡方mac格式有误 请检查");
        }
        offset = writeBytes(offset, issuerMac);

        byte[] stationPosition = ByteUtil.hexToBytes(info.getStationPosition().toUpperCase());
        if (stationPosition.length != 2) {
            BleLog.error("MetroQrCodeOperator128", "车站位置格式有误 请检查 info:" + info);
            BleReport.report("fail", BleReport.ErrorCode.Error10004.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "车站位置格式有误 请检查");
        }
        offset = writeBytes(offset, stationPosition);

        byte[] cardTypeCode = ByteUtil.hexToBytes(info.getCardTypeCode().toUpperCase());
        if (cardTypeCode.length != 1) {
            BleLog.error("MetroQrCodeOperator128", "卡类型字段格式有误 请检查 info:" + info);
            BleReport.report("fail", BleReport.ErrorCode.Error10005.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "卡类型字段格式有误 请检查");
        }
        offset = writeBytes(offset, cardTypeCode);

        // 如果已经有过 过程字段 就不取服务器的了
        if ("00000000".equals(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 53, 57)))) {
            // Only when bytes 53..57 are all zero is the server process MAC taken; otherwise the
            // locally held one is kept. Its length is not checked here, so writeBytes is the only
            // bound.
            byte[] processMac = ByteUtil.hexToBytes(info.getProcessMac().toUpperCase());
            offset = writeBytes(53, processMac);
        }

        byte[] ticketType = ByteUtil.hexToBytes(info.getTicketSubType().toUpperCase());
        if (ticketType.length != 1) {
            BleLog.error("MetroQrCodeOperator128", "车票子类型格式有误 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "车票子类型格式有误 请检查");
        }
        // Written at the fixed index 68, not at the running offset, so bytes 28..53 and 59..68
        // keep their earlier contents; the fields after it run on from 69 through 84.
        offset = writeBytes(68, ticketType);

        byte[] enableTime = ByteUtil.hexToBytes(info.getEnableTime().toUpperCase());
        if (enableTime.length != 4) {
            BleLog.error("MetroQrCodeOperator128", "车票启用时间格式有误 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "车票启用时间格式有误 请检查");
        }
        offset = writeBytes(offset, enableTime);

        byte[] lineMap = ByteUtil.hexToBytes(info.getLineMap().toUpperCase());
        if (lineMap.length != 4) {
            BleLog.error("MetroQrCodeOperator128", "线路位图格式有误 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "线路位图格式有误 请检查");
        }
        offset = writeBytes(offset, lineMap);

        byte[] stationMap2 = ByteUtil.hexToBytes(info.getStationMap2().toUpperCase());
        if (stationMap2.length != 4) {
            BleLog.error("MetroQrCodeOperator128", "车站位图2格式有误 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "车站位图2格式有误 请检查");
        }
        offset = writeBytes(offset, stationMap2);

        byte[] rangeFlag = ByteUtil.hexToBytes(info.getRangeFlag().toUpperCase());
        if (rangeFlag.length != 1) {
            BleLog.error("MetroQrCodeOperator128", "范围标志格式有误 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "范围标志格式有误 请检查");
        }
        offset = writeBytes(offset, rangeFlag);

        byte[] validUseTime = ByteUtil.hexToBytes(info.getValidUsageTime().toUpperCase());
        if (validUseTime.length != 2) {
            BleLog.error("MetroQrCodeOperator128", "有效使用时间格式有误 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "有效使用时间格式有误 请检查");
        }
        offset = writeBytes(offset, validUseTime);

        byte[] extensionMac = ByteUtil.hexToBytes(info.getExtensionMac().toUpperCase());
        if (extensionMac.length != 4) {
            BleLog.error("MetroQrCodeOperator128", "扩展数据MAC格式有误 请检查 info:" + info);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "扩展数据MAC格式有误 请检查");
        }
        // Fixed index 108, leaving bytes 84..108 as they were.
        offset = writeBytes(108, extensionMac);

        byte[] dispersionFactor = ByteUtil.hexToBytes(info.getDispersionFactor().toUpperCase());
        if (dispersionFactor.length != 8) {
            BleLog.error("MetroQrCodeOperator128", "分散因子字段格式有误 请检查 info:" + info);
            BleReport.report("fail", BleReport.ErrorCode.Error10006.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "分散因子字段格式有误 请检查");
        }
        // The dispersion factor fills 116..124 and holds T1 and the validity minutes that every
        // expiry check reads.
        offset = writeBytes(116, dispersionFactor);

        timeOffset = info.getRefreshInterval();

        // 刷新次数清零
        System.arraycopy(new byte[2], 0, data, 57, 2);

        // The count was just set to zero, so this first refresh counts it to 1 and writes the
        // expiry stamp; the caller then seals the code.
        validateAndRefresh(true, false);

        // Set only after every check and validation has passed; any exception above leaves the
        // previous state of this flag.
        initialized = true;
    }

    /**
     * Rebuilds state from a saved hex image and key, checks it without counting a refresh, seals
     * it and marks the operator ready.
     */
    public static void initLocal(String qrCode, String otherProcessKey, int offset) {
        BleLog.info("MetroQrCodeOperator128", "本地组装 过程密钥");
        // The hex string replaces the buffer as is; its length is not checked here, but the fixed
        // reads up to index 124 need at least that many bytes.
        data = ByteUtil.hexToBytes(qrCode);
        processKey = ByteUtil.hexToBytes(otherProcessKey);
        timeOffset = offset;
        validateAndRefresh(false, false);
        updateAuthCode();
        initialized = true;
    }

    /**
     * 由原始字节组装二维码数据 0-68字节写入账户区与应用信息区 68-80字节写入应用安全区(112起)
     */
    public static void loadFromBytes(byte[] source, byte[] otherProcessKey) {
        // The key array is stored as given and not copied, and the buffer is always reset to 128
        // zero bytes.
        processKey = otherProcessKey;
        data = new byte[bufferSize];
        // Source bytes 0..68 land on data 0..68 in order, in the same field widths fillFromInfo
        // uses; the chained offset ends at 68.
        int offset = writeBytes(0, Arrays.copyOfRange(source, 0, 1));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 1, 7));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 7, 17));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 17, 21));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 21, 25));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 25, 27));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 27, 28));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 28, 29));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 29, 33));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 33, 37));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 37, 41));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 41, 45));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 45, 47));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 47, 51));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 51, 53));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 53, 57));
        offset = writeBytes(offset, Arrays.copyOfRange(source, 57, 59));
        writeBytes(offset, Arrays.copyOfRange(source, 59, 68));
        // Source bytes 68..80 go to 112..124 (expiry stamp and dispersion factor); data 68..112
        // stay zero.
        offset = writeBytes(112, Arrays.copyOfRange(source, 68, 72));
        writeBytes(offset, Arrays.copyOfRange(source, 72, 80));
        // Sealed without validateAndRefresh and without setting initialized, so expiry and count
        // are not checked at this point.
        updateAuthCode();
    }

    /**
     * 校验并本地刷新
     *
     * @param isLocalRefresh 是否累加刷新次数
     * @param isAuthCmd      是否为回写 回写时有效期不减去刷新时间
     */
    private static void validateAndRefresh(boolean isLocalRefresh, boolean isAuthCmd) {

        // Current time in the same seconds unit as T1. Example: T1 = 1000, validity 0x003C = 60
        // minutes, timeOffset 30 gives endTime 4570 and endTimeT3 4600.
        int now = ByteUtil.getCurrentTime();

        //T1 为生码时间
        int secondTime = Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 116, 120)), radix);
        //T2 为扣款二维码最大有效期 有效期从T1开始算 必须减去回写时间
        int endTime = secondTime + Integer.parseInt(ByteUtil.bytesToHexString(new byte[]{data[122], data[123]}), radix) * 60 - timeOffset;
        //T3 为分散因子时间 有效期从T1开始算 有效期不减去回写时间
        int endTimeT3 = secondTime + Integer.parseInt(ByteUtil.bytesToHexString(new byte[]{data[122], data[123]}), radix) * 60;

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each instant is turned into milliseconds and shifted back eight hours before formatting;
        // this is for the log only.
        BleLog.info("MetroQrCodeOperator128", "手机当前时间:" + sf.format(new Date((Long.valueOf(now).longValue() * 1000 - 8 * 3600 * 1000))) + " 生码服务器时间:" + sf.format(new Date((Long.valueOf(secondTime).longValue() * 1000 - 8 * 3600 * 1000))) + " 二维码有效期(减刷新时间):" + sf.format(new Date((Long.valueOf(endTime).longValue() * 1000 - 8 * 3600 * 1000))) + " 二维码有效期(未减刷新时间):" + sf.format(new Date((Long.valueOf(endTimeT3).longValue() * 1000 - 8 * 3600 * 1000))));

        //允许2分钟的误差
        if (now + 120 < secondTime) {
            // The phone clock may run up to 120 seconds behind T1; with T1 = 1000, now = 879 fails
            // and now = 880 passes.
            BleLog.error("MetroQrCodeOperator128", "系统时间小于获取二维码请求申请时间 请重新联机");
            BleReport.report("fail", BleReport.ErrorCode.Error10011.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_PHONE_TIME_ERROR, "系统时间小于获取二维码请求申请时间 请重新联机");
        }

        //回写以T3判断是否过期 非回写以T2判断
        if (isAuthCmd) {
            // Write-backs get the full lifetime T3, while other refreshes must finish timeOffset
            // seconds earlier; both treat now equal to the limit as expired.
            if (now >= endTimeT3) {
                BleLog.error("MetroQrCodeOperator128", "回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
                throw new QrException(QrErrorCode.QRCODE_REFERSH, "回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            }
        } else {
            if (now >= endTime) {
                BleLog.error("MetroQrCodeOperator128", "非回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
                throw new QrException(QrErrorCode.QRCODE_REFERSH, "非回写  当前二维码已经过期 当前时间大于分散因子有效期了 请重新联机");
            }
        }

        // Count is the two bytes at 57..59, read big-endian through the hex string.
        int refreshCounts = Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 57, 59)), radix);
        if (refreshCounts >= maxRefreshCount) {
            BleLog.error("MetroQrCodeOperator128", "当前二维码刷新次数超出限制 请重新初始化 refreshCounts:" + refreshCounts);
            BleReport.report("fail", BleReport.ErrorCode.Error10008.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数超出限制 请重新初始化");
        }
        // Only refreshes that count add one; write-back passes true here as well.
        refreshCounts = isLocalRefresh ? refreshCounts + 1 : refreshCounts;

        // The hex form may give one byte (small counts) or two, and the one-byte case is stored
        // with a zero high byte so 57..59 always hold a two-byte value.
        byte[] newCounts = ByteUtil.hexToBytes(ByteUtil.intToHex(refreshCounts));
        if (newCounts.length == 1) {
            data[57] = (byte) 0x00;
            data[58] = newCounts[0];
        } else if (newCounts.length == 2) {
            System.arraycopy(newCounts, 0, data, 57, 2);
        } else {
            BleLog.error("MetroQrCodeOperator128", "当前二维码刷新次数格式非法 刷新次数 refreshCounts:" + refreshCounts);
            BleReport.report("fail", BleReport.ErrorCode.Error10009.getErrorCode(), null);
            throw new QrException(QrErrorCode.QRCODE_REFERSH, "当前二维码刷新次数格式非法 刷新次数");
        }

        // The expiry stamp stores T3 (no timeOffset taken off) from index 112, with as many bytes
        // as its hex form gives; writeBytes throws if that would pass the buffer end.
        byte[] limiSt = ByteUtil.hexToBytes(ByteUtil.intToHex(endTimeT3));
        writeBytes(112, limiSt);
    }

    /**
     * Checks a 0x31 write-back frame and always builds a 0x32 answer: the status byte is 0x00 only
     * if every check passes. Check failures are logged, not thrown.
     */
    public static byte[] buildReplyResponse(byte[] source) {
        BleLog.info("MetroQrCodeOperator128", "开始校验31数据：" + ByteUtil.bytesToHexString(source));
        // Answer body: status, echoed transaction type, current time bytes from index 2, then the
        // next refresh count in two bytes; unused bytes stay zero.
        byte[] response = new byte[11];
        try {
            // The frame's first two bytes give the length of what follows them, so the total must
            // equal that value plus 2.
            int length = parseLength(source);
            String reportSuffix = "";
            if (source.length != length) {
                BleLog.error("MetroQrCodeOperator128", "31校验失败  报文长度不匹配 总长度:" + source.length + " V体报文长度:" + length);
                BleReport.reportError(BleReport.ErrorCode.Error20000.getErrorCode(), "");
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "31当前回写数据报文长度异常 请检查");
            }
            // Byte 2 is the command; bytes 3..56 are the MAC-covered body and 56 onward is the
            // MAC.
            if (0x31 != (int) source[2]) {
                BleLog.error("MetroQrCodeOperator128", "31数据包命令代码错误  请检查" + ByteUtil.bytesToHexString(source));
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "31数据包命令代码错误 请检查");
            }

            String deviceType = ByteUtil.bytesToHexString(Arrays.copyOfRange(source, 4, 6));
            String merchantNum = ByteUtil.bytesToHexString(Arrays.copyOfRange(source, 6, 8));
            String groupNum = ByteUtil.bytesToHexString(Arrays.copyOfRange(source, 48, 50));
            // When source 47..54 differ from data 59..66, the group number replaces the device
            // type in error reports and no merchant suffix is added; otherwise the report key is
            // device type plus merchant number.
            if (hasDifferentDate(source)) {
                deviceType = groupNum;
            } else {
                reportSuffix = merchantNum;
            }

            String data_mac = ByteUtil.bytesToHexString(Arrays.copyOfRange(source, 56, source.length));
            // Same key and zero IV as the auth code, so only a gate holding the current process
            // key can produce a matching MAC.
            byte[] calcMac = CryptoUtil.calcMac(processKey, new byte[8], Arrays.copyOfRange(source, 3, 56));

            String calcMacStr = ByteUtil.bytesToHexString(calcMac);
            if (!data_mac.equals(calcMacStr)) {
                BleLog.error("MetroQrCodeOperator128", "31数据参数MAC校验出错 请检查 计算二维码得到MAC:" + calcMacStr + " 31数据中的MAC:" + data_mac);
                BleReport.reportError(BleReport.ErrorCode.Error20001.getErrorCode(), deviceType + reportSuffix);
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "31数据包参数MAC校验出错");
            }

            // Checked after the MAC so that only authenticated frames are judged by type; 0x6A,
            // 0x6B and 0x6C are the only types accepted.
            if (0x6A != (int) source[3] && 0x6B != (int) source[3] && 0x6C != (int) source[3]) {
                BleLog.error("MetroQrCodeOperator128", "31无法识别的交易类型 类型:" + ByteUtil.bytesToHexString(new byte[]{source[3]}));
                BleReport.reportError(BleReport.ErrorCode.Error20001.getErrorCode(), deviceType + reportSuffix);
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "31无法识别的交易类型");
            }

            //刷新码是否对得上
            int refreshCounts = Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 57, 59)), radix);
            // The gate's count (source 45..47) must equal the local one, which ties the write-back
            // to the code image the gate read.
            int refreshCounts31 = Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(source, 45, 47)), radix);
            BleLog.info("MetroQrCodeOperator128", "本地二维码刷新次数:" + refreshCounts + ",31命令中刷新次数:" + refreshCounts31);

            if (refreshCounts != refreshCounts31) {
                BleLog.error("MetroQrCodeOperator128", "二维码刷新次数不一致 无法写入应用区数据");
                BleReport.reportError(BleReport.ErrorCode.Error20002.getErrorCode(), deviceType + reportSuffix);
                throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "二维码刷新次数不一致 无法写入应用区数据");
            }

            response[0] = 0x00;

        } catch (Exception e) {
            // Every failure above, including a QrException, ends here, so the answer carries the
            // error status instead of the exception reaching the caller.
            response[0] = CommandCodes.ERROR_RESULT;
            BleLog.error("MetroQrCodeOperator128", "31蓝牙回写数据包操作失败" + e.getMessage());
        } finally {
            // The transaction type is echoed even on failure, with 0 if the frame is too short to
            // hold it.
            response[1] = source.length > 3 ? source[3] : 0;

            byte[] curTime = ByteUtil.hexToBytes(ByteUtil.intToHex(ByteUtil.getCurrentTime()));
            int idx = 2;
            for (byte b : curTime) {
                response[idx++] = b;
            }
            // Reports the local count plus one, but does not store it; the stored count changes
            // only when writeReplyData or writeAuthData runs validateAndRefresh.
            int counts = Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 57, 59)), radix);
            byte[] refreshCounts = ByteUtil.hexToBytes(ByteUtil.intToHex(++counts));
            if (refreshCounts.length == 1) {
                response[idx++] = 0x00;
                response[idx] = refreshCounts[0];
            } else if (refreshCounts.length == 2) {
                response[idx++] = refreshCounts[0];
                response[idx] = refreshCounts[1];
            } else {
                BleLog.error("MetroQrCodeOperator128", "32命令中刷新次数格式非法");
                // Thrown inside finally, outside the catch, so this one failure does reach the
                // caller.
                throw new QrException(QrErrorCode.QRCODE_REFERSH, "32命令中刷新次数格式非法");
            }
        }
        byte[] ret = packMessage(response, (byte) 0x32);
        BleLog.info("MetroQrCodeOperator128", "32应答码:" + ByteUtil.bytesToHexString(ret));
        return ret;
    }

    /**
     * Answers a 0x33 connect request: the gate must echo the code's auth code, and the reply
     * carries the account auth code and a MAC over it.
     */
    public static byte[] buildAuthResponse(boolean isIos, byte[] source) {
        int longByte = parseLength(source);
        // The length test runs first; a frame of 2 or 3 bytes that passes it is refused by the
        // minimum size, which the reads of bytes 2 and 3 need.
        if (longByte != source.length || source.length < 4) {
            BleLog.error("MetroQrCodeOperator128", "33蓝牙连接认证失败  报文长度不匹配 总长度:" + source.length + " V体报文长度:" + longByte);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "33蓝牙连接认证失败 LV长度不一致");
        }

        if ((int) source[2] != 0x33) {
            BleLog.error("MetroQrCodeOperator128", "33蓝牙连接认证失败  命令字不匹配:" + (int) source[2]);
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "33蓝牙连接认证失败 命令字不匹配");
        }

        // On iOS the last byte of the frame is dropped before comparing; on other platforms
        // everything after the command byte is compared.
        byte[] Tag9F44;
        if (isIos) {
            Tag9F44 = Arrays.copyOfRange(source, 3, source.length - 1);
        } else {
            Tag9F44 = Arrays.copyOfRange(source, 3, source.length);
        }
        // Bytes 124..128 hold the value last written by updateAuthCode, so a gate reading an older
        // image fails this check.
        byte[] authCode = Arrays.copyOfRange(data, 124, 128);
        BleLog.info("MetroQrCodeOperator128", "33蓝牙连接认证 闸机发过来AuthCode:" + ByteUtil.bytesToHexString(Tag9F44) + " 本地二维码AuthCode:" + ByteUtil.bytesToHexString(authCode));
        if (!Arrays.equals(authCode, Tag9F44)) {
            BleLog.error("MetroQrCodeOperator128", "33蓝牙连接认证失败 应用认证码不一致");
            BleReport.reportError(BleReport.ErrorCode.Error21003.getErrorCode(), "");
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "33蓝牙连接认证失败 应用认证码不一致");
        }

        byte[] macBody = Arrays.copyOfRange(data, 17, 21);

        // MAC over the four account auth code bytes with the process key and a zero IV.
        byte[] signData = CryptoUtil.calcMac(processKey, new byte[8], macBody);

        byte[] resp = new byte[macBody.length + signData.length];
        System.arraycopy(macBody, 0, resp, 0, macBody.length);
        System.arraycopy(signData, 0, resp, macBody.length, signData.length);

        // Reply body is the 4 auth code bytes followed by the MAC, framed with command 0x34.
        return packMessage(resp, (byte) 0x34);
    }

    /**
     * Reads the first two bytes as a big-endian length and adds 2 for the length bytes themselves;
     * 00 0C gives 14.
     */
    public static int parseLength(byte[] source) {
        if (null == source || source.length < 2) {
            BleLog.error("MetroQrCodeOperator128", "报文长度不足 无法解析长度");
            throw new QrException(QrErrorCode.QRCODE_DATA_ERROR, "报文长度不足 无法解析长度");
        }
        return Integer.parseInt(ByteUtil.bytesToHexString(new byte[]{source[0], source[1]}), 16) + 2;
    }

    /**
     * Frames a body as two length bytes, the command byte and the body; the length counts the
     * command plus the body, so an 11-byte body gives 00 0C and a 14-byte frame, which parseLength
     * reads back as 14.
     */
    public static byte[] packMessage(byte[] messageBody, byte cmd) {
        byte[] outputBytes = new byte[messageBody.length + 3];

        // 写入长度信息
        byte[] hexValue = ByteUtil.hexToBytes(ByteUtil.intToHex(messageBody.length + 1));
        // A one-byte hex form means a length under 256, stored with a zero high byte.
        if (hexValue.length == 1) {
            outputBytes[0] = 0x00;
            outputBytes[1] = hexValue[0];
        } else {
            outputBytes[0] = hexValue[0];
            outputBytes[1] = hexValue[1];
        }

        // 写入命令码 + 主体数据
        outputBytes[2] = cmd;
        System.arraycopy(messageBody, 0, outputBytes, 3, messageBody.length);

        return outputBytes;
    }

    /**
     * True with no buffer, or when now is past T1 plus the validity minutes (T3). timeOffset is
     * not applied, and now equal to T3 still returns false.
     */
    public static boolean needsRefresh() {
        // Check if data is empty
        if (data == null || data.length == 0) {
            return true;
        }

        // Get current time
        int currentTime = ByteUtil.getCurrentTime();

        // Check if QR code has expired
        int endTimeT3 = Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 116, 120)), radix) +
                Integer.parseInt(ByteUtil.bytesToHexString(new byte[]{data[122], data[123]}), radix) * 60;

        // Return true if current time exceeds expiry time
        return currentTime > endTimeT3;
    }

    /**
     * True when the code will reach T3 within the given hours but has not yet reached its
     * timeOffset-reduced end. With T3 = 4600, timeOffset 30 and hours 1, now = 1500 gives true and
     * now = 900 gives false. data must exist.
     */
    public static boolean isWithinHours(int hours) {

        int currentTime = ByteUtil.getCurrentTime();
        int secondTime = Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 116, 120)), radix);
        int endTime = secondTime + Integer.parseInt(ByteUtil.bytesToHexString(new byte[]{data[122], data[123]}), radix) * 60 - timeOffset;

        // The first test repeats the T3 sum from validateAndRefresh; the second uses endTime,
        // which is T3 minus timeOffset.
        return (currentTime + hours * 60 * 60) > (secondTime + Integer.parseInt(ByteUtil.bytesToHexString(new byte[]{data[122], data[123]}), radix) * 60)
                && currentTime < endTime;
    }

    public static String getDataHex() {
        return ByteUtil.bytesToHexString(data);
    }

    /**
     * Bytes 1..7 are the six MAC bytes written by fillFromInfo or loadFromBytes.
     */
    public static String getMacAddress() {
        return ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 1, 7));
    }

    public static String getCardType() {
        return ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 27, 28));
    }

    /**
     * Checks that the first two characters of ByteUtil's binary string for source byte 16 are
     * "01".
     */
    public static boolean hasFlag16(byte[] source) {
        return ByteUtil.toBinaryString(Arrays.copyOfRange(source, 16, 17)).substring(0, 2).equals("01");
    }

    /**
     * Compares seven bytes of the gate frame (47..54) with data 59..66 by their hex strings;
     * buildReplyResponse uses the result to pick its error report key.
     */
    public static boolean hasDifferentDate(byte[] source) {
        return !ByteUtil.bytesToHexString(Arrays.copyOfRange(source, 47, 54)).equals(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 59, 66)));
    }

    /**
     * Same bit test as hasFlag16, applied to source byte 47.
     */
    public static boolean hasFlag47(byte[] source) {
        return ByteUtil.toBinaryString(Arrays.copyOfRange(source, 47, 48)).substring(0, 2).equals("01");
    }

    public static byte[] getMacAddressBytes() {
        return Arrays.copyOfRange(data, 1, 7);
    }

    /**
     * Builds and logs a readable dump of every field by area, reading the same offsets used for
     * writing.
     */
    public static String describe() {

        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        String macStr = ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 1, 7));

        String phoneNum = "";
        // Each hex digit of the MAC string except the last is parsed, reduced by 6, and the
        // decimal results are joined.
        for (int i = 0; i < macStr.length() - 1; i++) {
            phoneNum += Integer.parseInt(macStr.substring(i, i + 1), 16) - 6;
        }

        String result = "\n";
        result += "<账户区>\n";
        result += "手机操作系统：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 0, 1)) + "\n";
        result += "手机蓝牙MAC地址：" + macStr + "  手机号：" + phoneNum + "\n";
        result += "账户号码（TOKEN）：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 7, 17)) + "\n";
        result += "账户认证码：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 17, 21)) + "\n";
        result += "发卡方认证MAC：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 21, 25)) + "\n";

        result += "<应用信息区>\n";
        result += "当前车站位置：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 25, 27)) + "\n";
        result += "卡类型：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 27, 28)) + "\n";
        result += "交易标志：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 28, 29)) + "\n";
        result += "进站轨道交通终端编号：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 29, 33)) + "\n";
        // Times stored as seconds are multiplied by 1000 and shifted back eight hours before
        // formatting, as in validateAndRefresh's log.
        result += "进站交易时间：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 33, 37))
                + " 时间：" + sf.format(new Date(Long.valueOf(Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 33, 37)), 16)).longValue() * 1000 - 8 * 3600 * 1000)) + "\n";
        result += "出站轨道交通终端编号：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 37, 41)) + "\n";
        result += "出站交易时间：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 41, 45))
                + " 时间：" + sf.format(new Date(Long.valueOf(Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 41, 45)), 16)).longValue() * 1000 - 8 * 3600 * 1000)) + "\n";
        result += "交易金额：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 45, 47)) + "\n";
        result += "当月累计金额：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 47, 51)) + "\n";
        result += "当月累计次数：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 51, 53)) + "\n";
        result += "过程数据MAC：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 53, 57)) + "\n";
        result += "申请有效内二维码生成次数：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 57, 59)) + "\n";
        result += "磁悬浮交易标志：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 59, 60)) + "\n";
        result += "磁悬浮交易终端设备：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 60, 62)) + "\n";
        result += "磁悬浮交易时间：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 62, 66)) + "\n";
        result += "预留：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 66, 67)) + "\n";
        result += "当日使用次数：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 67, 68)) + "\n";

        result += "<应用信息扩展区>\n";
        result += "车票子类型：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 68, 69)) + "\n";
        result += "车票启用时间：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 69, 73)) + "\n";
        result += "线路位图/车站位图1：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 73, 77)) + "\n";
        result += "车站位图2：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 77, 81)) + "\n";
        result += "范围标志：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 81, 82)) + "\n";
        result += "有效使用时间：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 82, 84)) + "\n";
        result += "预留：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 84, 108)) + "\n";
        result += "扩展数据MAC：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 108, 112)) + "\n";

        result += "<应用安全区>\n";
        result += "二维码有效期：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 112, 116)) + "\n";
        result += "分散因子：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 116, 124)) + "\n";
        result += "应用认证码：" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 124, 128)) + "\n";

        // 减去8个小时
        result += "-------------  已减去了8小时  手机真正时间  -------------\n";
        // 本地的时间
        long prepareTime = Long.valueOf(Integer.parseInt(ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 116, 120)), 16)) * 1000 - 8 * 3600 * 1000;
        // T1 taken from 116..120 and shifted back eight hours.
        result += "本地请求时间：" + sf.format(new Date(prepareTime)) + "\n";
        byte[] dataByte = new byte[]{data[122], data[123]};
        int minute = Integer.parseInt(ByteUtil.bytesToHexString(dataByte), 16);
        result += "分散因子时间(单位:分)：" + minute + "\n";
        // Same expiry as endTime in validateAndRefresh: T1 plus the validity minutes minus
        // timeOffset, worked in milliseconds.
        result += "二维码过期时间(减去了刷新时间)：" + sf.format(new Date(prepareTime + minute * 60 * 1000 - (timeOffset) * 1000)) + "\n";
        result += "-------------------------------------------------------";

        BleLog.info("MetroQrCodeOperator128", result);
        return result;
    }

    /**
     * 更新鉴权码
     */
    private static void updateAuthCode() {
        BleLog.info("MetroQrCodeOperator128", "重新计算应用认证码 0-124字节数据:" + ByteUtil.bytesToHexString(Arrays.copyOfRange(data, 0, 124)));
        // The auth code covers bytes 0..124, so every change in that range must be followed by
        // this call or buildAuthResponse will compare an old value.
        byte[] calcMac = CryptoUtil.calcMac(processKey, new byte[8], Arrays.copyOfRange(data, 0, 124));
        BleLog.info("MetroQrCodeOperator128", "对应的应用认证码:" + ByteUtil.bytesToHexString(calcMac));
        // The MAC fills 124..128; a MAC longer than 4 bytes would be refused by writeBytes.
        writeBytes(124, calcMac);
    }

    /**
     * 回写交互数据
     */
    public static void writeReplyData(byte[] replyResource) {
        // The whole reply is written from index 28 before any check, so its length is bounded only
        // by writeBytes.
        BleLog.info("MetroQrCodeOperator128", "云BOM开始刷入二维码蓝牙回写数据包 data:" + ByteUtil.bytesToHexString(replyResource));
        writeBytes(28, Arrays.copyOfRange(replyResource, 0, replyResource.length));
        // Counts a refresh and judges expiry by T3. If this throws, the bytes just written stay in
        // place while the auth code is not recomputed.
        validateAndRefresh(true, true);
        updateAuthCode();
    }

    /**
     * 二维码交互数据数据
     */
    public static void writeAuthData(byte[] tag9F31Resource) {
        // 将数据中16-56字节写入二维码应用区(从28开始)
        writeBytes(28, Arrays.copyOfRange(tag9F31Resource, 16, 56));
        // Takes the 40 bytes 16..56 of the 9F31 data into 28..68 (covering the process MAC and
        // count bytes), then counts, checks against T3 and seals as writeReplyData does.
        validateAndRefresh(true, true);
        updateAuthCode();
    }
}
