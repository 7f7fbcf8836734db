/*
 * Callbacks that BomPresenter makes on the ticket screen beyond BaseView: one for a blocking
 * notice and one for a successful cloud ticket reply.
 */
package com.app.shanghai.metro.ui.bom;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.CloudBomInfoRes;

public interface BomView extends BaseView {

    void showAttentionDialog(String msg);

    void handleCloudBomResult(CloudBomInfoRes model);
}
