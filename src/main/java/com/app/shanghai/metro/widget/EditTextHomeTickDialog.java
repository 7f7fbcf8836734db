/*
 * Shows a centred input dialog built from a caller-supplied title, a flag for showing a cancel
 * button, and a listener that receives the entered text. On creation the layout is inflated,
 * ButterKnife binds its views, and initView sizes and fills them. A text watcher strips emoji from
 * the field while the user types. Clicks on clear, cancel and sure all arrive at onViewClicked,
 * where sure trims the text, rejects blank input with a toast, and otherwise passes the text to
 * the listener and dismisses the dialog.
 */
package com.app.shanghai.metro.widget;

import abc.util.ToastUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.StringUtils;

public class EditTextHomeTickDialog extends Dialog {

    private OnSelectListener mOnSelectListener;
    private boolean mShowCancel;
    private String mTitle;
    private String mMsg;
    private final Display mDisplay;

    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etNickName)
    EditText mEtNickName;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.spaceLine)
    View mSpaceLine;
    @BindView(R.id.tvSure)
    TextView mTvSure;

    public EditTextHomeTickDialog(Context context, String title, String msg, boolean showCancel,
                                  OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mOnSelectListener = onSelectListener;
        mTitle = title;
        mMsg = msg;
        mShowCancel = showCancel;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display is captured here because initView sizes the dialog from its width.
        mDisplay = windowManager.getDefaultDisplay();
    }

    private void initView() {
        Window dialogWindow = this.getWindow();
        // The width is 85% of the display width truncated to int, e.g. 1080 px gives 918 px; the
        // height follows the content.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogWindow.setGravity(Gravity.CENTER);

        mTvTitle.setText(mTitle);
        setEditTextInputSpeChat(mEtNickName);
        // Cancel and its divider line are shown or hidden together, so with showCancel false only
        // the sure button remains.
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }

        // Strips emoji from the input as it is typed
        mEtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = mEtNickName.getText().toString();
                String filtered = StringUtils.filterEmoji(input);
                // The text is replaced only when filtering changed it, because setText fires this
                // watcher again and an unconditional setText would keep recursing. The cursor then
                // moves to the end, e.g. an emoji typed after "abc" leaves "abc" with the cursor
                // at 3.
                if (!input.equals(filtered)) {
                    mEtNickName.setText(filtered);
                    mEtNickName.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext_hometick);
        // Binding must follow setContentView, which creates the views, and precede initView, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void setEditTextInputSpeChat(EditText editText) {
    }

    @OnClick({R.id.ivClear, R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                // Clear only empties the field; the dialog stays open.
                mEtNickName.setText("");
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                // With no listener, sure does nothing and the dialog stays open. The input is
                // trimmed first, so a field holding only spaces counts as empty and shows the
                // toast instead of calling back.
                if (mOnSelectListener != null) {
                    String trim = mEtNickName.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtil.show(R.string.empty_nick_name);
                    } else {
                        mOnSelectListener.OnSureClick(trim);
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Receives the trimmed, non-empty text when sure is pressed, just before the dialog is
     * dismissed.
     */
    public interface OnSelectListener {
        void OnSureClick(String name);
    }

}
