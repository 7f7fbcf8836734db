/*
 * Displays one submitted suggestion: its date, its text, the service replies and a grid of
 * attached images. initData takes the SuggestionListModel from the launching intent and asks the
 * presenter to load the detail. The presenter answers through showSuggestionDetail, which stores
 * the response, rebuilds the replies and turns each image id into a full URL for the grid. Tapping
 * a thumbnail opens a zoomable preview that fetches images through SuggestionImageLoader,
 * registered on the shared ZoomMediaLoader in initView. The continue button reopens the suggestion
 * editor for the stored suggestion's kind, and a successful login event reloads the same detail.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import app.util.ImageLoader2;
import com.bumptech.glide.request.target.Target;
import abc.util.ToastUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ImageItem;
import com.app.shanghai.metro.output.ReplyModel;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.SuggestionRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestionDetailAct extends BaseActivity implements SuggestionDetailView {
    @BindView(R.id.tvSuggestTime) TextView mTvSuggestTime;
    @BindView(R.id.tvSuggestContent) TextView mTvSuggestContent;
    @BindView(R.id.serviceLayout) LinearLayout mServiceLayout;
    @BindView(R.id.responseLayout) LinearLayout mResponseLayout;
    @BindView(R.id.tvSuggestContinue) TextView mTvSuggestContinue;
    @BindView(R.id.imageRecyclerView) RecyclerView mImageRecyclerView;

    /**
     * Assigned by injection in initInjector and attached in setPresenter; it is null before then.
     */
    SuggestionDetailPresenter presenter;

    /**
     * Holds the latest loaded response; it stays null until the first showSuggestionDetail, so the
     * continue button does nothing before then.
     */
    private SuggestionRes suggestion;
    /**
     * Request key read from the intent; onLoginSuccess reuses it to reload.
     */
    private SuggestionListModel suggestionModel;
    private BaseQuickAdapter imageAdapter;
    private ArrayList<ImageItem> imageItems;

    private void onContinueClick(View view) {
        if (suggestion != null) {
            // Only the kind id and the navigation title are carried over, so the editor opens
            // under the same category as this suggestion.
            SuggestionKindModel suggestionKindModel = new SuggestionKindModel();
            suggestionKindModel.kindId = suggestion.kindId;
            suggestionKindModel.kindName = suggestion.navTitle;
            MetroNavigator.openSuggestionEditor(this, suggestionKindModel);
        }
    }

    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding the ArrayList built in showSuggestionDetail.
        final ArrayList<ImageItem> list= (ArrayList<ImageItem>) adapter.getData();
        List<IThumbViewInfo> data = new ArrayList<>();
        // Every image becomes a preview entry that carries only its URL. For example, with three
        // images, tapping the second gives position 1, and the preview opens on that image with
        // all three in its data.
        for (ImageItem item : list) {
            UserViewInfo viewInfo = new UserViewInfo(item.path);
            data.add(viewInfo);
        }
        GPreviewBuilder previewBuilder = GPreviewBuilder.from(mActivity);
        previewBuilder.setData(data);
        previewBuilder.setCurrentIndex(position);
        previewBuilder.setSingleFling(false);
        previewBuilder.setDrag(false);
        previewBuilder.setType(GPreviewBuilder.IndicatorType.Dot);
        previewBuilder.start();
    }

    private void showReplies(LinearLayout layout, SuggestionRes response) {
        // Old reply rows are removed first so that a reload, for example after login, does not
        // duplicate them.
        layout.removeAllViews();
        List<ReplyModel> replies = response.replyList;
        // Null and empty reply lists both hide the service section; the section shown or hidden is
        // mServiceLayout, while the rows go into the layout argument.
        if (replies == null || replies.size() == 0) {
            mServiceLayout.setVisibility(View.GONE);
            return;
        }
        mServiceLayout.setVisibility(View.VISIBLE);
        for (ReplyModel model : response.replyList) {
            // Each reply gets its own inflated row, with only its content text set.
            View view = LayoutInflater.from(this).inflate(R.layout.item_suggestion_replyinfo, null);
            TextView textView = (TextView) view.findViewById(R.id.tvReplyInfo);
            textView.setText(model.replyContent);
            layout.addView(view);
        }
    }

    @Override public void showSuggestionDetail(SuggestionRes response) {
        suggestion = response;
        mTvSuggestTime.setText(response.suggestionDate);
        mTvSuggestContent.setText(response.suggestionContent);
        showReplies(mResponseLayout, response);
        //添加图片详情显示到列表
        imageItems = new ArrayList<>();
        // A null id list leaves the grid empty instead of failing.
        if (response.imgIdList != null) {
            for (String imageId : response.imgIdList) {
                ImageItem image = new ImageItem();
                image.name = imageId;
                // The id is appended to AppConstants.IMAGE_BASE_URL, so an id abc yields
                // IMAGE_BASE_URL + "abc"; this one path is what both the grid and the preview
                // load.
                image.path = AppConstants.IMAGE_BASE_URL + imageId;
                // The response does not give size, dimensions or time, so they are set to zero;
                // only path is read anywhere in this class.
                image.size = 0L;
                image.width = 0;
                image.height = 0;
                image.mimeType = "png";
                image.addTime = 0L;
                imageItems.add(image);
            }
        }
        imageAdapter.setNewData(imageItems);
    }

    @Override public void initData() {
        suggestionModel = (SuggestionListModel) MetroNavigator.getParcelableExtra3(this);
        if (suggestionModel != null) {
            presenter.loadSuggestionDetail(suggestionModel);
        }
    }

    @Override public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override public void initView() {
        // The preview library reads its images through this shared loader, so it must be
        // registered before any thumbnail can be tapped.
        ZoomMediaLoader.getInstance().init(new SuggestionImageLoader());
        mTvSuggestContinue.setOnClickListener(view -> onContinueClick(view));
        setupEmptyView();
        //图片组
        imageAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.list_item_image, imageItems) {
            @Override protected void convert(BaseViewHolder helper, ImageItem item) {
                ImageView imageView = (ImageView) helper.getView(R.id.iv_img);
                ImageLoader2.load(SuggestionDetailAct.this, imageView, item.path);
            }
        };
        // Shows four thumbnails per row; setHasFixedSize tells RecyclerView that adapter changes
        // do not alter its own size, so it can skip a full relayout.
        mImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageRecyclerView.setHasFixedSize(true);
        mImageRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageClick(adapter, view, position));
    }

    private void setupEmptyView() {

    }

    @Override public void onError(String message) {
        ToastUtil.show(message);
    }

    @Override public int getContentLayout() {
        return R.layout.activity_suggest_details;
    }

    @Override public void setActionBar() {
        setActivityTitle(getString(R.string.suggestion_list_title));
    }

    @Override public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * EventBus delivers this on the main thread; only a successful login triggers a reload with
     * the original request model, refreshing the replies and images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onLoginSuccess(AppEvents.LoginEvent event) {
        if (event.success) {
            presenter.loadSuggestionDetail(suggestionModel);
        }
    }

    /**
     * Parcelable preview entry that wraps one image URL; bounds and title are never set here, so
     * they travel as null.
     */
    static class UserViewInfo implements IThumbViewInfo {
        private String url;
        private String label = "用户字段";
        private Rect bounds;
        private String title;

        public UserViewInfo(String url) {
            this.url = url;
        }

        @Override public String getUrl() {
            return url;
        }

        @Override public Rect getBounds() {
            return bounds;
        }

        @Override public String getVideoUrl() {
            return title;
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * The order of fields written here must match the Parcel constructor exactly (url, bounds,
         * label, title); changing one without the other corrupts every read.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeParcelable(this.bounds, flags);
            dest.writeString(this.label);
            dest.writeString(this.title);
        }

        protected UserViewInfo(Parcel in) {
            this.url = in.readString();
            this.bounds = in.readParcelable(Rect.class.getClassLoader());
            this.label = in.readString();
            this.title = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR to rebuild instances from a Parcel and to
         * allocate typed arrays of them.
         */
        public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
            @Override public UserViewInfo createFromParcel(Parcel source) {
                return new UserViewInfo(source);
            }

            @Override public UserViewInfo[] newArray(int size) {
                return new UserViewInfo[size];
            }
        };
    }

    /**
     * An inner class rather than a static one because every request is tied to the outer activity
     * through mActivity, not to the fragment the preview passes in.
     */
    class SuggestionImageLoader implements IZoomMediaLoader {

        SuggestionImageLoader() {
        }

        @Override public void clearMemory(Context context) {
            Glide.get(context).clearMemory();
        }

        @Override public void onStop(Fragment context) {
            Glide.with(mActivity).onStop();
        }

        @Override public void displayGifImage(Fragment context, String url, ImageView imageView,
                                final MySimpleTarget listener) {
            GifTypeRequest<String> request =
                    Glide.with(mActivity).load(url).asGif();
            // SOURCE caches the original downloaded data, which lets the GIF be decoded again from
            // disk without another download.
            request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
            request.dontAnimate();
            // Both callbacks return false, so Glide still puts the result or the error into
            // imageView itself; the listener only reports the outcome to the preview.
            request.listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
                    // No error detail is passed on; the preview only learns that loading failed.
                    listener.onLoadFailed(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFromMemoryCache,
                                 boolean isFirstResource) {
                    listener.onResourceReady();
                    return false;
                }
            });
            request.into(imageView);
        }

        @Override public void displayImage(Fragment context, String url, ImageView imageView,
                                final MySimpleTarget listener) {
            // Decodes the URL as a still bitmap with Glide's default caching, and reports success
            // and failure the same way as for GIFs.
            com.bumptech.glide.BitmapTypeRequest request = Glide.with(mActivity).load(url).asBitmap();
            request.listener(new com.bumptech.glide.request.RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    listener.onLoadFailed(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache,
                                 boolean isFirstResource) {
                    listener.onResourceReady();
                    return false;
                }
            });
            request.into(imageView);
        }
    }
}
