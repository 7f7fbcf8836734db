/*
 * Draws a scrolling marquee that shows one ScrollItem at a time, moving it left one pixel per
 * frame and moving to the next item once it has left the view. The position is kept in the static
 * MapState.offset rather than in the view, so it is shared and is what the saved state stores.
 * Call setContent, then setupScroll to measure the text and the width, then startScroll. onDraw
 * draws nothing until setupScroll has set the paint.
 */
package net.calsatix.shmetro.pixnet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.calsatix.shmetro.pixnet.MapState;

@SuppressWarnings("unused")
public class ScrollTextView extends TextView {

	private float textWidth = 0;
	private float viewWidth = 0;
	private float baselineY = 0;
	private float startX =0;
	private float endX= 0;
	public boolean scrolling = false;
	private Paint paint = null;
	private String currentText = "";
	private int index = 0;
	private List<ScrollItem> items = new ArrayList<ScrollItem>();
	
	public ScrollTextView(Context context) {
		super(context);
		init();
	}
	
	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	@SuppressWarnings("deprecation")
	public void setupScroll(WindowManager wm){
		// With no items, paint stays null, so onDraw returns without drawing.
		if (items == null || items.size() == 0) {
			return;
		}
		paint = this.getPaint();
		currentText = items.get(index).getText();
		textWidth = paint.measureText(currentText);
		viewWidth = this.getWidth();
		// Before layout the view has no width yet; fall back to the display width.
		if ( viewWidth == 0 && wm != null) {
			viewWidth = wm.getDefaultDisplay().getWidth();
		}
		// The offset is seeded only when it is zero, so an offset restored from saved state keeps
		// its place.
		if (MapState.offset == 0) {
			MapState.offset = textWidth;
		}
		// Drawn x is startX minus offset. Example: viewWidth 1080 and textWidth 200 give startX
		// 1280 and endX 1480. Offset 200 puts the text at x 1080, the right edge. Offset 1480 puts
		// it at x -200, fully off the left.
		startX = viewWidth + textWidth;
		endX   = viewWidth + textWidth * 2;
	}
	
	public void startScroll(){
		scrolling = true;
		invalidate();
	}

	public int getIndex() {
		return index;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// This approximates a vertically centred baseline from the view height and the text size.
		baselineY = this.getHeight() / 2 + this.getTextSize() / 2f;
		if (paint == null) {
			return;
		}
		if (currentText == null || "".equals(currentText)) {
			return;
		}
		if (items != null && items.size() > 0) {
			paint.setColor(items.get(index).getColor());
		}
		canvas.drawText(currentText, startX - MapState.offset, baselineY, paint);
		if ( !scrolling ){
			return;
		}
		 // Each frame moves the text one pixel. The invalidate() below requests the next frame, so
		 // speed follows the frame rate.
		 MapState.offset += 1;
		// Past endX, move to the next item, wrapping the index to 0 after the last one.
		if ( MapState.offset > endX ){
			index++;
			if (index >= items.size()){
				index = 0;
			}
			if (items != null && items.size() != 0) {
				currentText = items.get(index).getText();
				paint.setColor(items.get(index).getColor());
			}
			textWidth = paint.measureText(currentText);
			// Resetting the offset to the new text width puts the next item at the right edge
			// again.
			MapState.offset = textWidth;
			startX = viewWidth + textWidth;
			endX   = viewWidth + textWidth * 2;
		}
		setIndex(index);
		invalidate();
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// States not built by this class go straight to the superclass.
		if(!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState)state;
		super.onRestoreInstanceState(ss.getSuperState());
		MapState.offset = ss.scrollOffset;
		this.scrolling = ss.scrolling;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.scrollOffset = MapState.offset;
		ss.scrolling    = this.scrolling ;
		return ss;
	}
	
	public static class SavedState extends View.BaseSavedState {
		public boolean scrolling = false;
		public float   scrollOffset = 0f;
		
		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// The flag is written as a one-element array before the float. The Parcel constructor
			// must read them in this same order.
			out.writeBooleanArray(new boolean[]{scrolling});
			out.writeFloat(scrollOffset);
		}
		
		SavedState(Parcelable state) {
			super(state);
		}
		
		private SavedState(Parcel in){
			super(in);
			if ( in == null ){
				return;
			}
			boolean[] values = new boolean[1];
			try{
				in.readBooleanArray(values);
				scrolling = values[0];
			}catch(Exception e){}
			scrollOffset = in.readFloat();
		}
		
		 public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			 
			 public SavedState createFromParcel(Parcel in){
				 return new SavedState(in);
			 }

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		 };
	}
	
	private void init(){
		
	}
	
	/**
	 * The index is reset when it falls outside the new list. Text and widths are not re-measured
	 * here, so the new items are drawn only after setupScroll or the next wrap.
	 */
	public void setContent(List<ScrollItem> items){
		this.items = items;
		if (items != null && index >= items.size()) {
			index = 0;
		}
	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * One marquee entry: its text, and the int color that onDraw passes to Paint.setColor.
	 */
	public static class ScrollItem{
		private String text;
		private int color;
		public int getColor() {
			return color;
		}
		public String getText() {
			return text;
		}
		public void setColor(int color) {
			this.color = color;
		}
		public void setText(String text) {
			this.text = text;
		}
		
	}
}
