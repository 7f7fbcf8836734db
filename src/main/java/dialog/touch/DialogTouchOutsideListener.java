/*
 * Touch listener for a dialog's decor view that passes touches inside the content area on
 * untouched and rewrites touches outside it before handing them to Dialog.onTouchEvent. The
 * content bounds are the stored origin of the given rect plus the content view's current position
 * and size, so the check follows later layout changes. Outside touches are copied and the copy,
 * not the original, goes to the dialog, whose result becomes the listener's result.
 */
package dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * DialogTouchOutsideListener
 * <p>
 * 对话框点击区域外，拦截事件
 */
public class DialogTouchOutsideListener implements View.OnTouchListener {
    private final Dialog dialog;
    /**
     * Origin of the rect passed in, added to the content view's own offsets on every touch.
     */
    private final int contentLeft;
    private final int contentTop;
    /**
     * Scaled window touch slop; on older platforms the copied event is moved one pixel past it,
     * left of and above the window.
     */
    private final int touchSlop;

    public DialogTouchOutsideListener(Dialog dialog, Rect contentRect) {
        this.dialog = dialog;
        contentLeft = contentRect.left;
        contentTop = contentRect.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View pDecorView, MotionEvent event) {
        // 获取对话框的触摸区域
        View contentView = pDecorView.findViewById(android.R.id.content);

        // 计算contentView所在的RectF区域
        int left = contentLeft + contentView.getLeft();
        int right = left + contentView.getWidth();
        int top = contentTop + contentView.getTop();
        int bottom = top + contentView.getHeight();
        RectF contentRect = new RectF(left, top, right, bottom);

        // 获取当前触摸事件的位置 判断触摸位置是否在对话框区域内
        boolean isTouchEventInBounds = contentRect.contains(event.getX(), event.getY());

        // 如果触摸位置在对话框区域内，则不处理事件，返回false
        if (isTouchEventInBounds) {
            // Inside the content, returning false leaves the event to normal view dispatch.
            return false;
        }

        // 克隆当前触摸事件
        MotionEvent cloneEvent = MotionEvent.obtain(event);

        // 如果当前触摸事件是ACTION_UP事件，则修改克隆事件的动作为ACTION_OUTSIDE
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release outside the content is reported to the dialog as ACTION_OUTSIDE.
            cloneEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below Android P the copy becomes a DOWN at a point beyond the slop margin, replacing the
        // OUTSIDE action set just above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // 设置克隆事件的动作为DOWN事件，并修改克隆事件的坐标位置
            cloneEvent.setAction(MotionEvent.ACTION_DOWN);
            cloneEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // 调用performClick方法，模拟点击事件
        pDecorView.performClick();


        // 使用克隆事件来处理触摸事件
        return dialog.onTouchEvent(cloneEvent);
    }
}
