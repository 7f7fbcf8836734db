// Stand-in for com.shmetro.library.SHQRCode84 (the Shanghai metro QR library, not served): the
// Shanghai ride-code session the interconnection SDK's QRCode can hold. Only its start, stop and
// destroy calls are made; it keeps that state and draws nothing.
package com.shmetro.library;

public class SHQRCode84 {

    private boolean running;
    private boolean useOrgCode;
    private boolean destroyed;

    public void startQRCode(boolean isUseOrgCode) {
        if (destroyed) {
            return;
        }
        this.useOrgCode = isUseOrgCode;
        this.running = true;
    }

    public void stopQRCode() {
        running = false;
    }

    public void destroyQRCode() {
        running = false;
        destroyed = true;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isUseOrgCode() {
        return useOrgCode;
    }
}
