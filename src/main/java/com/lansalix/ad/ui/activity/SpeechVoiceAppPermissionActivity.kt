/*
 * Shows the permission list of one ad in a portrait screen, with a button that starts the download
 * and a back button. start() passes the ad and an isWebOpen flag as intent extras, and onCreate
 * reads both back. Each button uses an 800 ms click throttle before closing the screen, and the
 * download button also posts a start_download_app EventBus event. The screen registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.lansalix.ad.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import com.lansalix.ad.R
import com.lansalix.ad.bean.AppPermission
import com.lansalix.ad.bean.eventbus.Speech_EventBusEntity
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.replacelib.support.AppPermissionAdapter
import com.lansalix.ad.replacelib.support.BaseMvpActivity
import com.lansalix.ad.replacelib.support.BasePresenter
import com.lansalix.ad.replacelib.support.BaseView
import com.lansalix.ad.replacelib.support.SpeechUtils
import kotlinx.android.synthetic.main.activity_speech_voice_app_permission.*
import org.greenrobot.eventbus.EventBus

internal class SpeechVoiceAppPermissionActivity :
    BaseMvpActivity<BaseView, BasePresenter<BaseView>>(), BaseView {

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_speech_voice_app_permission
    }

    //退出动画
    override fun finish() {
        // Both buttons close through here, so each close slides out to the right.
        super.finish()
        overridePendingTransition(R.anim.xz_voice_activity_slide_in_right, R.anim.xz_voice_activity_slide_out_right)
    }

    /**
     * The adapter holds this same list object, so the list is changed in place and the adapter is
     * then notified.
     */
    private val permissionList by lazy {
        arrayListOf<AppPermission>()
    }

    private val permissionAdapter by lazy {
        AppPermissionAdapter(permissionList)
    }

    private var adDetail: SingleAdDetailBean? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is forced on every API level except 26, and it is requested before
        // super.onCreate.
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        intent.apply {
            // The extra may be missing, which leaves adDetail null; the cast is to a nullable
            // type, so in that case no rows are shown.
            adDetail = getSerializableExtra("data") as SingleAdDetailBean?
        }
        // When isWebOpen is true the download button is hidden, so only the back button can close
        // the screen.
        if (intent.getBooleanExtra("isWebOpen", false)) {
            tv_progress.visibility = View.GONE
        } else {
            tv_progress.visibility = View.VISIBLE
        }

        rv_permission.apply {
            layoutManager = LinearLayoutManager(this@SpeechVoiceAppPermissionActivity)
            adapter = permissionAdapter
        }
        // A failed registration is swallowed so the screen still opens; onDestroy unregisters the
        // same way.
        try {
            EventBus.getDefault().register(this)
        } catch (e: Throwable) {
        }

        //开始下载，800ms 内的重复点击忽略
        val progressView = tv_progress
        progressView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // A click 500 ms after the last accepted one is ignored, while one at 801 ms
                // passes; Checkable views skip the time check.
                if (currentTimeMillis - SpeechUtils.getLastClickTime(progressView) > 800L || progressView is Checkable) {
                    SpeechUtils.setLastClickTime(progressView, currentTimeMillis)
                    // The event carries an empty Bundle and is handled by subscribers elsewhere,
                    // then this screen closes.
                    EventBus.getDefault().post(Speech_EventBusEntity("start_download_app", Bundle()))
                    this@SpeechVoiceAppPermissionActivity.finish()
                }
            }
        })

        //返回键
        val backView = iv_back
        backView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - SpeechUtils.getLastClickTime(backView) > 800L || backView is Checkable) {
                    SpeechUtils.setLastClickTime(backView, currentTimeMillis)
                    finish()
                }
            }
        })

        // The list is cleared before it is filled so a repeated fill cannot duplicate rows, then
        // the whole adapter is refreshed.
        adDetail?.data?.let {
            it.appPermissionList?.let {
                permissionList.apply {
                    clear()
                    addAll(it)
                }
                permissionAdapter.notifyDataSetChanged()
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Throwable) {
        }
    }

    companion object {
        /**
         * launcher returns the companion itself, so launcher.start(...) and start(...) are the
         * same call.
         */
        val launcher get() = this

        /**
         * context must be an Activity, because after startActivity it is cast to apply the
         * slide-in transition.
         */
        fun start(
            context: Context,
            adDetailBean: SingleAdDetailBean?,
            isWebOpen: Boolean
        ) {
            val intent = Intent(context, SpeechVoiceAppPermissionActivity::class.java)
            intent.putExtra("data", adDetailBean)
            intent.putExtra("isWebOpen", isWebOpen)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.xz_voice_activity_slide_in_right, 0)
        }
    }
}
