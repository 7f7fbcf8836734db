/*
 * Shows and edits the signed-in user's profile: nickname, gender, masked phone, level,
 * certification state and avatar. The injected presenter reloads data on every resume and after a
 * successful login event, and fills the views through onUserInfoLoaded. Edits go back through the
 * presenter, and success triggers another load. Avatar changes run as a chain of activity results:
 * camera (10002) or album picker (10001) feeds cropImage, whose result (10003) is displayed and
 * uploaded. Certification first probes Bluetooth LE support and state, posting errors and enable
 * requests through a main-thread Handler. A broadcast receiver tracks adapter state between
 * initData and onDestroy.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.CircleImageView;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.ImageItem;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.FileProvider7;
import com.app.shanghai.metro.utils.GlideUtils;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MyGlideEngine;
import com.app.shanghai.metro.widget.EditTextDialog;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.MessageNoBlodDialog;
import com.app.shanghai.metro.widget.SelectDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UserInfoActivity extends BaseActivity implements UserInfoView {

  /**
   * Filled by initInjector; setPresenter and every load or update depend on it being set first.
   */
  UserInfoPresenter presenter;

  @BindView(R.id.ivRight) ImageView mImgRight;
  @BindView(R.id.mTvNickName) TextView mTvNickName;
  @BindView(R.id.mTvSex) TextView mTvSex;
  @BindView(R.id.mTvAge) TextView mTvAge;
  @BindView(R.id.mTvPhone) TextView mTvPhone;
  @BindView(R.id.mTvAuthentication) TextView mTvAuthentication;
  @BindView(R.id.mImgUserHead) CircleImageView mImgUserHead;
  @BindView(R.id.mTvLevel) TextView mTvLevel;
  @BindView(R.id.mLayUserHead) LinearLayout mLayUserHead;

  /**
   * Derived from isCertBody on each load; it decides whether tapping the authentication row does
   * anything.
   */
  private boolean certified;
  /**
   * Kept because the camera result does not return the output location; the 10002 result crops
   * from this URI.
   */
  private Uri cameraImageUri;
  private Uri cropImageUri;
  /**
   * Set before the crop starts and read when result 10003 arrives; if it is empty, the result is
   * ignored.
   */
  private String cropImagePath;

  /**
   * Latest profile from the presenter; null until the first load, and nickname or avatar updates
   * are skipped until then.
   */
  GetUserInfoRes userInfo;

  /**
   * Holds the "Bluetooth is required" dialog so the receiver can dismiss it once the adapter
   * reports STATE_ON.
   */
  private MessageDialog messageDialog;
  // what 1: ask the user to enable Bluetooth; what 2: show the "info" text in a dialog
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

          // Request code 1313 is matched in onActivityResult, where a cancelled request shows
          // messageDialog.
          startActivityForResult(intent, 1313);
          break;
        case 2:
          new MessageDialog(UserInfoActivity.this, getString(R.string.notice),
              msg.getData().getString("info"), false, null).show();
          break;

        default:
          break;
      }
    }

  };

  /**
   * Reacts only to adapter state changes. Turning on closes the pending notice, and an error state
   * posts a failure message. A missing EXTRA_STATE reads as 0 and falls to default.
   */
  private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

    @Override public void onReceive(Context context, Intent intent) {

      String action = intent.getAction();
      switch (action) {
        case BluetoothAdapter.ACTION_STATE_CHANGED:
          int blueState =
              intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
          switch (blueState) {
            case BluetoothAdapter.STATE_ON:
              if (messageDialog != null) messageDialog.dismiss();
              break;
            case BluetoothAdapter.ERROR:
              showErrorMessage(getString(R.string.bluetooth_openfail));
              break;

            default:
              break;
          }
          break;

        default:
          break;
      }
    }
  };

  /**
   * Runs its checks in order and stops at the first failure, returning true only when every check
   * passes. The order is: Android 5 or later, an adapter exists, the adapter is on, the BLE
   * feature is present, an LE advertiser is available, and a GATT server can be opened. Most
   * failures post an error dialog, and some also record a fail event with a distinct error code.
   * An adapter that is off instead triggers the enable request and returns false, so the caller
   * must retry after the user turns it on.
   */
  private boolean checkBluetoothAvailable() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      showErrorMessage(getString(R.string.ThefollowingversionofAndroid5isnotableoexperiencethecarfunction) + "\n" + getString(R.string.Pleasetrytoupgradethesystemversionandtryagain));
      BuriedPointUtil.getInstance().ble("fail",
              BuriedPointUtil.ErrorCode.Error20005.getErrorCode(), "");
      return false;
    }

    if (((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter() == null) {
      showErrorMessage(getString(
          R.string.SorryyourequipmentdoesnotsupportthefunctionofthebusemporarilyPleasepayattentiontoit));
      return false;
    }

    // Ensures Bluetooth is enabled. If not, asks the user to enable it.
    if (((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter().getState()
        != BluetoothAdapter.STATE_ON) {
      // Goes through the handler, so the enable request is started from the handler's queue rather
      // than inline.
      handler.sendEmptyMessage(1);
      return false;
    } else {
      // 使用此检查确定是否在设备上支持BLE。然后，您可以有选择地禁用BLE相关的功能。
      if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
        showErrorMessage(getString(
            R.string.SorryyourequipmentdoesnotsupportthefunctionofthebusemporarilyPleasepayattentiontoit));
        BuriedPointUtil.getInstance().ble("fail",
                BuriedPointUtil.ErrorCode.Error20003.getErrorCode(), "");
        return false;
      } else {
        try {
          BluetoothLeAdvertiser advertiser =
              ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter()
                  .getBluetoothLeAdvertiser();
          if (advertiser == null) {
            showErrorMessage(getString(
                R.string.SorryyourequipmentdoesnotsupportthefunctionofthebusemporarilyPleasepayattentiontoit));
            BuriedPointUtil.getInstance().ble("fail",
                    BuriedPointUtil.ErrorCode.Error20004.getErrorCode(), "");
            return false;
          } else {

            // The GATT server is opened only to prove the device can act as a peripheral. Its
            // callbacks just delegate to the base class, and it is closed right away on success.
            BluetoothGattServer gattServer = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).openGattServer(
                UserInfoActivity.this, new BluetoothGattServerCallback() {
                    @Override
                    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
                        super.onConnectionStateChange(device, status, newState);
                    }

                    @Override
                    public void onServiceAdded(int status, BluetoothGattService service) {
                        super.onServiceAdded(status, service);
                    }
                });
            if (gattServer == null) {
              showErrorMessage(getString(
                  R.string.SorryyourequipmentdoesnotsupportthefunctionofthebusemporarilyPleasepayattentiontoit));
              LogUtil.e("UserInfoActivity", "手机不支持蓝牙从模式");
              return false;
            } else {
              gattServer.close();
              return true;
            }
          }
        } catch (Exception ignored) {
          showErrorMessage(getString(
              R.string.SorryyourequipmentdoesnotsupportthefunctionofthebusemporarilyPleasepayattentiontoit));
          LogUtil.e("UserInfoActivity", "手机不支持蓝牙从模式");
          return false;
        }
      }
    }
  }

  private void onAvatarClick(View view) {
    showAvatarDialog();
  }

  /**
   * Blank or whitespace-only names are ignored. A valid name is shown untrimmed and sent with the
   * current gender and avatar, so only the nickname changes. Without loaded userInfo, the label
   * changes but nothing is saved.
   */
  private void updateNickName(String name) {
    if (!TextUtils.isEmpty(name.trim())) {
      mTvNickName.setText(name);
      if (userInfo != null) {
        presenter.updateUserInfo(name, userInfo.gender, userInfo.avatar);
      }
    }
  }

  /**
   * Navigation happens only when every Bluetooth check passes; otherwise the check itself has
   * already informed the user.
   */
  private void startAuthentication() {
    if (checkBluetoothAvailable()) {
      MetroNavigator.openOpenRidingThrottled(this, 3);
    }
  }

  /**
   * Index 0 is take a photo and 1 is pick from the album, matching the order of names in
   * showAvatarDialog. When the needed permission is missing, an explanatory dialog appears first.
   * The runtime request is made only after the user confirms, and the action runs only if that
   * permission is then granted.
   */
  private void onAvatarOptionSelected(AdapterView adapterView, View view, int index, long l) {
    switch (index) {
      case 0:
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PERMISSION_GRANTED) {
          new MessageNoBlodDialog(mActivity,
              "Metro大都会需要如下权限以使用手机拍照功能", "", true,
              new MessageNoBlodDialog.OnSelectListener() {
                @Override public void OnSureClick() {
                  new com.tbruyelle.rxpermissions2.RxPermissions(UserInfoActivity.this).request(
                           Manifest.permission.CAMERA)
                      .subscribe(aBoolean -> {
                        if (aBoolean) {
                          openCamera();
                        }
                      });
                }
              }).showDialog().setMsgLeft()
              .setMsgValueNoHtml(
                  " -使用照相设备权限\n如您已授权，可直接使用；您也可以在APP系统设置中管理。")
              .setSureValue(getString(R.string.agree))
              .setCancelValue(getString(R.string.noagree));
        } else {
          openCamera();
        }
        break;
      case 1:
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
            != PERMISSION_GRANTED) {
          new MessageNoBlodDialog(mActivity, "Metro大都会需要如下权限以使用设置头像功能",
              "", true, new MessageNoBlodDialog.OnSelectListener() {
            @Override public void OnSureClick() {
              new com.tbruyelle.rxpermissions2.RxPermissions(UserInfoActivity.this).request(
                  WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (aBoolean) {
                  openAlbum();
                }
              });
            }
          }).showDialog().setMsgLeft()
              .setMsgValueNoHtml(
                  " -读写外部存储权限\n如您已授权，可直接使用；您也可以在APP系统设置中管理。")
              .setSureValue(getString(R.string.agree))
              .setCancelValue(getString(R.string.noagree));
        } else {
          openAlbum();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Writes the photo to a timestamped file in a directory under external storage, created if
   * absent. The file is exposed to the camera app through a content URI from FileProvider7. For
   * example, a capture at time 1700000000000 writes 1700000000000avatar.jpeg.
   */
  private void openCamera() {
    String imgPath;
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    File imgDirectory =
        new File(Environment.getExternalStorageDirectory() + File.separator + "canteen" + File.separator);
    if (!imgDirectory.exists()) {
      imgDirectory.mkdirs();
    }
    File imgFile = new File(imgDirectory, new Date().getTime() + "avatar.jpeg");
    imgPath = imgFile.getAbsolutePath();
    Uri imgUri = FileProvider7.getUriForFile(mActivity, imgFile);
    cameraImageUri = imgUri;
    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
    startActivityForResult(intent, 10002);
  }

  /**
   * Opens the Matisse picker for a single image, with in-picker capture saved through this app's
   * file provider authority. The result comes back as request 10001.
   */
  private void openAlbum() {
    SelectionCreator selectionCreator = Matisse.from(this)
        .choose(MimeType.ofImage());
    selectionCreator.countable(true);
    selectionCreator.capture(true);
    selectionCreator.captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"));
    selectionCreator.maxSelectable(1);
    selectionCreator.restrictOrientation(- 1);
    selectionCreator.thumbnailScale(0.85F);
    selectionCreator.imageEngine(new MyGlideEngine());
    selectionCreator.theme(R.style.Matisse_Zhihu);
    selectionCreator.forResult(10001);
  }

  /**
   * Asks the system crop activity for a 1:1 square at 300×300 JPEG, written to a timestamped file
   * under a directory on external storage. Because the output is a content URI, read and write
   * permission on it is granted to every activity that resolves the crop intent. The path is
   * stored so result 10003 can load and upload it.
   */
  private void cropImage(Uri src) {
    String imgPath;
    File imgDirectory =
        new File(Environment.getExternalStorageDirectory() + File.separator + "shmetro" + File.separator);
    if (!imgDirectory.exists()) {
      imgDirectory.mkdirs();
    }
    File imgFile = new File(imgDirectory, new Date().getTime() + "crop.jpeg");
    cropImageUri = FileProvider7.getUriForFile(this, imgFile);
    imgPath = imgFile.getAbsolutePath();
    cropImagePath = imgPath;
    Intent intent = new Intent("com.android.camera.action.CROP");
    // From Android 7 the source is a content URI, so the crop app also needs read permission on
    // it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    intent.setDataAndType(src, "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 300);
    intent.putExtra("outputY", 300);
    intent.putExtra("scale", true);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    intent.putExtra("return-data", false);

    List<ResolveInfo> resInfoList = this.getPackageManager()
        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    for (ResolveInfo resolveInfo : resInfoList) {
      String packageName = resolveInfo.activityInfo.packageName;
      this.grantUriPermission(packageName, cropImageUri,
          Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
    startActivityForResult(intent, 10003);
  }

  private void resetScreenBrightness() {
    Window window = getWindow();
    WindowManager.LayoutParams windowLp = window.getAttributes();
    // -1 hands brightness back to the system setting; onResume applies this every time the screen
    // returns.
    windowLp.screenBrightness = -1;
    getWindow().setAttributes(windowLp);
  }

  /**
   * The dialog is shown only if the activity is not finishing, but it is returned either way.
   */
  private SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener,
      List<String> names) {
    SelectDialog dialog =
        new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
    if (!isFinishing()) {
      dialog.show();
    }
    return dialog;
  }

  /**
   * A null response is ignored entirely. Otherwise the profile is cached app-wide only when it
   * came from the user center, and the avatar is requested as a 100×100-bounded thumbnail. The
   * literal string "null" counts as an empty nickname. Gender "m" shows male and any other value,
   * including null, shows female. Certification is true only for isCertBody "1", which also hides
   * the arrow on that row.
   */
  @Override public void onUserInfoLoaded(GetUserInfoRes res, boolean fromUserCenter) {
    if (res != null) {
      userInfo = res;
      if (fromUserCenter) {
        AppUserInfoUitl.getInstance().saveUserInfo(userInfo);
      }
      GlideUtils.loadHead(this, mImgUserHead, res.avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100");
      if (!TextUtils.equals("null", res.nickname) && !TextUtils.isEmpty(res.nickname)) {
        mTvNickName.setText(res.nickname);
      } else {
        mTvNickName.setText(getString(R.string.nick_name_empty));
      }

      // Keeps the first and last three characters and stars out the rest. For example,
      // "13812345678" has length 11, so 11 - 6 = 5 stars give "138*****678". A number shorter than
      // 3 characters makes substring throw; the exception is swallowed and the previous text
      // stays.
      if (!TextUtils.isEmpty(res.userMobile)) {
        try {
          String non = "";
          for (int i = 0; i < res.userMobile.length() - 6; i++) {
            non += "*";
          }
          mTvPhone.setText(res.userMobile.substring(0, 3)
              + non
              + res.userMobile.substring(res.userMobile.length() - 3, res.userMobile.length()));
        } catch (Exception ignored) {
        }
      }
      certified = TextUtils.equals("1", res.isCertBody);
      mTvAuthentication.setText(getString(certified ? R.string.has_authentication : R.string.not_authentication));
      mImgRight.setVisibility(certified ? View.GONE : View.VISIBLE);

      mTvSex.setText(getString(TextUtils.equals("m", res.gender) ? R.string.male : R.string.female));
        mTvLevel.setText(res.level);
    }

  }

  /**
   * The receiver registered here must stay registered until onDestroy unregisters it.
   */
  @Override public void initData() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    registerReceiver(bluetoothReceiver, filter);
  }

  @Override public void initInjector() {
    getDataServiceComponent().inject(this);
  }

  @Override public void initView() {
    mLayUserHead.setOnClickListener(this::onAvatarClick);
  }

  @Override public int getContentLayout() {
    return R.layout.activity_user_info;
  }

  @Override public void setActionBar() {
    setActivityTitle(getString(R.string.user_info));
  }

  /**
   * attachView needs presenter already filled, so injection must come before this call.
   */
  @Override public BasePresenter setPresenter() {
    presenter.attachView(this);
    return presenter;
  }

  /**
   * Reloads after any successful edit so the views show the server's stored values.
   */
  @Override public void onUserInfoUpdated() {
    showToast(getString(R.string.modify_success));
    presenter.loadUserInfo();
  }

  public void showAvatarDialog() {
    List<String> names = new ArrayList<>();
    names.add(getString(R.string.suggest_problem_photo));
    names.add(getString(R.string.suggest_problem_select_photo));
    showSelectDialog((adapterView, view, index, l) -> onAvatarOptionSelected(adapterView, view, index, l), names);
  }

  /**
   * Any non-OK result returns early. The only exception is a cancelled Bluetooth enable request,
   * which stores and shows the notice so the receiver can dismiss it later. Camera (10002) and
   * album (10001) results both lead to cropImage, and the crop result (10003) ends the chain.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) {
      if (requestCode == 1313) {
        if (resultCode == RESULT_CANCELED) {
          messageDialog = new MessageDialog(this, getString(R.string.notice),
              getString(
                  R.string.ItisnecessarytoturnonBluetoothtousethecarfunction),
              false, null);
          messageDialog.show();
        }
      }
      return;
    }
    switch (requestCode) {
      case 1313:
        break;
      case 10002:
        cropImage(cameraImageUri);
        break;
      case 10001:
        // The picker allows only one selection, so the first URI is the chosen image.
        List<Uri> mSelected = Matisse.obtainResult(data);
        if (mSelected != null) {
          cropImage(mSelected.get(0));
        }

        break;
      case 10003:
        if (TextUtils.isEmpty(cropImagePath)) {
          return;
        }
        // The cropped file is shown locally at once. The upload then sends it with the current
        // nickname and gender, and only if the profile has been loaded.
        com.bumptech.glide.Glide.with(this).load(new File(cropImagePath)).into(mImgUserHead);
        if (userInfo != null) {
          ArrayList<ImageItem> list = new ArrayList<>();
          ImageItem item = new ImageItem();
          item.path = cropImagePath;
          list.add(item);
          presenter.submitHeadImage(userInfo.nickname, userInfo.gender, list);
        }
        break;
      default:
        break;
    }
  }

  /**
   * The authentication row does nothing once certified; otherwise a confirm dialog leads to the
   * Bluetooth checks. The nickname row opens an empty edit dialog whose input goes to
   * updateNickName.
   */
  @OnClick({ R.id.authenticationLayout, R.id.tvNickName }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.authenticationLayout:
        if (!certified) {
          new MessageDialog(this, getString(R.string.notice),
              getString(R.string.cert_status_tip), true, () -> startAuthentication()).show();
        }
        break;
      case R.id.tvNickName:
        new EditTextDialog(this, getString(R.string.update_nick_name), "", true, name -> updateNickName(name)).show();
        break;
      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(bluetoothReceiver);
  }

  @Override public void onError(String msg) {
    abc.util.ToastUtil.show(msg);
  }

  /**
   * Delivered on the main thread; a failed login leaves the screen as it is.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onLoginSuccess(AppEvents.LoginEvent le) {
    if (le.success) {
      presenter.loadUserInfo();
    }
  }

  /**
   * Profile data is refetched on every resume, so changes made on other screens show up here.
   */
  @Override protected void onResume() {
    super.onResume();
    presenter.loadUserInfo();
    resetScreenBrightness();
  }

  /**
   * Errors are wrapped as message 2 with the text under "info", so the dialog is built on the
   * handler's thread and queue.
   */
  public void showErrorMessage(String err) {
    Message message = new Message();
    message.what = 2;
    Bundle bundle = new Bundle();
    bundle.putString("info", err);
    message.setData(bundle);
    handler.sendMessage(message);
  }
}
