/*
 * Shows a centred dialog with a title and one text field for a nickname, and reports the trimmed
 * entry to an OnSelectListener on confirm. The constructor only stores its arguments and the
 * default display. onCreate inflates the layout, binds the views and runs initView. initView sizes
 * the panel, applies a NameLengthFilter of 16, shows or hides cancel, and installs a watcher that
 * strips emoji as the user types. onViewClicked either dismisses the dialog or validates the name
 * and delivers it.
 */
package com.app.shanghai.metro.widget;

import abc.util.ToastUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.app.shanghai.metro.utils.NameLengthFilter;
import com.app.shanghai.metro.utils.StringUtils;

public class EditTextDialog extends Dialog {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etNickName)
    EditText mEtNickName;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    @BindView(R.id.spaceLine)
    View mSpaceLine;
    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    private String mTitle;
    private String mMsg;
    /**
     * Default display, read in the constructor and used by initView to size the panel.
     */
    private final Display mDisplay;
    private OnSelectListener mOnSelectListener;
    /**
     * Decides whether the cancel button and its divider line are shown.
     */
    private boolean mShowCancel;

    public interface OnSelectListener {
        void OnSureClick(String nickName);
    }

    public EditTextDialog(Context context, String title, String msg, boolean showCancel, OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    private void initView() {
        Window window = getWindow();
        // 重新设定Dialog宽度为手机屏幕的85%
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (mDisplay.getWidth() * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, a display 1080 pixels wide gives a panel 918 pixels wide.
        mDialogLayout.setLayoutParams(params);

        window.setGravity(Gravity.CENTER);
        mTvTitle.setText(mTitle);
        setEditTextInputSpeChat(mEtNickName);
        // Cancel and its divider are toggled together so no stray line remains when cancel is
        // hidden.
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }
        mEtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s, and writes back only when filtering removed
                // something. setText re-enters this watcher, and the equality check stops the loop
                // once the text no longer changes.
                String editTextNickName = mEtNickName.getText().toString();
                String resultNickName = StringUtils.filterEmoji(editTextNickName);
                if (!editTextNickName.equals(resultNickName)) {
                    mEtNickName.setText(resultNickName);
                    // Puts the cursor after the last character instead of wherever setText leaves
                    // it.
                    mEtNickName.setSelection(resultNickName.length());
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
        setContentView(R.layout.dialog_edittext);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                // With no listener, confirm does nothing and the dialog stays open.
                if (mOnSelectListener != null) {
                    String nickName = mEtNickName.getText().toString().trim();
                    // Whitespace-only input trims to empty, so the user sees a toast and the
                    // dialog stays open.
                    if (TextUtils.isEmpty(nickName)) {
                        ToastUtil.show(R.string.empty_nick_name);
                    } else {
                        mOnSelectListener.OnSureClick(nickName);
                        dismiss();
                    }
                }
                break;
        }
    }

    public void setEditTextInputSpeChat(EditText editText) {
        // setFilters replaces every filter on the field, including any length limit set in the
        // layout.
        InputFilter[] filters = {new NameLengthFilter(16)};
        editText.setFilters(filters);
    }
}
