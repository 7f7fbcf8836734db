/*
 * Connects UserInfoActivity to its layout. The constructor looks up each required view under
 * source, casts it and stores it in the activity's fields, and routes clicks on the nickname and
 * the authentication layout to activity.onClick. unbind undoes this once: it nulls the fields and
 * detaches both listeners.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.CircleImageView;
import com.app.shanghai.metro.R;

public class UserInfoActivity_ViewBinding implements Unbinder {

  private UserInfoActivity target;

  /**
   * Held apart from mTvNickName so unbind can still detach the click listener after the activity
   * field is nulled.
   */
  private View nickNameView;

  /**
   * The authentication layout is bound only for its click and has no activity field, so this is
   * the only reference unbind can use.
   */
  private View authenticationLayoutView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity activity, View source) {
    target = activity;

    activity.mImgUserHead = Utils.findRequiredViewAsType(source, R.id.imgUserHead, "field 'mImgUserHead'", CircleImageView.class);
    // Looked up untyped first because one view serves both the mTvNickName field and the click
    // binding; a missing id fails here with the quoted description.
    View nickName = Utils.findRequiredView(source, R.id.tvNickName, "field 'mTvNickName' and method 'onClick'");
    activity.mTvNickName = Utils.castView(nickName, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    nickNameView = nickName;

    nickName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    activity.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tvAuthentication, "field 'mTvAuthentication'", TextView.class);
    activity.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
    activity.mTvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'mTvAge'", TextView.class);
    activity.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'mTvLevel'", TextView.class);
    activity.mImgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    activity.mLayUserHead = Utils.findRequiredViewAsType(source, R.id.layUserHead, "field 'mLayUserHead'", LinearLayout.class);
    View authenticationLayout = Utils.findRequiredView(source, R.id.authenticationLayout, "method 'onClick'");
    authenticationLayoutView = authenticationLayout;
    authenticationLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity activity = target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activity.mImgUserHead = null;
    activity.mTvNickName = null;
    activity.mTvPhone = null;
    activity.mTvAuthentication = null;
    activity.mTvSex = null;
    activity.mTvAge = null;
    activity.mTvLevel = null;
    activity.mImgRight = null;
    activity.mLayUserHead = null;

    nickNameView.setOnClickListener(null);
    nickNameView = null;
    authenticationLayoutView.setOnClickListener(null);
    authenticationLayoutView = null;
  }
}
