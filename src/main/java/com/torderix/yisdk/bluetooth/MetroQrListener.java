package com.torderix.yisdk.bluetooth;

/**
 * Entry points the host calls to supply metro ticket data and to start the ride flow.
 */
public interface MetroQrListener {
    void setMetroInfo(MetroInfo metroInfo);


    /**
     * @param rideOptions 乘车参数
     */
    void start(RideOptions rideOptions);
}
