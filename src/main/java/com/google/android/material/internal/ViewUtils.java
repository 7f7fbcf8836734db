/*
 * Helps Material views react to window insets and reach shared view structures. The inset path
 * starts in doOnApplyWindowInsets: it snapshots the view's relative padding into a
 * RelativePadding, installs a ViewCompat listener that hands each dispatch a fresh copy of that
 * snapshot, and requests insets now or on attach. The attribute-driven overload adds system-window
 * insets to chosen sides of that copy and applies it before chaining to the caller's listener. The
 * other static helpers convert dp, find the content view and its overlay, sum ancestor elevation,
 * map tint-mode integers and show the soft keyboard.
 */
package com.google.android.material.internal;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.R;

public class ViewUtils {

  /**
   * Receives the insets together with a padding copy that the callback may change; the insets it
   * returns continue the dispatch.
   */
  public interface OnApplyWindowInsetsListener {

    WindowInsetsCompat onApplyWindowInsets(
            View view, WindowInsetsCompat insets, RelativePadding initialPadding);
  }

  public static void doOnApplyWindowInsets(
          View view,
          AttributeSet attrs,
          int defStyleAttr,
          int defStyleRes,
          final OnApplyWindowInsetsListener listener) {
    Context context = view.getContext();
    TypedArray attributes =
            context.obtainStyledAttributes(
                    attrs, R.styleable.Insets, defStyleAttr, defStyleRes);
    // Each flag defaults to false, so with no attributes set the original padding is applied
    // unchanged.
    final boolean bottomPadding =
            attributes.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
    final boolean leftPadding =
            attributes.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
    final boolean rightPadding =
            attributes.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);
    // Recycling is possible right away because the three flags were copied into finals that the
    // listener captures.
    attributes.recycle();

