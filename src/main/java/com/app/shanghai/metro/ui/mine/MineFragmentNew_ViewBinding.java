package com.app.shanghai.metro.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds the views of MineFragmentNew into its fields and routes every click to the fragment's
 * onClick, which tells the taps apart by view id. Each clickable view is also kept here so unbind
 * can detach its listener.
 */
public class MineFragmentNew_ViewBinding implements Unbinder {
  private MineFragmentNew target;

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
   * All lookups run inside the constructor, so the fragment's fields are filled as soon as this
   * object exists. The description strings are passed along with each lookup and name the field or
   * method that needs that id.
   */
  public MineFragmentNew_ViewBinding(final MineFragmentNew target, View source) {
    this.target = target;

    View view;
    target.mImgUserHead = abc.t0.c.c(source, R.id.imgUserHead, "field 'mImgUserHead'", ImageView.class);
    target.mTvNickName = abc.t0.c.c(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    // The view is looked up once, then cast to the field type, so the field and the listener share
    // the same View object. Views bound only for a click skip the cast, as with ivSet and
    // tvToComment.
    view = abc.t0.c.b(source, R.id.tvTicketsRecord, "field 'tvTicketsRecord' and method 'onClick'");
    target.tvTicketsRecord = abc.t0.c.a(view, R.id.tvTicketsRecord, "field 'tvTicketsRecord'", TextView.class);
    viewTvTicketsRecord = view;
    // Every listener calls the same target.onClick, so adding a clickable view here also needs a
    // matching id branch in the fragment.
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.tvOrder, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = abc.t0.c.a(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.tvCollection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = abc.t0.c.a(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = abc.t0.c.a(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.tvVolunteer, "field 'tvVolunteer' and method 'onClick'");
    target.tvVolunteer = abc.t0.c.a(view, R.id.tvVolunteer, "field 'tvVolunteer'", TextView.class);
    viewTvVolunteer = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.tvLostAndFound, "field 'tvLostAndFound' and method 'onClick'");
    target.tvLostAndFound = abc.t0.c.a(view, R.id.tvLostAndFound, "field 'tvLostAndFound'", TextView.class);
    viewTvLostAndFound = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.tvFeedBack, "field 'tvFeedBack' and method 'onClick'");
    target.tvFeedBack = abc.t0.c.a(view, R.id.tvFeedBack, "field 'tvFeedBack'", TextView.class);
    viewTvFeedBack = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This divider is bound as a plain View with no cast and no listener.
    target.lineFeedBack = abc.t0.c.b(source, R.id.lineFeedBack, "field 'lineFeedBack'");
    view = abc.t0.c.b(source, R.id.tvAboutInfo, "field 'tvAboutInfo' and method 'onClick'");
    target.tvAboutInfo = abc.t0.c.a(view, R.id.tvAboutInfo, "field 'tvAboutInfo'", TextView.class);
    viewTvAboutInfo = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.tvMenber, "field 'tvMenber' and method 'onClick'");
    target.tvMenber = abc.t0.c.a(view, R.id.tvMenber, "field 'tvMenber'", TextView.class);
    viewTvMenber = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.tvTripRemind, "field 'tvTripRemind' and method 'onClick'");
    target.tvTripRemind = abc.t0.c.a(view, R.id.tvTripRemind, "field 'tvTripRemind'", TextView.class);
    viewTvTripRemind = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is mTvMyWallet while the id is tvMyWallet; the description string follows the
    // field name.
    view = abc.t0.c.b(source, R.id.tvMyWallet, "field 'mTvMyWallet' and method 'onClick'");
    target.mTvMyWallet = abc.t0.c.a(view, R.id.tvMyWallet, "field 'mTvMyWallet'", TextView.class);
    viewTvMyWallet = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.layUserInfo, "field 'layUserInfo' and method 'onClick'");
    target.layUserInfo = abc.t0.c.a(view, R.id.layUserInfo, "field 'layUserInfo'", LinearLayout.class);
    viewLayUserInfo = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layMiles = abc.t0.c.c(source, R.id.layMiles, "field 'layMiles'", FrameLayout.class);
    view = abc.t0.c.b(source, R.id.layMyRights, "field 'layMyRights' and method 'onClick'");
    target.layMyRights = abc.t0.c.a(view, R.id.layMyRights, "field 'layMyRights'", TextView.class);
    viewLayMyRights = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewMyRights = abc.t0.c.b(source, R.id.viewMyRights, "field 'viewMyRights'");
    target.viewMyRightsBottom = abc.t0.c.b(source, R.id.viewMyRightsBottom, "field 'viewMyRightsBottom'");
    view = abc.t0.c.b(source, R.id.tvExenFunction, "field 'tvExenFunction' and method 'onClick'");
    target.tvExenFunction = abc.t0.c.a(view, R.id.tvExenFunction, "field 'tvExenFunction'", TextView.class);
    viewTvExenFunction = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.icKnowLedge, "field 'icKnowLedge' and method 'onClick'");
    target.icKnowLedge = abc.t0.c.a(view, R.id.icKnowLedge, "field 'icKnowLedge'", ImageView.class);
    viewIcKnowLedge = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_my_rights = abc.t0.c.c(source, R.id.rl_my_rights, "field 'rl_my_rights'", RelativeLayout.class);
    view = abc.t0.c.b(source, R.id.rl_fapiao, "field 'rl_fapiao' and method 'onClick'");
    target.rl_fapiao = abc.t0.c.a(view, R.id.rl_fapiao, "field 'rl_fapiao'", RelativeLayout.class);
    viewRlFapiao = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_fapiao = abc.t0.c.b(source, R.id.view_fapiao, "field 'view_fapiao'");
    view = abc.t0.c.b(source, R.id.rl_payControl, "field 'rl_payControl' and method 'onClick'");
    target.rl_payControl = abc.t0.c.a(view, R.id.rl_payControl, "field 'rl_payControl'", RelativeLayout.class);
    viewRlPayControl = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_payControl = abc.t0.c.b(source, R.id.view_payControl, "field 'view_payControl'");
    target.tv_ticket_count = abc.t0.c.c(source, R.id.tv_ticket_count, "field 'tv_ticket_count'", TextView.class);
    target.tvRedPoint = abc.t0.c.c(source, R.id.tvRedPoint, "field 'tvRedPoint'", TextView.class);
    // Only the click handler is bound for ivSet, so the fragment has no field for it, and unbind
    // clears only the listener.
    view = abc.t0.c.b(source, R.id.ivSet, "method 'onClick'");
    viewIvSet = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = abc.t0.c.b(source, R.id.tvToComment, "method 'onClick'");
    viewTvToComment = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * May be called once. A second call throws, because target has already been set to null.
   */
  @Override
  public void unbind() {
    MineFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the views is what makes a repeated unbind fail fast at the
    // check above.
    this.target = null;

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

    // Removing each listener drops the anonymous class, which holds the fragment, so a detached
    // view cannot keep the fragment alive or call it after unbind.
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
