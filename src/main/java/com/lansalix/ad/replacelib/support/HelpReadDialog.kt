/*
 * Shows the help-read prompt for an ad, with texts taken from its helpRead settings, an exit link
 * and a confirm button. initViews pushes the dialog onto ActivityStack, and every close path
 * removes it again. Exit reports the quit, then closes everything through quit. Confirm reports
 * the click and fetches a new ad detail. AdDetailCallback passes that reply to handleAdDetail,
 * which closes the dialog and either opens SpeechVoiceActivity or starts a countdown timer.
 */
package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.lansalix.ad.R
import com.lansalix.ad.bean.request.HelpReadParameter
import com.lansalix.ad.bean.request.ReportInfo
import com.lansalix.ad.bean.request.UnreadExit
import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.ui.activity.SpeechVoiceActivity

class HelpReadDialog(@JvmField val mActivity: Activity, @JvmField val adDetail: SingleAdDetailBean?) :
    BaseDialog(mActivity, R.style.Speech_voice_dialog) {

    override fun getLayoutId(): Int = R.layout.xzvoice_dialog_help_read_hint

    override fun initViews() {
        ActivityStack.stack.push(this)
        window!!.setWindowAnimations(R.style.Speech_voice_dialog_animation) //设置窗口弹出动画
        disableCancel()
        val title = findViewById<TextView>(R.id.xzvoice_dialog_title)
        // Each text becomes an empty string when any link in the adDetail chain is null, so a null
        // adDetail gives a blank dialog.
        title.text  = adDetail?.data?.helpRead?.text?.confirmHeader ?: ""
        val content = findViewById<TextView>(R.id.xzvoice_dialog_content)
        content.text  = adDetail?.data?.helpRead?.text?.confirmTitle ?: ""
        val desc = findViewById<TextView>(R.id.xzvoice_ialog_desc)
        desc.text  = adDetail?.data?.helpRead?.text?.confirmContent ?: ""

        val confirmBtn = findViewById<TextView>(R.id.xzvoice_dialog_confirm_btn)
        confirmBtn.text  = adDetail?.data?.helpRead?.text?.buttonText ?: ""

        val exitBtn = findViewById<TextView>(R.id.xzvoice_dialog_exit)
        exitBtn.text  = adDetail?.data?.helpRead?.text?.exitText ?: ""
        // The exit link shows only when showExit is true; INVISIBLE keeps its layout space, so the
        // other views do not shift.
        exitBtn.visibility = if (adDetail?.data?.helpRead?.showExit==true) View.VISIBLE else View.INVISIBLE
        val tp = exitBtn.paint //获得TextView的画笔对象
        // Plain assignment leaves underline as the only paint flag on this view.
        tp.flags = Paint.UNDERLINE_TEXT_FLAG //设置画笔中的下划线标记为true
        //添加点击事件
        exitBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击不处理
            if (currentTimeMillis - SpeechUtils.getLastClickTime(exitBtn) > 800L || exitBtn is Checkable) {
                SpeechUtils.setLastClickTime(exitBtn, currentTimeMillis)
                val json: String = JsonUtils.toJson(UnreadExit(adDetail?.data?.adId, "readingQuit"))
                val mainSendUrl: String = ReportConfig.mainSendUrl
                SpeechUtils.postRequest(mainSendUrl, json, UnreadExitCallback())
                //上报退出点击埋点
                var adDetailBean = SpeechVoice.mCurrentAdDetailBean
                if (adDetailBean != null) {
                    var dataBean = adDetailBean.data
                    if (dataBean != null) {
                        var trackId: String = SpeechUtils.getPreference("speech_track_id", "") as String
                        val adId = dataBean.adId
                        val sloganId = dataBean.sloganId
                        // The timestamp is in whole seconds, so 1234567 ms gives "1234".
                        val reportInfo = ReportInfo(
                            trackId, "reading_tosave_quit_click",
                            "1", "3.0.0.0", adId, sloganId, (System.currentTimeMillis() / 1000).toString(), ""
                        )
                        val reportUrl = ReportConfig.reportUrl
                        SpeechUtils.postRequest(reportUrl, JsonUtils.toJson(reportInfo), ReportCallback())
                    }
                }
                // quit runs as soon as both requests are queued, without waiting for their
                // replies.
                quit(this@HelpReadDialog)
            }
        }
        //添加点击事件
        confirmBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击不处理
            if (currentTimeMillis - SpeechUtils.getLastClickTime(confirmBtn) > 800L || confirmBtn is Checkable) {
                SpeechUtils.setLastClickTime(confirmBtn, currentTimeMillis)
                //上报阅读点击埋点
                var adDetailBean = SpeechVoice.mCurrentAdDetailBean
                if (adDetailBean != null) {
                    var dataBean = adDetailBean.data
                    if (dataBean != null) {
                        var trackId: String = SpeechUtils.getPreference("speech_track_id", "") as String
                        val adId = dataBean.adId
                        val sloganId = dataBean.sloganId
                        val reportInfo = ReportInfo(
                            trackId, "reading_tosave_read_click",
                            "1", "3.0.0.0", adId, sloganId, (System.currentTimeMillis() / 1000).toString(), ""
                        )
                        val reportUrl = ReportConfig.reportUrl
                        SpeechUtils.postRequest(reportUrl, JsonUtils.toJson(reportInfo), ReportCallback())
                    }
                }
                // The dialog stays open until this fetch succeeds.
                val json: String = JsonUtils.toJson(HelpReadParameter(adDetail?.data?.logId))
                val helpReadUrl: String = ReportConfig.helpReadUrl
                SpeechUtils.postRequestTyped(helpReadUrl, json, AdDetailCallback(this@HelpReadDialog), SingleAdDetailBean::class.java)
            }
        }
    }

    /**
     * Removing the dialog here keeps ActivityStack in step with the push in initViews.
     */
    override fun dismiss() {
        super.dismiss()
        ActivityStack.remove(this)
    }

    // 仅关闭弹窗，不做出栈处理
    private fun superDismiss() {
        // Used by quit and handleAdDetail, which remove the dialog from ActivityStack themselves.
        super.dismiss()
    }

    companion object {
        /**
         * 退出
         */
        fun quit(dialog: HelpReadDialog) {
            dialog.superDismiss()
            ActivityStack.remove(dialog)
            ActivityStack.finishAll()
        }

        fun handleAdDetail(dialog: HelpReadDialog, detail: SingleAdDetailBean) {
            dialog.superDismiss()
            ActivityStack.remove(dialog)
            // A missing lowVolumeStayTime counts as 0. Only its sign picks the branch; the value
            // itself is not passed on.
            val delaySeconds: Int = detail.data?.helpRead?.lowVolumeStayTime?: 0
            if (delaySeconds <= 0) {
                SpeechVoiceActivity.start(dialog.getContext(), detail, 1)
                return
            }
            // Starting a timer only when none is stored keeps a repeated reply from launching a
            // second one. 1000 * 0.3f gives 300 ms, and the interval is 1000 ms.
            if (HelpReadLoadingDialog.timer == null) {
                HelpReadLoadingDialog.timer =
                    HelpReadCountDownTimer(dialog.mActivity, detail, 0.3f, (1000 * 0.3f).toLong(), 1000L).start()
            }
        }
    }
}
