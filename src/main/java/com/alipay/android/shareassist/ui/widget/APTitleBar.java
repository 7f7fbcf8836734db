/*
 * Implements a custom title bar that inflates its own layout and exposes its back, left, right and
 * generic buttons, title texts, a switch container and a progress bar. The constructor reads the
 * XML attributes and dimension resources into fields, onFinishInflate finds the child views and
 * applies those attributes, and onLayout installs touch delegates once the buttons have bounds.
 * The public setters reach the child views through fields that onFinishInflate fills, so most of
 * them need it to have run first. The icon setters feed layoutButton, which sizes each button to
 * its drawable and centres it inside a fixed icon slot through its margins.
 */
package com.alipay.android.shareassist.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.share.fatbundle.api.R;

public class APTitleBar extends RelativeLayout {

	/**
	 * Tag used for the margin debug log in layoutButton.
	 */
	private static final String					TAG							= "APTitleBar";
	private final String						mTitleText;
	private final String						mGenericButtonText;
	private final int							mTitleBarGenericButtonIcon;
	private final String						mRightButtonText;
    private final int                           mRightButtonIcon;
	private final String						mLeftButtonText;
    private final int                           mLeftButtonIcon;
	private final boolean						showSwitchContainer;
	private final boolean						showGenericButton;
	private final boolean                       showBackButton;
	private Button								mLeftButton;
	private Button								mRightButton;
	private Button								mBackButton;
	private Button								mGenericButton;
	private ProgressBar							mProgressBar;
	private TextView							mTitleTextView;
	private TextView							mSecondTitleTextView;
	private LinearLayout						mSwitchContainer;
	private LinearLayout						mTitleLinearLayout;
	private View                                mNewFlagView;
	
	/**
	 * Pixel sizes read from dimension resources in the constructor and kept as floats for the
	 * margin arithmetic; touch_height and touch_width keep their initial 0 here.
	 */
	float margin_right = 0;
	float margin_right_generic = 0;
	float icon_height = 0;
	float icon_width = 0;
	float touch_height = 0;
	float touch_width = 0;
	float margin_seperator = 0;

