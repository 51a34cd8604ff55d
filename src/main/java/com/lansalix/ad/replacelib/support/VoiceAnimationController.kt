/*
 * Runs the entrance and read-state animations of the voice ad screen. Every animator is kept in
 * the shared AnimatorHelper, so each sequence first clears the previous one. startFadeAnimation
 * fades in the ad info and the poster mask, and when it ends it calls startEnterAnimation, which
 * scales and slides the ad info and then fades in the content. startReadAnimation is separate: it
 * flips the microphone view from its introduction to its voice icon, fades in the tip, and reports
 * its end through AnimationStateListener.
 */
package com.lansalix.ad.replacelib.support

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.lansalix.ad.ui.custom.CustomVoiceImage

/**
 * 动画控制器类，负责处理语音广告页面的各种动画效果
 */
class VoiceAnimationController(
    @JvmField val isPortrait: Boolean,
    @JvmField val isAutoPlay: Boolean,
    @JvmField val animationUtils: AnimatorHelper,
    @JvmField val clAdInfo: View,
    val ivBg: View,
    val ivAdBanner: View,
    val cdAdPoster: View,
    val clContent: View,
    @JvmField val microphoneView: CustomVoiceImage,
    @JvmField val readLayout: View,
    val tvAdTip: View,
    val ivAdPosterMask: View,
    @JvmField val listener: AnimationStateListener,
) {

    companion object {

        /**
         * 启动进入动画，包含广告信息的缩放、位移以及内容区域的淡入效果
         */
        @JvmStatic
        fun startEnterAnimation(controller: VoiceAnimationController) {
            // 使隐藏的布局可见
            if (controller.clAdInfo.visibility != View.VISIBLE)
                controller.clAdInfo.visibility = View.VISIBLE

            // 获取动画工具类和所需视图引用
            val animationUtils = controller.animationUtils
            val clAdInfo = controller.clAdInfo
            val clContent = controller.clContent

            // 定义动画监听器
            val listener = EntranceAnimationEndListener(controller)

            // 清理当前动画集
            if (animationUtils.animatorSet != null) {
                // The old set is dropped without being cancelled. Each animator below is built
                // only when its AnimatorHelper slot is null, so animators are rebuilt only if
                // clearAnimators leaves those slots empty.
                animationUtils.animatorSet = null
            }
            animationUtils.clearAnimators()

            // 创建横向缩放动画
            if (animationUtils.shakeAnim == null) {
                animationUtils.shakeAnim =
                    ObjectAnimator.ofFloat(clAdInfo, "scaleX", clAdInfo.scaleX, 1f).apply {
                        duration = 300
                    }
            }

            // 创建纵向缩放动画
            if (animationUtils.flipAnim == null) {
                animationUtils.flipAnim =
                    ObjectAnimator.ofFloat(clAdInfo, "scaleY", clAdInfo.scaleY, 1f).apply {
                        duration = 300
                    }
            }

            // 创建位移动画
            if (animationUtils.bounceAnim == null) {
                animationUtils.bounceAnim =
                    ObjectAnimator.ofFloat(clAdInfo, "translationY", clAdInfo.translationY, 0f)
                        .apply {
                            duration = 800
                            startDelay = 200
                        }
                animationUtils.bounceAnim!!.addListener(
                    ShowAnimationEndListener(
                        animationUtils, clContent
                    )
                )
            }

            // 创建内容区域淡入动画
            if (animationUtils.pulseAnim == null) {
                animationUtils.pulseAnim =
                    ObjectAnimator.ofFloat(clContent, "alpha", 0f, 1f).apply { duration = 500 }
            }

            // 创建动画集并设置播放顺序
            if (animationUtils.animatorSet == null) {
                animationUtils.animatorSet = AnimatorSet().apply {
                    // Timing: scaleX and scaleY start together at 0 ms. translationY also starts
                    // at 0 ms, runs from 200 ms because of its delay, and ends at 1000 ms. The
                    // content fade runs after it, from 1000 ms to 1500 ms.
                    play(animationUtils.shakeAnim).with(animationUtils.flipAnim)
                    play(animationUtils.bounceAnim)
                    play(animationUtils.pulseAnim).after(animationUtils.bounceAnim)
                    // EntranceAnimationEndListener is told when the whole set ends.
                    addListener(listener)
                }
                animationUtils.animatorSet!!.start()
            }
        }
    }

    /**
     * 启动淡入动画，广告信息与海报遮罩淡入结束后开始进入动画
     */
    fun startFadeAnimation() {
        val clAdInfo = clAdInfo
        val ivAdPosterMask = ivAdPosterMask

        // 定义动画监听器
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                // 显示海报遮罩
                ivAdPosterMask.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Chains the entry animation as soon as both fades have finished.
                startEnterAnimation(this@VoiceAnimationController)
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        }

        // 清理当前动画集
        if (animationUtils.animatorSet != null) {
            animationUtils.animatorSet = null
        }
        animationUtils.clearAnimators()

        // 创建淡入动画
        if (animationUtils.showAnim == null) {
            animationUtils.showAnim =
                ObjectAnimator.ofFloat(clAdInfo, "alpha", 0f, 1f).apply { duration = 500 }
            animationUtils.showAnim!!.start()
        }

        // 创建淡入动画
        if (animationUtils.fadeInAnim == null) {
            animationUtils.fadeInAnim =
                ObjectAnimator.ofFloat(ivAdPosterMask, "alpha", 0f, 1f).apply { duration = 500 }
            animationUtils.fadeInAnim!!.start()
        }

        // 创建动画集并设置播放顺序
        if (animationUtils.animatorSet == null) {
            animationUtils.animatorSet = AnimatorSet().apply {
                // Both 500 ms fades run together. The set's start listener shows the poster mask
                // and its end listener starts the entry animation.
                play(animationUtils.showAnim).with(animationUtils.fadeInAnim)
                addListener(listener)
            }
            animationUtils.animatorSet!!.start()
        }
    }

    /**
     * 启动阅读状态动画，处理麦克风和语音介绍文本的切换效果
     */
    fun startReadAnimation() {
        // readLayout is made visible before any animator runs, so the flip can be seen.
        if (readLayout.visibility != View.VISIBLE) {
            readLayout.visibility = View.VISIBLE
        }

        val animationUtils = animationUtils
        val isPortrait = isPortrait
        val isAutoPlay = isAutoPlay
        val microphoneView = microphoneView
        val tvAdTip = tvAdTip

        // 定义动画监听器
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // When the set ends, the microphone is enabled and shows only its voice icon, and
                // then the screen's AnimationStateListener is notified through onReadAnimationEnd.
                microphoneView.isEnabled = true
                microphoneView.introduceView.visibility = View.INVISIBLE
                microphoneView.voiceIconView.visibility = View.VISIBLE
                this@VoiceAnimationController.listener.onReadAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        }

        // 清理当前动画集
        if (animationUtils.animatorSet != null) {
            animationUtils.animatorSet = null
        }
        animationUtils.clearAnimators()

        // 创建介绍布局翻出动画
        if (animationUtils.wobbleAnim == null) {
            // Turns the introduction layout from 0 to 90 degrees about the X axis over 500 ms.
            // RotateOutAnimationListener is attached when the animator is built.
            animationUtils.wobbleAnim = ObjectAnimator.ofFloat(
                microphoneView.voiceIntroduceLayout, "rotationX", 0f, 90f
            ).apply { duration = 500 }
            animationUtils.wobbleAnim!!.addListener(
                RotateOutAnimationListener(
                    animationUtils, microphoneView
                )
            )
        }

        // 创建语音图片布局翻入动画
        if (animationUtils.slideAnim == null) {
            // Sets the voice icon view to -90 degrees before the image layout turns from -90 back
            // to 0. No duration is set, so the ObjectAnimator default applies.
            microphoneView.voiceIconView.rotationX = -90f
            animationUtils.slideAnim =
                ObjectAnimator.ofFloat(microphoneView.voiceImageLayout, "rotationX", -90f, 0f)
            animationUtils.slideAnim!!.addListener(
                RotateInAnimationListener(
                    animationUtils, microphoneView
                )
            )
        }

        // 创建提示文字淡入动画
        if (animationUtils.spinAnim == null) {
            // The tip is made fully transparent before its fade, so it does not appear at full
            // opacity first.
            tvAdTip.alpha = 0f
            animationUtils.spinAnim =
                ObjectAnimator.ofFloat(tvAdTip, "alpha", 0f, 1f).apply { duration = 500 }
        }

        // 创建动画集并设置播放顺序
        if (animationUtils.animatorSet == null) {
            animationUtils.animatorSet = AnimatorSet().apply {
                // Only in landscape with auto-play does the introduction show and flip out first;
                // the icon flip and the tip fade then run together after it. In every other case
                // the microphone switches to its icon at once, and only the flip-in and the tip
                // fade play.
                if (!isPortrait && isAutoPlay) {
                    microphoneView.showIntroduce()
                    play(animationUtils.wobbleAnim)
                    play(animationUtils.slideAnim).with(animationUtils.spinAnim)
                        .after(animationUtils.wobbleAnim)
                } else {
                    microphoneView.isEnabled = true
                    microphoneView.introduceView.visibility = View.INVISIBLE
                    microphoneView.voiceIconView.visibility = View.VISIBLE
                    play(animationUtils.slideAnim).with(animationUtils.spinAnim)
                }
                addListener(listener)
            }
            animationUtils.animatorSet!!.start()
        }
    }
}
