/*
 * Builds a QR code payload from hex-string fields collected by a builder. Each setter stores one
 * field. build() hands the builder to a new generator, whose buildQrCodeString checks every
 * field's length and joins the fields in a fixed order. Along the way it inserts a MAC computed
 * with the key over the trip and amount fields, and then appends a second MAC over everything
 * before it. The hex text is converted to bytes and returned as an ISO-8859-1 string with one
 * character per byte. A null or wrong-length field, or a failed MAC calculation, raises
 * XMBRTQRCodeException with type CREATE_ERROR.
 */
package com.quavevo.xmbrtlib.common;

import com.quavevo.xmbrtlib.exception.XMBRTQRCodeException;
import com.quavevo.xmbrtlib.exception.XMBRTQRCodeExceptionType;
import com.quavevo.xmbrtlib.b.HexUtils;
import com.quavevo.xmbrtlib.b.Logger;
import com.quavevo.xmbrtlib.util.MacUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public class QrCodeGenerator
{

    /**
     * All field values and the key are read from this builder; the generator keeps no other state.
     */
    private Builder builder;

    private static final String LOG_TAG = "QRCodeCreate";

    private QrCodeGenerator(Builder builder)
    {
        this.builder = builder;
    }

    /**
     * CodeEnum lengths are in bytes, while fields are hex text with two characters per byte, so a
     * 4-byte field must be given as 8 characters.
     */
    private int doubleLength(int length)
    {
        return length * 2;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * The argument is the whole concatenated field string. Only the first 8 characters of the MAC
     * calculated over it with the builder's key are kept.
     */
    private String computeAppMac(String OSType)
    {
        try
        {
            String strAppMac = MacUtils.calculateMac(OSType, builder.key).substring(0, 8); // 计算AppMac
            // The truncated value must still match twice the eAppMac length, or creation fails.
            return checkField(strAppMac, doubleLength(CodeEnum.eAppMac.getLength()), "AppMac");
        }
        catch (GeneralSecurityException e)
        {
            Logger.debug(LOG_TAG, e.toString());
            throw new XMBRTQRCodeException(XMBRTQRCodeExceptionType.CREATE_ERROR, "AppMac 计算错误 :" + OSType);
        }
    }

    /**
     * The field is returned unchanged when valid, so callers can validate and concatenate in one
     * expression; fieldType only labels the exception message.
     */
    private String checkField(String strField, int intFieldLen, String fieldType)
    {
        if (!isValidLength(strField, intFieldLen))
        {
            throw new XMBRTQRCodeException(XMBRTQRCodeExceptionType.CREATE_ERROR, fieldType + " Exception : " + strField);
        }
        return strField;
    }

    /**
     * Null counts as invalid, so any field left unset on the builder makes creation fail.
     */
    private boolean isValidLength(String strField, int intFieldLen)
    {
        if (strField == null)
        {
            return false;
        }
        // Surrounding whitespace is trimmed before the length comparison, but checkField returns
        // the untrimmed value.
        if (strField.trim().length() != intFieldLen)
        {
            return false;
        }
        return true;
    }

    /**
     * Converts the first length pairs of hex characters into bytes, so action must hold at least 2
     * * length characters. For example, length 2 and "0A1B" give the bytes 0x0A and 0x1B.
     */
    private byte[] hexToBytes(int length, String action)
    {
        byte[] b = new byte[length];
        for (int i = 0; i < b.length; i++)
        {
            int index = i * 2;
            b[i] = HexUtils.hexToByte(action.substring(index, index + 2));
        }
        return b;
    }

    /**
     * Each accessor like this one returns the builder value after checking its length against the
     * matching CodeEnum entry, doubled for hex.
     */
    private String bankMac()
    {
        return checkField(builder.bankMac, doubleLength(CodeEnum.eBankMac.getLength()), "BankMac");
    }

    private String bleMac()
    {
        return checkField(builder.bleMac, doubleLength(CodeEnum.eBleMac.getLength()), "BleMac");
    }

    private String cardCount()
    {
        return checkField(builder.cardCount, doubleLength(CodeEnum.eCardCnt.getLength()), "CardCnt");
    }

    private String cardType()
    {
        return checkField(builder.cardType, doubleLength(CodeEnum.eCardType.getLength()), "CardType");
    }

    private String city()
    {
        return checkField(builder.city, doubleLength(CodeEnum.eCity.getLength()), "City");
    }

    private String enterStation()
    {
        return checkField(builder.enterStation, doubleLength(CodeEnum.eEntSite.getLength()), "EnterStation");
    }

    private String enterTime()
    {
        return checkField(builder.enterTime, doubleLength(CodeEnum.eEntTime.getLength()), "EnterTime");
    }

    private String expire()
    {
        return checkField(builder.expire, doubleLength(CodeEnum.eExpire.getLength()), "Expire");
    }

    private String exportStation()
    {
        return checkField(builder.exportStation, doubleLength(CodeEnum.eExtSite.getLength()), "ExportStation");
    }

    private String exportTime()
    {
        return checkField(builder.exportTime, doubleLength(CodeEnum.eExtTime.getLength()), "ExportTime");
    }

    private String factor()
    {
        return checkField(builder.factor, doubleLength(CodeEnum.eFactor.getLength()), "Factor");
    }

    private String industry()
    {
        return checkField(builder.industry, doubleLength(CodeEnum.eIndustry.getLength()), "Industry");
    }

    /**
     * The MAC input is taken straight from the builder fields. Within buildQrCodeString each of
     * these fields has already passed its own length check, because mac() is evaluated after
     * reserved().
     */
    private String mac()
    {
        String src = builder.transactionFlag + builder.enterStation + builder.enterTime + builder.exportStation
                + builder.exportTime + builder.transactionAmount + builder.monthlyAmount + builder.monthlyCount
                + builder.reserved;

        try
        {
            // Only the first 8 characters of the calculated MAC are kept, and they must match
            // twice the eMac length.
            String strMac = MacUtils.calculateMac(src, builder.key).substring(0, 8); // 计算Mac
            return checkField(strMac, doubleLength(CodeEnum.eMac.getLength()), "Mac");
        }
        catch (GeneralSecurityException e)
        {
            Logger.debug(LOG_TAG, e.toString());
            throw new XMBRTQRCodeException(XMBRTQRCodeExceptionType.CREATE_ERROR, "Mac 计算错误 :" + src);
        }
        catch (RuntimeException e)
        {
            Logger.debug(LOG_TAG, e.toString());
            throw new XMBRTQRCodeException(XMBRTQRCodeExceptionType.CREATE_ERROR, "conProKey 长度错误错误 :" + builder.key);
        }
    }

    private String merchantId()
    {
        return checkField(builder.merchantId, doubleLength(CodeEnum.eMerchantID.getLength()), "MerchantId");
    }

    private String merchantNo()
    {
        return checkField(builder.merchantNo, doubleLength(CodeEnum.eMerchantNum.getLength()), "MerchantNo");
    }

    private String monthlyAmount()
    {
        return checkField(builder.monthlyAmount, doubleLength(CodeEnum.eThisSum.getLength()),
                "MonthlyTransactionAmount");
    }

    private String monthlyCount()
    {
        return checkField(builder.monthlyCount, doubleLength(CodeEnum.eThisCount.getLength()), "MonthlyTransactions");
    }

    private String osType()
    {
        return checkField(builder.osType, doubleLength(CodeEnum.eOSType.getLength()), "OSType");
    }

    private String reserved()
    {
        return checkField(builder.reserved, doubleLength(CodeEnum.eRfu.getLength()), "Reserved");
    }

    private String transactionAmount()
    {
        return checkField(builder.transactionAmount, doubleLength(CodeEnum.eTransMoney.getLength()),
                "TransactionAmount");
    }

    private String transactionFlag()
    {
        return checkField(builder.transactionFlag, doubleLength(CodeEnum.eTransFlag.getLength()), "TransactionFlag");
    }

    private String userAuth()
    {
        return checkField(builder.userAuth, doubleLength(CodeEnum.eUserAuth.getLength()), "UserAuth");
    }

    private String userId()
    {
        return checkField(builder.userId, doubleLength(CodeEnum.eUserID.getLength()), "UserId");
    }

    private String buildQrCodeString()
    {
        // String concatenation runs these getters left to right, so the first invalid field in
        // this order is the one reported. The MAC sits between the reserved and factor fields.
        String str = osType() + bleMac() + userId() + userAuth() + bankMac() + city() + industry() + merchantNo()
                + merchantId() + cardType() + cardCount() + transactionFlag() + enterStation() + enterTime()
                + exportStation() + exportTime() + transactionAmount() + monthlyAmount() + monthlyCount() + reserved()
                + mac() + factor() + expire();
        // The app MAC covers the whole string, including the MAC, factor and expire, and is
        // appended last.
        String qrCodeStr = str + this.computeAppMac(str);

        Logger.info(LOG_TAG, "qrCodeStr : " + qrCodeStr);
        try
        {
            // Halving the hex length gives the byte count; for example, 10 hex characters become 5
            // bytes. ISO-8859-1 maps each byte value from 0 to 255 to the character with the same
            // code, so every byte is kept in the returned String.
            return new String(hexToBytes(qrCodeStr.length() / 2, qrCodeStr), "ISO-8859-1");
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.debug(LOG_TAG, e.toString());
            // ISO-8859-1 is a charset every Java platform must support, so this branch is not
            // expected to run.
            throw new XMBRTQRCodeException(XMBRTQRCodeExceptionType.CREATE_ERROR, "二维码 编码转译错误 " + qrCodeStr);
        }
    }

    public static class Builder
    {

        /**
         * Every value is a hex string except key, which is only passed to MacUtils.calculateMac
         * and is never placed in the payload.
         */
        private String bankMac, bleMac, cardCount, cardType, city, enterStation, enterTime, expire, exportStation,
                exportTime, factor, industry, key, merchantId, merchantNo, monthlyAmount, monthlyCount, osType,
                reserved, transactionAmount, transactionFlag, userAuth, userId;

        private Builder() {}

        public Builder setBankMac(String bankMac)
        {
            this.bankMac = bankMac;
            return this;
        }

        /**
         * Each call creates a new generator that re-validates and recomputes everything, so the
         * same builder can be reused after fields change.
         */
        public String build()
        {
            return new QrCodeGenerator(this).buildQrCodeString();
        }

        public Builder setBleMac(String bleMac)
        {
            this.bleMac = bleMac;
            return this;
        }

        public Builder setCardCount(String cardCount)
        {
            this.cardCount = cardCount;
            return this;
        }

        public Builder setCardType(String cardType)
        {
            this.cardType = cardType;
            return this;
        }

        public Builder setCity(String city)
        {
            this.city = city;
            return this;
        }

        /**
         * The key is not checked when it is set; it is first used by build() when the MACs are
         * calculated.
         */
        public Builder setKey(String key)
        {
            this.key = key;
            return this;
        }

        public Builder setEnterStation(String enterStation)
        {
            this.enterStation = enterStation;
            return this;
        }

        public Builder setEnterTime(String enterTime)
        {
            this.enterTime = enterTime;
            return this;
        }

        public Builder setExpire(String expire)
        {
            this.expire = expire;
            return this;
        }

        public Builder setExportStation(String exportStation)
        {
            this.exportStation = exportStation;
            return this;
        }

        public Builder setExportTime(String exportTime)
        {
            this.exportTime = exportTime;
            return this;
        }

        public Builder setFactor(String factor)
        {
            this.factor = factor;
            return this;
        }

        public Builder setIndustry(String industry)
        {
            this.industry = industry;
            return this;
        }

        public Builder setMerchantId(String merchantId)
        {
            this.merchantId = merchantId;
            return this;
        }

        public Builder setMerchantNo(String merchantNo)
        {
            this.merchantNo = merchantNo;
            return this;
        }

        public Builder setMonthlyAmount(String monthlyAmount)
        {
            this.monthlyAmount = monthlyAmount;
            return this;
        }

        public Builder setMonthlyCount(String monthlyCount)
        {
            this.monthlyCount = monthlyCount;
            return this;
        }

        public Builder setOsType(String osType)
        {
            this.osType = osType;
            return this;
        }

        public Builder setReserved(String reserved)
        {
            this.reserved = reserved;
            return this;
        }

        public Builder setTransactionAmount(String transactionAmount)
        {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder setTransactionFlag(String transactionFlag)
        {
            this.transactionFlag = transactionFlag;
            return this;
        }

        public Builder setUserAuth(String userAuth)
        {
            this.userAuth = userAuth;
            return this;
        }

        public Builder setUserId(String userId)
        {
            this.userId = userId;
            return this;
        }
    }
}
