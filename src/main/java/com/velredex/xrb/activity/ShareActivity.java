/*
 * Drives the invite screen. getDataFromServer loads a ShareBean from Friend/Share, fills the
 * reward, count, text and three example views, and renders the invite link as a QR bitmap. Until
 * that response arrives shareBean stays null, and both sharing paths return early. onViewClicked
 * sends a click to one of three places: shareWeb for platform sharing through Umeng's ShareAction,
 * showShareDialog for copying an example or the bare link, or showPosterPopup for the enlarged QR
 * code. The dialog and the popup are built once, refreshed on each show, and the bitmap is
 * recycled in onDestroy.
 */
package com.velredex.xrb.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.ShareBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.QRCodeUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareActivity extends BaseActivity {


    @BindView(R.id.shareUser)
    TextView shareUser;
    @BindView(R.id.shareReward)
    TextView shareReward;
    @BindView(R.id.shareText)
    TextView shareText;
    @BindView(R.id.modelEssay1)
    TextView modelEssay1;
    @BindView(R.id.modelEssay2)
    TextView modelEssay2;
    @BindView(R.id.modelEssay3)
    TextView modelEssay3;
    @BindView(R.id.shareModelEssay)
    TextView shareModelEssay;
    @BindView(R.id.shareModelEssayIcon)
    ImageView shareModelEssayIcon;
    @BindView(R.id.weChatIcon)
    ImageView weChatIcon;
    @BindView(R.id.weChat)
    TextView weChat;
    @BindView(R.id.weChatShare)
    RelativeLayout weChatShare;
    @BindView(R.id.weChatGroupIcon)
    ImageView weChatGroupIcon;
    @BindView(R.id.weChatGroup)
    TextView weChatGroup;
    @BindView(R.id.weChatGroupShare)
    RelativeLayout weChatGroupShare;
    @BindView(R.id.QQIcon)
    ImageView QQIcon;
    @BindView(R.id.QQ)
    TextView QQ;
    @BindView(R.id.QQShare)
    RelativeLayout QQShare;
    @BindView(R.id.QQZoneIcon)
    ImageView QQZoneIcon;
    @BindView(R.id.QQZone)
    TextView QQZone;
    @BindView(R.id.QQZoneShare)
    RelativeLayout QQZoneShare;
    @BindView(R.id.sinaWeiboIcon)
    ImageView sinaWeiboIcon;
    @BindView(R.id.sinaWeibo)
    TextView sinaWeibo;
    @BindView(R.id.sinaWeiboShare)
    RelativeLayout sinaWeiboShare;
    @BindView(R.id.linkIcon)
    ImageView linkIcon;
    @BindView(R.id.link)
    TextView link;
    @BindView(R.id.linkShare)
    ImageView linkShare; // activity_share is ShareFragment's layout, where it is an ImageView
    @BindView(R.id.userCount)
    LinearLayout userCount;
    @BindView(R.id.rewardTotal)
    LinearLayout rewardTotal;
    @BindView(R.id.imgCode)
    ImageView imgCode;
    @BindView(R.id.modelEssayBox1)
    LinearLayout modelEssayBox1;
    @BindView(R.id.modelEssayBox2)
    LinearLayout modelEssayBox2;
    @BindView(R.id.modelEssayBox3)
    LinearLayout modelEssayBox3;


    /**
     * Null until Friend/Share succeeds. shareWeb and showShareDialog check it before reading any
     * value.
     */
    private ShareBean shareBean;
    /**
     * Built on the first showShareDialog call and reused after that. shareDialogView is its
     * content view.
     */
    private Dialog shareDialog;
    private View shareDialogView;
    /**
     * Holds the text the copy button puts on the clipboard. It is rewritten on every
     * showShareDialog call, so it matches what the dialog currently shows.
     */
    private String copyContent;

    private PopupWindow posterPopup;
    private View posterView;
    /**
     * The QR code for the invite link, shared by imgCode and the poster popup. It stays null when
     * the data failed to load.
     */
    private Bitmap qrBitmap;


    /**
     * 分享网页链接
     *
     * @param media Media.QQ为分享朋友QQ,Media.QZONE为分享至QQ空间
     */
    private void shareWeb(SHARE_MEDIA media) {
        // A platform tap before the data loads does nothing, instead of sharing an empty link.
        if (shareBean == null) {
            return;
        }
        // The link, title, description and thumbnail URL all come from the server's ShareBean.
        UMWeb web = new UMWeb(shareBean.getSLink());
        web.setTitle(shareBean.getSTitle());//标题
        web.setDescription(shareBean.getSDesc());//描述
        //自定义缩略图
        web.setThumb(new UMImage(activity, shareBean.getSImg()));
        // Only onResult shows anything to the user; the error, cancel and start callbacks do
        // nothing.
        new ShareAction(activity).withMedia(web)
                .setPlatform(media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
                })
                .share();
    }

    /**
     * 展示分享弹框
     *
     * @param position 分享内容位置（index）
     */
    private void showShareDialog(int position) {
        if (shareBean == null) {
            return;
        }
        // The first call inflates the layout and builds a non-cancelable AlertDialog, so the back
        // key and outside taps leave it open and only the shareClose icon dismisses it.
        if (shareDialog == null) {
            shareDialogView = View.inflate(this, R.layout.dialog_share, null);
            final ImageView shareClose = shareDialogView.findViewById(R.id.shareClose);
            shareClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                }
            });
            shareDialog = new AlertDialog.Builder(this)
                    .setView(shareDialogView)
                    .setCancelable(false)
                    .create();
        }

        TextView shareExplain = shareDialogView.findViewById(R.id.shareExplain);
        TextView shareLink = shareDialogView.findViewById(R.id.shareLink);
        TextView copyTips = shareDialogView.findViewById(R.id.copyTips);
        LinearLayout shareCopy = shareDialogView.findViewById(R.id.shareCopy);

        // Position 3 is the link mode used by linkShare. Positions 0 to 2 index the server's
        // examples list, matching modelEssayBox1 to 3. For example, position 1 shows
        // examples.get(1) followed directly by the link, with no separator.
        if (position == 3) {    // 分享链接
            shareExplain.setVisibility(View.VISIBLE);
            // Includes the app_name string resource, so the text follows the app's displayed name.
            shareExplain.setText("他人点击该链接加入" + getResources().getString(R.string.app_name) + "即成为你的人脉");
            shareLink.setGravity(Gravity.CENTER);
            // Only this branch renders through Html.fromHtml. The example branch sets the plain
            // concatenated string.
            shareLink.setText(Html.fromHtml(shareBean.getLink()));

            copyTips.setText("复制链接");
            copyContent = shareBean.getLink();
        } else {
            shareExplain.setVisibility(View.GONE);
            shareLink.setGravity(Gravity.LEFT);
            shareLink.setText(shareBean.getExamples().get(position) + shareBean.getLink());

            copyTips.setText("复制范文");
            copyContent = shareBean.getExamples().get(position) + shareBean.getLink();
        }
        // The listener is reattached on each show but reads copyContent only when tapped, so it
        // always copies the text set by the latest call.
        shareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Html.fromHtml converts the stored text first, so markup in it is turned into
                // styled text rather than pasted as raw tags.
                ClipData clipdata = ClipData.newPlainText("tag", Html.fromHtml(copyContent));
                copy.setPrimaryClip(clipdata);
                showToast("复制成功");
            }
        });

        shareDialog.show();
    }

    /**
     * 展示海报弹窗
     */
    private void showPosterPopup(View view) {
        // Built once as a full-screen, focusable popup; later calls reuse posterView and
        // posterPopup.
        if (posterPopup == null) {
            posterView = View.inflate(this, R.layout.popup_share_poster, null);
            posterPopup = new PopupWindow(posterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        posterView.findViewById(R.id.posterCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                posterPopup.dismiss();
            }
        });
        // If the request never succeeded, the poster keeps whatever image its layout defines.
        if (qrBitmap != null) {
            ((ImageView) posterView.findViewById(R.id.posterCode)).setImageBitmap(qrBitmap);
        }
        // The clicked view only supplies the window to attach to. The popup is centered on screen
        // with no offset.
        posterPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();

        // Sends no parameters. A null body is ignored, so the views keep their layout defaults.
        HttpManager.get("Friend/Share")
                .execute(ShareBean.class)
                .subscribe(new MyProgressSubscriber<ShareBean>(activity) {
                    @Override
                    public void onSuccess(ShareBean data) {
                        if (data != null) {
                            shareBean = data;

                            shareReward.setText(shareBean.getReward() + "(元)");
                            shareUser.setText(shareBean.getFCount() + "(人)");
                            shareText.setText(shareBean.getText());
                            // Needs at least three entries in examples, one for each example view.
                            modelEssay1.setText(shareBean.getExamples().get(0));
                            modelEssay2.setText(shareBean.getExamples().get(1));
                            modelEssay3.setText(shareBean.getExamples().get(2));


                            // Both sides are 120 dp converted to pixels for this screen; at a
                            // density of 3 that gives a 360 by 360 bitmap.
                            qrBitmap = QRCodeUtils.createQRCodeBitmap(shareBean.getLink(), ScreenUtils.dp2px(activity, 120),ScreenUtils.dp2px(activity, 120));

                            imgCode.setImageBitmap(qrBitmap);
                        }

                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("邀请好友，赏金多一点");

        // The only place this screen starts the fetch; the override calls the base implementation
        // first.
        getDataFromServer();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other apps must reach UMShareAPI for ShareAction callbacks and
        // authorization flows to complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 数据未加载成功时二维码为空
        if (qrBitmap != null) {
            // recycle frees the pixel memory, so nothing may draw this bitmap afterwards, and the
            // field is cleared to match.
            qrBitmap.recycle();
        }
        qrBitmap = null;
    }

    @OnClick({R.id.weChatShare, R.id.weChatGroupShare, R.id.QQShare, R.id.QQZoneShare, R.id.sinaWeiboShare, R.id.linkShare, R.id.userCount, R.id.rewardTotal, R.id.imgCode, R.id.modelEssayBox1, R.id.modelEssayBox2, R.id.modelEssayBox3})
    public void onViewClicked(View view) {
        // The five platform rows map to SHARE_MEDIA constants, and the link and example boxes map
        // to dialog positions 3 and 0 to 2. userCount opens MyContactsActivity, and imgCode opens
        // the poster.
        switch (view.getId()) {
            case R.id.weChatShare:
                shareWeb(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weChatGroupShare:
                shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.QQShare:
                shareWeb(SHARE_MEDIA.QQ);
                break;
            case R.id.QQZoneShare:
                shareWeb(SHARE_MEDIA.QZONE);
                break;
            case R.id.sinaWeiboShare:
                shareWeb(SHARE_MEDIA.SINA);
                break;
            case R.id.linkShare:
                showShareDialog(3);
                break;
            case R.id.modelEssayBox1:
                showShareDialog(0);
                break;
            case R.id.modelEssayBox2:
                showShareDialog(1);
                break;
            case R.id.modelEssayBox3:
                showShareDialog(2);
                break;
            case R.id.userCount:
                Router.newIntent(activity).to(MyContactsActivity.class).launch();

                break;
            case R.id.imgCode:
                showPosterPopup(view);
                break;
        }
    }
}
