/*
 * ImageView that passes its extra word to a ControlWord helper made from its XML attributes. The
 * helper turns the image's measured size and the parent's specs into the final size, and it draws
 * over the picture once the image has been painted.
 */
package com.app.shanghai.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that a user taps and whose picture is a plain placeholder for missing art: it
 * shows its android:text over the picture (see ControlWord), so the control carries a word, which
 * shows and hides with it. The code still finds an ImageView.
 */
public class WordImageView extends AppCompatImageView {

    private final ControlWord word;

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created in the constructor, so the helper exists before the first measure or draw; attrs
        // may be null here.
        word = new ControlWord(this, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so that the helper starts from the image's own measured size.
        setMeasuredDimension(word.width(getMeasuredWidth(), widthMeasureSpec),
                word.height(getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called after super so the word lands on top of the image.
        word.draw(canvas, getWidth(), getHeight());
    }
}
