/*
 * Connects UserLoginActivity to its inflated layout. The constructor finds each required view by
 * id, fills the activity's view fields and routes clicks from eleven views to onViewClicked
 * through debouncing listeners. Each clickable view is also kept in a field here so unbind can
 * remove its listener. unbind clears the activity's view fields and these references, and can
 * succeed only once.
 */
package com.app.shanghai.metro.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private UserLoginActivity target;

  private View viewTvLogin;

  private View viewTvWxLogin;

  private View viewIvEye;

  private View viewTvCountry;

  private View viewImgBack;

  private View viewTvRegister;

  private View viewTvCodeLogin;

  private View viewTvForgetPwd;

  private View viewTvAliPayLogin;

  private View viewTvWeiboLogin;

  private View viewTvUnPayLogin;

  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in the error message.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'mEtPassWord'", EditText.class);
    // The view is found once, then both cast into the activity field and kept here for unbind. The
    // description names the field and the click method so a failure points to both.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    // DebouncingOnClickListener ignores clicks that follow another one too quickly, including
    // clicks on other views bound this way, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWxLogin, "field 'tvWxLogin' and method 'onViewClicked'");
    target.tvWxLogin = Utils.castView(view, R.id.tvWxLogin, "field 'tvWxLogin'", ImageView.class);
    viewTvWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCountry, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    viewTvCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLoginBg = Utils.findRequiredViewAsType(source, R.id.ivLoginBg, "field 'ivLoginBg'", ImageView.class);
    // From imgBack on, the views have no activity field and are looked up only to attach a click
    // listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCodeLogin, "method 'onViewClicked'");
    viewTvCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onViewClicked'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAliPayLogin, "method 'onViewClicked'");
    viewTvAliPayLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeiboLogin, "method 'onViewClicked'");
    viewTvWeiboLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnPayLogin, "method 'onViewClicked'");
    viewTvUnPayLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserLoginActivity target = this.target;
    // The first call clears target, so a repeated unbind throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds views from the layout.
    target.mEtUserName = null;
    target.mEtPassWord = null;
    target.mTvLogin = null;
    target.tvWxLogin = null;
    target.ivEye = null;
    target.tvCountry = null;
    target.ivLoginBg = null;

    // Each listener is removed before its reference is dropped, so none of these views can call
    // onViewClicked on the unbound activity.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvWxLogin.setOnClickListener(null);
    viewTvWxLogin = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewTvCountry.setOnClickListener(null);
    viewTvCountry = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvCodeLogin.setOnClickListener(null);
    viewTvCodeLogin = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewTvAliPayLogin.setOnClickListener(null);
    viewTvAliPayLogin = null;
    viewTvWeiboLogin.setOnClickListener(null);
    viewTvWeiboLogin = null;
    viewTvUnPayLogin.setOnClickListener(null);
    viewTvUnPayLogin = null;
  }
}
