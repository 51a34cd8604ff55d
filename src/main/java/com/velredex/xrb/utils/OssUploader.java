package com.velredex.xrb.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseApplication;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import cn.droidlover.xdroidmvp.cache.ACache;
import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Uploads one file to a fixed bucket. The fields hold the state of the most recent upload call,
 * and each entry method overwrites context and objectKey before it starts.
 */
public class OssUploader {
    private ProgressDialog progressDialog;
    // the storage endpoint is the resource value oss_endpoint (the local stand-in storage by default)
    private final String endpoint = BaseApplication.getInstance().getString(R.string.oss_endpoint);
    private final String bucket = "slbimg";

    private String objectKey;
    private UploadListener uploadListener;

    private Context context;

    /**
     * The token fields are read on every getFederationToken call. If any of the four is missing,
     * the provider returns null instead of a token.
     */
    private OSSCredentialProvider createCredentialProvider(JSONObject tokenJson) {
        return new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    String accessKeyId = tokenJson.getString("AccessKeyId");
                    String accessKeySecret = tokenJson.getString("AccessKeySecret");
                    String securityToken = tokenJson.getString("SecurityToken");
                    String expiration = tokenJson.getString("Expiration");
                    OSSFederationToken token = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                    return token;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }

    // 获得年月日时间
    private String getDateString() {
        return DateFormat.format("yyyyMMdd", new Date()).toString();
    }

    // 构建图片地址
    private String buildImageKey(boolean isTask, String path) {
        String name = "jpg";
        String type = isTask ? "task" : "chat";
        // Key format is chat or task, then yyyyMMdd, uid and millis, ending in ".jpg". The
        // extension is always jpg, and millis keeps one user's keys apart except within the same
        // millisecond.
        return type + "/" + getDateString() + "/" +
                SharedPref.getInstance(BaseApplication.getInstance()).getUid() + "/" +
                System.currentTimeMillis() + "." + name;
    }

    // 构建视频地址
    private String buildVideoKey(boolean isTask, String path) {
        String name = "mp4";
        String type = isTask ? "task" : "chat";
        return type + "/" + getDateString() + "/" +
                SharedPref.getInstance(BaseApplication.getInstance()).getUid() + "/" +
                System.currentTimeMillis() + "." + name;
    }

    // 展示加载框
    private void showImageProgress(Context context) {
        showProgressDialog(context, true);
    }

