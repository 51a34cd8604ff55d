/*
 * Press-and-hold microphone button that runs the visual flow around voice recording and reports
 * each stage to a RecordListener. It inflates its own layout at construction, intercepts every
 * touch, and handles gestures itself. A press inside the button area checks RECORD_AUDIO, then
 * starts recording: it plays a start sound and shows a decoration GIF. Sliding out or lifting the
 * finger switches to the parsing state through showParsing. The shared recording flag ties DOWN,
 * MOVE, UP and reset together. showParsing and showIntroduce disable the view. reset does not
 * re-enable it, so the caller must call setEnabled(true) before the button accepts presses again.
 */
package com.lansalix.ad.ui.custom

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.lansalix.ad.R
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.replacelib.support.logError

import java.io.IOException

/**
 * 长按话筒按钮
 */

open class CustomVoiceImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These view references are filled by initViews during construction. The !! uses elsewhere
     * rely on the layout containing every looked-up id.
     */
    @JvmField var ripple: RippleView? = null
    @JvmField var  readingImage: ImageView? = null
    @JvmField var  voiceImageLayout: FrameLayout? = null
    @JvmField var  voiceIntroduceLayout: FrameLayout? = null
    @JvmField var parseImage: ImageView? = null

    /**
     * Returning true sends all gestures to this view's onTouchEvent, so the inflated child views
     * never see touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Recording only starts when a listener is set. With no listener, a press inside the button
     * does nothing.
     */
    @JvmField var  recordListener: RecordListener? = null

    /**
     * In this class, onRecordStart fires on a press, onParseStart when the finger leaves or lifts,
     * onPermissionDenied when RECORD_AUDIO is missing, and onReset from reset. Nothing in this
     * class calls onRecordCancel.
     */
    interface RecordListener {
        fun onRecordStart()
        fun onRecordEnd()
        fun onPermissionDenied()
        fun onRecordCancel()
        fun onParseStart()
        fun onReset()
    }

    open fun setRecordListener(listener: RecordListener?) {
        recordListener = listener
    }


    @JvmField var  btnImage: ImageView? = null
    @JvmField var  btnAnimation: ImageView? = null
    @JvmField var  decorationAnimation: ImageView? = null
    @JvmField var  introduceAnimation: ImageView? = null
    /**
     * True from an accepted press until showParsing or reset. It keeps MOVE and UP from calling
     * showParsing more than once per gesture.
     */
    @JvmField var  recording: Boolean = false
    @JvmField var  progressBar: CircularProgressView? = null
    /**
     * Set in init after initViews, and used as the Glide context in showIntroduce.
     */
    @JvmField var  viewContext: Context? = null


    // 非空别名
    val introduceView: View get() = voiceIntroduceLayout!!
    val voiceIconView: View get() = voiceImageLayout!!

    open fun getVoiceImageLayout(): View? {
        return voiceImageLayout
    }


    open fun getVoiceIntroduceLayout(): View? {
        return voiceIntroduceLayout
    }

    open fun getVoiceIntroduceProgress(): CircularProgressView? {
        return progressBar
    }


    /**
     * initViews uses the constructor parameter directly, so it does not depend on viewContext
     * being set yet.
     */
    init {
        initViews(context)
        viewContext = context
    }

    /**
     * Notifies the listener first, then returns the visuals to idle. ripple.introduce is set to
     * true and invalidate forces the ripple to redraw. The enabled state is not changed here.
     */
    open fun reset() {
        if (recordListener != null) {
            recordListener!!.onReset()
        }
        recording = false
        btnAnimation!!.visibility = GONE
        parseImage!!.visibility = View.INVISIBLE
        decorationAnimation!!.visibility = GONE
        ripple!!.introduce = true
        ripple!!.invalidate()

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view still consumes the event, so nothing beneath it reacts while parsing or
        // the introduction is showing.
        if (!isEnabled) return true
        // The hit area is voiceImageLayout's left/right/top/bottom compared with the event's x/y.
        // With left=100 and right=300, x=50 counts as outside.
        val horizontal = intArrayOf(voiceImageLayout!!.left, voiceImageLayout!!.right)
        val vertical = intArrayOf(voiceImageLayout!!.top, voiceImageLayout!!.bottom)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                if (x > horizontal[1] || x < horizontal[0] || y > vertical[1] || y < vertical[0]) {
                    // Returning false on ACTION_DOWN means Android sends no further events of this
                    // gesture to the view, so MOVE and UP never arrive for it.
                    return false
                }
                if (ContextCompat.checkSelfPermission(
                        SpeechVoice.getApplication(),
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Without the permission, only the callback fires. recording stays false, so
                    // MOVE and UP do nothing.
                    recordListener?.onPermissionDenied()
                } else {
                    if (recordListener != null) {
                        var micAvailable = false
                        // activeRecordingConfigurations needs API 24. Below that, micAvailable
                        // stays false. The result is only logged and does not change the flow.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val audioManager =
                                SpeechVoice.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            val activeRecordingConQfigs =
                                audioManager.activeRecordingConfigurations
                            micAvailable =
                                activeRecordingConQfigs.any { it: AudioRecordingConfiguration -> it.clientAudioSource == MediaRecorder.AudioSource.MIC }
                        }
                        logError(if (micAvailable) "麦克风被占用" else "麦克风未被占用")

                        recordListener!!.onRecordStart()
                        // The flag is set after onRecordStart, so the listener sees recording as
                        // still false during that callback.
                        recording = true
                        ripple!!.introduce = false

                        // A new player is created for each accepted press. The asset must be
                        // openable through openFd. An IOException is only printed, and recording
                        // continues without the sound.
                        val mediaPlayer = MediaPlayer()

                        val assetManager = resources.assets
                        try {
                            val assetFileDescriptor =
                                assetManager.openFd("start_record_voice.mp3")
                            mediaPlayer.setDataSource(
                                assetFileDescriptor.fileDescriptor,
                                assetFileDescriptor.startOffset,
                                assetFileDescriptor.length
                            )
                            mediaPlayer.prepare()
                            mediaPlayer.start()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        decorationAnimation!!.visibility = VISIBLE

                        Glide.with(this)
                            .asGif()
                            .load(R.drawable.xz_voice_detail_voice_decoration_animation_dialog)
                            .into(decorationAnimation!!)
                    }

                }
            }
            // Leaving the button area ends the recording early. Because showParsing clears
            // recording, later MOVE events outside the area do nothing.
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // 手指移出按钮区域时结束录音
                if (x > horizontal[1] || x < horizontal[0] || y > vertical[1] || y < vertical[0]) {
                    if (recordListener != null && recording) {
                        showParsing()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (recordListener != null && recording) {
                    showParsing()
                }
            }
        }
        // Returning true keeps this view receiving the rest of the gesture after an accepted DOWN.
        return true
    }

    /**
     * Disables touch, swaps the mic button for the introduction layout, and plays the intro GIF.
     * viewContext!! requires init to have run.
     */
    open fun showIntroduce() {
        setEnabled(false)
        voiceIntroduceLayout!!.visibility = VISIBLE
        voiceImageLayout!!.visibility = INVISIBLE
        Glide.with(viewContext!!)
            .asGif()
            .load(R.drawable.xz_voice_voice_introduce)
            .into(introduceAnimation!!)
    }

    fun initViews(context: Context) {
        // The layout is inflated without attaching, then added as this FrameLayout's single child.
        val v = LayoutInflater.from(context).inflate(R.layout.xzvoice_weight_voice_btn_layout, this, false)
        btnAnimation = v.findViewById(R.id.detail_voice_btn_animation)
        decorationAnimation = v.findViewById(R.id.detail_voice_decoration_animation)
        voiceImageLayout = v.findViewById(R.id.detail_voice_btn_layout)
        ripple = v.findViewById(R.id.detail_voice_ripple)
        btnImage = v.findViewById(R.id.detail_voice_btn)
        readingImage = v.findViewById(R.id.xzvoice_iv_reading)
        introduceAnimation = v.findViewById(R.id.iv_voice_introduce_anim)
        voiceIntroduceLayout = v.findViewById(R.id.fl_voice_introduce)
        progressBar = v.findViewById(R.id.progressbar)
        parseImage = v.findViewById(R.id.iv_voice_parse)
        addView(v)
    }


    /**
     * Called only when a listener exists in onTouchEvent. A direct call with no listener throws at
     * recordListener!!. recording is cleared before onParseStart, so the listener sees the stopped
     * state.
     */
    open fun showParsing() {
        decorationAnimation!!.visibility = INVISIBLE
        readingImage!!.visibility = INVISIBLE
        recording = false
        btnAnimation!!.visibility = INVISIBLE
        parseImage!!.visibility = VISIBLE
        Glide.with(this)
            .asGif()
            .load(R.drawable.xz_voice_detail_voice_btn_image_animation_dialog)
            .into(parseImage!!)

        recordListener!!.onParseStart()
        // The view stays disabled after this. reset does not re-enable it, so the owner must call
        // setEnabled(true) for the next press.
        setEnabled(false)
    }
}
