/*
 * Binds the views of an inflated layout into fields of a MineFragmentNew and sends their clicks to
 * its onClick, using Butter Knife's helper calls. The constructor does all the work in one pass.
 * For each id it looks the view up in source, casts it where the field has a concrete widget type
 * and stores it on the target. For clickable ids it also keeps its own reference and attaches a
 * debouncing listener. unbind reverses this once: it nulls the target's fields and detaches every
 * listener the constructor attached, and a second call throws.
 */
package com.app.shanghai.metro.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class MineFragmentNew_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, set by the constructor and cleared by unbind. unbind's null check on
   * this field is what rejects a repeated unbind.
   */
  private MineFragmentNew target;

  /**
   * Clickable views are kept here as well as on the target for two reasons: unbind nulls the
   * target fields before it detaches listeners, and ivSet and tvToComment have no target field at
   * all.
   */
  private View viewTvTicketsRecord;

  private View viewTvOrder;

  private View viewTvCollection;

  private View viewTvAddress;

  private View viewTvVolunteer;

  private View viewTvLostAndFound;

  private View viewTvFeedBack;

  private View viewTvAboutInfo;

  private View viewTvMenber;

  private View viewTvTripRemind;

  private View viewTvMyWallet;

  private View viewLayUserInfo;

  private View viewLayMyRights;

  private View viewTvExenFunction;

  private View viewIcKnowLedge;

  private View viewRlFapiao;

  private View viewRlPayControl;

  private View viewIvSet;

  private View viewTvToComment;

  /**
   * Every lookup is required. If source lacks an id, Butter Knife throws IllegalStateException
   * naming the description string, and a cast to the wrong widget type also throws. The layout
   * must therefore contain all of these ids with matching types. Fields assigned before a failing
   * lookup stay set.
   */
  public MineFragmentNew_ViewBinding(final MineFragmentNew target, View source) {
    this.target = target;

    // Reused for each clickable id, so its private field must be copied from it before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one call, and is used for fields that get no click
    // listener.
    target.mImgUserHead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgUserHead, "field 'mImgUserHead'", ImageView.class);
    target.mTvNickName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    // Clickable ids are looked up untyped first, so the same View can be cast for the field, kept
    // for unbind and given the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvTicketsRecord, "field 'tvTicketsRecord' and method 'onClick'");
    target.tvTicketsRecord = butterknife.internal.Utils.castView(view, R.id.tvTicketsRecord, "field 'tvTicketsRecord'", TextView.class);
    viewTvTicketsRecord = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
    // clicking after the last handled one, so a quick double tap reaches onClick once. The
    // anonymous listener captures target, which is why unbind has to remove it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick. That method has to tell the sources apart
        // from the view passed in, for example by its id.
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = butterknife.internal.Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = butterknife.internal.Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = butterknife.internal.Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvVolunteer, "field 'tvVolunteer' and method 'onClick'");
    target.tvVolunteer = butterknife.internal.Utils.castView(view, R.id.tvVolunteer, "field 'tvVolunteer'", TextView.class);
    viewTvVolunteer = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvLostAndFound, "field 'tvLostAndFound' and method 'onClick'");
    target.tvLostAndFound = butterknife.internal.Utils.castView(view, R.id.tvLostAndFound, "field 'tvLostAndFound'", TextView.class);
    viewTvLostAndFound = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvFeedBack, "field 'tvFeedBack' and method 'onClick'");
    target.tvFeedBack = butterknife.internal.Utils.castView(view, R.id.tvFeedBack, "field 'tvFeedBack'", TextView.class);
    viewTvFeedBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain View fields such as lineFeedBack need no cast, so findRequiredView alone fills them.
    target.lineFeedBack = butterknife.internal.Utils.findRequiredView(source, R.id.lineFeedBack, "field 'lineFeedBack'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvAboutInfo, "field 'tvAboutInfo' and method 'onClick'");
    target.tvAboutInfo = butterknife.internal.Utils.castView(view, R.id.tvAboutInfo, "field 'tvAboutInfo'", TextView.class);
    viewTvAboutInfo = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvMenber, "field 'tvMenber' and method 'onClick'");
    target.tvMenber = butterknife.internal.Utils.castView(view, R.id.tvMenber, "field 'tvMenber'", TextView.class);
    viewTvMenber = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvTripRemind, "field 'tvTripRemind' and method 'onClick'");
    target.tvTripRemind = butterknife.internal.Utils.castView(view, R.id.tvTripRemind, "field 'tvTripRemind'", TextView.class);
    viewTvTripRemind = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field here is mTvMyWallet, not tvMyWallet. The description strings carry the field name,
    // so a missing-id error points at the right field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvMyWallet, "field 'mTvMyWallet' and method 'onClick'");
    target.mTvMyWallet = butterknife.internal.Utils.castView(view, R.id.tvMyWallet, "field 'mTvMyWallet'", TextView.class);
    viewTvMyWallet = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layUserInfo, "field 'layUserInfo' and method 'onClick'");
    target.layUserInfo = butterknife.internal.Utils.castView(view, R.id.layUserInfo, "field 'layUserInfo'", LinearLayout.class);
    viewLayUserInfo = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layMiles must be a FrameLayout in the layout, because any other widget type fails the cast
    // inside findRequiredViewAsType.
    target.layMiles = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layMiles, "field 'layMiles'", FrameLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layMyRights, "field 'layMyRights' and method 'onClick'");
    // The cast is to TextView, so the view with id layMyRights must be a TextView or a subclass of
    // it.
    target.layMyRights = butterknife.internal.Utils.castView(view, R.id.layMyRights, "field 'layMyRights'", TextView.class);
    viewLayMyRights = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewMyRights = butterknife.internal.Utils.findRequiredView(source, R.id.viewMyRights, "field 'viewMyRights'");
    target.viewMyRightsBottom = butterknife.internal.Utils.findRequiredView(source, R.id.viewMyRightsBottom, "field 'viewMyRightsBottom'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvExenFunction, "field 'tvExenFunction' and method 'onClick'");
    target.tvExenFunction = butterknife.internal.Utils.castView(view, R.id.tvExenFunction, "field 'tvExenFunction'", TextView.class);
    viewTvExenFunction = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.icKnowLedge, "field 'icKnowLedge' and method 'onClick'");
    target.icKnowLedge = butterknife.internal.Utils.castView(view, R.id.icKnowLedge, "field 'icKnowLedge'", ImageView.class);
    viewIcKnowLedge = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_my_rights = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_my_rights, "field 'rl_my_rights'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_fapiao, "field 'rl_fapiao' and method 'onClick'");
    target.rl_fapiao = butterknife.internal.Utils.castView(view, R.id.rl_fapiao, "field 'rl_fapiao'", RelativeLayout.class);
    viewRlFapiao = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_fapiao = butterknife.internal.Utils.findRequiredView(source, R.id.view_fapiao, "field 'view_fapiao'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_payControl, "field 'rl_payControl' and method 'onClick'");
    target.rl_payControl = butterknife.internal.Utils.castView(view, R.id.rl_payControl, "field 'rl_payControl'", RelativeLayout.class);
    viewRlPayControl = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_payControl = butterknife.internal.Utils.findRequiredView(source, R.id.view_payControl, "field 'view_payControl'");
    target.tv_ticket_count = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tv_ticket_count'", TextView.class);
    target.tvRedPoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRedPoint, "field 'tvRedPoint'", TextView.class);
    // ivSet is bound only for its click and has no target field, so this private field is the only
    // reference unbind can use to detach its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivSet, "method 'onClick'");
    viewIvSet = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like ivSet, tvToComment is click-only and reaches the fragment only through onClick.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvToComment, "method 'onClick'");
    viewTvToComment = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call this once, after the fragment has stopped using its views. It clears references in both
   * directions: the views no longer reach the fragment through their listeners, and the fragment
   * no longer holds the views.
   */
  @Override
  public void unbind() {
    MineFragmentNew target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so the guard above trips on any later call even if a step
    // below throws.
    this.target = null;

    // Each field the constructor assigned is nulled here. A new binding field needs a matching
    // line in both places.
    target.mImgUserHead = null;
    target.mTvNickName = null;
    target.tvTicketsRecord = null;
    target.tvOrder = null;
    target.tvCollection = null;
    target.tvAddress = null;
    target.tvVolunteer = null;
    target.tvLostAndFound = null;
    target.tvFeedBack = null;
    target.lineFeedBack = null;
    target.tvAboutInfo = null;
    target.tvMenber = null;
    target.tvTripRemind = null;
    target.mTvMyWallet = null;
    target.layUserInfo = null;
    target.layMiles = null;
    target.layMyRights = null;
    target.viewMyRights = null;
    target.viewMyRightsBottom = null;
    target.tvExenFunction = null;
    target.icKnowLedge = null;
    target.rl_my_rights = null;
    target.rl_fapiao = null;
    target.view_fapiao = null;
    target.rl_payControl = null;
    target.view_payControl = null;
    target.tv_ticket_count = null;
    target.tvRedPoint = null;

    // Uses the private fields because the target fields are already null. Once this runs, clicks
    // on these views call nothing.
    viewTvTicketsRecord.setOnClickListener(null);
    viewTvTicketsRecord = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvVolunteer.setOnClickListener(null);
    viewTvVolunteer = null;
    viewTvLostAndFound.setOnClickListener(null);
    viewTvLostAndFound = null;
    viewTvFeedBack.setOnClickListener(null);
    viewTvFeedBack = null;
    viewTvAboutInfo.setOnClickListener(null);
    viewTvAboutInfo = null;
    viewTvMenber.setOnClickListener(null);
    viewTvMenber = null;
    viewTvTripRemind.setOnClickListener(null);
    viewTvTripRemind = null;
    viewTvMyWallet.setOnClickListener(null);
    viewTvMyWallet = null;
    viewLayUserInfo.setOnClickListener(null);
    viewLayUserInfo = null;
    viewLayMyRights.setOnClickListener(null);
    viewLayMyRights = null;
    viewTvExenFunction.setOnClickListener(null);
    viewTvExenFunction = null;
    viewIcKnowLedge.setOnClickListener(null);
    viewIcKnowLedge = null;
    viewRlFapiao.setOnClickListener(null);
    viewRlFapiao = null;
    viewRlPayControl.setOnClickListener(null);
    viewRlPayControl = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewTvToComment.setOnClickListener(null);
    viewTvToComment = null;
  }
}
