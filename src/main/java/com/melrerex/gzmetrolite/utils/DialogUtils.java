/*
 * Builds and shows two styled AlertDialogs from inflated layouts: a message dialog with a confirm
 * button and an optional cancel button, and a loading dialog with a line of text. DialogBuilder
 * collects the confirm-dialog options with defaults and hands them to showConfirmDialog on show().
 * Both methods size the window from the default display's pixel size and call show() before
 * returning, so callers get a dialog that is already visible.
 */
package com.melrerex.gzmetrolite.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrerex.gzmetrolite.R;

public class DialogUtils {
    public static AlertDialog showConfirmDialog(Context context, String message, View.OnClickListener confirmListener, View.OnClickListener cancelListener, boolean isShowCancel,
                                                String confirmText, String cancelText, boolean isCancelableOutside) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.common_dialog).create();
        View dialogView = View.inflate(context, R.layout.dialog_tips, null);
        dialog.setView(dialogView);
        // Only setCancelable is called here. Unlike showLoadingDialog, setCanceledOnTouchOutside
        // is not called.
        dialog.setCancelable(isCancelableOutside);

        TextView contentText = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        View viewCut = dialogView.findViewById(R.id.view_cut);

        contentText.setText(message);
        tvCancel.setText(cancelText);
        // Both buttons carry the dialog as their tag, so a wrapped listener can reach it through
        // the clicked view's getTag().
        tvCancel.setTag(dialog);
        tvConfirm.setTag(dialog);
        tvConfirm.setText(confirmText);

        tvCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        // viewCut follows the cancel button's visibility, so the two appear or vanish together.
        viewCut.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        // Wrapping means a click closes the dialog even when the caller passed no listener.
        tvCancel.setOnClickListener(new CancelClickListener(cancelListener, dialog));
        tvConfirm.setOnClickListener(new ConfirmClickListener(confirmListener, dialog));

        // 设置alertDialog大小为屏幕的4/5
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The cast truncates. For example, a 1080x1920 display gives a window of 864x1536.
        params.width = (int) (size.x * 0.8);
        params.height = (int) (size.y * 0.8);
        window.setAttributes(params);

        dialog.show();
        return dialog;
    }

    /**
     * The builder's defaults are the texts 确定 and 取消, a hidden cancel button, cancelable set to
     * true, and no message or listeners. cancelText, cancelListener and isCancelableOutside have
     * no setter.
     */
    public static class DialogBuilder {
        private Context context;
        private String message;
        private String confirmText = "确定";
        private String cancelText = "取消";
        private boolean isShowCancel = false;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;
        private boolean isCancelableOutside = true;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call builds and shows a new dialog.
         */
        public AlertDialog show() {
            return showConfirmDialog(context, message, confirmListener, cancelListener,
                    isShowCancel, confirmText, cancelText, isCancelableOutside);
        }

        public DialogBuilder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setShowCancel(boolean isShowCancel) {
            this.isShowCancel = isShowCancel;
            return this;
        }

        public DialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }
    }

    public static AlertDialog showLoadingDialog(Context context, String message, boolean isCancelableOutside) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.common_dialog).create();
        View dialogView = View.inflate(context, R.layout.dialog_loading_progress, null);
        dialog.setView(dialogView);
        dialog.setCancelable(isCancelableOutside);
        // Here, unlike the confirm dialog, both cancel settings follow isCancelableOutside.
        dialog.setCanceledOnTouchOutside(isCancelableOutside);

        TextView contentText = (TextView) dialogView.findViewById(R.id.tv_content);
        contentText.setText(TextUtils.isEmpty(message) ? "请稍候..." : message);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // This is integer arithmetic on the display width: 1080 * 10 / 8 = 1350, which is 1.25
        // times the width. The height keeps the window's own value.
        params.width = size.x * 10 / 8;
        window.setAttributes(params);

        dialog.show();
        return dialog;
    }
}
