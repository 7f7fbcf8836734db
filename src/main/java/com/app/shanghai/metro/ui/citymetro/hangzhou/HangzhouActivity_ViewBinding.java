/*
 * Connects HangzhouActivity to its layout. The constructor looks up the image view and the four
 * buttons in source, failing if any id is missing, and routes every button click to onViewClicked.
 * The button views are kept so that unbind can later detach their listeners and drop every
 * reference, after which this binding cannot be used again.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class HangzhouActivity_ViewBinding implements Unbinder {
  private HangzhouActivity target;

  private View btnAuth;

  private View btnReceiveCard;

  private View btnBusGen;

  private View btnCheckCardList;

  public HangzhouActivity_ViewBinding(final HangzhouActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the found view is an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_auth, "method 'onViewClicked'");
    btnAuth = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // re-enabled clicks, so a double tap does not start two service calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receivecard, "method 'onViewClicked'");
    btnReceiveCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_busgen, "method 'onViewClicked'");
    btnBusGen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_card_list, "method 'onViewClicked'");
    btnCheckCardList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HangzhouActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    btnAuth.setOnClickListener(null);
    btnAuth = null;
    btnReceiveCard.setOnClickListener(null);
    btnReceiveCard = null;
    btnBusGen.setOnClickListener(null);
    btnBusGen = null;
    btnCheckCardList.setOnClickListener(null);
    btnCheckCardList = null;
  }
}
