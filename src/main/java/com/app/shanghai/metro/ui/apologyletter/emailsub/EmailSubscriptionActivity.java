/*
 * Screen for an email subscription tied to a selection of metro lines. initData asks the presenter
 * for bind info, and showBindInfo then fills the toggle, the address, the line summary and the
 * line picker. tvSub's tag holds "on" or "off" and serves as the subscription state read by the
 * Subscribe text, the line picker and the keyboard listener. While the tag is "on", picking lines
 * or hiding the keyboard saves again. saveSubscription validates the address before enabling and
 * passes the address, the flag and the JSON line list to the presenter.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.MetroLetterBindInfo;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SoftKeyBoardListener;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EmailSubscriptionActivity extends BaseActivity implements EmailSubscriptionView{

    @BindView(R.id.etEmial)
    EditText etEmial;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tvSelectLine)
    TextView tvSelectLine;
    @BindView(R.id.tgIsPush)
    ToggleButton tgIsPush;
    @BindView(R.id.tvSub)
    TextView tvSub;



    /**
     * Injected by initInjector, and setPresenter attaches this view to it. Both must have run
     * before initData calls loadBindInfo.
     */
    EmailSubscriptionPresenterImpl presenter;

    /**
     * Created only in showBindInfo. Until bind info arrives it is null, and tapping the line
     * selector does nothing.
     */
    private LineSelectDialog lineDialog ;

    /**
     * JSON array text of line numbers, sent unchanged to the presenter by saveSubscription.
     */
    private String selectedLines ;


    public void showBindInfo(MetroLetterBindInfo bindInfo) {
        if (null != bindInfo) {
            lineDialog = new LineSelectDialog(this,bindInfo.getLineList()) ;
            // Only the exact string "on" counts as subscribed; any other value shows the off
            // state.
            if (bindInfo.getSubInfo() != null && bindInfo.getSubInfo().isSubscription.equals("on")) {
                tgIsPush.setChecked(true);
                tvSub.setText(getString(R.string.closeEmailSubscriptions));
                // The later click and keyboard handlers test this tag, not the toggle.
                tvSub.setTag("on");
            } else {
                tgIsPush.setChecked(false);
                tvSub.setText(getString(R.string.openEmailSubscriptions));
                tvSub.setTag("off");
            }
            // Without subscription info the address and line fields are left as they are.
            if (bindInfo.getSubInfo() != null) {
                etEmial.setText(bindInfo.getSubInfo().email);
                // An empty value or the JSON of an empty list means no lines were chosen, so the
                // full line list is used instead. The summary and the next save then cover every
                // line.
                if(!TextUtils.isEmpty(bindInfo.getSubInfo().lineList)&&
                        !TextUtils.equals(JsonUtil.objetcToJson(new ArrayList<Line>()),bindInfo.getSubInfo().lineList) ){
                    selectedLines = bindInfo.getSubInfo().lineList ;
                }else{
                    selectedLines = bindInfo.getLineAllInfo() ;
                }
                showSelectedLines(bindInfo.isAll(), selectedLines);
            }
        }
    }


    /**
     * When isAll is true a single "all lines" label is shown. Otherwise the JSON list is parsed
     * and each number is mapped to its display name followed by a space, so a list of two numbers
     * gives two names, each followed by a space.
     */
    public void showSelectedLines(boolean isAll ,String selectedLines){
        if (isAll) {
            tvSelectLine.setText(getString(R.string.all_lines));
        } else {
            List<String> selectedLineList = JsonUtil.jsonToList(selectedLines,String.class) ;
            String text = "";
            for (String lineNo : selectedLineList) {
                text += ResourceUtils.getLineName(lineNo) + " ";
            }
            tvSelectLine.setText(text);
        }
    }


    public void initData(){
        presenter.loadBindInfo();
    }




    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    public void initView(){
        tgIsPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ToggleButton has already flipped when onClick runs, so isChecked is the new
                // state. If validation fails, saveSubscription unchecks the toggle and the label
                // and tag are left unchanged.
                ToggleButton toggle = (ToggleButton) v;
                boolean isPush = toggle.isChecked();
                if (saveSubscription(isPush)) {
                    tvSub.setText(getString(isPush ? R.string.closeEmailSubscriptions : R.string.openEmailSubscriptions));
                    tvSub.setTag(isPush ? "on" : "off");
                }
            }
        });
        // textChanges also emits the current text when subscribed, so the clear icon starts in the
        // right state.
        RxTextView.textChanges(etEmial).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if(charSequence.toString().length()>0){
                    imgClear.setVisibility(View.VISIBLE);
                }else{
                    imgClear.setVisibility(View.GONE);
                }
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // While subscribed, hiding the keyboard saves the current address again, which
                // re-runs the address check. An invalid address shows a message and unchecks the
                // toggle.
                if(StringUtils.equals("on",(String) tvSub.getTag()))
                    saveSubscription(true);
            }
        });


    }


    @OnClick({R.id.imgClear, R.id.tvSelectLine,R.id.tvSub
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClear:
                etEmial.setText("");

                break;
            case R.id.tvSelectLine:
                if (null != lineDialog) {
                    lineDialog.show();
                    // A new listener is registered each time the picker opens. A pick updates the
                    // summary and saves immediately only when the tag is "on".
                    lineDialog.setSelectListener(new LineSelectDialog.LineSelectListener() {
                        @Override
                        public void onSelected(boolean isAll ,String lineList) {
                            selectedLines = lineList;
                            showSelectedLines(isAll, selectedLines);
                            if(StringUtils.equals("on",(String) tvSub.getTag()))
                                saveSubscription(true);
                        }
                    });
                }
                break;

            case R.id.tvSub:
                // Turning off always updates the label and tag, because saveSubscription(false)
                // skips the address check and returns true. Turning on changes them only after the
                // address passes.
                if(StringUtils.equals("on",(String) tvSub.getTag())){
                    saveSubscription(false);
                    tvSub.setText(getString(R.string.openEmailSubscriptions));
                    tvSub.setTag("off");
                }else{
                    if(saveSubscription(true)){
                        tvSub.setText(getString(R.string.closeEmailSubscriptions));
                        tvSub.setTag("on");
                    }
                }

                break;
        }
    }


    public void setActionBar(){
        setActivityTitle(getString(R.string.EmailSubscriptions));
    }

    public int getContentLayout(){
        return R.layout.activity_email_subscription;
    }

    public BasePresenter setPresenter(){
        presenter.attachView(this);
        return presenter;
    }



    public boolean saveSubscription(boolean isPush){
        // Only enabling needs a valid address; disabling sends whatever the field holds, even
        // empty text. The method returns true once the request is handed to the presenter, not
        // when the server accepts it.
        if(isPush && !StringUtils.isEmail(etEmial.getText().toString().trim())){
            showMsg("请输入正确的邮箱");
            tgIsPush.setChecked(false);
            return false;
        }
        presenter.saveSubscription(etEmial.getText().toString().trim(),isPush,selectedLines);

        return true;
    }


    public void onError(String str) {
    }
}
