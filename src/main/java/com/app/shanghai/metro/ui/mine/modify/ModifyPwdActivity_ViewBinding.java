/*
 * ButterKnife binding for ModifyPwdActivity. It looks up the three password fields, then the three
 * clear icons and the submit button. The icons and the button are both stored in activity fields
 * and given debounced listeners that all forward to the activity's single onClick. Copies of those
 * four views are kept here so unbind can detach their listeners. unbind nulls every bound field
 * and may run only once.
 */
package com.app.shanghai.metro.ui.mine.modify;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View clearOldPwdView;

  private View clearNewPwdView;

  private View clearCheckPwdView;

  private View submitView;

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldPwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtCheckPwd = Utils.findRequiredViewAsType(source, R.id.et_checkPwd, "field 'mEtCheckPwd'", EditText.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_clearOldPwd, "field 'mImgClearOldPwd' and method 'onClick'");
    target.mImgClearOldPwd = Utils.castView(view, R.id.img_clearOldPwd, "field 'mImgClearOldPwd'", ImageView.class);
    clearOldPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clearNewPwd, "field 'mImgClearNewPwd' and method 'onClick'");
    target.mImgClearNewPwd = Utils.castView(view, R.id.img_clearNewPwd, "field 'mImgClearNewPwd'", ImageView.class);
    clearNewPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clearCheckPwd, "field 'mImgClearCheckPwd' and method 'onClick'");
    target.mImgClearCheckPwd = Utils.castView(view, R.id.img_clearCheckPwd, "field 'mImgClearCheckPwd'", ImageView.class);
    clearCheckPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is bound as a Button; a layout that uses another view type under tvSubmit
    // makes castView throw.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // After the first unbind target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtCheckPwd = null;
    target.mImgClearOldPwd = null;
    target.mImgClearNewPwd = null;
    target.mImgClearCheckPwd = null;
    target.mTvSubmit = null;

    // Removing the listeners stops these views from keeping a reference to the cleared activity.
    clearOldPwdView.setOnClickListener(null);
    clearOldPwdView = null;
    clearNewPwdView.setOnClickListener(null);
    clearNewPwdView = null;
    clearCheckPwdView.setOnClickListener(null);
    clearCheckPwdView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
