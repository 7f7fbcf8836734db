/*
 * Butter Knife binding for LossActivity that looks up each widget field in the given source view
 * when constructed and sets them all back to null in unbind. The activity's fields are assigned
 * directly, so they must be accessible from this package. The binding holds the activity until
 * unbind runs, and unbind may run only once.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class LossActivity_ViewBinding implements Unbinder {
  private LossActivity target;

  public LossActivity_ViewBinding(LossActivity target, View source) {
    // The target is stored so that unbind can reach the same activity later.
    this.target = target;

    // findRequiredView throws IllegalStateException when source has no view with the id, and
    // findRequiredViewAsType also fails when the view is not of the given class; the quoted
    // description goes into the message. The layout must therefore hold every id below with a
    // matching widget type.
    target.etLossName = Utils.findRequiredViewAsType(source, R.id.etLossName, "field 'etLossName'", TextView.class);
    target.etLossPhone = Utils.findRequiredViewAsType(source, R.id.etLossPhone, "field 'etLossPhone'", TextView.class);
    target.lyLossStation = Utils.findRequiredViewAsType(source, R.id.lyLossStation, "field 'lyLossStation'", RelativeLayout.class);
    // icon_red, icon_gray and lineLossIDNo are bound as plain View, so any widget type under those
    // ids is accepted.
    target.icon_red = Utils.findRequiredView(source, R.id.icon_red, "field 'icon_red'");
    target.tvLossStation1 = Utils.findRequiredViewAsType(source, R.id.tvLossStation1, "field 'tvLossStation1'", TextView.class);
    target.tvLossStation2 = Utils.findRequiredViewAsType(source, R.id.tvLossStation2, "field 'tvLossStation2'", TextView.class);
    target.lyLossLine = Utils.findRequiredViewAsType(source, R.id.lyLossLine, "field 'lyLossLine'", RelativeLayout.class);
    target.icon_gray = Utils.findRequiredView(source, R.id.icon_gray, "field 'icon_gray'");
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tvLine2, "field 'tvLine2'", TextView.class);
    target.lyLossTypeParent = Utils.findRequiredViewAsType(source, R.id.lyLossTypeParent, "field 'lyLossTypeParent'", RelativeLayout.class);
    target.tvLossTypeParent = Utils.findRequiredViewAsType(source, R.id.tvLossTypeParent, "field 'tvLossTypeParent'", TextView.class);
    target.lyLossTypeChild = Utils.findRequiredViewAsType(source, R.id.lyLossTypeChild, "field 'lyLossTypeChild'", RelativeLayout.class);
    target.tvLossTypeChild = Utils.findRequiredViewAsType(source, R.id.tvLossTypeChild, "field 'tvLossTypeChild'", TextView.class);
    target.lay_type_list = Utils.findRequiredViewAsType(source, R.id.lay_type_list, "field 'lay_type_list'", LinearLayout.class);
    target.lyLossTime = Utils.findRequiredViewAsType(source, R.id.lyLossTime, "field 'lyLossTime'", RelativeLayout.class);
    target.lyLossStartTime = Utils.findRequiredViewAsType(source, R.id.lyLossStartTime, "field 'lyLossStartTime'", RelativeLayout.class);
    target.lyLossEndTime = Utils.findRequiredViewAsType(source, R.id.lyLossEndTime, "field 'lyLossEndTime'", RelativeLayout.class);
    target.tvLossTime = Utils.findRequiredViewAsType(source, R.id.tvLossTime, "field 'tvLossTime'", TextView.class);
    target.tvLossStartTime = Utils.findRequiredViewAsType(source, R.id.tvLossStartTime, "field 'tvLossStartTime'", TextView.class);
    target.tvLossEndTime = Utils.findRequiredViewAsType(source, R.id.tvLossEndTime, "field 'tvLossEndTime'", TextView.class);
    // edtLossDetail and etLossIDNo must be EditText, while etLossName and etLossPhone only need to
    // be TextView, which an EditText also satisfies.
    target.edtLossDetail = Utils.findRequiredViewAsType(source, R.id.edtLossDetail, "field 'edtLossDetail'", EditText.class);
    target.tvCountNo = Utils.findRequiredViewAsType(source, R.id.tvCountNo, "field 'tvCountNo'", TextView.class);
    // tvSubmit is looked up as a Button, so a plain TextView under this id fails the type check.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
    target.lineLossIDNo = Utils.findRequiredView(source, R.id.lineLossIDNo, "field 'lineLossIDNo'");
    target.lyLossChooseID = Utils.findRequiredViewAsType(source, R.id.lyLossChooseID, "field 'lyLossChooseID'", RelativeLayout.class);
    target.lyLossIDNo = Utils.findRequiredViewAsType(source, R.id.lyLossIDNo, "field 'lyLossIDNo'", RelativeLayout.class);
    target.etLossIDNo = Utils.findRequiredViewAsType(source, R.id.etLossIDNo, "field 'etLossIDNo'", EditText.class);
    target.tvLossChooseID = Utils.findRequiredViewAsType(source, R.id.tvLossChooseID, "field 'tvLossChooseID'", TextView.class);
  }

  @Override
  public void unbind() {
    LossActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding keeps no reference to the
    // activity afterwards.
    this.target = null;

    // Every field set in the constructor is reset here; a binding added above needs a matching
    // line in this list.
    target.etLossName = null;
    target.etLossPhone = null;
    target.lyLossStation = null;
    target.icon_red = null;
    target.tvLossStation1 = null;
    target.tvLossStation2 = null;
    target.lyLossLine = null;
    target.icon_gray = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.lyLossTypeParent = null;
    target.tvLossTypeParent = null;
    target.lyLossTypeChild = null;
    target.tvLossTypeChild = null;
    target.lay_type_list = null;
    target.lyLossTime = null;
    target.lyLossStartTime = null;
    target.lyLossEndTime = null;
    target.tvLossTime = null;
    target.tvLossStartTime = null;
    target.tvLossEndTime = null;
    target.edtLossDetail = null;
    target.tvCountNo = null;
    target.tvSubmit = null;
    target.lineLossIDNo = null;
    target.lyLossChooseID = null;
    target.lyLossIDNo = null;
    target.etLossIDNo = null;
    target.tvLossChooseID = null;
  }
}
