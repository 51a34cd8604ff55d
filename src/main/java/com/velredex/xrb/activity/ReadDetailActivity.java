/*
 * Shows one ad task's detail above a paged log of its records. initData reads the task id, type
 * and IsGet flag from the launching intent, inflates one of two header layouts by type, looks up
 * the header views and requests the detail, while requestData pages through the records that the
 * base list screen shows under that header. When the detail arrives, bindDetail fills the header
 * and attaches it to the adapter once. For type 3 tasks not yet collected, an eight-second
 * countdown runs, pauses and resumes with the activity, and at zero posts a claim for the reading
 * reward. Header buttons open links, save the share image or share through ShareUtils.
 */
package com.velredex.xrb.activity;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.ReadLogAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.ReadDetailBean;
import com.velredex.xrb.bean.ReadTaskLogBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.ShareUtils;
import com.velredex.xrb.view.CircleImageView;
import com.velredex.xrb.view.CirclePercentView;
import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list items are ReadTaskLogBean.Details, and the activity itself handles clicks on every
 * header view that initView finds.
 */
public class ReadDetailActivity extends BaseListActivity<ReadTaskLogBean.Details> implements View.OnClickListener {

    private TextView usernameText, uidText, contentText, rewardText, saveText, cappingText, taskIdText, subText, titleText, describeText;
    /**
     * Task id from the "id" extra, defaulting to 0, and sent as taskid to both Ad/Detail and
     * Ad/Records.
     */
    private int taskId5;
    /**
     * From the "type" extra, defaulting to 2. The value 2 selects the forwarding title, header and
     * binding branch, and any other value uses the reading ones. Only 3 starts the countdown. It
     * is also passed to ReadLogAdapter and sent as tasktype.
     */
    private int taskType;
    /**
     * Null until loadDetail succeeds; bindDetail, onClick and claimReadReward all read from it.
     */
    private ReadDetailBean detailBean;
    private ReadLogAdapter logAdapter;

    /**
     * Filled by the filter in shareToWx from the first two entries that ShareUtils.shareWXReadyRx
     * returns, then read in that chain's onNext.
     */
    private String shareAppId, shareAppKey;
    private ImageView shareImageView, shareWxButton, shareWxCircleButton;
    private LinearLayout imageLayout;
    private TextView timeText, residueText, openAdText;
    private CircleImageView headImage;
    private RelativeLayout infoLayout;

    @BindView(R.id.circlepercentview)
    CirclePercentView circlepercentview;
    @BindView(R.id.time_control)
    RelativeLayout timeControl;//倒计时控件容器


    private String placeholderTitle = "有问题吗？真的有问题吗？", placeholderHint = "请点击查看答案", defaultImageUrl = "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg";
    private String defaultLinkUrl = "www.baidu.com";
    /**
     * Inflated in initData from one of two layouts and added to logAdapter as its header on the
     * first bindDetail.
     */
    View headView = null;
    /**
     * Stays true until the first bindDetail adds the header, so a later loadDetail
     * (claimReadReward can start one) does not add it a second time.
     */
    boolean headerPending = true;

    /**
     * Both animators are created only by startCountdown and stay null otherwise, so pause and
     * resume check them for null.
     */
    private ObjectAnimator percentAnimator;
    private ValueAnimator timerAnimator;


