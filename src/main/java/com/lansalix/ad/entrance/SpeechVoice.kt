/*
 * Keeps all SDK state in companion-object fields and runs the reward voice ad flow. init stores
 * the application and credentials, sets up the downloader and the global HTTP client, and clears
 * one stored preference. loadRewardVoiceAd records the user fields, may show a loading dialog, and
 * logs in. A successful login stores the returned token and track id, then chains to
 * getDetailData, which keeps the result in mCurrentAdDetailBean and opens SpeechVoiceActivity with
 * it. checkAdSpeechStatus is a separate request that answers through its own listener, and
 * anything reaching getApplication needs init to have run first.
 */
package com.lansalix.ad.entrance

import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.zhy.http.okhttp.OkHttpUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.liulishuo.filedownloader.FileDownloader
import com.lansalix.ad.bean.request.CheckStatusInfo
import com.lansalix.ad.bean.request.LoginInfo
import com.lansalix.ad.bean.response.LoginResult
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.bean.response.UploadSpeechResult
import com.lansalix.ad.replacelib.support.AppConfig
import com.lansalix.ad.replacelib.support.DebugToastConfig
import com.lansalix.ad.replacelib.support.DeviceInfoHolder
import com.lansalix.ad.replacelib.support.JsonUtils
import com.lansalix.ad.replacelib.support.LoadingDialog
import com.lansalix.ad.replacelib.support.OaidFetchTask
import com.lansalix.ad.replacelib.support.OaidIdentifierListener
import com.lansalix.ad.replacelib.support.ReportConfig
import com.lansalix.ad.replacelib.support.RequestCallback
import com.lansalix.ad.replacelib.support.SpeechUtils
import com.lansalix.ad.ui.activity.SpeechVoiceActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.net.Proxy
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * 激励语音广告入口
 */
