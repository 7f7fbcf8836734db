/*
 * Wires a layout's views to a TestActivity instance and later undoes that wiring. The constructor
 * looks up one TextView and stores it on the activity, then finds forty-nine clickable views and
 * gives each a debouncing listener that forwards the tapped view to the activity's single
 * onViewClicked method. Each clickable view is also kept in a field of this binding so that unbind
 * can detach its listener and drop the reference. The constructor must run once against an
 * inflated view tree that holds every listed id, and unbind may run once after it; a second unbind
 * throws.
 */
package com.app.shanghai.metro.ui;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound TextView and all click callbacks; it stays non-null from
   * construction until unbind, which uses null as its "already cleared" marker.
   */
  private TestActivity target;

  /**
   * Each View field below keeps one clickable view only so unbind can remove its listener; they
   * are typed as plain View because nothing beyond setOnClickListener is called on them.
   */
  private View viewLostAndFound;

  private View viewHangzhou;

  private View viewCloudBomError;

  private View viewQrCode;

  private View viewTestSJBus;

  private View viewTestActivies;

  private View viewRideRecord;

  private View viewYLTest;

  private View viewCancelTest;

  private View viewUnionPay;

  private View viewIndoor;

  private View viewShareBike;

  private View viewQrCodeChongzhi;

  private View viewTinyApp;

  private View viewInSuccess;

  private View viewOutSuccess;

  private View viewCarriage;

  private View viewMonth;

  private View viewFund;

  private View viewZhaji;

  private View viewXianlu;

  private View viewZh;

  private View viewEn;

  private View viewHello;

  private View viewQixi;

  private View viewCrash;

  private View viewMusic;

  private View viewNingBo;

  private View viewRpc;

  private View viewJd;

  private View viewYear;

  private View viewFly;

  private View viewCity;

  private View viewLvBo;

  private View viewXiaoChenXu;

  private View viewQrCode128;

  private View viewLong1;

  private View viewLong2;

  private View viewTrain;

  private View viewCityPass;

  private View viewOneTicketsDetail;

  private View viewCar;

  private View viewCard;

  private View viewTotal;

  private View viewQRcode;

  private View viewMask;

  private View viewWatch;

  private View viewScan;

  private View viewTravelRecordUpload;

  /**
   * Lookups run in declaration order, and the first id absent from source throws out of the
   * constructor, leaving listeners already set on earlier views attached with no binding object to
   * clear them.
   */
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each block must copy it into its own field before
    // the next findRequiredView overwrites it.
    View view;
    // The only field written onto the activity itself; findRequiredViewAsType throws if the id is
    // missing or the view is not a TextView, and the quoted description is used in that
    // exception's message.
    target.networkStatusTv = Utils.findRequiredViewAsType(source, R.id.networkStatusTv, "field 'networkStatusTv'", TextView.class);
    // The description string is not matched against anything; it only names the binding in the
    // exception thrown when tvLostAndFound is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvLostAndFound, "method 'onViewClicked'");
    viewLostAndFound = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it with a post to the main thread, so two taps landing before that post runs,
    // even on two different views here, deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is what the debouncing base class calls from its own onClick once the shared flag
      // allows the click through.
      @Override
      public void doClick(View v) {
        // Every view in this binding forwards the raw view to the same method, so the activity
        // must tell them apart by id; a tap on tvHangzhou, for example, arrives with v.getId()
        // equal to R.id.tvHangzhou.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHangzhou, "method 'onViewClicked'");
    viewHangzhou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCloudBomError, "method 'onViewClicked'");
    viewCloudBomError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQrCode, "method 'onViewClicked'");
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTestSJBus, "method 'onViewClicked'");
    viewTestSJBus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTestActivies, "method 'onViewClicked'");
    viewTestActivies = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRideRecord, "method 'onViewClicked'");
    viewRideRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYLTest, "method 'onViewClicked'");
    viewYLTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelTest, "method 'onViewClicked'");
    viewCancelTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnionPay, "method 'onViewClicked'");
    viewUnionPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIndoor, "method 'onViewClicked'");
    viewIndoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareBike, "method 'onViewClicked'");
    viewShareBike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQrCodeChongzhi, "method 'onViewClicked'");
    viewQrCodeChongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTinyApp, "method 'onViewClicked'");
    viewTinyApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInSuccess, "method 'onViewClicked'");
    viewInSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOutSuccess, "method 'onViewClicked'");
    viewOutSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarriage, "method 'onViewClicked'");
    viewCarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonth, "method 'onViewClicked'");
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three ids have no tv prefix, unlike their neighbours, so the layout must declare
    // exactly fund, zhaji and xianlu or construction fails here.
    view = Utils.findRequiredView(source, R.id.fund, "method 'onViewClicked'");
    viewFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhaji, "method 'onViewClicked'");
    viewZhaji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianlu, "method 'onViewClicked'");
    viewXianlu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZh, "method 'onViewClicked'");
    viewZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEn, "method 'onViewClicked'");
    viewEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHello, "method 'onViewClicked'");
    viewHello = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The resource id is all lowercase while the field uses a capital Q; the layout id must match
    // the lowercase spelling.
    view = Utils.findRequiredView(source, R.id.tvqixi, "method 'onViewClicked'");
    viewQixi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCrash, "method 'onViewClicked'");
    viewCrash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMusic, "method 'onViewClicked'");
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNingBo, "method 'onViewClicked'");
    viewNingBo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRpc, "method 'onViewClicked'");
    viewRpc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJd, "method 'onViewClicked'");
    viewJd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "method 'onViewClicked'");
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFly, "method 'onViewClicked'");
    viewFly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCity, "method 'onViewClicked'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLvBo, "method 'onViewClicked'");
    viewLvBo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXiaoChenXu, "method 'onViewClicked'");
    viewXiaoChenXu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvQrCode128 is a separate id from tvQrCode bound earlier and tvQRcode bound later; each has
    // its own field and its own listener.
    view = Utils.findRequiredView(source, R.id.tvQrCode128, "method 'onViewClicked'");
    viewQrCode128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like tvqixi, these two ids are lowercase after the prefix, so renaming the fields viewLong1
    // and viewLong2 has no effect on which views are found.
    view = Utils.findRequiredView(source, R.id.tvlong1, "method 'onViewClicked'");
    viewLong1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvlong2, "method 'onViewClicked'");
    viewLong2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTrain, "method 'onViewClicked'");
    viewTrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCityPass, "method 'onViewClicked'");
    viewCityPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOneTicketsDetail, "method 'onViewClicked'");
    viewOneTicketsDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCar and the tvCard bound just after are distinct ids with distinct fields, so a click on
    // either reaches onViewClicked with a different id.
    view = Utils.findRequiredView(source, R.id.tvCar, "method 'onViewClicked'");
    viewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCard, "method 'onViewClicked'");
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTotal, "method 'onViewClicked'");
    viewTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Differs from tvQrCode only in letter case; resource ids are case-sensitive, so the two are
    // separate views and both must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tvQRcode, "method 'onViewClicked'");
    viewQRcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMask, "method 'onViewClicked'");
    viewMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWatch, "method 'onViewClicked'");
    viewWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScan, "method 'onViewClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id puts Tv at the end instead of the start; it is the last required lookup, so a layout
    // missing only this view still fails after all forty-eight other listeners are set.
    view = Utils.findRequiredView(source, R.id.travelRecordUploadTv, "method 'onViewClicked'");
    viewTravelRecordUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: drops the activity reference, nulls the one field set on the
   * activity, and detaches each stored listener.
   */
  @Override
  public void unbind() {
    // The activity is read into a local before the field is cleared, because networkStatusTv still
    // has to be nulled on it below.
    TestActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast here rather than calling
    // setOnClickListener on view fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent, which is what the check above relies on for
    // any later call.
    this.target = null;

    // After this the activity sees null in networkStatusTv, so any code reaching that field once
    // unbound must expect null.
    target.networkStatusTv = null;

    // Each anonymous listener captured the constructor's final target parameter, so removing it is
    // what stops the view from keeping the activity reachable; nulling the field then releases the
    // view from this binding.
    viewLostAndFound.setOnClickListener(null);
    viewLostAndFound = null;
    viewHangzhou.setOnClickListener(null);
    viewHangzhou = null;
    viewCloudBomError.setOnClickListener(null);
    viewCloudBomError = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewTestSJBus.setOnClickListener(null);
    viewTestSJBus = null;
    viewTestActivies.setOnClickListener(null);
    viewTestActivies = null;
    viewRideRecord.setOnClickListener(null);
    viewRideRecord = null;
    viewYLTest.setOnClickListener(null);
    viewYLTest = null;
    viewCancelTest.setOnClickListener(null);
    viewCancelTest = null;
    viewUnionPay.setOnClickListener(null);
    viewUnionPay = null;
    viewIndoor.setOnClickListener(null);
    viewIndoor = null;
    viewShareBike.setOnClickListener(null);
    viewShareBike = null;
    viewQrCodeChongzhi.setOnClickListener(null);
    viewQrCodeChongzhi = null;
    viewTinyApp.setOnClickListener(null);
    viewTinyApp = null;
    viewInSuccess.setOnClickListener(null);
    viewInSuccess = null;
    viewOutSuccess.setOnClickListener(null);
    viewOutSuccess = null;
    viewCarriage.setOnClickListener(null);
    viewCarriage = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewFund.setOnClickListener(null);
    viewFund = null;
    viewZhaji.setOnClickListener(null);
    viewZhaji = null;
    viewXianlu.setOnClickListener(null);
    viewXianlu = null;
    viewZh.setOnClickListener(null);
    viewZh = null;
    viewEn.setOnClickListener(null);
    viewEn = null;
    viewHello.setOnClickListener(null);
    viewHello = null;
    viewQixi.setOnClickListener(null);
    viewQixi = null;
    viewCrash.setOnClickListener(null);
    viewCrash = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewNingBo.setOnClickListener(null);
    viewNingBo = null;
    viewRpc.setOnClickListener(null);
    viewRpc = null;
    viewJd.setOnClickListener(null);
    viewJd = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewFly.setOnClickListener(null);
    viewFly = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewLvBo.setOnClickListener(null);
    viewLvBo = null;
    viewXiaoChenXu.setOnClickListener(null);
    viewXiaoChenXu = null;
    viewQrCode128.setOnClickListener(null);
    viewQrCode128 = null;
    viewLong1.setOnClickListener(null);
    viewLong1 = null;
    viewLong2.setOnClickListener(null);
    viewLong2 = null;
    viewTrain.setOnClickListener(null);
    viewTrain = null;
    viewCityPass.setOnClickListener(null);
    viewCityPass = null;
    viewOneTicketsDetail.setOnClickListener(null);
    viewOneTicketsDetail = null;
    viewCar.setOnClickListener(null);
    viewCar = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewTotal.setOnClickListener(null);
    viewTotal = null;
    viewQRcode.setOnClickListener(null);
    viewQRcode = null;
    viewMask.setOnClickListener(null);
    viewMask = null;
    viewWatch.setOnClickListener(null);
    viewWatch = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    // Every clickable view has a matching pair of lines here; a newly bound view needs its own
    // field, constructor block and pair in this method, or its listener and the activity it holds
    // stay attached.
    viewTravelRecordUpload.setOnClickListener(null);
    viewTravelRecordUpload = null;
  }
}
