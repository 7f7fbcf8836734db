/*
 * Builds and submits a replacement ticket transaction. Construction reads the last stored
 * transaction and reports the available stations and the current status to the listener. That
 * listener must be set through the builder, because construction calls it right away.
 * replacementTicket builds a synthetic transaction with the chosen site on the opposite side,
 * signs it into an order and posts it. On success it saves that transaction as the new last one
 * and reports it.
 */
package com.quavevo.xmbrtlib;

import android.content.Context;

import com.quavevo.xmbrtlib.store.TransactionStore;
import com.quavevo.xmbrtlib.util.BeanUtils;
import com.quavevo.xmbrtlib.b.NetUtils;
import com.quavevo.xmbrtlib.util.SignUtils;
import com.quavevo.xmbrtlib.b.StationInfoUtils;
import com.quavevo.xmbrtlib.bean.OrderDtoBean;
import com.quavevo.xmbrtlib.bean.SiteInfoBean;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.listener.OnCurrentStatusListener;
import com.quavevo.xmbrtlib.listener.OnNetListener;
import com.quavevo.xmbrtlib.listener.OnReplacementTicketListener;

import java.util.HashMap;
import java.util.Objects;

/**
 * @Class BRTReplacementTicket
 * @Description 异常补票
 */
public class BRTReplacementTicket {
    /**
     * Defaults to "81", so a store with no flag is treated as the "81" state.
     */
    private String transFlag = "81";
    private TransactionStore transactionStore;
    /**
     * Read once at construction; replacementTicket takes the site and time of the side it keeps
     * from this transaction.
     */
    private TransactionBean currentTransaction;
    private TransactionBean replacementTransaction;

    private OnCurrentStatusListener currentStatusListener;

    private BRTReplacementTicket(Builder builder) {
        this.currentStatusListener = builder.currentStatusListener;
        // Runs during build, so the status callbacks fire before build returns an instance to the
        // caller.
        checkCurrentStatus();
    }

    public static Builder with() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private OnCurrentStatusListener currentStatusListener;

        private Builder() {
        }

        public BRTReplacementTicket build() {
            return new BRTReplacementTicket(this);
        }

