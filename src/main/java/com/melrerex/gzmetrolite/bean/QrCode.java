/*
 * Splits a QR payload given as a hex string into named fields by fixed character offsets, two hex
 * characters per byte. The long constructor parses header, industry data and user info in one pass
 * from byte lengths the caller supplies. Alternatively setHeadInfo and setIndustryData fill the
 * header and industry fields separately, the latter choosing its lengths from the algorithm byte.
 * toQrString joins headInfo, industryData and userInfo, so it reflects whichever of them have been
 * set.
 */
package com.melrerex.gzmetrolite.bean;

import android.util.Log;

import com.melrerex.gzmetrolite.utils.MiscUtils;

public class QrCode {

	private String accountNum;//    CAN    卡编码号
	private String activeTime;
	private String algorithm;
	private String btAddress;
	private String btFlag;
	private String checkMode;
	private String creatTime;
	private String dealTime;//	车票时效牌流转号
	private String defineData;
	private String defineLength;
	private String deviceNum;
	private String headFlag;
	private String headInfo;
	private String industryData;
	private String issueChannel;
	private String locationInfo;
	private String logicNum;
	private String payMode;
	private String privateKeySign;
	private String publicKeyIndex;
	private String serialNum;//    卡逻辑号
	private String stationCode;//    	车站代码
	private String ticketStatus;//    车票状态
	private String ticketType;
	private String uselessTime;//有效期
	private String userDefineData;
	private String userDefineLength;
	private String userInfo;
	private String userPermission;//用户权限
	private String userPrivatekeySign;
	private String userPublicKey;
	private String userUpdateFlag;
	private String userUpdateStation;
	private String version;//版本
	private static final String TAG = "QrCode";

	public QrCode(){

	}

	public QrCode(String str){

	}

	/**
	 * Every length argument counts bytes and is doubled into hex characters; if qrcode is shorter
	 * than any computed span, substring throws StringIndexOutOfBoundsException and no object is
	 * built.
	 */
	public QrCode(String qrcode, int userPublicKeyLength,int defineDataLength,int privatekeySingLength,int btAddressLength,int deviceNumLength,
			int userUpdateStationLength,int userDefineLength,int userPrivatekeySignLength){

		headFlag = new String(MiscUtils.hexToBytes(qrcode.substring(0,4)));//2字节 标识
		version = qrcode.substring(4,6);//发行商版本号 1字节
		issueChannel = qrcode.substring(6,12);//3字节，发行渠道
		headInfo = qrcode.substring(0,12);//二维码包头信息=headFlag+version+issueChannel


		checkMode = qrcode.substring(12,14);//校验方式 1字节
		"01".equals(qrcode.substring(14,16));
		algorithm = qrcode.substring(14,16);//签名算法 1字节
		publicKeyIndex = qrcode.substring(16,18);//公钥索引 1字节
		accountNum = qrcode.substring(18,34);//卡编号 8字节
		serialNum = qrcode.substring(34,42);//票卡逻辑卡号 4字节
		ticketStatus = qrcode.substring(42,44);//  票卡状态  1字节

		stationCode = qrcode.substring(44,48);//车站代码     2字节

		dealTime = qrcode.substring(48,56);//车票时效牌流转号  4字节
		MiscUtils.hexTimestampToDate(dealTime,"");

		ticketType = qrcode.substring(56,64);//车票类型  4字节
		logicNum = qrcode.substring(64,80);//账户逻辑号 8字节
		userPermission = qrcode.substring(80,82);//用户权限  1字节
		userPublicKey = qrcode.substring(82,82+userPublicKeyLength*2);//用户公钥  N字节
		// index marks where the fields after the public key begin; userPublicKeyLength 33 gives 82
		// + 66 = 148, so the validity time sits at 148..156 and the activation time at 156..160.
		int index = 82+userPublicKeyLength*2;
		String hexTimestamp = qrcode.substring(index,index+8);
		MiscUtils.hexTimestampToDate(hexTimestamp,"");
		uselessTime = qrcode.substring(index,index+8);
		String str = qrcode.substring(index+8,index+8+4);

		String hex = Integer.valueOf(str,16).toString();
		String str1 = qrcode.substring(index+8,index+8+4);//二维码生效时间  2字节

		defineLength = qrcode.substring(index+8+4,index+8+4+2);//自定义数据长度  1字节
		// The width of defineData comes from the defineDataLength argument, not from the length
		// byte just read into defineLength.
		defineData = qrcode.substring(index+8+4+2,index+8+4+2+defineDataLength*2);//自定义数据 N字节

		privateKeySign = qrcode.substring(index+8+4+2+defineDataLength*2,index+8+4+2+defineDataLength*2+privatekeySingLength*2);// 二维码私钥签名

		// industryData runs from the end of the 12-character header to the end of the signature,
		// so headInfo plus industryData is an exact prefix of qrcode.
		industryData = qrcode.substring(this.headInfo.length(),index+8+4+2+defineDataLength*2+privatekeySingLength*2);
		// userInfo is everything after that prefix; the offsets below count from the start of
		// userInfo, not of qrcode.
		userInfo = qrcode.substring(industryData.length()+this.headInfo.length());//用户信息数据

		creatTime = userInfo.substring(0, 8);//创建时间

		btFlag  = userInfo.substring(8, 10);//蓝牙标识
		btAddress = userInfo.substring(10,10+btAddressLength*2);//蓝牙地址
		deviceNum = userInfo.substring(10+btAddressLength*2,10+btAddressLength*2+deviceNumLength*2);//手机终端编号

		// Offsets add up field by field: 10 fixed characters, the Bluetooth address and device
		// number at 2 per byte, then 2 for payMode, 20 for locationInfo and 2 for userUpdateFlag.
		payMode = userInfo.substring(10+btAddressLength*2+deviceNumLength*2,10+btAddressLength*2+deviceNumLength*2+2);//支付方式
		locationInfo =  userInfo.substring(10+btAddressLength*2+deviceNumLength*2+2,10+btAddressLength*2+deviceNumLength*2+2+20);//位置信息

		userUpdateFlag = userInfo.substring(10+btAddressLength*2+deviceNumLength*2+2+20,10+btAddressLength*2+deviceNumLength*2+2+20+2);//用户信息是否更新 标识
		userUpdateStation = userInfo.substring(10+btAddressLength*2+deviceNumLength*2+2+20+2,10+btAddressLength*2+deviceNumLength*2+2+20+2+userUpdateStationLength*2);//用户信息是否更新 车站编号

		// The int parameter userDefineLength shadows the field, so this.userDefineLength receives
		// the 2-character hex length while the next substring takes the caller's byte count as the
		// width of userDefineData.
		this.userDefineLength  = userInfo.substring(10+btAddressLength*2+deviceNumLength*2+2+20+2+userUpdateStationLength*2,10+btAddressLength*2+deviceNumLength*2+2+20+2+userUpdateStationLength*2+2);//用户自定义 数据长度
		userDefineData = userInfo.substring(10+btAddressLength*2+deviceNumLength*2+2+20+2+userUpdateStationLength*2+2,10+btAddressLength*2+deviceNumLength*2+2+20+2+userUpdateStationLength*2+2+userDefineLength*2);//用户自定义 数据

		userPrivatekeySign = userInfo.substring(10+btAddressLength*2+deviceNumLength*2+2+20+2+userUpdateStationLength*2+2+userDefineLength*2,10+btAddressLength*2+deviceNumLength*2+2+20+2+userUpdateStationLength*2+2+userDefineLength*2+userPrivatekeySignLength*2);//用户私钥签名

		Log.d(TAG, " creatTime="+creatTime+ " btFlag="+ btFlag+ " payMode="+ payMode+ " userUpdateFlag="+ userUpdateFlag+ " userDefineLength="+ this.userDefineLength+ " userDefineData="+ userDefineData);

	}

