/*
 * Holds the library's shared constants: parameter key names, the database name, relative API
 * paths, the GATT UUIDs, and the integer result codes that BluetoothPeripheral and its callbacks
 * pass to listeners. The codes are grouped by listener and their values repeat across groups, so a
 * code only has meaning together with the listener that delivered it.
 */
package com.quavevo.xmbrtlib.common;

public final class  Constants {
    public static final Constants INSTANCE = new Constants();

    /**
     * 接口地址，必传参数
     */
    public static final String BASE_URL = "xmBaseUrl";
    /**
     * 登陆毫秒级时间戳
     */
    public static final String XM_RFU = "xmRfu";
    /**
     * 用户手机号，必传参数
     */
    public static final String USER_MOBILE = "xmUserMobile";
    /**
     * 用户ID，必传参数
     */
    public static final String USER_ID = "xmUserId";
    /**
     * 城市码，必传参数
     */
    public static final String XM_CITY_CODE = "xmCityCode";
    /**
     * 令牌，必传参数
     */
    public static final String XM_TOKEN = "xmToken";
    /**
     * 行业码，必传参数
     */
    public static final String XM_BUSINESS_CODE = "xmBusinessCode";
    /**
     * 商户号，必传参数
     */
    public static final String XM_MERCHANT_NO = "xmMerchantNo";

    public static final String XM_MERCHANT_ACC = "xmMerchantAcc";
    /**
     * 商户标识，必传参数
     */
    public static final String XM_DATA_MAC = "xmData_mac";
    /**
     * 商户银行,必传参数
     */
    public static final String XM_BANK_MAC = "xmBankMac";
    /**
     * 卡类型，必传参数
     */
    public static final String XM_CARD_TYPE = "xmCardType";

    public static final String XM_CARD_CNT = "xmCardCnt";
    /**
     * 用户授权码，必传参数
     */
    public static final String XM_USER_AUTH = "xmUserAuth";
    /**
     * 通道密钥
     */
    public static final String XM_CON_PRO_KEY = "xmConProKey";
    /**
     * 闸机虚拟钥匙，由本库获取
     */
    public static final String XM_FACTOR = "xmFactor";
    /**
     * 数据库名
     */
    public static final String DB_NAME = "xmbrtlib.db";

    public static final String BUSINESS_CODE = "6102221";

    public static final String GET_KEY_FACTOR = "api/v2/order/third-acc/getKeyFactor";

    /**补票**/
    public static final String REPLACEMENT_TICKET ="api/v2/order/third-acc/makeUpForTicket";

    /**订单**/
    public static final String ORDER = "api/v2/order/third-acc/order";

    /**
     * Used by setupGattService to build the service and its two characteristics, and by
     * GattServerHandler.onServiceAdded to count copies of the service.
     */
    public static final String SERVICES_UUID = "000018F0-0000-1000-8000-00805F9B34FB";
    public static final String WRITE_UUID = "00002AF1-0000-1000-8000-00805F9B34FB";
    public static final String READ_UUID = "00002AF0-0000-1000-8000-00805F9B34FB";

    /**
     * Codes for the advertise-state listener. AdvertiseHandler maps the platform failures onto 1
     * to 5, BluetoothPeripheral.start sends 6 when no GATT server could be opened, and
     * GattServerHandler sends 7 when adding the service fails.
     */
    public static final int ADVERTISE_SUCCESS = 0;
    public static final int ADVERTISE_FAILED_DATA_TOO_LARGE = 1;
    public static final int ADVERTISE_FAILED_TOO_MANY_ADVERTISERS = 2;
    public static final int ADVERTISE_FAILED_ALREADY_STARTED = 3;
    public static final int ADVERTISE_FAILED_INTERNAL_ERROR = 4;
    public static final int ADVERTISE_FAILED_FEATURE_UNSUPPORTED = 5;
    public static final int ADVERTISE_FAILED_FEATURE_OTHER = 6;

    public static final int ADVERTISE_FAILED_SERVICE_ADD = 7;


    public static final int TIME_VALID = 1001;
    public static final int TIME_FINITE = 1002;
    public static final int TIME_INVALID = 1003;

    public static final int STATION_DEFAULT = 0;
    public static final int STATION_IN = 1;
    public static final int STATION_OUT = 2;


    /**
     * Sent to the support-check listener by checkSupport; code 5 can be followed by a second code
     * from the Bluetooth checks in the same call.
     */
    public static final int DEVICE_SUPPORT = 0;
    public static final int NOT_SUPPORT_NO_BLUETOOTH = 1;
    public static final int NOT_SUPPORT_BLUETOOTH_NOT_OPEN = 2;
    public static final int NOT_SUPPORT_NO_BLE = 3;
    public static final int NOT_SUPPORT_NO_BLE_PERIPHERAL = 4;
    public static final int NOT_SUPPORT_NFC_IS_OPEN = 5;

    /**
     * Sent by BluetoothStateReceiver for the STATE_ON, ERROR and STATE_OFF broadcasts.
     */
    public static final int BLUE_TOOTH_TURN_ON = 1;
    public static final int BLUE_TOOTH_TURN_ON_ERROR = 2;
    public static final int BLUE_TOOTH_TURN_OFF = 3;

    /**
     * Hex for 1001 to 1003, passed to onIOError by sendData; 1001 is also the value of TIME_VALID
     * and DATA_PROCESS_ENCRYPTION_FAILED.
     */
    public static final int IO_BLUETOOTH_DEVICE_IS_NULL = 0X3E9;
    public static final int IO_BLUETOOTH_GATT_CHARACTERISTIC_IS_NULL = 0X3EA;
    public static final int IO_WRITE_FAILED = 0X3EB;

    public static final int DATA_PROCESS_ENCRYPTION_FAILED = 0X3E9;

    private Constants() {
    }
}
