// Stand-in for com.shmetro.library.QrCodeManager (Shanghai metro ride-code library, not served):
// the builder TicketFragmentNew uses to run the ride code. Written from that caller only; the work
// is done by the project's own abc.metro.QrBleAdvertiser (code refresh, BLE advertising, gate
// exchange), which reads the settings MetroConfig.init stored.
package com.shmetro.library;

import abc.listener.CheckListener;
import abc.listener.DisplayController;
import abc.listener.RefreshListener;
import abc.listener.StateListener;
import abc.metro.QrBleAdvertiser;
import abc.model.QrCodeInfo;

public class QrCodeManager {

    private final QrBleAdvertiser advertiser;
    private boolean running;

    private QrCodeManager(Builder builder) {
        // The app fetches the code data itself (RefreshListener), so no network callbacks are
        // given.
        advertiser = new QrBleAdvertiser(builder.stateListener, builder.checkListener, null,
                builder.refreshListener, builder.displayController);
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * Starts the code: with needRefresh the code is fetched from the server even when a saved one
     * exists.
     */
    public void setNeedRefresh(boolean needRefresh) {
        advertiser.start(needRefresh);
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The code data the app fetched; null clears the code and stops advertising.
     */
    public void setQrCodeInfo(QrCodeInfo qrCodeInfo) {
        advertiser.onQrCodeResult(qrCodeInfo);
    }

    public void pause() {
        if (running) {
            advertiser.stop();
            running = false;
        }
    }

    public void resume() {
        if (!running) {
            advertiser.start(false);
            running = true;
        }
    }

    public void stop() {
        advertiser.stop();
        advertiser.destroy();
        running = false;
    }

    public static class Builder {
        private StateListener stateListener;
        private CheckListener checkListener;
        private RefreshListener refreshListener;
        private DisplayController displayController;

        public Builder setStateListener(StateListener stateListener) {
            this.stateListener = stateListener;
            return this;
        }

        public Builder setCheckListener(CheckListener checkListener) {
            this.checkListener = checkListener;
            return this;
        }

        public Builder setRefreshListener(RefreshListener refreshListener) {
            this.refreshListener = refreshListener;
            return this;
        }

        public Builder setDisplayController(DisplayController displayController) {
            this.displayController = displayController;
            return this;
        }

        public QrCodeManager build() {
            return new QrCodeManager(this);
        }
    }
}
