/*
 * TextView that paints a filled, anti-aliased circle behind its centred text. The circle's colour
 * is kept in its own Paint, separate from any background drawable.
 */
package net.calsatix.shmetro.pixnet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A line label: the text centred on a filled circle of the line colour.
 */
public class CircleTextView extends TextView {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forces centre gravity after the attributes are applied, overriding any gravity set in
        // XML, so the text sits over the circle's middle.
        setGravity(Gravity.CENTER);
        backPaint.setStyle(Paint.Style.FILL);
    }

    public void setBackColor(int color) {
        backPaint.setColor(color);
        // Changing the Paint alone does not redraw the view, so invalidate schedules a new onDraw.
        invalidate();
    }

    public int getBackColor() {
        return backPaint.getColor();
    }

    public void setMyTextColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side. A 120 by 80 view gets a circle of radius 40 centred
        // at (60, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, backPaint);
        // The circle is drawn first, then super draws the text on top of it.
        super.onDraw(canvas);
    }
}