@Suppress("MemberVisibilityCanBePrivate")
class SpeechVoice {
    /**
     * Every field here is shared by the whole process, so each call to loadRewardVoiceAd or
     * checkAdSpeechStatus overwrites the user id, reward, age and sex left by the previous one.
     */
    companion object {
        const val ERROR_LOGIN = 1001
        const val ERROR_VOICE = 4001

        // 内部专用
        private var mApplication: Application? = null
        /**
         * Set only by loadRewardVoiceAd. It is the activity the loading dialog is built on and the
         * one SpeechVoiceActivity is started from, and getActivity returns it.
         */
        private var mActivity: Activity? = null
        internal var mAppId = 0
        var mVoiceCheckStatusListener: IVoiceCheckStatusListener? = null
        private var mImei = ""
        private var mAppSecret = ""
        internal var mMediaUserId = ""
        internal var mVoicePlatForm = 1
        var mSpeechReward = ""  // 奖励
        var mOaid = ""
        private var mUserAge = 0
        private var mSex = 0
        private var mLoadingDialog: LoadingDialog? = null
        internal var showSpeechVoiceDialog = false
        var mCallBackType = 1
        /**
         * False only while a login request is in flight. Both login callbacks set it back to true,
         * and a login attempted in that window returns without sending anything.
         */
        private var mLoginBack = true
        /**
         * Changed through setNeedShowDialogStart. When false, showLoading returns before any
         * dialog is created, and dismissLoading then finds no dialog or an older one.
         */
        private var mNeedShowDialog = true
        /**
         * Passed unchanged to SpeechVoiceActivity.start once the ad detail arrives.
         */
        var mOpenPageFlag = 2    // 进入激励页的形式
        var mVoiceResultListener: IVoiceResultListener? = null
        internal var mCurrentAdDetailBean: SingleAdDetailBean? = null

        private var mAppBuilder = StringBuffer()

        // 调试日志
        fun setDebugMode(debug: Boolean) {
            DebugToastConfig.debugMode = debug
        }

        // 调试toast
        fun setShowToast(showToast: Boolean) {
            DebugToastConfig.showToast = showToast
        }

        // 初始化
        fun init(
            application: Application,
            appId: Int,
            appSecret: String
        ) {
            mApplication = application
            mAppId = appId
            mAppSecret = appSecret

            FileDownloader.setupOnApplicationOnCreate(application)
            initOkHttpSetting()
            // The has_upload_package preference is reset to an empty string on every init, so any
            // value stored under it lasts only until the next init.
            SpeechUtils.putPreference("has_upload_package", "")    // 清空数据
        }

        // 加载语音激励广告
        @JvmOverloads
        fun loadRewardVoiceAd(
            activity: Activity,
            mediaUserId: String,
            rewardStr: String,
            userAge: Int,
            sex: Int,
            listener: IVoiceResultListener? = null
        ) {
            // The activity is stored before showLoading because showLoading reads mActivity. The
            // user fields are stored before login because checkParams and LoginInfo read them.
            mActivity = activity
            showLoading()
            mVoiceResultListener = listener
            mMediaUserId = mediaUserId
            mSpeechReward = rewardStr
            mUserAge = userAge
            mSex = sex
            login(activity)
        }

        // 显示加载弹窗
        private fun showLoading() {
            // 添加控制
            if (!mNeedShowDialog) {
                return
            }

            SpeechUtils.logError("显示")
            // With no usable activity, no dialog is built and the flow carries on without one.
            if (mActivity == null || mActivity!!.isDestroyed) {
                return
            }

            mLoadingDialog = LoadingDialog(mActivity!!, "努力加载中")
            mLoadingDialog!!.dialog?.show()
        }

        private fun login(activity: Activity) {
            // 保证不会再次让上报
            if (!mLoginBack) {
                return
            }

            // 先做一遍非空检测
            if (!checkParams()) {
                // Closes the dialog that loadRewardVoiceAd showed, since no request will follow to
                // close it.
                dismissLoading()
                return
            }

            val url = ReportConfig.LOGIN_URL
            // Each permission result is sent in LoginInfo as 1 or 0. The phone-state result also
            // decides whether an IMEI is read, and the storage result decides where the device
            // code file lives.
            val hasRecording =
                ContextCompat.checkSelfPermission(
                    getApplication(),
                    RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            val hasPhoneState =
                ContextCompat.checkSelfPermission(
                    getApplication(),
                    READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            val hasStorage =
                ContextCompat.checkSelfPermission(
                    getApplication(),
                    WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            var imei = ""
            if (hasPhoneState) {
                imei =
                    DeviceInfoHolder.inst.getImei(activity)
            }

            val androidId =
                DeviceInfoHolder.inst.getAndroidId(activity)
            // Filled with a UUID kept in a file named .xz.txt, so later logins send the same
            // value. With storage permission there are three copies: at the external storage root,
            // under Android and under DCIM. Without it there is one copy in the app's Documents
            // directory.
            val deviceCode = StringBuilder()
            try {
                if (hasStorage) {
                    val root1 = Environment.getExternalStorageDirectory().absolutePath
                    val outFile1 = File(root1, ".xz.txt")

                    val root2 = Environment.getExternalStorageDirectory().absolutePath
                    val outFile2 =
                        File(
                            root2 + File.separator + "Android",
                            ".xz.txt"
                        )

                    val root3 = Environment.getExternalStorageDirectory().absolutePath
                    val outFile3 =
                        File(
                            root3 + File.separator + "DCIM",
                            ".xz.txt"
                        )
                    // A new UUID is written to all three places only when none of them exists.
                    // Otherwise the first existing file is read, in the order root, Android, DCIM.
                    // For example, if only the DCIM copy exists, that copy is read and nothing is
                    // rewritten.
                    if (!outFile1.exists()
                        && !outFile2.exists()
                        && !outFile3.exists()
                    ) {
                        val uuid = UUID.randomUUID().toString()
                        var outWriter: FileWriter = FileWriter(outFile1)
                        outWriter.append(uuid)
                        outWriter.flush()
                        outWriter.close()

                        outWriter = FileWriter(outFile2)
                        outWriter.append(uuid)
                        outWriter.flush()
                        outWriter.close()

                        outWriter = FileWriter(outFile3)
                        outWriter.append(uuid)
                        outWriter.flush()
                        outWriter.close()
                        deviceCode.append(uuid)
                    } else if (outFile1.exists()) {
                        val reader = FileReader(outFile1)
                        val bufReader = BufferedReader(reader)
                        var line: String? = ""
                        // Lines are joined with no separator, so a file holding "ab" and "cd" on
                        // two lines yields "abcd".
                        while ((bufReader.readLine()?.let { line = it }) != null) {
                            deviceCode.append(line)
                        }
                        bufReader.close()
                    } else if (outFile2.exists()) {
                        val reader = FileReader(outFile2)
                        val bufReader = BufferedReader(reader)
                        var line: String? = ""
                        while ((bufReader.readLine()?.let { line = it }) != null) {
                            deviceCode.append(line)
                        }
                        bufReader.close()
                    } else if (outFile3.exists()) {
                        val reader = FileReader(outFile3)
                        val bufReader = BufferedReader(reader)
                        var line: String? = ""
                        while ((bufReader.readLine()?.let { line = it }) != null) {
                            deviceCode.append(line)
                        }
                        bufReader.close()
                    }
                } else {
                    val exterFileFolder =
                        getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                    val codeFile = File(exterFileFolder, ".xz.txt")
                    if (!codeFile.exists()) {
                        val uuid = UUID.randomUUID().toString()
                        val writer = FileWriter(codeFile)
                        writer.append(uuid)
                        writer.flush()
                        writer.close()
                        deviceCode.append(uuid)
                    } else {
                        if (codeFile.exists()) {
                            var line: String? = ""
                            val reader = FileReader(codeFile)
                            val bufReader = BufferedReader(reader)
                            while ((bufReader.readLine()?.let { line = it }) != null) {
                                deviceCode.append(line)
                            }
                            bufReader.close()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            val loginInfo =
                LoginInfo(imei, mOaid, mAppId, mAppSecret, mMediaUserId, mUserAge, mSex, mSpeechReward, if (hasStorage) 1 else 0, if (hasPhoneState) 1 else 0, if (hasRecording) 1 else 0, deviceCode.toString(), androidId)
            val loginStr = JsonUtils.toJson(loginInfo)
            // Cleared just before the request goes out. Each callback sets it back to true.
            mLoginBack = false
            SpeechUtils.postRequestTyped(url, loginStr, object : RequestCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    mLoginBack = true
                    // 保存登录返回的 token 和 trackId
                    SpeechUtils.putPreference("speech_token", result.data?.token ?: "")
                    SpeechUtils.putPreference("speech_track_id", result.data?.trackId ?: "")
                    getDetailData()
                }

                override fun onFailed(code: Int, msg: String) {
                    mLoginBack = true
                    // On failure the only action is closing the dialog; the code and message are
                    // dropped.
                    dismissLoading()
                }
            }, LoginResult::class.java)
        }

        // 不要漏了判断用户id和用户奖励这两个字段
        private fun checkParams(): Boolean {
            // Credentials are checked first and the user fields second. The toast names only the
            // first group that fails, and an appId of 0 counts as missing.
            if (TextUtils.isEmpty(mAppSecret) || mAppId == 0) {
                SpeechUtils.showToast("appid或者appSecret输入有误")
                return false
            }
            if (TextUtils.isEmpty(mMediaUserId) || TextUtils.isEmpty(mSpeechReward)) {
                SpeechUtils.showToast("用户id和用户奖励不能为空")
                return false
            }
            return true
        }

        // 检测登陆状态 true为登陆 false为未登陆
        fun checkLogin(): Boolean {
            // The token is the one the last successful login stored. An empty value means login
            // never succeeded or the server returned no token.
            val token = SpeechUtils.getPreference("speech_token", "") as String
            if (!TextUtils.isEmpty(token)) {
                return true
            }
            return false
        }

        // 获取广告详情数据
        private fun getDetailData() {
            val url = ReportConfig.AD_DETAIL_URL
            // Posts an empty body. The response is stored before the page opens, so it is in place
            // when SpeechVoiceActivity starts.
            SpeechUtils.postRequestTyped(url, "", object : RequestCallback<SingleAdDetailBean> {
                override fun onSuccess(result: SingleAdDetailBean) {
                    mCurrentAdDetailBean = result
                    dismissLoading()
                    // With no stored activity, the detail is still kept but no page is opened.
                    mActivity?.let { SpeechVoiceActivity.start(it, result, mOpenPageFlag) }
                }

                override fun onFailed(code: Int, msg: String) {
                    dismissLoading()
                }
            }, SingleAdDetailBean::class.java)
        }

        // 刷新OAID
        fun refreshOaid(oaid: String) {
            // The new value is read by the next LoginInfo or CheckStatusInfo built.
            mOaid = oaid
        }

        // 更改appid
        fun refreshAppId(appId: Int) {
            // Takes effect on the next request, and checkParams treats 0 as unset.
            mAppId = appId
        }

        // 更改appsecret
        fun refreshAppSecret(appSecret: String) {
            mAppSecret = appSecret
        }

        // 刷新Imei
        fun refreshImei(imei: String) {
            mImei = imei
        }

        // 关闭弹窗
        fun dismissLoading() {
            // Any exception from dismiss is printed and swallowed. mLoadingDialog keeps its
            // reference afterwards.
            mLoadingDialog?.let {
                try {
                    it.dialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // 设置语音广告需要的平台
        fun setVoicePlatform(platform: Int) {
            mVoicePlatForm = platform
        }

        // 设置登陆时候是否需要展示弹窗
        fun setNeedShowDialogStart(need: Boolean) {
            mNeedShowDialog = need
        }

        // 根据用户id和奖励检测语音广告状态
        fun checkAdSpeechStatus(
            activity: Activity,
            mediaUserId: String,
            reward: String,
            userAge: Int,
            sex: Int,
            listener: IVoiceCheckStatusListener
        ) {
            // These values replace the shared user fields that a later login sends, and this path
            // does not run checkParams.
            mMediaUserId = mediaUserId
            mSpeechReward = reward
            mUserAge = userAge
            mSex = sex

            mVoiceCheckStatusListener = listener

            val url = ReportConfig.CHECK_STATUS_URL

            val imei =
                DeviceInfoHolder.inst.getImei(activity)
            val checkInfo =
                CheckStatusInfo(mAppId, mOaid, imei, mAppSecret, mediaUserId, mUserAge, mSpeechReward, mSex)

            // status 1: this user may read an ad now
            SpeechUtils.postRequestTyped(url, JsonUtils.toJson(checkInfo), object : RequestCallback<UploadSpeechResult> {
                override fun onSuccess(result: UploadSpeechResult) {
                    // Only a status of exactly 1 counts as success. Null data or any other status,
                    // such as 0, calls checkStatusFail, and so does a request failure.
                    if (result.data?.status == 1) listener.checkStatusSuccess() else listener.checkStatusFail()
                }

                override fun onFailed(code: Int, msg: String) {
                    listener.checkStatusFail()
                }
            }, UploadSpeechResult::class.java)
        }

        fun getApplication(): Application {
            if (mApplication == null) {
                // Reached before init, this throws, and so does reading the application or
                // downloadPath properties.
                throw IllegalAccessException("mApplication 初始化失败")
            }
            return mApplication as Application
        }

        /**
         * The JvmName gives Java callers application() and downloadPath() alongside
         * getApplication() and getDownloadPath().
         */
        val application @JvmName("application") get() = getApplication()

        val downloadPath @JvmName("downloadPath") get() = getDownloadPath()

        fun getActivity(): Activity? {
            return mActivity
        }

        private fun initOaid() {
            // Requires init to have stored the application, or the !! throws.
            val context = mApplication!!

            try {
                // Catching Throwable also covers errors raised when the identifier library's
                // classes are not on the classpath; in that case only a log line results.
                MdidSdkHelper.InitSdk(context, true, OaidIdentifierListener)
            } catch (t: Throwable) {
                SpeechUtils.logError("未检测到您集成OAID SDK包")
            }

            if (AppConfig.checker.isHuaweiBrand()) {
                // The plain Handler constructor binds to the calling thread's looper, so this must
                // run on a thread that has one. The task runs 2000 ms later.
                Handler().postDelayed(OaidFetchTask(context), 2000)
            }
        }

        private fun initOkHttpSetting() {
            // NO_PROXY makes requests ignore any system proxy setting.
            val httpClientBuilder = OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)

            httpClientBuilder
                .readTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
                .connectTimeout(30 * 1000L, TimeUnit.MILLISECONDS)

            // 请求拦截
            httpClientBuilder.addInterceptor { chain -> chain.proceed(chain.request()) }

            // Installs this client globally in OkHttpUtils, so it applies to every request that
            // goes through OkHttpUtils.
            OkHttpUtils.initClient(httpClientBuilder.build())
        }

        // 获取下载路径
        fun getDownloadPath(): String {
            val androidDownloadPath =
                getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

            // Falls back to a fixed folder under external storage when the app-specific Downloads
            // directory is null or does not exist.
            return if ((androidDownloadPath != null) && (androidDownloadPath.exists())) {
                androidDownloadPath.absolutePath
            } else {
                Environment.getExternalStorageDirectory().absolutePath + "/Android/data/ywsdk"
            }
        }
    }
}
