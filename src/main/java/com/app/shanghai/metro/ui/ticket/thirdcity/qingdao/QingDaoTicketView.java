/*
 * Marks the Qingdao screen's view type; adds nothing to ThirdCityOpenView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface QingDaoTicketView extends ThirdCityOpenView {

}
