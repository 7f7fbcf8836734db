/*
 * Shows a full-width wheel picker anchored to the bottom of the screen and reports the chosen item
 * to an optional listener. onCreate inflates the layout, binds the wheel and buttons, then fills
 * the wheel from each item's toString with an empty entry in front. Confirming maps the wheel
 * position back to the list, while cancelling only dismisses.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.widget.wheel.ArrayWheelAdapter;
import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.CodeBean;

import java.util.ArrayList;

public class SinglePickerDialog<T> extends Dialog {

  private Context mContext;
  private ArrayList<T> mDataList;

  private OnSelectListener mOnSelectListener;
  @BindView(R.id.wheelPick)
  MyWheelView mWheelPick;

  public SinglePickerDialog(Context context, ArrayList<T> list) {
    // No listener is set, so confirming only dismisses unless the three-argument constructor is
    // used instead.
    this(context, list, null);
  }

  public SinglePickerDialog(Context context, ArrayList<T> list, OnSelectListener listener) {
    super(context, R.style.ActionSheetDialogStyle);
    this.mContext = context;
    this.mDataList = list;
    this.mOnSelectListener = listener;
  }

  private void initDataView() {
    Window window = getWindow();
    window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);
    // A null list is treated as empty, leaving only the blank entry on the wheel.
    if (mDataList == null) {
      mDataList = new ArrayList<>();
    }
    ArrayList<CodeBean> dataSelect = new ArrayList<>();
    // empty first entry lets the user select nothing
    CodeBean codeBean = new CodeBean("", "");
    dataSelect.add(0, codeBean);
    for (int i = 0; i < mDataList.size(); i++) {
      // Each entry's key is the item's list index as text; for a list [A, B] the wheel shows
      // blank, A, B at positions 0 to 2.
      dataSelect.add(new CodeBean(String.valueOf(i), mDataList.get(i).toString()));
    }
    ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(dataSelect);
    mWheelPick.setViewAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_single_pick);
    ButterKnife.bind(this);
    initDataView();
  }

  @OnClick({R.id.btnCancel, R.id.btnSure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnCancel:
        dismiss();
        break;
      case R.id.btnSure:
        if (mOnSelectListener != null) {
          // wheel position 0 is the empty entry, data items are shifted by one
          if (mWheelPick.getCurrentItem() == 0) {
            mOnSelectListener.OnSelectChangeListener(null);
          } else {
            // With list [A, B], wheel position 2 gives index 1, so the listener receives B.
            mOnSelectListener.OnSelectChangeListener(mDataList.get(mWheelPick.getCurrentItem() - 1));
          }
        }
        dismiss();
        break;
    }
  }

  /**
   * Only replaces the list; the wheel is filled from it when onCreate runs.
   */
  public void setData(ArrayList<T> dataList) {
    this.mDataList = dataList;
  }

  public interface OnSelectListener {

    void OnSelectChangeListener(Object obj);
  }
}