	public APTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is attached to this view, so the children exist before onFinishInflate looks
		// them up.
		LayoutInflater.from(context).inflate(R.layout.ap_title_bar, this, true);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.titleBar);
		this.mTitleText = a.getString(R.styleable.titleBar_titleText);
		this.mGenericButtonText = a
				.getString(R.styleable.titleBar_genericButtonText);
		this.mTitleBarGenericButtonIcon = a.getResourceId(
				R.styleable.titleBar_genericButtonIcon, 0);
		this.mRightButtonText = a.getString(R.styleable.titleBar_rightText);
        this.mRightButtonIcon = a.getResourceId(R.styleable.titleBar_rightButtonIcon, 0);
		this.mLeftButtonText = a.getString(R.styleable.titleBar_leftText);
        this.mLeftButtonIcon = a.getResourceId(R.styleable.titleBar_leftButtonIcon, 0);
		this.showSwitchContainer = a.getBoolean(
				R.styleable.titleBar_showSwitch, false);
		this.showGenericButton = a.getBoolean(
				R.styleable.titleBar_showGenericButton, false);
		this.showBackButton = a.getBoolean(R.styleable.titleBar_showBackButton, true);
		// The styled attributes are copied into final fields and the array is recycled;
		// onFinishInflate applies them because the child views are not looked up until then.
		a.recycle();
		
    	margin_right_generic = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_margin_right_generic);
		margin_seperator = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_margin_seperator);
    	margin_right = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_margin_right);
    	icon_height = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_height);
    	icon_width = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_width);
	}
	
	/**
	 * Expands the target's hit rectangle symmetrically to at least height by width and hands it to
	 * the parent as a touch delegate. For example a hit rect 30 tall with height 48 gives h = 9,
	 * so top moves up 9 and bottom down 9, reaching 48; an odd gap such as 17 truncates to 8 per
	 * side. A size that is already large enough is left as is.
	 */
	private void adjustTouchDelegate(Button target, float height, float width) {
        Rect bounds = new Rect();
        target.getHitRect(bounds);
        if (bounds.height() < height) {
            int h = (int) ((height - bounds.height()) / 2.0f);
            bounds.top -= h;
            bounds.bottom += h;
        }

        if (bounds.width() < width) {
            int w = (int) ((width - bounds.width()) / 2.0f);
            bounds.left -= w;
            bounds.right += w;
        }
        TouchDelegate touchDelegate = new TouchDelegate(bounds, target);
        // The delegate is only installed when the parent is a View, since setTouchDelegate exists
        // only on View.
        if (View.class.isInstance(target.getParent()))
        	((View) target.getParent()).setTouchDelegate(touchDelegate);
	}
	
	private void initBackbutton() {
		// Default back behaviour: hide the soft keyboard for this window, then ask the hosting
		// Activity to go back. setBackButtonListener replaces this listener.
		mBackButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View mView) {
				try {
					Context mContext = getContext();
					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
					// A context that is not an Activity leaves the click with no back action; any
					// exception in the block is swallowed, so the click never throws.
					if(mContext != null && mContext instanceof Activity)
						((Activity)mContext).onBackPressed();
				} catch (Exception e) {
				}
			}
		});
	}
	
	/**
	 * Fits a drawable into an icon slot of width pixels with extra margins left and right. The
	 * icon is only ever scaled down, never up. For example a 60x40 icon in a 48 slot becomes 48x32
	 * with margins left and right unchanged; a 30 wide icon in the same slot keeps its size and
	 * gets 9 added to each margin, centring it. A null drawable leaves the button untouched.
	 */
	private void layoutButton(Drawable button_icon, MarginLayoutParams params,
			float left, float right, float height, float width, Button button) {
		if (button_icon == null)
			return;
		
		// getCurrent gives the drawable for the current state, so a state list is measured by the
		// image it shows now.
		int icon_height = button_icon.getCurrent().getIntrinsicHeight();
		int icon_width = button_icon.getCurrent().getIntrinsicWidth();
		// scale down to the available width, keeping the aspect ratio
		float original_width = icon_width;
		if (original_width > width) {
			icon_width = (int) (width);
			icon_height = (int) (icon_height * width / original_width);
		}
		
		params.height = icon_height;
		params.width = icon_width;

		button.setBackgroundDrawable(button_icon);

		params.leftMargin = (int) (left + (width - icon_width) / 2);
		params.rightMargin = (int) (right + (width - icon_width) / 2);
		
		Log.d(TAG, "leftMargin=" + params.leftMargin + ", rightMargin=" + params.rightMargin);
	}

	public Button getBackButton() {
		return mBackButton;
	}

	public Button getContainerRightButton() {
		return mRightButton;
	}

	public Button getGenericButton() {
		return mGenericButton;
	}

	public Button getLeftButton() {
		return mLeftButton;
	}

	/**
	 * Returns the generic button field, the same object as getGenericButton, not mRightButton.
	 */
	public Button getRightButton() {
		return mGenericButton;
	}

	public TextView getSecondTitleTextView() {
		return mSecondTitleTextView;
	}

	public TextView getTitleTextView() {
		return mTitleTextView;
	}

	/**
	 * Runs after the constructor, so the attribute fields read there are ready to apply to the
	 * child views found here.
	 */
	@Override
	protected void onFinishInflate() {
		mTitleTextView = (TextView) findViewById(R.id.title_bar_title);
		mSecondTitleTextView = (TextView) findViewById(R.id.title_bar_title_second);
		mGenericButton = (Button) findViewById(R.id.title_bar_generic_button);
		mBackButton = (Button) findViewById(R.id.title_bar_back_button);
		mSwitchContainer = (LinearLayout) findViewById(R.id.switch_container);
		mLeftButton = (Button) findViewById(R.id.title_bar_left_button);
		mRightButton = (Button) findViewById(R.id.title_bar_right_button);
		mProgressBar = (ProgressBar) findViewById(R.id.title_bar_progress);
		mTitleLinearLayout = (LinearLayout) findViewById(R.id.title_bar_top_ll);
		setTitleText(mTitleText);
		setGenericButtonText(mGenericButtonText);
		initBackbutton();
		
		if (mTitleBarGenericButtonIcon != 0) {
			setGenericButtonIcon(getResources().getDrawable(
					mTitleBarGenericButtonIcon));
		}
		
		// An icon attribute takes precedence over the text attribute, so setting both in XML shows
		// only the icon; the right button follows the same rule below.
		if (mLeftButtonIcon != 0) {
			setLeftButtonIcon(getResources().getDrawable(
					mLeftButtonIcon));
		} else {
			setLeftButtonText(mLeftButtonText);
		}
		
		if (mRightButtonIcon != 0) {
			setRightButtonIcon(getResources().getDrawable(
					mRightButtonIcon));
		} else {
			setRightButtonText(mRightButtonText);
		}
		
		setGenericButtonVisiable(showGenericButton);
		setSwitchContainerVisiable(showSwitchContainer);
	}
	
    /**
     * Touch delegates are set after super.onLayout because getHitRect needs the bounds that layout
     * has just given the buttons.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        adjustTouchDelegate(mLeftButton, touch_height, touch_width);
        adjustTouchDelegate(mRightButton, touch_height, touch_width);
        adjustTouchDelegate(mGenericButton, touch_height, touch_width);
    }
	
	/**
	 * Shows the back button and replaces the default back behaviour set in initBackbutton.
	 */
	public void setBackButtonListener(OnClickListener listener) {
		mBackButton.setVisibility(View.VISIBLE);
		mBackButton.setOnClickListener(listener);
	}

	public void setBackButtonText(String text) {
		// The showBackButton attribute, true by default, can turn this setter into a no-op; empty
		// or null text is ignored as well.
		if (!this.showBackButton) {
			return;
		}
		if (TextUtils.isEmpty(text))
			return;
		mBackButton.setVisibility(View.VISIBLE);
		mBackButton.setText(text);
	}
	
	public void setGenericButtonIcon(Drawable drawable) {
		// The generic button's layout params are cast to RelativeLayout params, so it must sit
		// directly in a RelativeLayout or this throws ClassCastException; its slot has no extra
		// left margin.
		layoutButton(drawable, (RelativeLayout.LayoutParams) mGenericButton.getLayoutParams(), 0, margin_right_generic, icon_height, icon_width, mGenericButton);
	}
	
	public void setGenericButtonIconResource(int id) {
		Drawable drawable = getResources().getDrawable(id);
		setGenericButtonIcon(drawable);
	}
	
	public void setGenericButtonListener(OnClickListener listener) {
		mGenericButton.setOnClickListener(listener);
	}

	public void setGenericButtonText(String text) {
		// The only setter that guards a null child, so it does nothing before onFinishInflate.
		if (mGenericButton == null) {
			return;
		}
		if (TextUtils.isEmpty(text))
			return;
		mGenericButton.setText(text);
	}

	public void setGenericButtonVisiable(boolean value) {
		mGenericButton.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	public void setLeftButtonIcon(Drawable drawable) {
		// Left and right buttons expect LinearLayout params; the left slot puts margin_seperator
		// on its right, the right slot puts it on its left and margin_right on its outer side.
		layoutButton(drawable, (LinearLayout.LayoutParams) mLeftButton.getLayoutParams(), 0, margin_seperator, icon_height, icon_width, mLeftButton);
	}
	
	public void setLeftButtonIconResource(int id) {
		Drawable drawable = getResources().getDrawable(id);
		setLeftButtonIcon(drawable);
	}
	
	public void setLeftButtonListener(OnClickListener onClickListener) {
		mLeftButton.setOnClickListener(onClickListener);
	}

	public void setLeftButtonText(String text) {
		mLeftButton.setText(text);
	}

	public void setRightButtonIcon(Drawable drawable) {
		layoutButton(drawable, (LinearLayout.LayoutParams) mRightButton.getLayoutParams(), margin_seperator, margin_right, icon_height, icon_width, mRightButton);
	}
	
	public void setRightButtonIconResource(int id) {
		Drawable drawable = getResources().getDrawable(id);
		setRightButtonIcon(drawable);
	}
	
	public void setRightButtonListener(OnClickListener listener) {
		mRightButton.setOnClickListener(listener);
	}

	public void setRightButtonText(String text) {
		mRightButton.setText(text);
	}

	public void setSwitchContainerVisiable(boolean visible) {
		mSwitchContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitleText(String text) {
		mTitleTextView.setText(text);
	}
	
	/**
	 * Shows or hides the progress bar by visibility only; GONE also releases its space in the
	 * layout.
	 */
	public void startProgressBar() {
		mProgressBar.setVisibility(VISIBLE);
	}

	public void stopProgressBar() {
		mProgressBar.setVisibility(GONE);
	}
}
