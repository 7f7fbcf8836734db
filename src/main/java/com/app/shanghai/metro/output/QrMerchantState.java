/*
 * Response that adds a single QrMarchant object to BaseResponse2 as data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class QrMerchantState extends BaseResponse2 {
    public QrMarchant data;
}