    /**
     * Each call replaces progressDialog, so only the latest dialog can be dismissed.
     */
    private void showProgressDialog(Context context, boolean isImg) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(isImg ? "图片上传中..." : "视频上传中...");
        progressDialog.show();
    }

    // 关闭加载框
    private void dismissProgressDialog() {
        // Does nothing if no dialog was shown or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /*
        获取OSSClient
     */
    public void getOSSClient(Context context, OssClientCallback callback) {
        // If a value is stored under "oss_cach", the client is built at once from it. Otherwise a
        // token is fetched from App/Sts first. Either way callback runs only on success.
        String str = ACache.get(context).getAsString("oss_cach");
        if (TextUtils.isEmpty(str)) {
            // On this path context must be an Activity, because the result is posted through
            // runOnUiThread.
            HttpManager.get("App/Sts")
                    .execute(String.class)
                    .subscribe(new MyProgressSubscriber<String>(context) {
                        @Override
                        public void onSuccess(String data) {
                            JSONObject dataObject;
                            try {
                                dataObject = new JSONObject(data).optJSONObject("Data");
                                // Without a Data object, or on a JSON error, callback is never
                                // called.
                                if(dataObject!=null){
                                    String expiration = dataObject.getString("Expiration");
                                    long nowTime = System.currentTimeMillis();
                                    // Expiration must convert to epoch milliseconds so it can be
                                    // compared with currentTimeMillis.
                                    long expirationTime = TimeUtils.getStringTimestamp2(expiration, true);
                                    // These are the seconds left on the token. For example,
                                    // 3,600,000 ms ahead gives 3600.
                                    final int expiresIn = (int) ((expirationTime - nowTime) / 1000);
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The third argument is the remaining seconds minus 5
                                            // minutes: 3600 - 300 = 3300.
                                            ACache.get(context).put("oss_cach", dataObject.toString(), expiresIn - 5 * 60);
                                            // Built on the UI thread, so callback.onSuccess and
                                            // the upload start there.
                                            OSSClient client = new OSSClient(BaseApplication.getInstance(), endpoint, createCredentialProvider(dataObject));
                                            callback.onSuccess(client);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    })
            ;
        } else {
            try {
                // The stored value is the Data object saved above, so it carries the same four
                // token fields.
                JSONObject jsonObject = new JSONObject(str);
                // Only a client built from the stored token gets this configuration. A freshly
                // fetched token uses defaults.
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(10 * 1000); // 连接超时
                conf.setSocketTimeout(10 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                OSSClient client = new OSSClient(BaseApplication.getInstance(), endpoint, createCredentialProvider(jsonObject), conf);
                OSSLog.enableLog();
                callback.onSuccess(client);
            } catch (Exception e) {
                // Malformed stored JSON ends here, and callback is never called.
                e.printStackTrace();
            }
        }
    }

    public void setOnUploadListener(UploadListener callback) {
        this.uploadListener = callback;
    }

    //提交任务图片
    public void submitTaskImage(Context context, String path) {
        this.context = context;
        String name = "jpg";

        // Task report images go under report/yyyyMMdd/uid/millis.jpg, not the task/ prefix used by
        // uploadTaskImage.
        String type = "report";
        String objectKey = type + "/" + getDateString() + "/" +
                SharedPref.getInstance(BaseApplication.getInstance()).getUid() + "/" +
                System.currentTimeMillis() + "." + name;
        this.objectKey = objectKey;
        showImageProgress(context);
        getOSSClient(context, OSS -> upload(OSS, this.objectKey, path));
    }

    /**
     * Starts the put asynchronously. The listener gets the objectKey field, not this key argument,
     * and every entry method sets that field before it gets here.
     */
    public void upload(OSS OSS, String objectKey, String path) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, path);
        try {
            OSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // 请求成功
                    String url = result.getETag();
                    dismissProgressDialog();
                    if (uploadListener != null) {
                        // Passes the object key as url. The ETag is not passed on.
                        uploadListener.onSuccess(OssUploader.this.objectKey);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                      ServiceException serviceException) {
                    // 请求异常
                    dismissProgressDialog();
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                    // onError runs for both local and service failures. The Toast uses the context
                    // saved by the entry method.
                    if (uploadListener != null) {
                        uploadListener.onError();
                    }
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(OssUploader.this.context, "图片上传失败，请重新上传", Toast.LENGTH_SHORT).show());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadChatImage(Context context, String path) {
        this.context = context;
        this.objectKey = buildImageKey(false, path);
        showImageProgress(context);
        getOSSClient(context, OSS -> upload(OSS, objectKey, path));
    }

    //头像上传
    public void uploadHeadImage(Context context, String path) {
        this.context = context;
        // Head images use headimg/uid/millis.jpg, with no date segment.
        String type = "headimg/" + SharedPref.getInstance(BaseApplication.getInstance()).getUid() + "/";
        this.objectKey = type + System.currentTimeMillis() + ".jpg";
        showImageProgress(context);
        getOSSClient(context, OSS -> upload(OSS, objectKey, path));
    }

    /**
     * The caller supplies the whole object key, and it is used as given.
     */
    public void uploadRealImage(Context context, String path, String key) {
        this.context = context;
        this.objectKey = key;
        showImageProgress(context);
        getOSSClient(context, OSS -> upload(OSS, key, path));
    }

    // 上传图片
    public void uploadTaskImage(Context context, String path) {
        this.context = context;
        this.objectKey = buildImageKey(true, path);
        showImageProgress(context);
        getOSSClient(context, OSS -> upload(OSS, objectKey, path));
    }

    // 上传视频
    public void uploadVideo(Context context, String path) {
        this.context = context;
        // Videos always go under the task/ prefix with a fixed mp4 extension.
        this.objectKey = buildVideoKey(true, path);
        showProgressDialog(context, false);
        getOSSClient(context, OSS -> upload(OSS, objectKey, path));
    }

    public interface OssClientCallback {
        void onSuccess(OSS OSS);
    }

    public interface UploadListener {
        void onSuccess(String url);

        void onError();
    }
}
