/*
 * Callbacks the Guangzhou presenter makes on its screen, beyond the shared third-city view
 * contract.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface GuangZhouTicketView extends ThirdCityOpenView {

	void setDefaultPayment(String payType, String defaultPaymentName);

	void onQrLibReady();

	void showHelpUrl(String s);
}