	public String getAccountNum() {
		return accountNum;
	}

	public String getActiveTime() {
		return activeTime;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public String getBtAddress() {
		return btAddress;
	}

	public String getBtFlag() {
		return btFlag;
	}
    public String getCheckMode() {
		return checkMode;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public String getDealTime() {
		return dealTime;
	}

	public String getDefineData() {
		return defineData;
	}

	public String getDefineLength() {
		return defineLength;
	}

	public String getDeviceNum() {
		return deviceNum;
	}

	public String getHeadFlag() {
		return headFlag;
	}

	public String getHeadInfo() {
		return headInfo;
	}

	public String getIndustryData() {
		return industryData;
	}

	public String getIssueChannel() {
		return issueChannel;
	}

	public String getLocationInfo() {
		return locationInfo;
	}

	public String getLogicNum() {
		return logicNum;
	}

	public String getPayMode() {
		return payMode;
	}

	public String getPrivateKeySign() {
		return privateKeySign;
	}

	public String getPublicKeyIndex() {
		return publicKeyIndex;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public String getStationCode() {
		return stationCode;
	}

	public String getTicketStatus() {
		return ticketStatus;
	}

	public String getTicketType() {
		return ticketType;
	}

	/**
	 * Parses the 8 hex characters as a signed int: values from 80000000 upward exceed the int
	 * range and make parseInt throw NumberFormatException, as does a field no parse has set.
	 */
	public long getUselessTime() {
		return Integer.parseInt(uselessTime,16);
	}

	public String getUserDefineData() {
		return userDefineData;
	}

	public String getUserDefineLength() {
		return userDefineLength;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public String getUserPermission() {
		return userPermission;
	}

	public String getUserPrivatekeySign() {
		return userPrivatekeySign;
	}

	public String getUserPublicKey() {
		return userPublicKey;
	}

	public String getUserUpdateFlag() {
		return userUpdateFlag;
	}

	public String getUserUpdateStation() {
		return userUpdateStation;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Needs at least 12 hex characters; headInfo keeps the first 12 verbatim so toQrString can
	 * reproduce them.
	 */
	public void setHeadInfo(String str){
		headFlag = new String(MiscUtils.hexToBytes(str.substring(0,4)));//2字节 标识
		version = str.substring(4,6);//发行商版本号 1字节
		issueChannel = str.substring(6,12);//3字节，发行渠道
		headInfo = str.substring(0,12);//二维码包头信息=headFlag+version+issueChannel
	}

	/**
	 * Parses industry data by the layout named at characters 2..4. "01" means a 33-byte public key
	 * and a 64-byte signature; anything else means 162 and 128. Returns false on null or short
	 * input. The parameter shadows the field; on success this.industryData holds the parsed span.
	 */
	public boolean setIndustryData(String industryData){

		if(industryData != null){

			Log.d(TAG, "industryData.length()="+industryData.length());

			// 70 characters cover the fixed fields from checkMode through userPermission, and
			// characters 2..4 are read next to pick the layout.
			if(industryData.length() < 70){
				return false;
			}

			int publicKeyLen;

			if("01".equals(industryData.substring(2,4))){
				if(industryData.length() < 150){
					return false;
				}

				// With a 33-byte key the fields after it start at 70 + 66 = 136; validity and
				// activation time take 12 characters, so the length byte sits at 148..150; a
				// 162-byte key gives 70 + 324 + 12 = 406 the same way.
				userDefineLength = industryData.substring(148,150);//用户自定义 数据长度
				publicKeyLen = 33;
			}else{
				if(industryData.length() < 408){
					Log.d(TAG, "1");
					return false;
				}

				userDefineLength = industryData.substring(406,408);//用户自定义 数据长度
				publicKeyLen = 162;
			}
			// Non-hex characters in the length byte make parseInt throw NumberFormatException
			// instead of returning false.
			int userDefineLengthInt = Integer.parseInt(userDefineLength, 16);

			int signLen;

			if("01".equals(industryData.substring(2,4))){
				// 278 is 150 characters up to the length byte plus 128 for a 64-byte signature; a
				// length byte of "10" (16 bytes) needs 278 + 32 = 310 characters. In the other
				// branch 664 is 408 plus 256 for a 128-byte signature.
				if(industryData.length() < userDefineLengthInt*2+278){
					return false;
				}
				signLen = 64;
			}else{
				if(industryData.length() < userDefineLengthInt*2+664){
					Log.d(TAG, "666666 "+" userDefineLengthInt="+userDefineLengthInt);
					return false;
				}
				signLen = 128;
			}

			// Fields are written only once every size check has passed, so a false return leaves
			// them as they were, apart from userDefineLength, written before the final check; the
			// offsets here repeat the checks' arithmetic, so change both together.
			checkMode = industryData.substring(0,2);//   校验方式   1字节
			algorithm = industryData.substring(2,4);//签名算法 1字节
			publicKeyIndex = industryData.substring(4,6);//公钥索引 1字节
			accountNum = industryData.substring(6,22);//卡编号 8字节
			serialNum = industryData.substring(22,30);//票卡逻辑卡号  4字节
			ticketStatus = industryData.substring(30,32);//票卡状态      1字节
			stationCode = industryData.substring(32,36);//车站代码       2字节
			dealTime = industryData.substring(36,44);//车票时效牌流转号   4字节
			ticketType = industryData.substring(44,52);//车票类型    4字节
			logicNum = industryData.substring(52,68);//账户逻辑号     8字节
			userPermission = industryData.substring(68,70);//用户权限  1字节
			int index = 70+publicKeyLen*2;
			userPublicKey = industryData.substring(70,index);//用户公钥  N字节
			uselessTime = industryData.substring(index,index+8);//有效期
			activeTime = industryData.substring(index+8,index+8+4);//二维码生效时间
			defineLength = industryData.substring(index+8+4,index+8+4+2);//自定义数据长度 1字节
			defineData = industryData.substring(index+8+4+2,index+8+4+2+userDefineLengthInt*2);//自定义数据    N字节
			privateKeySign  = industryData.substring(index+8+4+2+userDefineLengthInt*2,index+8+4+2+userDefineLengthInt*2+signLen*2);//二维码私钥签名
			// Stores only the parsed span; with the 310-character example, anything from character
			// 310 on is left out of industryData.
			this.industryData = industryData.substring(0,index+8+4+2+userDefineLengthInt*2+signLen*2);

			return true;
		}
		Log.d(TAG, "行业数据为空");
		return false;
	}

    /**
     * Plain string concatenation, so a part that is still null appears as the text "null".
     */
    public String toQrString(){

    	return this.headInfo+this.industryData+this.userInfo;
    }
}
