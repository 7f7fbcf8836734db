/*
 * Binds the six views SuggestionDetailAct reads, looking each id up within the source view and
 * failing at once if any id is missing or has an unexpected type, and nulls them all on unbind. No
 * click handlers are bound here, because the continue button and the image taps are wired in
 * initView.
 */
package com.app.shanghai.metro.ui.suggestions;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class SuggestionDetailAct_ViewBinding implements Unbinder {
  private SuggestionDetailAct target;

  public SuggestionDetailAct_ViewBinding(SuggestionDetailAct target, View source) {
    this.target = target;

    target.mTvSuggestTime = Utils.findRequiredViewAsType(source, R.id.tvSuggestTime, "field 'mTvSuggestTime'", TextView.class);
    target.mTvSuggestContent = Utils.findRequiredViewAsType(source, R.id.tvSuggestContent, "field 'mTvSuggestContent'", TextView.class);
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.serviceLayout, "field 'mServiceLayout'", LinearLayout.class);
    target.mResponseLayout = Utils.findRequiredViewAsType(source, R.id.responseLayout, "field 'mResponseLayout'", LinearLayout.class);
    target.mTvSuggestContinue = Utils.findRequiredViewAsType(source, R.id.tvSuggestContinue, "field 'mTvSuggestContinue'", TextView.class);
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SuggestionDetailAct target = this.target;
    // Throwing on a second call makes a double unbind visible instead of a silent no-op, and
    // clearing target first is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSuggestTime = null;
    target.mTvSuggestContent = null;
    target.mServiceLayout = null;
    target.mResponseLayout = null;
    target.mTvSuggestContinue = null;
    target.mImageRecyclerView = null;
  }
}
