/*
 * Builds the read-again dialog: it fills its texts from the AgainReadConfigBean, reports a page
 * view when an ad is current, and wires the exit and read buttons to their listeners. The JSON
 * built from the config's ad id and page mode is passed as the private report parameters to the
 * view report and to both click listeners, so all three reports carry the same values.
 */
package com.lansalix.ad.replacelib.support

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.lansalix.ad.R
import com.lansalix.ad.bean.AgainReadConfigBean
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.entrance.SpeechVoice

/**
 * 睁眼弹窗
 */
class AgainReadDialog(mActivity: Activity, val config: AgainReadConfigBean) : BaseDialog(mActivity, R.style.Speech_voice_dialog) {

    override fun getLayoutId(): Int{
        return R.layout.xzvoice_dialog_again_read
    }
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        window!!.setWindowAnimations(R.style.Speech_voice_dialog_animation)
        disableCancel()
        //上报睁眼挽留弹窗曝光
        val exit = findViewById<TextView>(R.id.xzvoice_dialog_exit)
        exit.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        val privateParams = JsonObject()
        privateParams.addProperty("ad_id", config.adId)
        privateParams.addProperty("type", config.pageMode)
        // The serialized string, with keys ad_id and type, is handed to both click listeners
        // below.
        val params = privateParams.toString()
        val currentAd = SpeechVoice.mCurrentAdDetailBean?.data
        // With no current ad detail no view report is sent, but the dialog still fills and shows
        // its views.
        if (currentAd != null) {
            // The track id is read from preferences with an empty default, and the time field is
            // in Unix seconds.
            val readagain_page_bean = ReportInfo(
                    SpeechUtils.getPreference("speech_track_id", "") as String,
                    "readagain_page_view",
                    "1",
                    "3.0.0.0",
                    currentAd.adId,
                    currentAd.sloganId,
                    (System.currentTimeMillis() / 1000).toString(),
                    params)
            SpeechUtils.postRequest(ReportConfig.REPORT_URL, readagain_page_bean.toJson(), ReportCallback())
        }

        findViewById<TextView>(R.id.xzvoice_tv_tips).apply {
            // Null text fields become empty strings, so a missing text config leaves blank views
            // instead of failing.
            text = config.text?.tips ?: ""
        }

        findViewById<TextView>(R.id.xzvoice_dialog_confirm_btn).apply {
            text = config.text?.buttonText ?: ""
        }

        findViewById<TextView>(R.id.xzvoice_dialog_exit).apply {
            text = config.text?.exitText ?: ""
        }

        if (!config.showExit) {
            // INVISIBLE rather than GONE keeps the exit link's space in the layout, and its click
            // listener is still attached below.
            findViewById<TextView>(R.id.xzvoice_dialog_exit).visibility = View.INVISIBLE
        }

        //退出
        findViewById<TextView>(R.id.xzvoice_dialog_exit).setOnClickListener(ExitClickListener(findViewById(R.id.xzvoice_dialog_exit), 800, this, params))
        //再帮我读一下
        findViewById<TextView>(R.id.xzvoice_dialog_confirm_btn).setOnClickListener(ReadClickListener(findViewById(R.id.xzvoice_dialog_confirm_btn), 800, this, params))
    }
}