        public Builder setOnCurrentCodeStatusListener(OnCurrentStatusListener currentStatusListener) {
            this.currentStatusListener = currentStatusListener;
            return this;
        }
    }

    /**
     * The replacement goes in the opposite direction to the stored state. After "81", the chosen
     * site becomes the entry and "41" is built; after "41", it becomes the exit and "81" is built.
     * Any other flag is handled like "81", matching the status that checkCurrentStatus reports.
     */
    public void replacementTicket(SiteInfoBean siteInfoBean, OnReplacementTicketListener replacementListener) {
        String time = getCurrentTimeHex();
        String enterStation;
        String enterTime;
        String exitStation;
        String exitTime;
        switch (transFlag) {
            case "81":
            default:
                // Four zero characters are appended to the site id to form the site code.
                enterStation = siteInfoBean.getSiteId() + "0000";
                enterTime = time;
                exitStation = currentTransaction.getStrExtSite();
                exitTime = currentTransaction.getStrExtTime();
                replacementTransaction = buildTransaction("41", enterStation, enterTime, exitStation, exitTime);
                break;
            case "41":
                enterStation = currentTransaction.getStrEntSite();
                enterTime = currentTransaction.getStrEntTime();
                exitStation = siteInfoBean.getSiteId() + "0000";
                exitTime = time;
                replacementTransaction = buildTransaction("81", enterStation, enterTime, exitStation, exitTime);
                break;
        }
        // Set after the switch so both branches get the same business code.
        replacementTransaction.setBusinessCode("6102221");
        OrderDtoBean params = buildOrderDto(replacementTransaction);
        NetUtils.getInstance().postReplacementTicket("api/v2/order/third-acc/makeUpForTicket", params, new OnNetListener<String>() {
            @Override
            public void onRequestFailed(int errorCode, String errorMsg) {
                replacementListener.onReplacementFailed(errorCode, errorMsg);
            }

            @Override
            public void onRequestSuccess(String result) {
                // Saved only after the server accepts the order, so a failed post leaves the
                // stored transaction unchanged.
                transactionStore.saveTransaction(replacementTransaction);
                // The reported direction follows the flag from before the replacement: "41"
                // reports 2, anything else reports 1. The hex time is parsed as an int, so values
                // above 7FFFFFFF throw NumberFormatException.
                replacementListener.onReplacementSuccess(siteInfoBean.getSiteName(), siteInfoBean.getSiteId(), Objects.requireNonNull(replacementTransaction.getStrAgmNum()), transFlag.equals("41") ? 2 : 1, Integer.parseInt(time, 16), replacementTransaction);
            }
        });
    }

    private OrderDtoBean buildOrderDto(TransactionBean transaction) {
        OrderDtoBean result = new OrderDtoBean();
        result.setTicketSign("");
        result.setTransFlag(transaction.getStrTransFlag());
        OrderDtoBean.OrderDTOBean orderDTO = new OrderDtoBean.OrderDTOBean();
        orderDTO.setUserId(XMBRTLib.getUserId());
        orderDTO.setArea("350200");
        orderDTO.setIndustry("6102221");
        orderDTO.setEnterSite(transaction.getStrEntSite());
        orderDTO.setEnterTime(transaction.getStrEntTime());
        orderDTO.setExitSite(transaction.getStrExtSite());
        orderDTO.setExitTime(transaction.getStrExtTime());
        orderDTO.setThisFee(transaction.getStrTransMoney());
        orderDTO.setConsumptionNum(transaction.getStrThisCount());
        orderDTO.setQrcodeNum(transaction.getStrCardCnt());
        orderDTO.setBluetoothAddr(XMBRTLib.getBleMac());
        orderDTO.setConsumptionSign(transaction.getStrAppMAC());
        orderDTO.setTransFlag(transaction.getStrTransFlag());
        orderDTO.setUserToken("x");
        // buildTransaction always sets type "6C", so orders built by replacementTicket always get
        // make-up flag "1".
        if (Objects.equals(transaction.getStrTransType(), "6C")) {
            orderDTO.setMakeUpFlag("1");
        } else {
            orderDTO.setMakeUpFlag("0");
        }
        orderDTO.setThisSum("0");
        result.setOrderDTO(orderDTO);

        // The signature covers the order fields turned into a map, with the serialVersionUID key
        // removed so it is not part of the signed set. The outer ticket sign and flag are not
        // included in that map.
        HashMap<String, Object> map = BeanUtils.toMap(orderDTO);
        map.remove("serialVersionUID");
        String sign = SignUtils.instance.builder().putAll(map).sign();
        result.setSign(sign);
        return result;
    }

    /**
     * Apart from the flag, sites and times, every field is a fixed zero-filled string of set
     * width, and the type is always "6C".
     */
    private TransactionBean buildTransaction(String state, String enterStation, String enterTime, String exitStation, String exitTime) {
        TransactionBean result = new TransactionBean();
        result.setStrTransType("6C");
        result.setStrCurSite("00000000");
        result.setStrAgmNum("00000000");
        // Reads the clock again, so this value can be one second later than the time passed in if
        // a second boundary falls between the two reads.
        result.setStrTransTime(getCurrentTimeHex());
        result.setStrTransFlag(state);
        result.setStrEntSite(enterStation);
        result.setStrEntTime(enterTime);
        result.setStrExtSite(exitStation);
        result.setStrExtTime(exitTime);
        result.setStrTransMoney("0000");
        result.setStrThisSum("00000000");
        result.setStrThisCount("0000");
        result.setStrMac("00000000");
        result.setStrCardCnt("0000");
        result.setStrRfu(com.quavevo.xmbrtlib.util.RfuUtils.instance.getRfu());
        result.setStrAppMAC("00000000");
        return result;
    }

    /**
     * Gives Unix seconds in uppercase hex with no padding; 1700000000 gives "6553F100".
     */
    private String getCurrentTimeHex() {
        return Long.toHexString(System.currentTimeMillis() / 1000).toUpperCase();
    }

    private void checkCurrentStatus() {
        transactionStore = new TransactionStore(XMBRTLib.getContext());
        currentTransaction = transactionStore.getTransaction();
        // A null stored flag keeps the "81" default.
        if (currentTransaction.getStrTransFlag() != null)
            transFlag = currentTransaction.getStrTransFlag();
        currentStatusListener.onEffectiveSiteInfo(StationInfoUtils.instance.getStations());
        assert transFlag != null;
        // Only "41" yields status 2; every other flag, including the default, yields 1.
        switch (transFlag) {
            case "41":
                currentStatusListener.onCurrentCodeStatus(2);
                break;
            default:
                currentStatusListener.onCurrentCodeStatus(1);
                break;
        }
    }
}