    @Override
    public int getLayoutId() {
        return R.layout.activity_read_detail;
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.task_read_rule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extras are read before super.initData, so any base-class call made during it already
        // sees the intent values rather than the field defaults.
        taskId5 = getIntent().getIntExtra("id", 0);
        taskType = getIntent().getIntExtra("type", 2);
        int isGet = getIntent().getIntExtra("IsGet", 0);
        super.initData(savedInstanceState);
        if (taskType == 2) {
            setTitle("转发广告详情");
            // Inflated with no parent; the view gets its place in the list only when bindDetail
            // adds it as the adapter header.
            headView = LayoutInflater.from(context).inflate(R.layout.head_read_detail, null);
        } else {
            setTitle("阅读广告详情");
            headView = LayoutInflater.from(context).inflate(R.layout.head_read_detail2, null);
        }
        initView(headView);
        loadDetail();

        // IsGet defaults to 0, so a launch without that extra still starts the countdown; only
        // IsGet == 1 skips it.
        if (taskType == 3) {//首次阅读,倒计时
            if (isGet != 1) {
                // With total 100 and interval 100 the ring targets (int)(100F * 100 / 100) = 100
                // percent, so it fills from 0 to 100 over the countdown.
                startCountdown(100, 100);
            }

        }

    }

    /**
     * @param total    总数
     * @param interval 当前值
     */
    private void startCountdown(int total, int interval) {

        // The container is made visible here and hidden when the count reaches 0; the update
        // listener uses that visibility as its only-once flag.
        timeControl.setVisibility(View.VISIBLE);//显示
        //百分比动画
        percentAnimator = ObjectAnimator
                .ofInt(circlepercentview, "percentage", 0, (int) (100F * interval / total));
        // Both animators run 8000 ms, so the ring fills as the number counts down. ObjectAnimator
        // drives the "percentage" property through a setPercentage setter on CirclePercentView.
        percentAnimator.setDuration(8000);
        percentAnimator.start();

        // Counts from 8 down to 0 over 8000 ms, about one step per second.
        timerAnimator = ValueAnimator.ofInt(8, 0).setDuration(8000);
        // An identity interpolator makes the steps evenly spaced; ValueAnimator would otherwise
        // ease in and out.
        timerAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });

        timerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The animated value is boxed as an Integer because the animator was built with
                // ofInt. Hiding timeControl before the claim makes any later frames that also read
                // 0 fail the visibility check, so one countdown sends at most one claim.
                int value = (int) animation.getAnimatedValue();
                // The claim hangs on the first update frame reaching 0, not on an end listener.
                if (value == 0 && timeControl.getVisibility() == View.VISIBLE) {
                    //倒计时执行完成 隐藏view
                    timeControl.setVisibility(View.GONE);
                    claimReadReward();
                }
            }
        });

        timerAnimator.start();

    }

    /**
     * Which views exist depends on the header layout that was inflated, so findViewById may return
     * null. Click listeners are attached only to the clickable views that were found.
     */
    public void initView(View headView) {
        usernameText = headView.findViewById(R.id.username);
        contentText = headView.findViewById(R.id.text);
        rewardText = headView.findViewById(R.id.reward);
        cappingText = headView.findViewById(R.id.capping);
        taskIdText = headView.findViewById(R.id.taskIdTv);
        subText = headView.findViewById(R.id.text2);
        titleText = headView.findViewById(R.id.title);
        describeText = headView.findViewById(R.id.describe);
        shareImageView = headView.findViewById(R.id.img);
        imageLayout = headView.findViewById(R.id.imglayout);
        timeText = headView.findViewById(R.id.time);
        residueText = headView.findViewById(R.id.residue);

        shareWxButton = headView.findViewById(R.id.share_wx);
        infoLayout = headView.findViewById(R.id.info);
        shareWxCircleButton = headView.findViewById(R.id.share_wx_circle);
        openAdText = headView.findViewById(R.id.openAd);
        saveText = headView.findViewById(R.id.save);

        if (openAdText != null) {
            openAdText.setOnClickListener(this);
        }

        if (saveText != null) {
            saveText.setOnClickListener(this);
        }

        if (shareImageView != null) {
            shareImageView.setOnClickListener(this);
        }
        if (infoLayout != null) {
            infoLayout.setOnClickListener(this);
        }

        if (shareWxButton != null) {
            shareWxButton.setOnClickListener(this);
        }
        if (shareWxCircleButton != null) {
            shareWxCircleButton.setOnClickListener(this);
        }

        headImage = headView.findViewById(R.id.head);
        uidText = headView.findViewById(R.id.uid);


    }

    /**
     * GETs Ad/Detail for taskId5. A body is stored and bound. An error and a null body give the
     * same "task cancelled" toast and leave detailBean unchanged.
     */
    private void loadDetail() {
        final GetRequest request = (GetRequest) HttpManager.get("Ad/Detail")
                .params("taskid", taskId5 + "");
        request.execute(ReadDetailBean.class).subscribe(new MyProgressSubscriber<ReadDetailBean>(context, getProgressDialog()) {

            @Override
            public void onError(ApiException e) {
                showToast("任务已取消发布");
            }

            @Override
            public void onSuccess(ReadDetailBean data) {

                if (data != null) {
                    detailBean = data;
                    bindDetail();
                } else {
                    showToast("任务已取消发布");
                }

            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        // Keeps the adapter in logAdapter so bindDetail can add the header and refresh rows;
        // taskType picks how ReadLogAdapter draws them.
        return logAdapter = new ReadLogAdapter(mDatas, taskType);
    }

    @Override
    protected Observable<List<ReadTaskLogBean.Details>> requestData(final int pageIndex) {

        // Each page request sends the page number, loadedCount as lastid, the task id and the
        // type.
        final GetRequest request = (GetRequest) HttpManager.get("Ad/Records")
                .params("page", pageIndex + "")
                .params("lastid", loadedCount + "")
                .params("taskid", taskId5 + "")
                .params("tasktype", taskType + "");
        return request.execute(ReadTaskLogBean.class)
                .flatMap(new Function<ReadTaskLogBean, ObservableSource<List<ReadTaskLogBean.Details>>>() {
                    @Override
                    public ObservableSource<List<ReadTaskLogBean.Details>> apply(ReadTaskLogBean result) throws Exception {
                        // Page 1 leaves loadedCount as it is; later pages store the server's
                        // LastID, and the next page request sends it as lastid.
                        if (pageIndex != 1) {
                            loadedCount = result.getLastID();
                        }
                        // A missing Details list becomes an empty page, so the stream still emits
                        // one value instead of null.
                        if (result.getDetails() == null)
                            return Observable.<List<ReadTaskLogBean.Details>>just(new ArrayList<ReadTaskLogBean.Details>());
                        // fromArray with a single argument emits the List itself as one item,
                        // matching the declared List stream type.
                        return Observable.fromArray(result.getDetails());
                    }
                });
    }

    private void bindDetail() {

        // Type 2 shows grade name, UID, reward per share, share limit and task id as separate
        // texts. Other types show the reward, UID, avatar and a title prefixed with the task id,
        // and reveal openAd only when a share link exists.
        if (taskType == 2) {
            usernameText.setText("Hi，" + detailBean.getGradeName() + " " + detailBean.getUID());
            rewardText.setText(detailBean.getReward() + "元/次");
            cappingText.setText("(封顶" + detailBean.getLimitNums() + "次)");
            taskIdText.setText("广告ID:" + detailBean.getTaskID());
            titleText.setText(detailBean.getTitle());
        } else {
            rewardText.setText("奖" + detailBean.getReward() + "元");
            uidText.setText("UID:" + detailBean.getUID());
            ImageLoader2.glide(context, detailBean.getHeader(), headImage);
            titleText.setText("[广告ID:" + detailBean.getTaskID() + "]" + detailBean.getTitle());
            if (!TextUtils.isEmpty(detailBean.getShareLink())) {
                openAdText.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(detailBean.getShareImg())) {
                imageLayout.setVisibility(View.GONE);
            }
        }
        describeText.setText(detailBean.getDesc());

        // The image load goes to the CDN base plus ShareImg on every type, even when the image
        // layout was hidden above because ShareImg is empty.
        Glide.with((Activity) context).load(AppConstants.cdnBaseUrl + detailBean.getShareImg()).into(shareImageView);

        timeText.setText("发布时间：" + detailBean.getOptTime());
        residueText.setText("剩余" + detailBean.getLeftNums() + "个");


        // The header is added once. setHeaderAndEmpty(true) keeps it shown together with the empty
        // view when there are no records.
        if (headerPending) {
            headerPending = false;
            logAdapter.addHeaderView(headView);
            logAdapter.setHeaderAndEmpty(true);
        }

        logAdapter.notifyDataSetChanged();


    }

    @Override
    public void onClick(View v) {
        // save downloads the full CDN URL, while img passes the raw ShareImg path to showBigImage.
        switch (v.getId()) {
            case R.id.save:
                saveImage(AppConstants.cdnBaseUrl + detailBean.getShareImg());
                break;
            case R.id.img:
                showBigImage(shareImageView, detailBean.getShareImg(), false);
                break;
            case R.id.openAd:
                if (!TextUtils.isEmpty(detailBean.getShareLink()))
                    openUrl(detailBean.getShareLink());
                break;
            case R.id.info:
                if (!TextUtils.isEmpty(detailBean.getOrginLink()))
                    openUrl(detailBean.getOrginLink());
                break;
            // The progress dialog is shown before detailBean is checked; shareToWx dismisses it in
            // its onError or onComplete callback. The two share buttons differ only in share type
            // 0 or 1.
            case R.id.share_wx: {
                final ProgressDialog shareLoading = ProgressDialog.show(this, "", "分享中...");
                if (detailBean != null)
                    shareToWx(context, detailBean.getTitle(), detailBean.getDesc(), detailBean.getShareImg(), detailBean.getShareLink(), 0, shareLoading);
            }
            break;
            case R.id.share_wx_circle: {
                final ProgressDialog shareLoading = ProgressDialog.show(this, "", "分享中...");
                if (detailBean != null)
                    shareToWx(context, detailBean.getTitle(), detailBean.getDesc(), detailBean.getShareImg(), detailBean.getShareLink(), 1, shareLoading);
            }
            break;
        }
    }

    /**
     * 打开网页
     *
     * @param url
     */
    private void openUrl(String url) {
        // Only http and https links are opened; a link such as "example.com/a" with no scheme
        // returns silently.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        Intent intent = new Intent();
        // The plain ACTION_VIEW string lets the system choose an app that handles the URI.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);

    }

    /**
     * Saves into AppConstants.imageDirPath under the current time in milliseconds plus ".jpg", so
     * separate saves get separate names. Start, progress and error callbacks are empty, so a
     * failed download shows nothing.
     */
    private void saveImage(String url) {
        EasyHttp.downLoad(url)
                //下载保存的路径
                .savePath(AppConstants.imageDirPath)
                //下载保存的图片名称
                .saveName(System.currentTimeMillis() + ".jpg")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {

                    }

                    @Override
                    public void onComplete(String path) {
                        showToast("图片保存至" + path + "下");
                        try {
                            MediaStore.Images.Media.insertImage(ReadDetailActivity.this.getContentResolver(), path, "code", "");
                            ReadDetailActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ruleShare:
                // Opens WebViewActivity with the forwarding-rules title and page. The break then
                // falls to the super call, so the base class also receives the item.
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).putString("title", "转发规则").putString("url", "http://www.share-rules.example/rules/transmit.html").to(WebViewActivity.class).launch();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     *
     * 暂停正在进行的动画
     */
    private void pauseAnimations() {
        // Called from onPause; pausing keeps the countdown from reaching 0 and claiming while the
        // screen is not in front.
        if (percentAnimator != null) {
            percentAnimator.pause();
        }
        if (timerAnimator != null) {
            timerAnimator.pause();
        }
    }


    private void claimReadReward() {
        // If the countdown ends before the detail has loaded, this only starts loadDetail and
        // returns, and no claim is sent.
        if (detailBean == null) {
            loadDetail();
            return;
        }
        int id = detailBean.getExploreID();
        // An ExploreID of 0 or less is taken to mean the reward is already collected, and the
        // toast says so.
        if (id > 0) {
            // The body starts from DeviceParams, a JSONObject, and adds ExploreID as a string and
            // Type 2. put failures are only logged.
            JSONObject jsonObject = new DeviceParams(context);
            try {
                jsonObject.put("ExploreID", String.valueOf(id));
                jsonObject.put("Type", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostRequest request = (PostRequest) HttpManager.post("Explore/Finish").upJson(jsonObject.toString());
            request.execute(String.class).subscribe(new MyProgressSubscriber<String>(context) {
                @Override
                public void onSuccess(String data) {
                    BaseResult baseResult = new Gson().fromJson(data, BaseResult.class);
                    // Counts as success only when Data parses as a number equal to 1; Gson reads a
                    // JSON 1 in an untyped field as 1.0, whose doubleValue equals 1. Any other
                    // Data shows the server's Msg.
                    if (baseResult.getData() instanceof Number && 1 == ((Number) baseResult.getData()).doubleValue()) {
                        showToast("浏览悬赏奖励领取成功");
                    } else {
                        showToast(baseResult.getMsg());
                    }
                }
            });

        } else {
            showToast("已经领取过阅读奖励了");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAnimations();
    }

    @Override
    protected void onResume() {
        // resume has no effect on an animator that is not paused, so a finished or never-paused
        // countdown is left as it is.
        super.onResume();
        if (percentAnimator != null) {
            percentAnimator.resume();
        }
        if (timerAnimator != null) {
            timerAnimator.resume();
        }
    }

    private void shareToWx(final Activity activity, final String title, final String desc, final String shareImage, final String linkUrl, final int shareType, final ProgressDialog shareLoading) {

        // The share image URL is the CDN base plus the raw path. The filter and map below run on
        // the io scheduler, but shareWXReadyRx runs at once on the calling thread, because
        // Observable.just receives the result after the call has already run.
        final String imageUrl = AppConstants.cdnBaseUrl + shareImage;
        final Predicate<String[]> filter = new Predicate<String[]>() {
            @Override
            public boolean test(String[] strings) throws Exception {
                // A null array means no platform is set up. Returning false drops the item, so
                // only onComplete fires, which still dismisses the dialog.
                if (strings == null) {
                    cn.droidlover.xdroidmvp.log.XLog.e("没有任何可以分享的平台");
                    return false;
                }
                shareAppId = strings[0];
                shareAppKey = strings[1];
                cn.droidlover.xdroidmvp.log.XLog.e("分享的appId:::" + shareAppId);
                return true;
            }
        };
        Observable.just(ShareUtils.shareWXReadyRx(imageUrl))
                .filter(filter).map(new Function<String[], Bitmap>() {
            @Override
            public Bitmap apply(String[] strings) throws Exception {
                // The bitmap comes from the third entry of the array. The launcher icon is used
                // only when the composed imageUrl is empty.
                String coverUrl = strings[2];
                if (TextUtils.isEmpty(imageUrl)) {
                    return BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                }
                return ShareUtils.getHttpBitmap(coverUrl);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap coverUrl) {
                        // Runs on the main thread. The activity is passed as a WeakReference, with
                        // the appId and appKey the filter stored earlier.
                        ShareUtils.shareWXRX(new WeakReference<Activity>(activity), shareAppId, shareAppKey, title, desc, linkUrl, shareType, coverUrl);
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (shareLoading != null)
                            shareLoading.dismiss();
                        cn.droidlover.xdroidmvp.log.XLog.e(Log.getStackTraceString(e));
                    }

                    @Override
                    public void onComplete() {
                        if (shareLoading != null)

                            shareLoading.dismiss();
                    }

                });
    }

}
