/*
 * Reads the view's android:text once, at construction, and keeps one TextPaint for both measuring
 * and drawing it. The owning view calls width and height while measuring, to grow its size for the
 * word, and draw while drawing, with its final size. Every call first resets the text size to the
 * 10sp base, because draw may have shrunk it for a narrow view.
 */
package com.app.shanghai.library.widget;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * The word of a tapped image whose art is a plain placeholder (WordImageView, WordImageButton):
 * the view's android:text, drawn over the picture in dark grey with a white halo so that it reads
 * on any placeholder colour. A view sized by its content grows to hold the word; in a view of fixed
 * size the word is drawn smaller until it fits.
 */
final class ControlWord {

    private static final int[] ATTRS = new int[]{android.R.attr.text};

    private final CharSequence text;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float size;
    private final float pad;

    ControlWord(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS);
        text = a.getText(0);
        a.recycle();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // The 2dp pad is both the margin kept around the word and the blur radius of its halo.
        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics);
        pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        paint.setColor(0xFF222222);
        paint.setTextAlign(Paint.Align.CENTER);
        // A shadow with no offset spreads evenly around the glyphs, which gives the white halo.
        paint.setShadowLayer(pad, 0, 0, Color.WHITE);
    }

    /** The width for the view: the measured one, or more to hold the word where the spec allows. */
    int width(int measured, int spec) {
        if (TextUtils.isEmpty(text)) {
            return measured;
        }
        paint.setTextSize(size);
        // The width needed is the text width plus the pad on each side, rounded up.
        return fit(measured, spec, (int) Math.ceil(paint.measureText(text, 0, text.length()) + 2 * pad));
    }

    /** The height for the view: the measured one, or more to hold the word where the spec allows. */
    int height(int measured, int spec) {
        if (TextUtils.isEmpty(text)) {
            return measured;
        }
        paint.setTextSize(size);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The height needed runs from ascent (negative) to descent, plus the pad above and below.
        return fit(measured, spec, (int) Math.ceil(metrics.descent - metrics.ascent + 2 * pad));
    }

    /**
     * Never returns less than the measured size. For example, with measured 20 and needed 50:
     * EXACTLY keeps 20 (the word shrinks in draw), AT_MOST with a limit of 40 gives 40, and
     * UNSPECIFIED gives 50.
     */
    private static int fit(int measured, int spec, int needed) {
        if (measured >= needed) {
            return measured;
        }
        switch (View.MeasureSpec.getMode(spec)) {
            case View.MeasureSpec.EXACTLY:
                return measured;
            case View.MeasureSpec.AT_MOST:
                return Math.max(measured, Math.min(needed, View.MeasureSpec.getSize(spec)));
            default:
                return needed;
        }
    }

    /** Draws the word in the middle of a view of the given size. */
    void draw(Canvas canvas, int width, int height) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        paint.setTextSize(size);
        float wide = paint.measureText(text, 0, text.length());
        // The scale keeps the word inside the padded width: with width 40, pad 2 and text width
        // 60, the size becomes size * 36 / 60. A width at or below twice the pad gives size 0. The
        // check wide > 0 prevents dividing by zero.
        if (wide + 2 * pad > width && wide > 0) {
            paint.setTextSize(size * Math.max(0, width - 2 * pad) / wide);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The baseline sits at half the height minus the middle of ascent and descent, which
        // centres the glyphs vertically.
        canvas.drawText(text, 0, text.length(), width / 2f, height / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
    }
}
