/*
 * Runs the screen where a user writes a suggestion, optionally gives a name and contact number,
 * attaches photos and submits them through the injected presenter. A photo comes either from the
 * camera (request 10002) or from the Matisse gallery picker (10001). Either way it is passed to
 * the system crop action (10003), and only the cropped file's path is appended to imageItems and
 * pushed to the grid adapter. Text watchers strip emoji from the problem and name fields and keep
 * a character counter. An RxTextView stream enables submit only while the problem text is
 * non-empty. Tapping a grid item either opens the photo options or launches a GPreview viewer,
 * which loads images through the inner Glide loader registered in initView.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import abc.util.ToastUtil;
import com.bumptech.glide.request.target.Target;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.output.ImageItem;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.app.shanghai.metro.utils.FileProvider7;
import com.app.shanghai.metro.utils.MyGlideEngine;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageNoBlodDialog;
import com.app.shanghai.metro.widget.SelectDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SuggestionEditorAct extends BaseActivity implements SuggestionFeedbackView, ImageGridAdapter.OnItemClickListener {

    @BindView(R.id.etProblemInfo)
    EditText mEtProblemInfo;
    @BindView(R.id.imageRecyclerView)
    RecyclerView mImageRecyclerView;
    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.etContactNo)
    EditText mEtContactNo;
    @BindView(R.id.tvSuggestionType)
    TextView mTvSuggestionType;
    @BindView(R.id.btnSubmit)
    TextView mBtnSubmit;
    @BindView(R.id.tvCountNo)
    TextView mTvCountNo;
    @BindView(R.id.tvClearInfo)
    TextView mTvClearInfo;
    @BindView(R.id.laySuggestionInfo)
    LinearLayout mLaySuggestionInfo;
    @Inject
    SuggestionImageUploadPresenter presenter;

    /**
     * Kind handed over by the launching screen. It may be null; in that case the kind title stays
     * unset and submit sends an empty kind id.
     */
    private SuggestionKindModel suggestionKind;
    /**
     * Image limit given to the grid adapter in initView.
     */
    private int maxImageCount = 3;
    /**
     * The one list of attached images. Crop results append to it, and the same instance goes to
     * the adapter and to presenter.submit.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    private ImageGridAdapter imageAdapter;

    /**
     * Target Uri of the last camera capture. It is kept here because the 10002 result is handled
     * by cropping this Uri, not one read from the result intent.
     */
    private Uri cameraImageUri;
    private Uri cropImageUri;
    /**
     * Absolute path of the crop output file, set just before the crop activity starts and read
     * when its 10003 result arrives.
     */
    private String cropImagePath;
    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initData() {
        suggestionKind = (SuggestionKindModel) MetroNavigator.getParcelableExtra3(this);
        if (suggestionKind != null && !TextUtils.isEmpty(suggestionKind.kindName)) {
            mTvSuggestionType.setText(getString(R.string.suggestion_type, suggestionKind.kindName));
        }

    }

    @Override
    public void initView() {
        // This must run before any GPreviewBuilder launch, so that the viewer loads its images
        // through PreviewImageLoader.
        ZoomMediaLoader.getInstance().init(new PreviewImageLoader());

        SharedPrefUtils.getSpInstance();
        // The adapter gets the same imageItems instance that onActivityResult later appends to.
        imageAdapter = new ImageGridAdapter(this, imageItems, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        mImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageRecyclerView.setHasFixedSize(true);
        mImageRecyclerView.setAdapter(imageAdapter);


        mTvCountNo.setText("0/500字");
        mEtContactNo.addTextChangedListener(new EditTextWatcher(mTvClearInfo));
        mEtProblemInfo.addTextChangedListener(new TextWatcher() {
            // Holds the emoji-free text computed in onTextChanged, so that afterTextChanged of the
            // same edit can show its length.
            private String lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String str = mEtProblemInfo.getText().toString();
                String destStr = StringUtils.filterEmoji(str);

                // When filterEmoji removed something, the field is rewritten. That fires this
                // watcher again with clean text, where str equals destStr, so the rewrite happens
                // at most once per edit. The cursor is moved to the end because setText resets the
                // selection. Example: typing an emoji after "ab" leaves "ab" and a counter of
                // "2/500字".
                if (!str.equals(destStr)) {
                    ToastUtil.show(getString(R.string.Specialcharactersareprohibited));
                    mEtProblemInfo.setText(destStr);
                    mEtProblemInfo.setSelection(destStr.length());
                }

                lastText = destStr;


            }

            @Override
            public void afterTextChanged(Editable s) {
                // onTextChanged always runs before afterTextChanged for an edit, so lastText is
                // set by the time this reads it.
                mTvCountNo.setText(lastText.length() + "/500字");
            }


        });
        mEtUserName.addTextChangedListener(new EditTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The super call keeps the base EditTextWatcher behaviour before the emoji check
                // below.
                super.onTextChanged(s, start, before, count);
                String str = mEtUserName.getText().toString();
                String destStr = StringUtils.filterEmoji(str);

                if (!str.equals(destStr)) {
                    ToastUtil.show(getString(R.string.Specialcharactersareprohibited));
                    mEtUserName.setText(destStr);
                    mEtUserName.setSelection(destStr.length());
                }
            }
        });

        // RxTextView emits the current text when subscribed and then every change, so the button
        // starts disabled while the field is empty. Untrimmed text is checked, so whitespace alone
        // enables it.
        RxTextView.textChangeEvents(mEtProblemInfo)
                .map(new Function<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull TextViewTextChangeEvent changeEvent) throws Exception {
                        String input = changeEvent.text().toString();
                        return !TextUtils.isEmpty(input);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isValid) {
                        updateSubmitButton(isValid);
                    }
                });
    }

    private void updateSubmitButton(Boolean isFormValid) {
        mBtnSubmit.setEnabled(isFormValid);
    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.suggest_problem_title));
    }


    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is returned, so callbacks such as onError
        // reach this activity.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_suggest_editor;
    }

    @Override
    public void showError(String desc) {
        showToast(getString(R.string.Submittingcommentsandfeedbacksuccess));
        finish();
    }


    /**
     * The option order matters: position 0 is camera and position 1 is gallery, as matched in
     * onPhotoOptionSelected.
     */
    public void showPhotoOptions() {
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.suggest_problem_photo));
        options.add(getString(R.string.suggest_problem_select_photo));

        showOptionDialog((parent, view, position, id) -> {
            onPhotoOptionSelected(parent, view, position, id);
        }, options);
    }

    private SelectDialog showOptionDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is always built but shown only while the activity is not finishing.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void onPhotoOptionSelected(AdapterView parent, View view, int position, long id) {
        //拍照
        if (position == 0) {
            // Without CAMERA permission, an explanation dialog comes first. The permission is
            // requested only from its confirm button, and openCamera runs only if it is granted; a
            // denial does nothing further.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                new MessageNoBlodDialog(mActivity, "Metro大都会需要如下权限以使用手机拍照功能", "", true, new MessageNoBlodDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        new com.tbruyelle.rxpermissions2.RxPermissions(mActivity).request(Manifest.permission.CAMERA)
                                .subscribe(isSucess -> {
                                    if (isSucess) {
                                        openCamera();

                                    }
                                });
                    }
                })
                        .showDialog()
                        .setMsgLeft()
                        .setMsgValueNoHtml(" -使用照相设备权限\n如您已授权，可直接使用；您也可以在APP系统设置中管理。")
                        .setSureValue(getString(R.string.agree))
                        .setCancelValue(getString(R.string.noagree));
            } else {
                openCamera();
            }

        }
        //相册
        else if (position == 1) {
            // The gallery path gates on WRITE_EXTERNAL_STORAGE in the same confirm-then-request
            // way before openGallery.
            if (androidx.core.content.ContextCompat.checkSelfPermission(SuggestionEditorAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                new MessageNoBlodDialog(mActivity, "Metro大都会需要如下权限以使用设置头像功能", "", true, new MessageNoBlodDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {

                        new com.tbruyelle.rxpermissions2.RxPermissions(mActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(isSucess -> {
                                    if (isSucess) {
                                        openGallery();
                                    }
                                });
                    }
                })
                        .showDialog()
                        .setMsgLeft()
                        .setMsgValueNoHtml(" -读写外部存储权限\n如您已授权，可直接使用；您也可以在APP系统设置中管理。")
                        .setSureValue(getString(R.string.agree))
                        .setCancelValue(getString(R.string.noagree));
            } else {
                openGallery();

            }
        }
    }


    private void openCamera() {
        //1.启动相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //1.1 在SD卡上创建一个文件夹
        //跟目录 canteen文件夹
        File takePhotoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "canteen" + File.separator);
        // The folder under the external storage root is created on first use.
        if (!takePhotoDir.exists()) {
            takePhotoDir.mkdirs();
        }
        //图片路径
        File file = new File(takePhotoDir, new Date().getTime() + "avatar.jpeg");
        file.getAbsolutePath();

        //1.2 设置拍照后图片保存的地方
        Uri imageUri = FileProvider7.getUriForFile(mActivity, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        this.cameraImageUri = imageUri;
        //2.启动相机
        startActivityForResult(intent, 10002);
    }


    /**
     * Opens the Matisse picker for a single image, with in-picker capture through the app's
     * ".fileprovider" authority; the result returns under 10001.
     */
    private void openGallery(){
        //相册
        SelectionCreator selectionCreator = Matisse.from(this)
                .choose(MimeType.ofImage()); // 选择类型
        selectionCreator.countable(true);
        selectionCreator.capture(true);
        selectionCreator.captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"));
        selectionCreator.maxSelectable(1);
        selectionCreator.restrictOrientation(-1);

        selectionCreator.thumbnailScale(0.85f);
        selectionCreator.imageEngine(new MyGlideEngine());
        selectionCreator.theme(R.style.Matisse_Zhihu);
        selectionCreator.forResult(10001);

    }


    /**
     * Starts the system crop action for a square 300x300 JPEG. The output file and its path are
     * fixed before launch, so the 10003 handler knows where the result is.
     */
    private void cropImage(Uri uri) {
        //在SD卡上创建一个文件夹
        //跟目录 shmetro文件夹
        File takePhotoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "shmetro" + File.separator);
        if (!takePhotoDir.exists()) {
            takePhotoDir.mkdirs();
        }
        //图片路径
        File cropFile = new File(takePhotoDir, new Date().getTime() + "crop.jpeg");
        Uri cropUri = FileProvider7.getUriForFile(this, cropFile);
        this.cropImageUri = cropUri;
        //应该得到.JPEG格式的图片的路径
        this.cropImagePath = cropFile.getAbsolutePath();

        Intent intent = new Intent("com.android.camera.action.CROP");

        //调用系统裁剪功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, the crop app is granted read access to the source Uri it
            // receives.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false, the crop result is written to cropUri instead of being returned
        // as a bitmap in the intent.
        intent.putExtra("return-data", false);


        // 授权所有可处理裁剪的应用读写输出文件
        List<ResolveInfo> resInfoList =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // Write and read access on the output Uri is granted to every activity that can handle the
        // crop intent, since the one the user picks is not known in advance.
        for (ResolveInfo resolveInfo : resInfoList) {

            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, cropUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }


        startActivityForResult(intent, 10003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or crop, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // The raw photo is not attached; it goes on to cropping, and only the crop output
                // reaches the list.
                case 10002: {
                    cropImage(this.cameraImageUri);
                }
                break;
                case 10003: {

                    // Returns without adding anything if no crop path was recorded.
                    if (StringUtils.isEmpty(cropImagePath)) {
                        return;
                    }

                    ImageItem imageItem = new ImageItem();
                    imageItem.path = cropImagePath;
                    imageItems.add(imageItem);
                    // The same list is passed back in, so the adapter refreshes with the newly
                    // appended item.
                    imageAdapter.setImages(imageItems);
                }
                break;
                case 10001: {
                    List<Uri> uriPaths = Matisse.obtainResult(data);
                    if (uriPaths != null) {
                        // maxSelectable(1) limits the pick to one image, so only the first Uri is
                        // cropped.
                        cropImage(uriPaths.get(0));
                    }


                }
                break;
                default:
                    break;
            }
        }
    }
    @OnClick({R.id.btnSubmit, R.id.tvClearInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            // 清除个人信息
            case R.id.tvClearInfo: {
                mEtContactNo.setText("");
                mTvClearInfo.setVisibility(View.GONE);
                mTvCountNo.setText("0/500字");
            }
            break;
            // 提交
            case R.id.btnSubmit:
                submitSuggestion();
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(String param) {
        ToastUtil.show(param);
    }


    private void submitSuggestion() {
        // All three values are trimmed. Content of only spaces passes the button check but is
        // rejected here as empty.
        String content = mEtProblemInfo.getText().toString().trim();
        String userName = mEtUserName.getText().toString().trim();
        String contactNo = mEtContactNo.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.suggest_problem_edit_hint));
        } else if (StringUtils.containsEmoji(content)) {
            showToast(getString(R.string.Feedbackcontentdoesnotcontainexpressionpackets));
        } else {
            // An empty kind id is sent when no kind was passed in.
            String kindId = suggestionKind == null ? "" : suggestionKind.kindId;
            presenter.submit(kindId, content, userName, contactNo, imageItems);
        }
    }


    /**
     * Called when the user taps a grid item.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the photo options. Any other position previews all adapter images in
        // order, starting at that index.
        if (position == -1) {
            showPhotoOptions();

        } else {
            ArrayList<ImageItem> images = (ArrayList) imageAdapter.getImages();
            List<SuggestionDetailAct.UserViewInfo> userViewInfos = new ArrayList<>();
            for (ImageItem item : images) {

                userViewInfos.add(new SuggestionDetailAct.UserViewInfo(item.path));
            }
            GPreviewBuilder previewBuilder = GPreviewBuilder.from(mActivity);
            previewBuilder.setData(userViewInfos);
            previewBuilder.setCurrentIndex(position);
            previewBuilder.setSingleFling(false);
            previewBuilder.setDrag(false);
            previewBuilder.setType(GPreviewBuilder.IndicatorType.Dot);
            previewBuilder.start();

        }


    }

    /**
     * Bridges the preview library to Glide. Both listeners return false, so Glide still sets the
     * result on the ImageView while the preview callback is told of success or failure. Requests
     * are made with mActivity, not the Fragment argument.
     */
    class PreviewImageLoader implements IZoomMediaLoader {

        @Override
        public void clearMemory(Context context) {
            Glide.get(context).clearMemory();
        }

        @Override
        public void onStop(Fragment context) {
            Glide.with(mActivity).onStop();
        }

        @Override
        public void displayGifImage(Fragment context, String url, ImageView imageView, MySimpleTarget callBack) {
            GifTypeRequest<String> builder = Glide.with(mActivity).load(url)
                    .asGif();
            // The original downloaded data is cached on disk for GIF requests.
            builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
            builder.dontAnimate();
            builder.listener(new RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
                    callBack.onLoadFailed(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    callBack.onResourceReady();
                    return false;
                }
            });
            builder.into(imageView);


        }

        @Override
        public void displayImage(Fragment context, String url, ImageView imageView, MySimpleTarget callBack) {

            com.bumptech.glide.BitmapTypeRequest builder = Glide.with(mActivity).load(url)
                    .asBitmap();

            builder.listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    callBack.onLoadFailed(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    callBack.onResourceReady();
                    return false;
                }


            });
            builder.into(imageView);

        }
    }


}
