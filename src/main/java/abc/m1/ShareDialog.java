/*
 * Builds its layout in code: a row of equal-width channel items inflated from item_share, then a
 * cancel line, with the window stretched to full width and pinned to the bottom. Tapping an item
 * dismisses the sheet and calls share. share looks up the share service at that moment and
 * installs a listener that maps completion or failure to notifyResult. It then starts a silent
 * share of the content given at construction.
 */
package abc.m1;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.app.shanghai.metro.R;

/**
 * Share sheet of the web pages: shows the share channels at the bottom of the screen and shares the
 * content to the one picked through the mPaaS share service (channel bits: 16384 Alipay,
 * 4096 DingTalk, 512 QQ, 16 WeChat moments, 8 WeChat friends). The listener set with setShareListener is told
 * whether the share went through and on which channel ("alipay", "dingding", "qq",
 * "wechatTimeline", "wechat"); without a share service the share fails.
 */
public class ShareDialog extends Dialog {

    /** Told the end of a share: share is true when it went through. */
    public interface ShareListener {
        void shareListener(boolean share, String channel);
    }

    /**
     * Parallel to CHANNEL_NAMES, CHANNEL_LABELS and CHANNEL_ICONS; the loop reads all four at the
     * same index, so a new channel must be added to each array at the same position.
     */
    private static final int[] CHANNELS = {16384, 4096, 512, 16, 8};
    private static final String[] CHANNEL_NAMES = {"alipay", "dingding", "qq", "wechatTimeline", "wechat"};
    private static final int[] CHANNEL_LABELS = {R.string.share_channel_alipay, R.string.share_channel_dingtalk,
            R.string.share_channel_qq, R.string.share_channel_moments, R.string.share_channel_wechat};
    private static final int[] CHANNEL_ICONS = {R.drawable.ic_alipay_circle_blue, R.drawable.ic_dd_circle_blue,
            R.mipmap.ic_share_qq, R.mipmap.ic_share_wechat_timeline, R.mipmap.ic_share_wechat};

    private final Activity activity;
    private final ShareContent shareContent;
    /**
     * Optional; results are dropped while it is null, and because notifyResult reads it at call
     * time, a listener set later still hears about shares already under way.
     */
    private ShareListener listener;

    public ShareDialog(Activity activity, ShareContent shareContent) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.shareContent = shareContent;
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout channels = new LinearLayout(getContext());
        channels.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < CHANNELS.length; i++) {
            // attachToRoot is false, so the item comes back unattached and is added below with
            // weighted layout params.
            View item = inflater.inflate(R.layout.item_share, channels, false);
            ((ImageView) item.findViewById(R.id.icon_iv)).setImageResource(CHANNEL_ICONS[i]);
            ((TextView) item.findViewById(R.id.title_tv)).setText(CHANNEL_LABELS[i]);
            // Copied into a final local so that each click lambda captures its own iteration's
            // index.
            final int index = i;
            item.setOnClickListener(v -> {
                // Dismissed before sharing, so the sheet is gone whatever the outcome of the
                // share.
                dismiss();
                share(CHANNELS[index], CHANNEL_NAMES[index]);
            });
            // Width 0 with weight 1 gives each of the five items an equal part of the row.
            channels.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(channels);
        TextView cancel = new TextView(getContext());
        cancel.setText(R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 30, 0, 30);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        // Guarded because getWindow may return null; the size and gravity apply only when a window
        // exists.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Shares to one channel; the share service tells the outcome through its action listener. */
    void share(int channel, final String channelName) {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        // Looked up on every share; a missing agent or service ends in notifyResult(false).
        ShareService shareService = agent == null ? null : (ShareService) agent.getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        if (shareService == null) {
            notifyResult(false, channelName);
            return;
        }
        // Set before silentShare, so the outcome of this share reaches a listener that holds this
        // channel's name.
        shareService.setShareActionListener(new ShareService.ShareActionListener() {
            @Override
            public void onComplete(int sharedChannel) {
                notifyResult(true, channelName);
            }

            @Override
            public void onException(int sharedChannel, ShareException exception) {
                notifyResult(false, channelName);
            }
        });
        shareService.silentShare(shareContent, channel, "metro");
    }

    private void notifyResult(boolean share, String channelName) {
        if (listener != null) {
            listener.shareListener(share, channelName);
        }
    }
}
