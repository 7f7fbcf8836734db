/*
 * Binds the country, get-code and Next views and both text fields into the new-phone activity.
 * Clicks on the three clickable views go to one onClick that switches on the view id. unbind
 * clears all five fields and the three listeners, and a second call throws.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TieUpNewPhoneActivity_ViewBinding implements Unbinder {
  private TieUpNewPhoneActivity target;

  private View viewTvCountry;

  private View viewTvGetCode;

  private View viewBtnNext;

  public TieUpNewPhoneActivity_ViewBinding(final TieUpNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once and stored both in the activity field and in a private
    // reference, so unbind can still detach its listener after the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.tvCountry, "field 'tvCountry' and method 'onClick'");
    target.tvCountry = Utils.castView(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    viewTvCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two text fields get no listener here; the activity observes their input itself.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared below.
    TieUpNewPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.tvGetCode = null;
    target.editPhone = null;
    target.editCode = null;
    target.btnNext = null;

    viewTvCountry.setOnClickListener(null);
    viewTvCountry = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
