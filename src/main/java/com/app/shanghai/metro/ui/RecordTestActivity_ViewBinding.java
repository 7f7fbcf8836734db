/*
 * Binds RecordTestActivity's views and its click handler, and releases them again. The constructor
 * looks up the radio group, both text fields and the commit button in the source view and fails if
 * any is missing. It also routes debounced button clicks to clickListener. unbind nulls those
 * fields and detaches the listener, and it may run only once.
 */
package com.app.shanghai.metro.ui;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class RecordTestActivity_ViewBinding implements Unbinder {
  private RecordTestActivity target;

  /**
   * Kept so that unbind can remove the listener after the target's button field has been cleared.
   */
  private View recordCommitBtnView;

  public RecordTestActivity_ViewBinding(final RecordTestActivity target, View source) {
    this.target = target;

    View view;
    target.recordTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.recordTypeRadioGroup, "field 'recordTypeRadioGroup'", RadioGroup.class);
    target.stationCodeEd = Utils.findRequiredViewAsType(source, R.id.stationCodeEd, "field 'stationCodeEd'", EditText.class);
    target.stationNameEd = Utils.findRequiredViewAsType(source, R.id.stationNameEd, "field 'stationNameEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recordCommitBtn, "field 'recordCommitBtn' and method 'clickListener'");
    target.recordCommitBtn = Utils.castView(view, R.id.recordCommitBtn, "field 'recordCommitBtn'", Button.class);
    recordCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RecordTestActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordTypeRadioGroup = null;
    target.stationCodeEd = null;
    target.stationNameEd = null;
    target.recordCommitBtn = null;

    recordCommitBtnView.setOnClickListener(null);
    recordCommitBtnView = null;
  }
}
