/*
 * Runs the lost-item report form: initView wires pickers to rows, and initData asks the presenter
 * for item categories, cached lines and, half a second later, the user's profile, whose results
 * come back through the LossView callbacks below. Each choice is kept in a TextView's text and
 * tag, or in the typeNames and inputValues fields, and these are the state that onSubmitClick
 * reads. The station and line choices exclude each other, and picking a parent category resets the
 * child category and the generated detail rows. On submit the fields are checked in a fixed order,
 * turned into an ApplyInfoReq with a JSON goods-detail list and passed to presenter.submitApply;
 * the success callback shows a dialog that closes the screen.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import route.model.LineWithStations;
import route.model.StationItem;
import app.util.DateUtils;
import abc.util.ToastUtil;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.CodeBean;
import com.app.shanghai.metro.output.ApplyInfoReq;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.RecevingCategory;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.widget.LossSelectDialog;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.MaskUtils;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.DatePickYMDDialog;
import com.app.shanghai.metro.widget.MessageDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LossActivity extends BaseActivity implements LossView {

    @BindView(R.id.lyLossChooseID)
    RelativeLayout lyLossChooseID;
    @BindView(R.id.tvLossChooseID)
    TextView tvLossChooseID;
    @BindView(R.id.lyLossIDNo)
    RelativeLayout lyLossIDNo;
    @BindView(R.id.lineLossIDNo)
    View lineLossIDNo;
    @BindView(R.id.etLossIDNo)
    EditText etLossIDNo;
    @BindView(R.id.lyLossTime)
    RelativeLayout lyLossTime;
    @BindView(R.id.lyLossStartTime)
    RelativeLayout lyLossStartTime;
    @BindView(R.id.tvLossStartTime)
    TextView tvLossStartTime;
    @BindView(R.id.tvLossEndTime)
    TextView tvLossEndTime;
    @BindView(R.id.lyLossEndTime)
    RelativeLayout lyLossEndTime;
    @BindView(R.id.tvLossTime)
    TextView tvLossTime;
    @BindView(R.id.icon_red)
    View icon_red;
    @BindView(R.id.icon_gray)
    View icon_gray;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.lyLossStation)
    RelativeLayout lyLossStation;
    @BindView(R.id.lyLossLine)
    RelativeLayout lyLossLine;
    @BindView(R.id.tvLossStation1)
    TextView tvLossStation1;
    @BindView(R.id.tvLossStation2)
    TextView tvLossStation2;
    @BindView(R.id.tvLossTypeParent)
    TextView tvLossTypeParent;
    @BindView(R.id.lyLossTypeParent)
    RelativeLayout lyLossTypeParent;
    @BindView(R.id.tvLossTypeChild)
    TextView tvLossTypeChild;
    @BindView(R.id.lyLossTypeChild)
    RelativeLayout lyLossTypeChild;
    @BindView(R.id.etLossName)
    TextView etLossName;
    @BindView(R.id.etLossPhone)
    TextView etLossPhone;
    @BindView(R.id.edtLossDetail)
    EditText edtLossDetail;
    @BindView(R.id.lay_type_list)
    LinearLayout lay_type_list;
    @BindView(R.id.tv_count_no)
    TextView tvCountNo;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;

    /**
     * Built in showCategoryItems; it stays null until the presenter delivers line data, so the
     * station row does nothing before then.
     */
    LossSelectDialog stationDialog;
    Dialog timeDialog;
    Dialog parentTypeDialog;
    Dialog childTypeDialog;

    Dialog idChooseDialog;
    Dialog startTimeDialog;

    LossPresenter presenter;
    /**
     * Created once in showLines; later line loads do not replace it.
     */
    private LossLineSelectDialog lineDialog;
    /**
     * Comma-terminated labels of the generated detail rows, such as "A,B,". Every caller clears it
     * before appending, so it never starts from null in use.
     */
    private String typeNames;
    /**
     * Comma-terminated values read from the generated rows at submit, matched to typeNames by
     * position.
     */
    private String inputValues;
    /**
     * Unmasked profile name and phone; the screen shows only masked forms, so submit reads these
     * raw values.
     */
    String userName;
    String userPhone;
    /**
     * Rebuilt on every submit before the detail entries are added; each entry is a map with "name"
     * and "value" keys.
     */
    List<Map> goodsDetailList;
    /**
     * False when the chosen parent category has no named subcategories, so submit then skips the
     * child-type check.
     */
    boolean childTypeRequired = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_loss;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.menu_tab1));
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        // The counter starts at zero against a 240-character limit, and the watcher below keeps it
        // current.
        tvCountNo.setText("0/240");
        edtLossDetail.addTextChangedListener(new TextWatcher() {
            String lastText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emoji are stripped, and the text is written back only if something was removed.
                // setText fires this listener again, so the nested call sees the filtered text and
                // leaves it alone, and the cursor is moved to the end.
                String inputString = edtLossDetail.getText().toString();
                String filterString = StringUtils.filterEmoji(inputString);
                if (!inputString.equals(filterString)) {
                    ToastUtil.show(getString(R.string.Specialcharactersareprohibited));
                    edtLossDetail.setText(filterString);
                    edtLossDetail.setSelection(filterString.length());
                }

                lastText = filterString;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the filtered text stored in onTextChanged, so the counter matches what
                // stays in the box.
                tvCountNo.setText(lastText.length()+"/"+240);
            }
        });
        DatePickYMDDialog ymdDialog = new DatePickYMDDialog(this, "",
                items -> onTimeSelected(items)
                );
        timeDialog = ymdDialog;

        /**
         * 选择是否有效证件
         */
        ArrayList<CodeBean> items = new ArrayList();
        CodeBean codeBean1 = new CodeBean();
        codeBean1.setValue(getResources().getString(R.string.yes));
        items.add(codeBean1);
        CodeBean codeBean2 = new CodeBean();
        codeBean2.setValue(getResources().getString(R.string.no));
        items.add(codeBean2);

        LossSinglePickerDialog idChooseDialog1 = new LossSinglePickerDialog(this, items,
                item -> onIdChooseSelected(item));
        idChooseDialog = idChooseDialog1;
        lyLossChooseID.setOnClickListener(v -> showIdChooseDialog(v));

        /**
         * 选择开始乘车时间
         */
        ArrayList<CodeBean> items2 = new ArrayList();
        // Builds 41 half-hour start slots. The value is the start and the key is an end two hours
        // later, and hours past 23 drop 24 and get the 次日 prefix. For example, i=0 gives value
        // "5:00" and key "7:00", i=37 gives "23:30" and "次日1:30", and i=40 gives "次日1:00" and
        // "次日3:00".
        for(int i = 0; i < 41; i ++){
            CodeBean codeBean = new CodeBean();
            codeBean.setValue(((i/2+5)<=23?(i/2+5):"次日"+(i/2+5-24))+":"+(i%2==0?"00":"30"));
            codeBean.setKey(((i/2+7)<=23?(i/2+7):"次日"+(i/2+7-24))+":"+(i%2==0?"00":"30"));
            items2.add(codeBean);
        }

        LossSinglePickerDialog startTimeDialog1 = new LossSinglePickerDialog(this, items2,
                item -> onStartTimeSelected(item));
        startTimeDialog = startTimeDialog1;
        lyLossTime.setOnClickListener(v -> showTimeDialog(v));
        lyLossStartTime.setOnClickListener(v -> showStartTimeDialog(v));

        lyLossStation.setOnClickListener(v -> showStationDialog(v));
        lyLossLine.setOnClickListener(v -> showLineDialog(v));
        lyLossTypeParent.setOnClickListener(v -> showParentTypeDialog(v));
        lyLossTypeChild.setOnClickListener(v -> showChildTypeDialog(v));
        tvSubmit.setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    public void initData() {
        presenter.loadCategories();
        presenter.loadLinesFromCache();

        /**
         * 获取个人信息
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadUserInfo();
            }
        },500);
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this activity as the presenter's view so that its show* callbacks reach this
        // screen, then hands the same presenter to the base class.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showSubmitResult(String phone, String name) {
        // Receives the profile. The raw values are kept for submit and the fields show masked
        // forms.
        userName = name;
        userPhone = phone;
        etLossName.setText(MaskUtils.maskName(name));
        etLossPhone.setText(MaskUtils.maskPhone(phone));
        // When a phone is supplied, the phone field loses its cursor and focus, so it cannot be
        // edited.
        if(phone!=null&&phone!=""){
            etLossPhone.setCursorVisible(false);
            etLossPhone.setFocusable(false);
            etLossPhone.setFocusableInTouchMode(false);
        }

    }

    @Override
    public void showCategories(RecevingListCategory res){

        // Each category becomes a picker entry with the id as key and the name as value. The
        // parent picker exists only after this runs.
        List<RecevingCategory> list = res.recevingCategories;
        ArrayList<CodeBean> items = new ArrayList();
        for (RecevingCategory info : list){
            CodeBean codeBean = new CodeBean();
            codeBean.setKey(info.categoryId);
            codeBean.setValue(info.categoryName);
            items.add(codeBean);
        }

        LossSinglePickerDialog parentTypeDialog1 = new LossSinglePickerDialog(this,
                items, item -> onParentTypeSelected(item));
        parentTypeDialog = parentTypeDialog1;
    }

    @Override
    public void showSubCategory(RecevingListSubCategory res){
        Log.e("LossActivity", "initSubCategoryName: "+res);
        List<RecevingCategory> list = res.recevingCategoryList;
        ArrayList<CodeBean> items = new ArrayList();
        String taglist = "";
        // Only entries with a non-empty subcategory name become picker entries. taglist keeps the
        // categoryDetail of the last entry, which is used below when there are no subcategories.
        for (RecevingCategory info : list){
            taglist = info.categoryDetail;
            if(info.categorySubName==null||info.categorySubName.equals("")){
            }else {
                CodeBean codeBean = new CodeBean();
                codeBean.setKey(info.categorySubId);
                codeBean.setValue(info.categorySubName);
                codeBean.setTag(info.categoryDetail);
                items.add(codeBean);
            }
        }

        if(items.size()!=0){
            childTypeRequired = true;
            lyLossTypeChild.setEnabled(true);
            LossSinglePickerDialog childTypeDialog1 = new LossSinglePickerDialog(LossActivity.this,
                    items, item -> onChildTypeSelected(item));
            childTypeDialog = childTypeDialog1;
        }else{
            // With no subcategories the child row is disabled and left optional, and the detail
            // rows come from the parent's detail text instead.
            childTypeRequired = false;
            tvLossTypeChild.setHint(getString(R.string.loss_no_type_child));
            tvLossTypeChild.setText("");
            tvLossTypeChild.setTag("");
            lyLossTypeChild.setEnabled(false);
            clearInputValues();
            clearTypeNames();
            lay_type_list.removeAllViews();
            clearTypeNames();
            if(!taglist.equals("")){
                // Splits the detail text on "/" into form rows. For example, "A/B/详细信息" yields
                // rows A and B and typeNames "A,B,". The free-text detail and the ID number have
                // their own widgets and are added at submit, and the ID question only shows the
                // existing yes/no row.
                String[] taglist2 = taglist.split("/");
                if(taglist2.length!=0){
                    for(String s : taglist2){
                        if(s.contains("详细信息")){
                            continue;
                        }
                        if("是否含有身份识别类证件".equals(s)){
                            lyLossChooseID.setVisibility(View.VISIBLE);
                            continue;
                        }
                        if("证件号（证件标识选择是则必填）".equals(s)){
                            continue;
                        }
                        View view = getLayoutInflater().inflate(R.layout.activity_loss_type_item,null);
                        ((TextView) view.findViewById(R.id.tvLossType)).setText(s);
                        appendTypeName(s);
                        ((EditText) view.findViewById(R.id.edtLossType)).setHint(String.format(getResources().getString(R.string.loss_input_please),s));
                        lay_type_list.addView(view);
                    }
                }
            }
        }

    }

    @Override
    public void showStations(String data, ArrayList<Station> stations){
        // Answers presenter.loadStations, which the station dialog triggers for a line that has no
        // stations. The dialog therefore already exists when this runs.
        stationDialog.filterStations(data, stations);
        stationDialog.setDialogTitle(getString(R.string.loss_station_select));
        stationDialog.setTitleVisibility(View.VISIBLE);
    }

    @Override
    public void showLines(ArrayList<Line> lines){
        if(lineDialog == null){
            lineDialog = new LossLineSelectDialog(this, lines);
        }
    }

    public void appendTypeName(String s){
        // Relies on clearTypeNames having run first; each caller in this class does that.
        typeNames += (s+",");
    }

    public void clearTypeNames(){
        typeNames = "";
    }

    public String getTypeNames(){
        // Drops the one trailing comma when there is a comma at all, so "A,B," becomes "A,B".
        // Empty or blank input gives "".
        typeNames = typeNames.trim();
        if(!typeNames.equals("")){
            if(typeNames.indexOf(",")!=-1){
                return typeNames.substring(0,typeNames.length()-1);
            }else {
                return typeNames;
            }
        }
        return "";
    }

    public void appendInputValue(String s){
        inputValues += (s+",");
    }

    public void clearInputValues(){
        inputValues = "";
    }

    public String getInputValues(){
        // Same trimming of the trailing comma as getTypeNames, but without trimming spaces,
        // because a single-space value stands for an empty field.
        if(!inputValues.equals("")){
            if(inputValues.indexOf(",")!=-1){
                return inputValues.substring(0,inputValues.length()-1);
            }else {
                return inputValues;
            }
        }
        return "";
    }

    /**
     * Walks the view tree depth-first and reads EditTexts in layout order. Names and values are
     * later paired by position, so the rows must add EditTexts in the same order and number as the
     * labels in typeNames.
     */
    public void collectInputValues(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);

            if (child instanceof ViewGroup) {
                collectInputValues((ViewGroup) child);
            } else if (child instanceof EditText) {
                EditText editText = (EditText) child;
                String value = editText.getText().toString();
                // An empty field becomes " " so it still fills a slot. Fields "x" and "" would
                // give "x," after trimming, and split drops the trailing empty token to give one
                // value for two names. With " " the result is "x, ", which gives two values.
                if ("".equals(value)){
                    value =" ";
                }
                // A typed comma would split one value in two, so it is kept as a full-width comma.
                value = value.replace(",", "，");
                appendInputValue(value);
            }
        }
    }

    public void addGoodsDetails(String typeName,String value){
        if(typeName!=""&&value!=""){
            String[] typeNameList = typeName.split(",");
            String[] valueList = value.split(",");
            // Rows are added only when the counts match; otherwise no typed row details are sent,
            // and no error is shown.
            if(typeNameList.length == valueList.length){
                for(int i = 0; i < typeNameList.length; i++){
                    Map detail = new HashMap();
                    detail.put("name",typeNameList[i]);
                    detail.put("value",valueList[i]);
                    goodsDetailList.add(detail);
                }
            }
        }
    }

    /**
     * Moves a yyyy-MM-dd date one day forward. Calendar carries over month and year ends, and text
     * that fails to parse is returned unchanged.
     */
    public String addOneDay(String inputDate){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(inputDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            inputDate = format.format(calendar.getTime()).toLowerCase();
        } catch (ParseException e) {
        }
        return inputDate;
    }

    @Override
    public void showCategoryName(String res) {

        // Called once the submission succeeds, with the id it returned. The dialog puts that id
        // inside the localized message, and confirming it closes the screen.
        LogUtil.e("LossActivity","lossid:"+res);
        MessageDialog itemDialog = new MessageDialog(this, getResources().getString(R.string.submitSuccess), "",
                false, new MessageDialog.OnSelectListener() {
            @Override
            public void OnSureClick() {
                finish();
            }
        });
        itemDialog.showDialog();
        itemDialog.setMsgLeft();
        itemDialog.setSureValue(getResources().getString(R.string.i_know));
        itemDialog.setSureColorThirdOpen();
        itemDialog.setMsgValueNoHtml(getResources().getString(R.string.lossSubmitContent1) + res+ getResources().getString(R.string.lossSubmitContent2));
    }

    @Override
    public void showCategoryItems(List<? extends LineWithStations> res) {
        // The station picker gets the lines with their stations. Choosing a line that has no
        // stations asks the presenter for them, and the result comes back through showStations.
        stationDialog = new LossSelectDialog(this, res,
                item -> onStationSelected(item)){
            @Override
            public void onLineWithoutStations(String lineName) {
                presenter.loadStations(lineName);
            }
        };
    }

    /**
     * 开启选择线路对话框
     */
    private void showLineDialog(View view) {
        if(lineDialog!=null){
            lineDialog.show();
            // The listener is set again on every opening. A non-null map selects lines, and a null
            // map clears the line choice.
            lineDialog.setOnLinesSelectedListener(new LossLineSelectDialog.OnLinesSelectedListener() {
                @Override
                public void onLinesSelected(HashMap map) {
                    if(map!=null){
                        icon_gray.setBackgroundResource(R.drawable.circle_blue_10);
                        tvLine1.setTextColor(Color.BLACK);
                        String showName = map.get("name").toString();
                        // Outside the Chinese locale, a list of more than two comma-separated line
                        // names is cut short for display, so "L1,L2,L3" shows as "L1,L2...". The
                        // full ids are still kept in the tag.
                        if (!AppLanguageUtils.getCurrentLanguage().equals("zh")){
                            try {
                                if(showName.contains(",")){
                                    String lineCode[] = showName.split(",");
                                    if(lineCode.length>2){
                                        showName = lineCode[0]+","+lineCode[1]+"...";
                                    }
                                }
                            }catch (Exception e){
                            }
                        }
                        tvLine2.setText(showName);
                        tvLine2.setTag(map.get("id").toString());
                        // A line choice clears the station choice, so at most one of the two tags
                        // is set when the form is submitted.
                        icon_red.setBackgroundResource(R.drawable.shape_circle_gray_bg_10dp);
                        tvLossStation1.setTextColor(Color.GRAY);
                        tvLossStation2.setText("");
                        tvLossStation2.setTag("");
                        LogUtil.e("LossActivity","选择的线路名字:"+map.get("name").toString());
                        LogUtil.e("LossActivity","选择的线路id:"+map.get("id").toString());
                    }else{
                        icon_gray.setBackgroundResource(R.drawable.shape_circle_gray_bg_10dp);
                        tvLine1.setTextColor(Color.GRAY);
                        tvLine2.setText("");
                        tvLine2.setTag("");
                    }
                }
            });
        }
    }

    /**
     * 开启选择车站对话框
     */
    private void showStationDialog(View view) {
        if(stationDialog!=null){
            stationDialog.show();
        }
    }

    private void showIdChooseDialog(View view) {
        if(timeDialog!=null){
            idChooseDialog.show();
            idChooseDialog.setTitle(getResources().getString(R.string.loss_chooseid_select));
        }
    }

    private void showTimeDialog(View view) {
        if(timeDialog!=null){
            timeDialog.show();
        }
    }

    private void showStartTimeDialog(View view) {
        if(timeDialog!=null){
            startTimeDialog.show();
            startTimeDialog.setTitle(getResources().getString(R.string.loss_choose_starttime));
        }
    }

    private void showParentTypeDialog(View view) {
        if(parentTypeDialog!=null) {
            parentTypeDialog.show();
            parentTypeDialog.setTitle(getString(R.string.loss_choose_type_parent));
        }
    }

    private void showChildTypeDialog(View view) {
        if(childTypeDialog!=null){
            childTypeDialog.show();
            childTypeDialog.setTitle(getString(R.string.loss_choose_type_child));
        }
    }

    private void onStationSelected(StationItem data){
        if(data!=null){
            // The station's number goes in the tag for submit, and its text is shown.
            icon_red.setBackgroundResource(R.drawable.circle_blue_10);
            tvLossStation1.setTextColor(Color.BLACK);
            tvLossStation2.setText(data.toString());
            tvLossStation2.setTag(data.getStation().stNo);
            LogUtil.e("LossActivity","选择的站点名字:"+data.toString());
            LogUtil.e("LossActivity","选择的站点id:"+data.getStation().stNo);

            /**
             * 选择车站后清空线路的数据
             */
            icon_gray.setBackgroundResource(R.drawable.shape_circle_gray_bg_10dp);
            tvLine1.setTextColor(Color.GRAY);
            tvLine2.setText("");
            tvLine2.setTag("");

        }else{
            // A null result reloads lines, but showLines only builds the dialog while lineDialog
            // is still null.
            presenter.loadLinesFromCache();
        }
    }

    private void onSubmitClick(View v) {
        // Checks run in the order of the form: location (station or line), parent type, child type
        // when required, loss date, name, then an ID number when the ID answer reads "Yes" or "是".
        // Only the first failure is shown.
        if((tvLossStation2.getTag()==null||tvLossStation2.getTag().toString().equals(""))&&(tvLine2.getTag()==null||tvLine2.getTag().toString().equals(""))){
            showMsg(getString(R.string.loss_submit_error_1));
            return;
        }else if(tvLossTypeParent.getTag()==null||tvLossTypeParent.getTag().toString().equals("")){
            showMsg(getString(R.string.loss_choose_type_parent));
            return;
        }else if(childTypeRequired&&(tvLossTypeChild.getText().toString()==null||tvLossTypeChild.getText().toString().equals(""))){
            showMsg(getString(R.string.loss_choose_type_child));
            return;
        }else if(tvLossTime.getText().toString()==null||tvLossTime.getText().toString().equals("")){
            showMsg(getString(R.string.loss_choose_date));
            return;
        }else if(etLossName.getText().toString()==null||etLossName.getText().toString().equals("")){
            showMsg(getString(R.string.loss_input_name));
            return;
        }else if(("Yes".equals(tvLossChooseID.getText())||"是".equals(tvLossChooseID.getText()))&&etLossIDNo.getText().length()==0){
            showMsg(getString(R.string.input_identityno));
            return;
        }
        LogUtil.e("LossActivity","选择的站点id:"+tvLossStation2.getTag());
        LogUtil.e("LossActivity","选择的线路id:"+tvLine2.getTag());
        LogUtil.e("LossActivity","物品大类id:"+tvLossTypeParent.getTag());
        LogUtil.e("LossActivity","物品小类id:"+tvLossTypeChild.getTag());
        LogUtil.e("LossActivity","丢失时间:"+tvLossTime.getText().toString());
        LogUtil.e("LossActivity","物品描述:"+edtLossDetail.getText().toString());
        // Clears inputValues and starts a new detail list, because collectInputValues appends to
        // whatever is already there.
        clearInputValues();
        goodsDetailList = new ArrayList<>();
        collectInputValues(lay_type_list);
        String lostUserName = etLossName.getText().toString();
        // The name field shows the masked name, so a '*' in it means the raw profile name is sent.
        // The phone always comes from the profile.
        if(lostUserName.contains("*")){
            lostUserName = userName;
        }
        String lostUserPhone = userPhone;
        String className = tvLossTypeParent.getTag().toString();
        String categoryName = tvLossTypeChild.getTag().toString();
        String type = "0";
        // The type is "1" when a line was chosen and "0" for a station.
        if(!"".equals(tvLine2.getTag().toString())){
            type = "1";
        }
        // stationCode holds the line tag and is sent as lossLineId; lineCode holds the station tag
        // and is sent as lossStationId.
        String stationCode = tvLine2.getTag().toString();
        String lineCode = tvLossStation2.getTag().toString();
        String lossDate = tvLossTime.getText().toString();
        String lost_begintime = tvLossStartTime.getText().toString();
        String lost_endtime = tvLossEndTime.getText().toString();
        // The end time is built before the start time because the start branch may move lossDate
        // forward. For example, with start "次日1:00", end "次日3:00" and date D, both become D+1.
        // Handling the start first would move the end to D+2.
        if (!"".equals(lost_endtime)){
            String endDate = lossDate;
            if (lost_endtime.contains("次日")){
                lost_endtime = lost_endtime.replace("次日","");
                endDate = addOneDay(lossDate);
            }
            lost_endtime = endDate+" "+lost_endtime;
            lost_endtime = DateUtils.convertFormat(lost_endtime,"yyyy-MM-dd HH:mm","yyyy/MM/dd HH:mm:ss");
        }
        if (!"".equals(lost_begintime)){
            if (lost_begintime.contains("次日")){
                lost_begintime = lost_begintime.replace("次日","");
                // lossDate itself moves forward here, so req.lossTime carries the next day
                // whenever the start slot is after midnight.
                lossDate = addOneDay(lossDate);
            }
            lost_begintime = lossDate+" "+lost_begintime;
            lost_begintime = DateUtils.convertFormat(lost_begintime,"yyyy-MM-dd HH:mm","yyyy/MM/dd HH:mm:ss");
        }
        String typeNames = getTypeNames();
        String inputValues = getInputValues();
        LogUtil.e("LossActivity","子分类名称:"+typeNames);
        LogUtil.e("LossActivity","子分类输入信息:"+inputValues);
        addGoodsDetails(typeNames,inputValues);

        // Three fixed entries follow the typed rows every time: the free-text detail, the ID
        // yes/no answer and the ID number, even if the ID rows were hidden.
        String detailName = "详细信息";
        String detailValue = edtLossDetail.getText().toString();
        Map detail = new HashMap();
        detail.put("name",detailName);
        detail.put("value",detailValue);
        goodsDetailList.add(detail);

        String idchooseName = "是否含有身份识别类证件";
        String idchooseValue = tvLossChooseID.getText().toString();
        Map idchooseDetail = new HashMap();
        idchooseDetail.put("name",idchooseName);
        idchooseDetail.put("value",idchooseValue);
        goodsDetailList.add(idchooseDetail);

        String idName = "证件号（证件标识选择是则必填）";
        String idValue = etLossIDNo.getText().toString();
        Map idDetail = new HashMap();
        idDetail.put("name",idName);
        idDetail.put("value",idValue);
        goodsDetailList.add(idDetail);

        // The detail list is sent as a JSON array of name/value objects inside the request.
        String jsonString = JsonUtil.objetcToJson(goodsDetailList).toString();
        ApplyInfoReq req = new ApplyInfoReq();
        req.source = "GW";
        req.name = lostUserName;
        req.phoneType = "";
        req.telephone = lostUserPhone;
        req.email = "";
        req.credentialType = "";
        req.credentialNo = "";
        req.class1 = className;
        req.class2 = categoryName;
        req.type = type;
        req.lossLineId = stationCode;
        req.lossStationId = lineCode;
        req.lossTime = lossDate;
        req.goodsDetails = jsonString;
        req.lost_begintime = lost_begintime;
        req.lost_endtime = lost_endtime;

        presenter.submitApply(req);
    }

    /**
     * 选择大类后发起查询小类请求
     */
    private void onParentTypeSelected(CodeBean data){
        // A new parent category hides the ID question and ID number and resets the answer to "no",
        // because only the new category's detail text can bring them back.
        lineLossIDNo.setVisibility(View.GONE);
        lyLossChooseID.setVisibility(View.GONE);
        lyLossIDNo.setVisibility(View.GONE);
        tvLossChooseID.setText(getResources().getString(R.string.no));
        etLossIDNo.setText("");
        tvLossTypeParent.setText(data.getValue());
        tvLossTypeParent.setTag(data.getKey());
        tvLossTypeChild.setHint(getString(R.string.loss_choose_type_child));
        tvLossTypeChild.setText("");
        tvLossTypeChild.setTag("");
        lay_type_list.removeAllViews();
        clearInputValues();
        clearTypeNames();
        // The reply arrives in showSubCategory, which builds the child picker or the detail rows.
        // childTypeRequired keeps its old value until then.
        presenter.loadSubCategories(data.getKey());
    }

    /**
     * 选择小类
     */
    private void onChildTypeSelected(CodeBean data){
        tvLossTypeChild.setText(data.getValue());
        tvLossTypeChild.setTag(data.getKey());
        // Rebuilds the detail rows from the subcategory's "/"-separated detail text, skipping the
        // same three labels as showSubCategory.
        lay_type_list.removeAllViews();
        clearTypeNames();
        if(data.getTag()!=null&&!data.getTag().equals("")){
            String[] tags = data.getTag().split("/");
            if(tags.length!=0){
                for(String s : tags){
                    if(s.contains("详细信息")){
                        continue;
                    }
                    if("是否含有身份识别类证件".equals(s)){
                        lyLossChooseID.setVisibility(View.VISIBLE);
                        continue;
                    }
                    if("证件号（证件标识选择是则必填）".equals(s)){
                        continue;
                    }
                    View view = getLayoutInflater().inflate(R.layout.activity_loss_type_item,null);
                    ((TextView) view.findViewById(R.id.tvLossType)).setText(s);
                    appendTypeName(s);
                    ((EditText) view.findViewById(R.id.edtLossType)).setHint(String.format(getResources().getString(R.string.loss_input_please),s));
                    lay_type_list.addView(view);
                }
            }
        }
    }

    private void onTimeSelected(String time){
        if(!TextUtils.isEmpty(time)){
            DateUtils.convertFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
            // The date is checked against the current time, and a difference whose text contains a
            // minus sign is rejected and clears the date.
            String time2 = String.valueOf(DateUtils.getTimeDiff(time, DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss")));
            if(time2.contains("-")){
                showMsg(getResources().getString(R.string.overstep_of_date));
                tvLossTime.setText("");
            }else{
                // Only the date part is kept, and the window resets to the first slot, 5:00 to
                // 7:00.
                tvLossTime.setText(DateUtils.convertFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                tvLossEndTime.setText("7:00");
                tvLossStartTime.setText("5:00");
            }
        }
    }

    private void onStartTimeSelected(CodeBean codeBean){
        // With a date chosen, the check compares that date with the current time. Without one, it
        // uses today plus the picked start. A negative difference rejects the pick and leaves the
        // shown times unchanged.
        String curDate = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm");
        long millisA = 0;
        if(!TextUtils.isEmpty(tvLossTime.getText().toString().trim())){
            millisA = DateUtils.getMillisDiff(tvLossTime.getText().toString().trim(),curDate);
        }else{
            millisA = DateUtils.getMillisDiff(DateUtils.getCurrentTime("yyyy-MM-dd")+" "+codeBean.getValue(),curDate);
        }

        if(millisA<0){
            showMsg(getResources().getString(R.string.overstep_of_date));
        }else{
            // The slot's key is its end, two hours later, and its value is its start.
            tvLossEndTime.setText(codeBean.getKey());
            tvLossStartTime.setText(codeBean.getValue());
        }
    }

    private void onIdChooseSelected(CodeBean codeBean){
        tvLossChooseID.setText(codeBean.getValue());
        // The choice is compared with the localized yes/no strings. "Yes" shows the ID number row,
        // and "no" hides it and clears any typed number.
        if(getResources().getString(R.string.yes).equals(codeBean.getValue())){
            lyLossIDNo.setVisibility(View.VISIBLE);
            lineLossIDNo.setVisibility(View.VISIBLE);
        }else if(getResources().getString(R.string.no).equals(codeBean.getValue())){
            lyLossIDNo.setVisibility(View.GONE);
            lineLossIDNo.setVisibility(View.GONE);
            etLossIDNo.setText("");
        }
    }

}
