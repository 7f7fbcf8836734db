/*
 * Builds the ride QR code string. generateQrCode splits the given hex code and adds a hex header
 * built from the time, SCID, the cached offline station data and the app user id. It signs the
 * combined bytes with Sm2Signer or RsaMd5Signer, then Base64-encodes everything after a short text
 * prefix. generateTimestamp uses ServerClock when a server time is known. Otherwise it starts a
 * ServerTimeTask and uses the device clock.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;
import android.util.Base64;

import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.crypto.RsaMd5Signer;
import com.melrerex.gzmetrolite.crypto.Sm2Signer;
import com.melrerex.gzmetrolite.bean.QrCode;
import com.melrerex.gzmetrolite.utils.time.ServerClock;
import com.melrerex.gzmetrolite.utils.time.ServerTimeTask;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class QrCodeUtils {
	public static String generateTimestamp(Context context, int offsetSeconds) {
		Date date;
		if (!ServerClock.hasServerTime()) {
			ServerTimeTask task = new ServerTimeTask(context);
			// The task is started but not awaited, so this call still uses the device clock.
			task.execute();
			date = new Date();
		} else {
			date = ServerClock.getServerTime();
		}

		// Adding 500 before dividing rounds to the nearest second: 1600000000499 ms gives
		// 1600000000, and 1600000000500 gives 1600000001. offsetSeconds is added afterwards.
		return String.valueOf((date.getTime() + 500) / 1000 + offsetSeconds);
	}

	/*
	 * 生成逻辑为：time(4b)+00(1b)+SCID+reserve(8b)+站点号状态(1b)
	 * +站点号(状态不为00时)+UserId长度(1b)+UserId
	 */
	private static String buildHeader(Context context, String SCID, int offsetSeconds) {
		String reserve = "0000000000000000";
		String userId = GZQRLib.getAppUserId(context);

		// Dashes are removed, and the id's bytes in the default charset are hex-encoded. For
		// example, "ab-1" gives "616231", three bytes, so qs becomes "03".
		String UserId = bytesToHex(userId.replaceAll("-", "").getBytes());
		String qs;

		// Byte count in hex, zero-padded to two hex digits.
		qs = String.format(Locale.ENGLISH, "%02x", UserId.length() / 2);

		// 是否带站点号
		String userIdStatus = "00";
		String stationCode = "";

		// A cached offline record with a user id sets the status to 02 and adds its station code,
		// or "0000" when no code is stored.
		if (!MiscUtils.isEmpty(OfflineDataUtils.getOfflineData(context).getUserid())) {
			userIdStatus = "02";
			stationCode = OfflineDataUtils.getOfflineData(context).getStationCode();
			if (stationCode == null)
				stationCode = "0000";
		}

		// The decimal timestamp is parsed back to an int and written as upper-case hex, followed
		// by 00. For example, 1600000000 gives 5F5E100000.
		String time = Integer.toHexString(Integer.valueOf(generateTimestamp(context, offsetSeconds)));
		time = time.toUpperCase(Locale.ENGLISH) + "00";

		String header = time + SCID + reserve + userIdStatus;
		if (!"00".equals(userIdStatus)) {
			header += stationCode;
		}

		header += qs;
		// UserId长度为0个字节时不追加UserId
		if (Integer.valueOf(qs, 16).intValue() != 0) {
			header += UserId;
		}

		return header;
	}

	/*
	 * 生成乘车码
	 * 
	 * @param qrCode
	 * 
	 * @param SCID
	 * 
	 * @param key
	 * 
	 * @return String
	 */
	public static String generateQrCode(Context context, String qrCode, String SCID, String key, int offsetSeconds) {

		// The first 12 hex characters (6 bytes) are the head info, and the rest is industry data.
		// Each part needs an even length for hexToBytes.
		String headInfo = qrCode.substring(0, 12);
		String data = qrCode.substring(12);
		String header = buildHeader(context, SCID, offsetSeconds);

		byte[] src = concatBytes(hexToBytes(headInfo), hexToBytes(data), hexToBytes(header));

		QrCode code = new QrCode();
		code.setHeadInfo(qrCode.substring(0, 12));
		code.setIndustryData(qrCode.substring(12));

		// encryptByAlgorithm returns "" on failure, so signing is tried up to three times before
		// an empty signature is used.
		String encryptedUserId = encryptByAlgorithm(code.getAlgorithm(), src, key);
		if (MiscUtils.isEmpty(encryptedUserId)) {
			encryptedUserId = encryptByAlgorithm(code.getAlgorithm(), src, key);
		}
		if (MiscUtils.isEmpty(encryptedUserId)) {
			encryptedUserId = encryptByAlgorithm(code.getAlgorithm(), src, key);
		}

		String content = qrCode + header + encryptedUserId;

		// The first four hex digits, the first two bytes of qrCode, become plain characters at the
		// front. The rest is Base64-encoded with the line breaks removed.
		String algorithmHex = content.substring(0, 4);
		String algorithm = new String(hexToBytes(algorithmHex));

		String base64Str = Base64.encodeToString(hexToBytes(content.substring(4)), Base64.DEFAULT).replaceAll("\r|\n", "");

		return algorithm + base64Str;
	}

	/**
	 * 根据加密算法进行加密
	 * 
	 * @param algorithm
	 * @param src
	 * @param privateKey
	 * @return
	 */
	private static String encryptByAlgorithm(String algorithm, byte[] src, String privateKey) {
		String encryptedUserId = "";
		try {
			// "01" selects Sm2Signer, and any other value uses RsaMd5Signer. An exception is
			// logged and leaves the result empty.
			if ("01".equals(algorithm)) {
				encryptedUserId = bytesToHex(Sm2Signer.sign(src, privateKey));
			} else {
				encryptedUserId = bytesToHex(RsaMd5Signer.signMd5(src, privateKey));
			}
		} catch (Exception e) {
			MLog.exception(e);
		}
		return encryptedUserId;
	}

	/*
	 * 将字节数组转换为十六进制的字符串
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
		for (int index = 0; index < bytes.length; index++) {
			// & 0xff maps the signed byte to 0 to 255, and the leading 0 keeps two digits per
			// byte. For example, -1 gives FF and 10 gives 0A.
			int v = bytes[index] & 0xff;
			if (v < 16) {
				stringBuilder.append("0");
			}
			stringBuilder.append(Long.toString(v, 16));
		}
		return stringBuilder.toString().toUpperCase(Locale.ENGLISH);
	}

	/*
	 * 将十六进制的字符串转换成字节数组
	 */
	public static byte[] hexToBytes(String hexString) {
		// Null or odd-length input returns null, as in MiscUtils.hexToBytes.
		if (hexString == null || hexString.length() % 2 != 0) {
			return null;
		}
		byte[] bytes = new byte[hexString.length() / 2];
		int j = 0;
		for (int index = 0; index < hexString.length(); index += 2) {
			String item = hexString.substring(index, index + 2);
			bytes[j++] = (byte) (Integer.parseInt(item, 16) & 0xff);
		}
		return bytes;
	}

	private static byte[] concatBytes(byte[] first, byte[]... others) {
		int length = first.length;
		for (byte[] other : others) {
			length += other.length;
		}
		// Copies first, then each further array in order. For example, arrays of 6, 10 and 20
		// bytes give one array of 36 bytes.
		byte[] result = Arrays.copyOf(first, length);
		int offset = first.length;
		for (byte[] other : others) {
			System.arraycopy(other, 0, result, offset, other.length);
			offset += other.length;
		}
		return result;
	}
}