    doOnApplyWindowInsets(
            view,
            new OnApplyWindowInsetsListener() {
              @Override
              public WindowInsetsCompat onApplyWindowInsets(
                      View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
                if (bottomPadding) {
                  initialPadding.bottom += insets.getSystemWindowInsetBottom();
                }
                // Left and right are physical sides, while RelativePadding uses start and end. In
                // RTL the left inset goes to end and the right inset goes to start.
                final boolean isRtl = isLayoutRtl(view);
                if (leftPadding) {
                  if (isRtl) {
                    initialPadding.end += insets.getSystemWindowInsetLeft();
                  } else {
                    initialPadding.start += insets.getSystemWindowInsetLeft();
                  }
                }

                if (rightPadding) {
                  if (isRtl) {
                    initialPadding.start += insets.getSystemWindowInsetRight();
                  } else {
                    initialPadding.end += insets.getSystemWindowInsetRight();
                  }
                }
                // Padding is set before the caller's listener runs, so that listener sees the
                // adjusted values and may change them further.
                initialPadding.applyToView(view);

                // A null listener is allowed here; the insets then pass through unconsumed.
                if (listener != null) {
                  return listener.onApplyWindowInsets(view, insets, initialPadding);
                }
                return insets;
              }
            });
  }

  public static void doOnApplyWindowInsets(
          final View view, final OnApplyWindowInsetsListener listener) {
    // Captured once, at the time of this call, and used as the base for every later dispatch.
    final RelativePadding initialPadding =
            new RelativePadding(
                    ViewCompat.getPaddingStart(view),
                    view.getPaddingTop(),
                    ViewCompat.getPaddingEnd(view),
                    view.getPaddingBottom());
    ViewCompat.setOnApplyWindowInsetsListener(
            view,
            new androidx.core.view.OnApplyWindowInsetsListener() {
              @Override
              public WindowInsetsCompat onApplyWindowInsets(View view1, WindowInsetsCompat insets) {
                // A new copy per dispatch keeps insets from piling up. Example: with a bottom
                // padding of 16 and a bottom inset of 48, every pass sets 64, never 112.
                return listener.onApplyWindowInsets(view1, insets, new ViewUtils.RelativePadding(initialPadding));
              }
            });
    // The listener alone does not deliver insets; requestApplyInsetsWhenAttached requests them now or on attach.
    requestApplyInsetsWhenAttached(view);
  }

  /**
   * Example: 8 dp on a display with density 2.0 gives 16.0 px.
   */
  public static float dpToPx(Context context, int dp) {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  public static ViewGroup getContentView(View view) {
    if (view == null) {
      return null;
    }
    View rootView = view.getRootView();
    // The root's android.R.id.content container is preferred when it exists.
    ViewGroup contentContainer = rootView.findViewById(android.R.id.content);
    if (contentContainer != null) {
      return contentContainer;
    } else {
      // Without a content container, the root itself is used, except when it is the view passed in
      // or is not a ViewGroup.
      if (rootView == view || !(rootView instanceof ViewGroup)) {
        return null;
      }
      return (ViewGroup) rootView;
    }
  }

  public static ViewOverlayImpl getContentViewOverlay(View view) {
    return getOverlay(getContentView(view));
  }

  /**
   * A null view gives null. API 18 and above use ViewOverlayApi18; lower versions go through ViewOverlayApi14.createFrom.
   */
  public static ViewOverlayImpl getOverlay(View view) {
    if (view == null) {
      return null;
    }
    if (Build.VERSION.SDK_INT >= 18) {
      return new ViewOverlayApi18(view);
    } else {
      return ViewOverlayApi14.createFrom(view);
    }
  }

  /**
   * Sums the ViewCompat.getElevation value of every ancestor that is a View. The view's own value is excluded.
   */
  public static float getParentAbsoluteElevation(View view) {
    float offsetX = 0;
    ViewParent parent = view.getParent();
    // The walk stops at the first parent that is not a View. Example: ancestors with elevations 4
    // and 2 give 6.
    while (parent instanceof View) {
      offsetX += ViewCompat.getElevation((View) parent);
      parent = parent.getParent();
    }
    return offsetX;
  }

  public static boolean isLayoutRtl(View view) {
    return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
  }

  public static PorterDuff.Mode parseTintMode(int tintMode, PorterDuff.Mode defaultMode) {
    // Only these six integers map to modes; every other value returns defaultMode.
    switch (tintMode) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }

  public static void requestApplyInsetsWhenAttached(View view) {
    // An attached view gets its request at once; otherwise the request waits for the next attach.
    if (ViewCompat.isAttachedToWindow(view)) {
      ViewCompat.requestApplyInsets(view);
    } else {
      view.addOnAttachStateChangeListener(
              new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View attachedView) {
                  // The listener removes itself first, so the request fires on the first attach
                  // only.
                  attachedView.removeOnAttachStateChangeListener(this);
                  ViewCompat.requestApplyInsets(attachedView);
                }

                @Override
                public void onViewDetachedFromWindow(View detachedView) {}
              });
    }
  }

  public static void requestFocusAndShowKeyboard(final View view) {
    view.requestFocus();
    // Posting runs showSoftInput on a later pass of the view's message queue, after the focus
    // request above.
    view.post(
            new Runnable() {
              @Override
              public void run() {
                InputMethodManager imm =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
              }
            });
  }

  /**
   * Padding expressed as start and end rather than left and right. The fields are public and
   * mutable so that inset listeners can edit them in place.
   */
  public static class RelativePadding {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public RelativePadding(int start, int top, int end, int bottom) {
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
    }

    /**
     * Copy constructor that gives each inset dispatch its own instance.
     */
    public RelativePadding(RelativePadding other) {
      this.start = other.start;
      this.top = other.top;
      this.end = other.end;
      this.bottom = other.bottom;
    }

    public void applyToView(View view) {
      // setPaddingRelative maps start and end to physical sides according to the view's layout
      // direction.
      ViewCompat.setPaddingRelative(view, start, top, end, bottom);
    }
  }
}
