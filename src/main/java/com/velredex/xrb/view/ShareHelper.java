/*
 * Opens a share board with four platforms and shares either a web link described by a ShareBean or
 * an image file to the platform the user picks. Each show overload stores its payload, builds the
 * board, its config and one result listener on the first call only, and opens the board. A board
 * click calls back into onclick, which checks that the target app is installed and starts a
 * ShareAction. ShareResultListener shows toasts, notifies the success listener for most platforms
 * and releases the share API after a result or an error.
 */
package com.velredex.xrb.view;

import android.app.Activity;
import android.widget.Toast;

import com.velredex.xrb.bean.ShareBean;
import com.velredex.xrb.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 分享
 */
public class ShareHelper implements ShareBoardlistener {

    public interface ShareSuccessListener {
        void onShareSuccess();
    }

    private Activity activity;
    private ShareSuccessListener successListener;
    private ShareBean shareBean;
    private ShareBoardConfig boardConfig;
    private UMShareListener shareListener;
    /**
     * Built once and reused for every board opening; shareListener is shared by every ShareAction
     * started from onclick.
     */
    private ShareAction shareAction;
    private File imageFile;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
        // A board item whose label equals this text is ignored.
        if (snsPlatform.mShowWord.equals("复制链接")) {
            // copying the link is not handled here
        } else if (shareMedia == SHARE_MEDIA.SMS) {
            new ShareAction(activity).withText("来自分享面板标题")
                    .setPlatform(shareMedia)
                    .setCallback(shareListener).share();
        } else {
            // When the app is missing, a toast naming the platform is shown instead.
            if (UMShareAPI.get(activity).isInstall(activity, shareMedia)) {
                // shareBean wins over imageFile. show(File) clears shareBean, so a later image is
                // shared instead of an earlier bean. With both null, the click does nothing.
                if (shareBean != null) {
                    // The bean supplies the link, title, description and thumbnail image URL of
                    // the shared web page.
                    UMWeb web = new UMWeb(shareBean.getSLink());
                    web.setTitle(shareBean.getSTitle());
                    web.setDescription(shareBean.getSDesc());
                    web.setThumb(new UMImage(activity, shareBean.getSImg()));
                    new ShareAction(activity).withMedia(web)
                            .setPlatform(shareMedia)
                            .setCallback(shareListener).share();
                } else if (imageFile != null) {
                    UMImage image = new UMImage(activity, imageFile);
                    new ShareAction(activity).setPlatform(shareMedia)
                            .setDisplayList()
                            .setCallback(shareListener)
                            .withMedia(image)
                            .share();
                }
            } else {
                ToastUtils.showToast("未安装" + shareMedia);
            }
        }
    }

    public void setShareSuccessListener(ShareSuccessListener listener) {
        this.successListener = listener;
    }

    /**
     * Does not clear imageFile, but onclick prefers shareBean anyway.
     */
    public void show(ShareBean bean) {
        shareBean = bean;
        // Both overloads build the same board; whichever runs first creates it.
        if (shareAction == null) {
            shareListener = new ShareResultListener(activity);
            shareAction = new ShareAction(activity).setDisplayList(
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE).setShareboardclickCallback(this);

            boardConfig = new ShareBoardConfig();
            boardConfig.setTitleVisibility(false);
            boardConfig.setIndicatorVisibility(false);
            boardConfig.setCancelButtonText("取消");
            // Opaque white in ARGB.
            boardConfig.setShareboardBackgroundColor(0xffffffff);
        }
        // Opening the board only shows it; the share itself starts in onclick.
        shareAction.open(boardConfig);
    }

    public void show(File img) {
        shareBean = null;
        imageFile = img;
        if (shareAction == null) {
            shareListener = new ShareResultListener(activity);
            shareAction = new ShareAction(activity).setDisplayList(
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE).setShareboardclickCallback(this);

            boardConfig = new ShareBoardConfig();
            boardConfig.setTitleVisibility(false);
            boardConfig.setIndicatorVisibility(false);
            boardConfig.setCancelButtonText("取消");
            boardConfig.setShareboardBackgroundColor(0xffffffff);
        }
        shareAction.open(boardConfig);
    }

    /**
     * Holds the activity weakly for its toasts, so a pending callback does not keep the activity
     * alive.
     */
    private class ShareResultListener implements UMShareListener {
        private WeakReference<Activity> activityRef;

        private ShareResultListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The platform is matched by its enum name, and this case gets its own toast and no
            // success callback.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activityRef.get(), "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // For these platforms, a result gives neither a toast nor a success callback.
                if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                        && share_media != SHARE_MEDIA.EMAIL
                        && share_media != SHARE_MEDIA.FLICKR
                        && share_media != SHARE_MEDIA.FOURSQUARE
                        && share_media != SHARE_MEDIA.TUMBLR
                        && share_media != SHARE_MEDIA.POCKET
                        && share_media != SHARE_MEDIA.PINTEREST
                        && share_media != SHARE_MEDIA.INSTAGRAM
                        && share_media != SHARE_MEDIA.GOOGLEPLUS
                        && share_media != SHARE_MEDIA.YNOTE
                        && share_media != SHARE_MEDIA.EVERNOTE) {
                    // WEIXIN and WEIXIN_CIRCLE get no toast but still reach the success callback,
                    // e.g. QQ gives a toast and the callback, WEIXIN only the callback and SMS
                    // neither.
                    if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
                        ToastUtils.showToast("分享成功啦");
                    }

                    if (successListener != null) {
                        successListener.onShareSuccess();
                    }
                }
            }
            // Released after every result, whichever branch ran.
            UMShareAPI.get(activity).release();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Same platform list as in onResult: only platforms outside it get the failure toast
            // and the log line.
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST
                    && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(activityRef.get(), "分享失败啦", Toast.LENGTH_SHORT).show();
                if (throwable != null) {
                    // The message is logged only when a throwable is given.
                    cn.droidlover.xdroidmvp.log.XLog.d("throw", "throw:" + throwable.getMessage(), new Object[0]);
                }
            }
            // Released after every error as well.
            UMShareAPI.get(activity).release();
        }

        /**
         * A cancel shows nothing and does not release the share API.
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }
}
