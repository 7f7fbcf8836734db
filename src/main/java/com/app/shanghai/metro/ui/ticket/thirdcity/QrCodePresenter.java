package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.PopupResp;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.QrMerchantState;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.service.ShortcutsReciever;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.PictureCacheUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import app.util.DateUtils;
import abc.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class QrCodePresenter extends ThirdCityOpenBasePresenter {
    // use a value of your choice that is unique within your app
    private String shortcutId = "metro_shortcut";
    /**
     * Also handed out through getDataService, so callers share this presenter's service instance.
     */
    protected DataService dataService;
    /**
     * Becomes true only after a server reply with code "9999", so a failed or rejected fetch is
     * retried on the next loadBanners call.
     */
    private boolean bannerFetched;
    /**
     * Becomes true as soon as the request is sent, not when it succeeds, so a failed popup request
     * is not retried while this presenter lives.
     */
    private boolean popupFetched;

    public QrCodePresenter(DataService dataService) {
        super();
        this.dataService = dataService;
    }

    /**
     * The icon is looked up by resource name at run time, and the label comes from a string
     * resource, so both can be replaced without code changes here.
     */
    public void addQrShortcut(Context context) {
        String title = context.getString(R.string.Carcode);
        int iconResId = ResourceUtil.getIdentifier(context, "drawable", "icon_qrcode");
        createShortcut(context, MainActivity.class, title, iconResId);
    }

    private void createShortcut(Context context, Class<?> activityClass, String shortcutName, int iconResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create shortcut using ShortcutManager (for Android 8.0 and above)
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            // Only pinned shortcuts are checked, so a shortcut that was never pinned never blocks
            // a new pin request.
            List<ShortcutInfo> pinnedShortcutList = shortcutManager.getPinnedShortcuts();
            // A pinned shortcut with this id that is disabled stops the request
            boolean isDisabled = false;
            for (int i = 0; i < pinnedShortcutList.size(); i++) {
                ShortcutInfo item = pinnedShortcutList.get(i);
                if (item.getId().equals(shortcutId)) {
                    // The first entry whose id matches decides the result. A pinned and enabled
                    // shortcut lets the request go ahead again.
                    isDisabled = !item.isEnabled();
                    break;
                }
            }
            if (isDisabled) {
                return;
            }
            // If the launcher cannot pin shortcuts, the method ends quietly with no fallback.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                Uri uri = Uri.parse("metro://qrcode");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setAction(Intent.ACTION_VIEW);

                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, shortcutId)
                        .setIcon(Icon.createWithResource(context, iconResId))
                        .setShortLabel(shortcutName)
                        .setIntent(intent)
                        .build();
                // The launcher fires this broadcast to ShortcutsReciever only after the user
                // accepts the pin. The action string must match what that receiver expects.
                Intent pinnedShortcutCallbackIntent = new Intent(context, ShortcutsReciever.class);
                pinnedShortcutCallbackIntent.setAction("shortcutdemo.shortcuts.ShortcutsReciever");
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls
                // instead of stacking new ones.
                shortcutManager.requestPinShortcut(shortcutInfo,
                        PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
            }
        } else {
            // Create shortcut using an Intent (for Android 7.1 and below)
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
            // Asks launchers that honour this extra not to add a second icon with the same name.
            shortcutIntent.putExtra("duplicate", false);

            // Specify the action when user taps on the shortcut
            Uri uri = Uri.parse("metro://qrcode");
            Intent shortcutTriggerIntent = new Intent(Intent.ACTION_VIEW, uri);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutTriggerIntent);

            // Designate the icon that the user will see
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, iconResId);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

            // Broadcast the shortcut creation intent
            context.sendBroadcast(shortcutIntent);
        }
    }

    /**
     * Runs asynchronously and writes the server's state into the passed merchant object, so
     * callers holding that object see the change. Only a "9999" reply while a view is attached
     * updates the screen and stamps today's date, which stops handleLocation until the date
     * changes. Errors leave everything untouched.
     */
    public void refreshMerchantState(QrMarchant marchant) {
        dataService.getQrMerchantState(marchant.merchantId, new DataCallback<QrMerchantState>() {
            @Override
            protected void next(QrMerchantState data) {
                if (view != null && StringUtils.equals(data.errCode, "9999")) {
                    QrMarchant item = data.data;
                    // When the reply carries no data, the merchant keeps its old state but is
                    // still shown.
                    if (item != null)
                        marchant.state = item.state;
                    view.showQrMarchant(marchant);
                    SharePreferenceUtils.putString("currentTime", DateUtils.getCurrentTime("yyyy-MM-dd"));
                }
            }

            @Override
            protected void onError(String code, String message) {
                // do nothing
            }
        });
    }

    public void loadBanners() {
        // The saved list is drawn at once, so the screen has content before the network reply
        // arrives.
        List<BannerAd> list = SharePreferenceUtils.getList("tickBanner", BannerAd.class);
        if (list != null && list.size() > 0) {
            List<BannerAd> bannerAntList = new ArrayList<>();
            BannerAd source = null, target = null, bg = null, bgColor = null, timeraj = null;
            // Each single slot keeps the first matching item, while "banner" items build up in
            // order. For example, top/ad A, top/ad B, any/banner C and qrbottom/ad D give source A
            // and timeraj D, drop B, and make the list [C]. Branch order matters because "banner"
            // is matched for any position.
            for (BannerAd item : list) {
                if (TextUtils.equals("top", item.showPosition) && TextUtils.equals("ad", item.showType)) {
                    if (source == null) {
                        source = item;
                    }
                } else if (TextUtils.equals("bottom", item.showPosition) && TextUtils.equals("ad", item.showType)) {
                    if (target == null) {
                        target = item;
                    }
                } else if (TextUtils.equals("bgimage", item.showType)) {
                    if (bg == null) {
                        bg = item;
                    }
                } else if (TextUtils.equals("bgcolor", item.showType)) {
                    if (bgColor == null) {
                        bgColor = item;
                    }
                } else if (TextUtils.equals("banner", item.showType)) {
                    bannerAntList.add(item);
                } else if (TextUtils.equals("qrbottom", item.showPosition) && TextUtils.equals("ad", item.showType)) {
                    if (timeraj == null) {
                        timeraj = item;
                    }
                }
            }
            // Called whenever the saved list is non-empty, even if nothing matched, in which case
            // every slot is null and the list is empty.
            view.showBanners(source, target, bg, bgColor, bannerAntList, timeraj);
        }
        // The server is asked only once per presenter after a successful reply. Later calls show
        // only the saved list.
        if (!bannerFetched)
            dataService.getBannerAds("qrcode", "ad|bgimage|bgcolor|banner", "", new ResponseCallback<BannerAdRes>(view) {
                @Override
                protected void onSuccess(BannerAdRes result) {
                    if (view != null) {
                        if ("9999".equals(result.errCode)) {
                            // The raw server list goes to the picture cache under the "qrcode" key
                            // before any display logic runs.
                            PictureCacheUtil.saveOrDeleteSplashPicture("qrcode", view.context(), result.bannerList);
                            bannerFetched = true;
                            // A null list leaves the saved-list display on screen, yet
                            // bannerFetched is already true, so no retry follows.
                            if (result.bannerList != null) {
                                List<BannerAd> bannerAntList = new ArrayList<>();
                                BannerAd source = null, target = null, bg = null, bgColor = null, timeraj = null;
                                // This must classify items the same way as the saved-list loop
                                // above, or the two displays would disagree.
                                for (BannerAd item : result.bannerList) {
                                    if (TextUtils.equals("top", item.showPosition) && TextUtils.equals("ad", item.showType)) {
                                        if (source == null) {
                                            source = item;
                                        }
                                    } else if (TextUtils.equals("bottom", item.showPosition) && TextUtils.equals("ad", item.showType)) {
                                        if (target == null) {
                                            target = item;
                                        }
                                    } else if (TextUtils.equals("bgimage", item.showType)) {
                                        if (bg == null) {
                                            bg = item;
                                        }
                                    } else if (TextUtils.equals("bgcolor", item.showType)) {
                                        if (bgColor == null) {
                                            bgColor = item;
                                        }
                                    } else if (TextUtils.equals("banner", item.showType)) {
                                        bannerAntList.add(item);
                                    } else if (TextUtils.equals("qrbottom", item.showPosition) && TextUtils.equals("ad", item.showType)) {
                                        if (timeraj == null) {
                                            timeraj = item;
                                        }
                                    }
                                }
                                view.showBanners(source, target, bg, bgColor, bannerAntList, timeraj);
                            }
                        }
                    }
                }

                @Override
                protected void onFailure(String code, String errMsg) {
                    // do nothing
                }
            });
    }

    /**
     * view must be attached here, because its context is used to start location. The merchant list
     * is carried into the callback unchanged.
     */
    public void locateMerchants(List<QrMarchant> list) {
        new LocationHelper().startLocation(view.context(), location -> handleLocation(list, location));
    }

    /**
     * The raw list is cast item by item to QrMarchant. Any exception, including a failed cast, is
     * swallowed and leaves the screen as it was.
     */
    private void handleLocation(List list, AMapLocation location) {
        if (location != null && list != null) {
            try {
                String cityCode = location.getCityCode();
                // Without a city code from the location fix, nothing can be matched, so the method
                // stops.
                if (TextUtils.isEmpty(cityCode)) return;
                // Skipped when the stored date string equals today's "yyyy-MM-dd" string, because
                // a city was already applied today.
                if (!StringUtils.equals(SharePreferenceUtils.getString("currentTime"), DateUtils.getCurrentTime("yyyy-MM-dd"))) {
                    // A null current city stops the switch, even when the location matches a
                    // merchant.
                    QrMarchant currentCity = AppUserInfoUitl.getInstance().getCurrentCity();
                    if (currentCity == null) return;

                    // Every merchant whose cityId equals the location's code is handled, so
                    // duplicate entries each trigger work.
                    for (Object o : list) {
                        QrMarchant merchant = (QrMarchant) o;
                        if (StringUtils.equals(cityCode, merchant.cityId)) {
                            // For code "021", a fixed merchant with state true is built here
                            // instead of asking the server. It is shown only if the current city
                            // differs. Any other matching code goes through refreshMerchantState.
                            if (StringUtils.equals("021", cityCode)) {
                                if (!StringUtils.equals(currentCity.cityId, cityCode)) {
                                    if (view != null) {
                                        currentCity = new QrMarchant();
                                        currentCity.cityId = "021";
                                        currentCity.cityName = "上海";
                                        currentCity.merchantId = "100002";
                                        currentCity.state = true;
                                        view.showQrMarchant(currentCity);
                                        SharePreferenceUtils.putString("currentTime", DateUtils.getCurrentTime("yyyy-MM-dd"));
                                    }
                                }
                            } else {
                                refreshMerchantState(merchant);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * The result goes straight to the view. Failure handling is left to ApiCallback.
     */
    public void loadMerchantList() {
        dataService.getQrMerchants(view.context(), new ApiCallback<List<QrMarchant>>(view) {
            @Override
            protected void onSuccess(List<QrMarchant> result) {
                view.showMerchants(result);
            }
        });
    }

    public void loadPopup() {
        //检查开通新城市弹框
        if (!popupFetched) {
            dataService.getNewCityPopup(new ResponseCallback<PopupResp>(view) {
                @Override
                protected void onSuccess(PopupResp result) {
                    // A template is shown only when it differs from the last one stored under
                    // "tickNewCityTips". Storing it after showing means the same text appears once
                    // across sessions.
                    if (StringUtils.equals(result.errCode, "9999")) {
                        if (!TextUtils.isEmpty(result.popupTemplate)) {
                            String popupTicketString = SharePreferenceUtils.getString("tickNewCityTips");
                            if (!StringUtils.equals(popupTicketString, result.popupTemplate)) {
                                view.showError(result.popupTemplate);
                                SharePreferenceUtils.putString("tickNewCityTips", result.popupTemplate);
                            }
                        }
                    }
                }

                @Override
                protected void onFailure(String code, String errMsg) {
                    // do nothing
                }
            });
            // Set right after sending the request, so a second call does nothing even while the
            // first is still pending.
            popupFetched = true;
        }
    }

    /**
     * Only a "9999" reply moves on to location. Other codes and failures end the chain quietly.
     */
    public void fetchMerchantsAndLocate() {
        dataService.getMerchantList(new ResponseCallback<MerchantListResp>(view) {
            @Override
            protected void onSuccess(MerchantListResp result) {
                if ("9999".equals(result.errCode)) {
                    locateMerchants(result.data);
                }
            }

            @Override
            protected void onFailure(String code, String errMsg) {
                // do nothing
            }
        });
    }

    public DataService getDataService() {
        return dataService;
    }

    /**
     * A null merchant is ignored. An enabled merchant requires the activity to be a MainActivity,
     * because of the cast. A disabled one opens the third-city opening flow instead.
     */
    public void openMerchant(QrMarchant marchant, BaseActivity activity) {
        if (marchant != null) {
            if (marchant.state) {
                ((MainActivity) activity).switchCity(marchant);
            } else {
                MetroNavigator.openThirdCityCommonOpen(activity, marchant);
            }
        }
    }
}
