/*
 * Advances a HelpReadAnimTv's character-by-character reveal by one step each time its typing
 * animator ends. It moves charIndex forward, restarts the same typingAnimator while characters
 * remain, and otherwise calls onTypingEnd. All the state lives on the text view; this listener
 * only sequences the steps.
 */
package com.lansalix.ad.replacelib.support;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.lansalix.ad.ui.custom.HelpReadAnimTv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TypewriterAnimListener implements Animator.AnimatorListener {
    public final HelpReadAnimTv textView;

    @Override
    public void onAnimationCancel(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    @Override
    public void onAnimationStart(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    /**
     * 字显示动画结束后
     */
    @Override
    public void onAnimationEnd(@org.jetbrains.annotations.Nullable Animator animator) {
        HelpReadAnimTv textView2 = textView;
        // The previous position is kept before advancing, e.g. lastCharIndex 3 and charIndex 4
        // after this step.
        textView2.lastCharIndex = textView2.charIndex;
        textView2.charIndex++;
        textView2.isTyping = false;
        // 还有字显示，起动画
        if (textView2.charIndex <= textView2.text.length()) {
            textView2.isTyping = true;
            ValueAnimator valueAnimator = textView2.typingAnimator;
            if (valueAnimator != null) {
                valueAnimator.start();
            }
        }
        // If typingAnimator is null while characters remain, isTyping stays true and onTypingEnd
        // is not called.
        if (!textView2.isTyping) {
            Function0<Unit> callback = textView2.onTypingEnd;
            if (callback != null) {
                Unit invoke = callback.invoke();
            }
        }
    }

    public TypewriterAnimListener(HelpReadAnimTv helpReadAnimTv) {
        this.textView = helpReadAnimTv;
    }
}
