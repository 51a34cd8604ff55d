/*
 * A dialog offering to install a downloaded app. initViews fills the icon, name, description and
 * countdown label from mData, starts a JumpCountDownTimer of waitTime seconds, and wires the close
 * and install buttons with an 800 ms debounce. The timer, ActionClickListener and dismiss all
 * share countDownTimer, and each cancels it and clears it when it ends the dialog.
 */
package com.lansalix.ad.replacelib.support

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lansalix.ad.R
import com.lansalix.ad.bean.response.RetryInstallResponseBean
import com.lansalix.ad.ui.custom.XzVoiceRoundImageView

class RetryInstallDialog(val mContext: Context, val mData: RetryInstallResponseBean) :
    BaseDialog(mContext, R.style.Speech_voice_dialog) {

    companion object

    /**
     * This is null before initViews and after dismiss. The install listener reads it and clears it
     * too.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.dialog_speech_retry_install

    override fun initViews() {
        // 图标
        Glide.with(mContext).load(mData.data.sponsorLogo).apply(
            RequestOptions().apply {
                fitCenter()
            }
        ).into(findViewById<XzVoiceRoundImageView>(R.id.dialog_icon_iv))

        // 应用名称
        findViewById<TextView>(R.id.dialog_app_name_tv).also {
            it.text = mData.data.sponsorName
        }
        // 应用介绍
        findViewById<TextView>(R.id.dialog_app_desc_tv).also { it.text = mData.data.advertDetail }
        // 跳转倒计时
        findViewById<TextView>(R.id.dialog_jump_time_tv).also {
            // The label is set before the first tick so it shows the full wait at once. With
            // waitTime 5 it reads 5S, and onTick then counts down from there.
            it.text = TextHighlighter.highlight(
                text = "${mData.data.waitTime}S后自动跳转到安装界面",
                highlight = "${mData.data.waitTime}S",
                color = Color.parseColor("#5952F2")
            )
        }
        // 开始计时
        countDownTimer =
            JumpCountDownTimer(mData, 1000L * mData.data.waitTime, 1000, this).start()
        disableCancel()
        // 关闭按钮
        findViewById<ImageView>(R.id.dialog_close_iv).also {
            it.setOnClickListener(CloseClickListener(it, 800, this))
        }
        // 安装按钮
        findViewById<Button>(R.id.dialog_action_button).also {
            it.setOnClickListener(ActionClickListener(it, 800, mData, this))
        }
    }

    /**
     * The timer is cancelled after super.dismiss so no later tick or finish acts on a closed
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
