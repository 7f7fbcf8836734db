/*
 * Shows one apology letter passed in the launch intent and lets the user export the letter's
 * rendered layout as an image, either to hand on to the email screen or to keep in the album.
 * initView reads the ApologyLetter extra and initData fills the views from that field, so initView
 * must run before initData. Both buttons render rlApology to an image named from the letter's
 * effective date and title.
 */
package com.app.shanghai.metro.ui.apologyletter.detail;

import com.bumptech.glide.Glide;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ApologyLetter;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ViewSavePicutreUtil;

public class ApologyLetterDetailActivity extends BaseActivity {


    @BindView(R.id.rlApology)
    RelativeLayout rlApology;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivRed)
    ImageView ivRed;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvLetterInvocing)
    TextView tvLetterInvocing;


    /**
     * Letter read from the intent in initView. It stays null until then, and every later method
     * dereferences it.
     */
    private ApologyLetter apologyLetter;
    /**
     * Path returned by the last image export. An empty or null value means the export failed,
     * which is how btnSave decides which message to show.
     */
    private String savedImagePath;


    public void initView(){
        apologyLetter = (ApologyLetter) MetroNavigator.getSerializableExtra2(this);
    }


    public void initData(){
        // Puts two full-width spaces in front of the letter text.
        tvContent.setText("　　"+apologyLetter.letterContext);
        // Glide loads the seal image asynchronously from letterSeal into ivRed.
        Glide.with(this).load(apologyLetter.letterSeal).into(ivRed);
        tvLetterInvocing.setText(apologyLetter.letterInvocing);
    }


    @OnClick({R.id.btnEmail,R.id.btnSave})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEmail:
                // effectTime is a string of epoch milliseconds, so Long.valueOf throws
                // NumberFormatException if it is not numeric. The image name is the month and day
                // of that time followed by the title, and the resulting path is passed straight to
                // the email screen.
                savedImagePath = ViewSavePicutreUtil.viewSaveToImage(this, rlApology, app.util.DateUtils.formatMillis(Long.valueOf(apologyLetter.effectTime), "MM月dd日")+apologyLetter.letterTitle);
                MetroNavigator.openSendToEmail(this, savedImagePath) ;
                break;

            case R.id.btnSave:
                savedImagePath = ViewSavePicutreUtil.viewSaveToImage(this, rlApology, app.util.DateUtils.formatMillis(Long.valueOf(apologyLetter.effectTime), "MM月dd日")+apologyLetter.letterTitle);
                // The save counts as a success only when the export returned a non-empty path.
                if (!TextUtils.isEmpty(savedImagePath)){
                    showMsg(getString(R.string.Savethesuccesspleasegotothealbumtocheck));
                }else {
                    showMsg(getString(R.string.Savefailure));
                }
                // Any exception from the analytics event is swallowed, so it cannot affect the
                // save message already shown.
                try {
                    MobUtil.onApoDowloadEvent(this,apologyLetter.letterTitle);
                }catch(Exception e){}
                break;

        }
    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.letter_of_apology));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apology_detail;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
