/*
 * Keeps an ordered list of strings, draws them in equal-height slots down the view and maps a
 * touch's y to a slot. touchedIndex remembers the last slot reported, so a slide notifies only
 * when the finger enters a new slot. It is reset on lift, so the next touch reports again even on
 * the same letter. setLetter replaces the default A to Z plus "#" set.
 */
package com.app.shanghai.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The letter index at the side of a list: the letters stand one under the other (A to Z, "#"
 * last). Touching or sliding over a letter tells the listener that letter and shows it in the
 * overlay text view, which hides again when the finger lifts.
 */
public class LetterSideBar extends View {

    public interface OnTouchLetterListener {
        void onTouchLetter(String letter);
    }

    /**
     * After setLetter, holds no nulls and no duplicates, in the order the comparator gives.
     */
    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used until the overload of setLetter with a colour resource replaces it.
     */
    private int textColor = Color.parseColor("#666666");
    private TextView overlay;
    private OnTouchLetterListener listener;
    private int touchedIndex = -1;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        letters.add("#");
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /** Shows only these letters, in index order. */
    public void setLetter(Collection<String> letters) {
        this.letters.clear();
        for (String letter : letters) {
            // Nulls are dropped and repeats keep their first copy, so each string gets one slot.
            if (letter != null && !this.letters.contains(letter)) {
                this.letters.add(letter);
            }
        }
        // Single capitals A to Z come first in alphabetical order, then every other string by
        // String.compareTo. For example, {"#", "B", "A"} becomes A, B, #, and "AB" or "a" go after
        // Z.
        Collections.sort(this.letters, (a, b) -> {
            boolean aLetter = a.matches("[A-Z]");
            boolean bLetter = b.matches("[A-Z]");
            if (aLetter != bLetter) {
                return aLetter ? -1 : 1;
            }
            return a.compareTo(b);
        });
        invalidate();
    }

    /** Shows only these letters, in index order, in the given colour resource. */
    public void setLetter(Collection<String> letters, int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
        setLetter(letters);
    }

    public void setOverLayTextView(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnTouchLetterListener(OnTouchLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // With height 540 and 27 letters, each slot is 20 px high.
        float itemHeight = (float) getHeight() / letters.size();
        paint.setColor(textColor);
        for (int i = 0; i < letters.size(); i++) {
            // Slot middle minus the middle of ascent and descent puts each letter's baseline so
            // the glyph is centred in its slot.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty list or a view not yet laid out falls back to View's handling, which also
        // avoids dividing by zero.
        if (letters.isEmpty() || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        // With y 105, height 540 and 27 letters: 105 / 540 * 27 = 5.25, giving index 5, "F". The
        // clamp handles a slide that goes past the top or bottom edge.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    String letter = letters.get(index);
                    if (overlay != null) {
                        overlay.setText(letter);
                        overlay.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onTouchLetter(letter);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                return true;
            default:
                // Other actions are consumed too, so the bar keeps the whole gesture.
                return true;
        }
    }
}
