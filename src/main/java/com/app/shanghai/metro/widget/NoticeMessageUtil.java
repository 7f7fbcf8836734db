/*
 * Creates one shared helper on first use; it builds, configures and shows NoticeMessageDialog with
 * one of three layouts. Each method calls setLayout before show, because onCreate reads the layout
 * id during show.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;

import com.app.shanghai.metro.R;

public class NoticeMessageUtil {

    private static NoticeMessageUtil Instance = null;

    public static NoticeMessageUtil getInstance(){
        if (Instance == null) {
            Instance = new NoticeMessageUtil();
        }
        return Instance;
    }


    public void continueOpenDialog(Context context, NoticeMessageDialog.OnSelectListener onSelectListener) {
        NoticeMessageDialog dialog = new NoticeMessageDialog(context, onSelectListener);
        // The layout must hold the four ids the dialog's binding looks up.
        dialog.setLayout(R.layout.dialog_continue_open);
        dialog.show();
        // Taps outside no longer close this dialog; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
    }

    //显示退款弹框
    public void showChargeBackDialog(Context context, NoticeMessageDialog.OnSelectListener onSelectListener) {
        NoticeMessageDialog dialog = new NoticeMessageDialog(context, onSelectListener);
        dialog.setLayout(R.layout.dialog_notice_message);
        dialog.show();
    }


    /**
     * 显示乘车欠费弹框
     */
    public void showRideArreras(Context context, String title, String tips, NoticeMessageDialog.OnSelectListener onSelectListener) {
        NoticeMessageDialog dialog = new NoticeMessageDialog(context, onSelectListener);
        dialog.setLayout(R.layout.dialog_arrears);
        dialog.show();
        // Title and tips are set after show because the text views are only bound during show;
        // calling these earlier would find them null.
        dialog.setTitle(title).setTips(tips).setCanceledOnTouchOutside(false);
    }

}
