/*
 * Builds the Weibo compose layout: a text box, a remaining-character counter, an image preview, a
 * friend button and a title-bar share button. bindContent sets the character budget and prefills
 * the text with a "//" prefix. A text watcher keeps the counter current and enables sharing only
 * while the text fits. The share button strips one leading "//" and passes the text to
 * OnShareListener, the friend view asks the listener to open the picker, and insertText puts a
 * chosen name at the cursor.
 */
package com.alipay.android.shareassist.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.shareassist.ui.widget.APTitleBar;
import com.alipay.android.shareassist.utils.ImageLoader;
import com.alipay.mobile.share.fatbundle.api.R;

public class WeiboEditView extends LinearLayout {

	private EditText contentBox;// 编辑栏
	private TextView atFriendView;// 好友列表
	private TextView notifyView;// 分享按钮上方提示栏
	private ImageView shareImage;// 分享预览界面
	private APTitleBar titleBar;// 顶部分享按钮
	private OnShareListener shareListener;
	/**
	 * The budget is 140 characters, and 20 of them are reserved when a URL is attached.
	 */
	private static int MAX_LENGTH = 140;
	private static int URL_LENGTH = 20;
	/**
	 * 0 until bindContent sets it; the counter shows this minus the current text length.
	 */
	private int remaining = 0;
	private static String AT_PREFIX = "//";

	public WeiboEditView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(
				R.layout.layout_weibo_edit, this, true);
		// 从layout中找到子view
		titleBar = (APTitleBar) findViewById(R.id.titleBar);
		notifyView = (TextView) findViewById(R.id.edit_text_box_notify_view);
		shareImage = (ImageView) findViewById(R.id.share_img);
		contentBox = (EditText) findViewById(R.id.share_content);
		atFriendView = (TextView) findViewById(R.id.at_frind_view);
		// 分享事件
		titleBar.setGenericButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareListener != null) {
					String content = contentBox.getText().toString();
					// Only one leading prefix is removed, so "//hello" is shared as "hello".
					if (null != content && content.startsWith(AT_PREFIX)) {
						content = content.substring(AT_PREFIX.length());
					}
					shareListener.onShare(content);
				}
			}
		});
		// 输入框文本监听
		contentBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setNotifyText(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// 打开朋友列表
		atFriendView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareListener != null) {
					shareListener.openFriendPicker();
				}
			}
		});

	}

	private void setNotifyText(int contentlength) {
		// 根据剩余字符数的变化，修改提示信息
		if ((remaining - contentlength) < 0) {
			notifyView.setTextColor(this.getResources().getColor(
					R.color.notify_text_disabled));
			titleBar.getGenericButton().setEnabled(false);
		} else {
			notifyView.setTextColor(this.getResources().getColor(
					R.color.notify_text_enabled));
			titleBar.getGenericButton().setEnabled(true);
		}
		notifyView.setText(String.valueOf(remaining - contentlength));
	}

	public void setOnShareListener(OnShareListener shareListener) {
		this.shareListener = shareListener;
	}

	// 绑定要分享的内容
	public final void bindContent(String content, String url,
			String imgUrl, byte[] data) {
		// 根据是否带有URL字段确定剩余可输入字符数
		int addtionLength = 0;
		if (null != url) {
			addtionLength += URL_LENGTH;
		}
		// With a URL the budget is 140 - 20 = 120; without one it is 140.
		remaining = MAX_LENGTH - addtionLength;
		if (content != null) {
			// setText fires the text watcher, which updates the counter; with no content, the
			// counter is set directly to the full budget.
			contentBox.setText(AT_PREFIX + content);
		} else {
			setNotifyText(0);
		}
		// An image URL takes precedence over raw bytes; the bytes are decoded only when there is
		// no URL.
		if (!TextUtils.isEmpty(imgUrl)) {
			shareImage.setVisibility(View.VISIBLE);
			new ImageLoader(imgUrl, shareImage, shareImage.getWidth(), shareImage.getHeight()).load();
		} else if(data != null){
			shareImage.setVisibility(View.VISIBLE);
			shareImage.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
		}
		// 限制剩余字符数
		InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(remaining)};
		// The filter is installed after the prefilled text, so that text is left as it is and only
		// later edits are capped at remaining characters.
		contentBox.setFilters(filters);

	}

	// //////////////////////
	// Interfaces

	public interface OnShareListener {
		public void onShare(String content);

		public void openFriendPicker();

	}

	public final void insertText(String name) {
		// A missing selection reports -1 and is clamped to 0. The min/max pair handles a backward
		// selection, so any selected text is replaced by the name.
		int index = Math.max(contentBox.getSelectionStart(), 0);
		int end = Math.max(contentBox.getSelectionEnd(), 0);
		int start = Math.min(index, end);
		end = Math.max(index, end);
		contentBox.getText().replace(start, end, name, 0, name.length());
	}

}
