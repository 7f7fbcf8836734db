/*
 * ButterKnife binding whose constructor looks up the fragment's six views by id and assigns them
 * to its fields. It also wires the layPaySet view's click to the fragment's onClick through a
 * debouncing listener. unbind reverses this by nulling those fields and removing the click
 * listener, and it may run only once.
 */
package com.app.shanghai.metro.ui.payset.other.guangzhou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class GuangZhouPayListOpenListFragment_ViewBinding implements Unbinder {
  private GuangZhouPayListOpenListFragment target;

  private View layPaySetView;

  public GuangZhouPayListOpenListFragment_ViewBinding(
      final GuangZhouPayListOpenListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, and names the field in the message.
    target.recyPaySet = Utils.findRequiredViewAsType(source, R.id.recyPaySet, "field 'recyPaySet'", RecyclerView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.ivPay, "field 'ivPay'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.layPaySet, "method 'onClick'");
    layPaySetView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a burst of taps
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuangZhouPayListOpenListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching a fragment that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyPaySet = null;
    target.tvPayStatus = null;
    target.tvPayName = null;
    target.txt1 = null;
    target.txt2 = null;
    target.ivPay = null;

    // Removing the listener drops the view's reference back to the fragment through the anonymous
    // listener.
    layPaySetView.setOnClickListener(null);
    layPaySetView = null;
  }
}
