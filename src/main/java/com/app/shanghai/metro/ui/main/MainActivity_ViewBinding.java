/*
 * Connects MainActivity's view fields to the views of its window and later releases them. The
 * two-argument constructor looks up each view by id and reads the tab title array. unbind clears
 * target first and then nulls each view field, so the activity must not use those fields after
 * unbind.
 */
package com.app.shanghai.metro.ui.main;

import butterknife.internal.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.MainBottomNavigationView;

/**
 * Binds MainActivity's content frame, bottom navigation, network tip, guide layers and mine badge
 * from activity_main, and loads the tab titles from main_tabs.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses its null value as the
   * already-cleared flag.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type. A layout change that drops one of these ids therefore fails
    // when the activity binds, not when the field is first used.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_fragment_content, "field 'rlContent'", FrameLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.main_bv, "field 'mNavigationView'", MainBottomNavigationView.class);
    target.mTvNetwork = Utils.findRequiredViewAsType(source, R.id.main_tip_network, "field 'mTvNetwork'", TextView.class);
    target.guide1 = Utils.findRequiredViewAsType(source, R.id.guide1, "field 'guide1'", LinearLayout.class);
    target.guide2 = Utils.findRequiredViewAsType(source, R.id.guide2, "field 'guide2'", LinearLayout.class);
    target.tv_mine_count = Utils.findRequiredViewAsType(source, R.id.tv_mine_count, "field 'tv_mine_count'", TextView.class);

    // The tab titles come from the source view's resources, so they follow the activity's
    // language configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTabArray = res.getStringArray(R.array.main_tabs);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The tab titles are not views and stay on the activity.
    target.rlContent = null;
    target.mNavigationView = null;
    target.mTvNetwork = null;
    target.guide1 = null;
    target.guide2 = null;
    target.tv_mine_count = null;
  }
}
