/*
 * Builds and runs view animations: a one-shot scale-in reveal and two self-repeating loops.
 * playLoop moves a view up and to the left while tilting a speaker icon, shows a tip box, waits,
 * moves back, fades the icon and then starts again. playSlide shifts a view out and back, then
 * starts again. Each loop keeps its ObjectAnimators in fields, built once for the views passed on
 * the first call and reused on later rounds, and holds the playing set in animatorSet. Setting
 * stopped ends a loop after its current round. resetAnimators drops the cached animators, so the
 * next call rebuilds them.
 */
package com.lansalix.ad.replacelib.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class AnimatorHelper {

    public Animator alphaAnim;
    public Animator scaleAnim;
    public ObjectAnimator scaleXAnim;
    public ObjectAnimator scaleYAnim;
    public ObjectAnimator rotateAnim;
    public ObjectAnimator hideAnim;
    public ObjectAnimator showAnim;
    public ObjectAnimator fadeInAnim;
    public ObjectAnimator bounceAnim;
    public ObjectAnimator pulseAnim;
    public ObjectAnimator shakeAnim;
    public ObjectAnimator flipAnim;
    public ObjectAnimator slideAnim;
    public ObjectAnimator spinAnim;
    public ObjectAnimator wobbleAnim;
    /**
     * The set that is currently playing, shared by playLoop and playSlide; starting either one
     * replaces it.
     */
    public AnimatorSet animatorSet;
    public ObjectAnimator moveRightAnim;
    public ObjectAnimator moveDownAnim;
    public ObjectAnimator rotateStartAnim;
    public ObjectAnimator moveLeftAnim;
    public ObjectAnimator moveUpAnim;
    public ObjectAnimator rotateBackAnim;
    /**
     * Read when a round ends; once true, neither loop schedules another round.
     */
    public boolean stopped = false;
    public ObjectAnimator fadeOutAnim;
    public ObjectAnimator translateXOutAnim;
    public ObjectAnimator translateYOutAnim;
    public ObjectAnimator translateXInAnim;
    public ObjectAnimator translateYInAnim;


    /**
     * Grows the view from zero to full size on both axes over 300 ms. Visibility becomes VISIBLE
     * only when the set starts, so a view hidden beforehand appears at scale zero rather than
     * popping in at full size.
     */
    public static void showWithScale(View target) {
        // 创建动画集合
        AnimatorSet animatorSet = new AnimatorSet();

        // 创建缩放动画
        Animator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f);
        Animator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f);

        // 设置动画时长
        animatorSet.setDuration(300);

        // The accelerating interpolator starts the growth slowly and finishes quickly.
        animatorSet.setInterpolator(new AccelerateInterpolator());

        // 设置动画集合
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);

        // 设置动画监听器
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 在动画开始时显示目标视图
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // 开始动画
        animatorSet.start();
    }

    /**
     * Only drops references to the general-purpose animators. It leaves the loop animators and
     * animatorSet alone; resetAnimators handles those.
     */
    public void clearAnimators() {
        if (alphaAnim != null) {
            alphaAnim = null;
        }
        if (scaleAnim != null) {
            scaleAnim = null;
        }
        if (scaleXAnim != null) {
            scaleXAnim = null;
        }
        if (scaleYAnim != null) {
            scaleYAnim = null;
        }
        if (rotateAnim != null) {
            rotateAnim = null;
        }
        if (hideAnim != null) {
            hideAnim = null;
        }
        if (showAnim != null) {
            showAnim = null;
        }
        if (fadeInAnim != null) {
            fadeInAnim = null;
        }
        if (bounceAnim != null) {
            bounceAnim = null;
        }
        if (pulseAnim != null) {
            pulseAnim = null;
        }
        if (shakeAnim != null) {
            shakeAnim = null;
        }
        if (flipAnim != null) {
            flipAnim = null;
        }
        if (slideAnim != null) {
            slideAnim = null;
        }
        if (spinAnim != null) {
            spinAnim = null;
        }
        if (wobbleAnim != null) {
            wobbleAnim = null;
        }
    }

    /**
     * Runs one round, and the end listener of fadeOutAnim schedules the next. compact selects a
     * vertical lift of 10 dp instead of 15 dp. Resetting rotation and translation first puts the
     * views at the start values the cached animators expect.
     */
    public void playLoop(Boolean compact, View target, View speakerIcon, View tipbox) {
        speakerIcon.setRotation(0f);
        target.setTranslationX(0f);
        target.setTranslationY(0f);

        // 如果正在播放，停止动画
        if (animatorSet != null) {
            // A running set is cancelled before it is replaced, so two sets never drive the same
            // views at once.
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = null;
        }


        // 向左上移出
        if (moveRightAnim == null) {
            // A negative value, so this animator moves the view 35 dp to the left.
            float translationX = -1 * SpeechUtils.dpToPx(35);
            moveRightAnim = ObjectAnimator.ofFloat(target, "translationX", 0f, translationX);
            moveRightAnim.setDuration(450);
            moveRightAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {


                }

                // The tip box becomes visible once the view has finished shifting out.
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (tipbox != null) {
                        tipbox.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        if (moveDownAnim == null) {
            // Example: compact true gives -10 dp and false gives -15 dp, so the view rises while
            // it moves left.
            float translationY = compact ? SpeechUtils.dpToPx(10) : SpeechUtils.dpToPx(15);
            translationY = -1 * translationY;
            moveDownAnim = ObjectAnimator.ofFloat(target, "translationY", 0f, translationY);
            moveDownAnim.setDuration(450);
        }

        // 移出结束后，从 360 度转到 340 度
        if (rotateStartAnim == null) {
            // Tilts the icon 20 degrees away from upright in 150 ms, after the shift has finished.
            rotateStartAnim = ObjectAnimator.ofFloat(speakerIcon, "rotation", 360f, 340f);
            rotateStartAnim.setDuration(150);
        }

        // 移回原位
        if (moveLeftAnim == null) {
            float translationX = -1 * SpeechUtils.dpToPx(35);
            moveLeftAnim = ObjectAnimator.ofFloat(target, "translationX", translationX, 0f);

            moveLeftAnim.setDuration(450);
        }

        if (moveUpAnim == null) {
            float translationY = compact ? SpeechUtils.dpToPx(10) : SpeechUtils.dpToPx(15);
            translationY = -1 * translationY;
            moveUpAnim = ObjectAnimator.ofFloat(target, "translationY", translationY, 0f);
            moveUpAnim.setDuration(450);
        }

        // 延迟后再从 340 度转回 360 度
        if (rotateBackAnim == null) {
            rotateBackAnim = ObjectAnimator.ofFloat(speakerIcon, "rotation", 340f, 360f);
            rotateBackAnim.setDuration(150);
            // The 1500 ms delay is the pause during which the tip box stays visible; the box is
            // hidden when this tilt back ends.
            rotateBackAnim.setStartDelay(1500);

            rotateBackAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (tipbox != null) {
                        tipbox.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        if (fadeOutAnim == null) {
            // The three keyframes take alpha to 0 partway through the 1000 ms and hold it there,
            // which leaves a blank pause before the restart.
            fadeOutAnim = ObjectAnimator.ofFloat(speakerIcon, "alpha", 1f, 0f, 0f);
            fadeOutAnim.setDuration(1000);

            fadeOutAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha is restored before the next round. The recursive call reuses the
                    // cached animators, so it animates the views captured when those animators
                    // were first built.
                    speakerIcon.setAlpha(1f);
                    if (!stopped) {
                        playLoop(compact, target, speakerIcon, tipbox);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        animatorSet = new AnimatorSet();

        // Timeline: shift out 450 ms, tilt 150 ms, a 1500 ms delay then tilt back 150 ms, shift
        // back 450 ms, fade 1000 ms. That makes about 3.7 s per round.
        animatorSet.play(moveRightAnim).with(moveDownAnim);
        animatorSet.play(rotateStartAnim).after(moveDownAnim);
        animatorSet.play(rotateBackAnim).after(rotateStartAnim);
        animatorSet.play(moveLeftAnim).with(moveUpAnim).after(rotateBackAnim);
        animatorSet.play(fadeOutAnim).after(moveLeftAnim);


        animatorSet.start();
    }

    /**
     * Cancels the running set and forgets every loop and slide animator, so the next playLoop or
     * playSlide rebuilds them for the views it receives. The stopped flag is left as it is.
     */
    public void resetAnimators() {
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = null;
        }

        if (moveRightAnim != null) {
            moveRightAnim = null;
        }

        if (moveDownAnim != null) {
            moveDownAnim = null;
        }

        if (rotateStartAnim != null) {
            rotateStartAnim = null;
        }

        if (moveLeftAnim != null) {
            moveLeftAnim = null;
        }

        if (moveUpAnim != null) {
            moveUpAnim = null;
        }

        if (rotateBackAnim != null) {
            rotateBackAnim = null;
        }

        if (fadeOutAnim != null) {
            fadeOutAnim = null;
        }

        if (translateXOutAnim != null) {
            translateXOutAnim = null;
        }

        if (translateYOutAnim != null) {
            translateYOutAnim = null;
        }

        if (translateXInAnim != null) {
            translateXInAnim = null;
        }

        if (translateYInAnim != null) {
            translateYInAnim = null;
        }

    }

    /**
     * Moves the view 60 px left and 15 px up in 300 ms, then back in another 300 ms. While stopped
     * is false, the set's end listener starts the next round. These offsets are raw pixels, unlike
     * the dp values in playLoop.
     */
    @SuppressLint("WrongConstant")
    public void playSlide(View target) {
        target.setTranslationY(0);
        target.setTranslationX(0);

        // 移除旧动画的监听
        if (animatorSet != null) {
            // Removing the old listeners stops an earlier set's end from starting a parallel
            // round.
            animatorSet.removeAllListeners();

            animatorSet = null;
        }

        // 定义动画
        if (translateXOutAnim == null) {
            translateXOutAnim = ObjectAnimator.ofFloat(target, "translationX", 0f, -60);
            translateXOutAnim.setDuration(300);
        }

        if (translateYOutAnim == null) {
            translateYOutAnim = ObjectAnimator.ofFloat(target, "translationY", 0f, -15);
            translateYOutAnim.setDuration(300);
        }

        if (translateXInAnim == null) {
            translateXInAnim = ObjectAnimator.ofFloat(target, "translationX", -60, 0);
            translateXInAnim.setDuration(300);
        }

        if (translateYInAnim == null) {
            translateYInAnim = ObjectAnimator.ofFloat(target, "translationY", -15, 0);
            translateYInAnim.setDuration(300);
        }

        animatorSet = new AnimatorSet();

        animatorSet.play(translateXOutAnim).with(translateYOutAnim);
        // The return pair starts only after the outward pair has finished.
        animatorSet.play(translateXInAnim).with(translateYInAnim).after(translateXOutAnim);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画播放完毕，未停止则重新播放动画
                if (!stopped) {
                    playSlide(target);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // 开始播放动画
        animatorSet.start();
    }

}
