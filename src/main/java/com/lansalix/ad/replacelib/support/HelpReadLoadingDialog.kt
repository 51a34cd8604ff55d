/*
 * A loading dialog that shows the ad's ready header, title and content texts and a GIF, and
 * registers itself in ActivityStack. It starts a DialogCountDownTimer whose finish opens
 * SpeechVoiceActivity and dismisses the dialog. dismiss removes the stack entry and cancels the
 * timer, so both last only while the dialog is up.
 */
package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lansalix.ad.R
import com.lansalix.ad.bean.response.SingleAdDetailBean

/**
 * @Description 辅助朗读（HelpRead）加载等待 Dialog。
 * 停留时长（lowVolumeStayTime 秒）走完后自动跳转 SpeechVoiceActivity。
 */
class HelpReadLoadingDialog(
    val activity: Activity,
    val adDetail: SingleAdDetailBean?
) : BaseDialog(activity, R.style.Speech_voice_dialog) {

    var countDownTimer: CountDownTimer? = null

    companion object {
        @JvmField
        var timer: CountDownTimer? = null
    }

    override fun getLayoutId(): Int = R.layout.xzvoice_dialog_help_read_laoding

    override fun initViews() {
        ActivityStack.stack.push(this)
        window?.setWindowAnimations(R.style.Speech_voice_dialog_animation)
        disableCancel()

        findViewById<TextView>(R.id.xzvoice_dialog_title).text =
            adDetail?.data?.text?.readyHeader ?: ""
        findViewById<TextView>(R.id.xzvoice_dialog_content).text =
            adDetail?.data?.text?.readyTitle ?: ""
        findViewById<TextView>(R.id.xzvoice_ialog_desc).text =
            adDetail?.data?.text?.readyContent ?: ""

        // 加载 GIF
        Glide.with(activity).asGif()
            .load(R.drawable.xz_voice_help_read_loading)
            .into(findViewById<ImageView>(R.id.xzvoice_iv_loading))

        // Stay time is in seconds: 5 gives a 5000 ms countdown ticking every 1000 ms. A missing
        // value gives 0, and a CountDownTimer with no time left finishes at once.
        val param = (adDetail?.data?.helpRead?.lowVolumeStayTime ?: 0).toFloat()
        // 倒计时完成后跳到 SpeechVoiceActivity
        if (countDownTimer == null) {
            countDownTimer = DialogCountDownTimer(
                this,
                param,
                (1000 * param).toLong(),
                1000L
            ).start()
        }
    }

    override fun dismiss() {
        super.dismiss()
        ActivityStack.remove(this)
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
