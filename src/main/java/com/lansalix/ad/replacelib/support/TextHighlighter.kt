/*
 * Builds SpannableStrings that color, and optionally resize, every match of a pattern in a string.
 * The extension functions take a regular expression. TextHighlighter wraps them with Pattern.quote
 * so the given text is matched literally.
 */
package com.lansalix.ad.replacelib.support

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import java.util.regex.Pattern

/**
 * 将匹配正则的文本设置为指定颜色
 */
fun String.highLight(pattern: String?, color: Int): SpannableString {
    val spannable = SpannableString(this)

    if (pattern == null) return spannable

    val matcher = Pattern.compile(pattern).matcher(this)

    // Each non-overlapping match gets its own span.
    while (matcher.find()) {
        spannable.setSpan(
            ForegroundColorSpan(color),
            matcher.start(),
            matcher.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

/**
 * 将匹配正则的文本设置为指定颜色并修改字号
 */
fun String.highLightAndChangeSize(pattern: String?, color: Int, size: Int): SpannableString {
    val spannable = SpannableString(this)

    if (pattern == null) return spannable

    val matcher = Pattern.compile(pattern).matcher(this)

    while (matcher.find()) {
        spannable.setSpan(
            ForegroundColorSpan(color),
            matcher.start(),
            matcher.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // AbsoluteSizeSpan(int) takes pixels, so size passes through SpeechUtils.dp2px first.
        spannable.setSpan(
            AbsoluteSizeSpan(SpeechUtils.dp2px(size)),
            matcher.start(),
            matcher.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

// 按原文（非正则）高亮
object TextHighlighter {
    /**
     * Quoting matters: highlight("1.5x", ".", c) colors only the dot, whereas highLight(".") would
     * color every character.
     */
    fun highlight(text: String, highlight: String, color: Int) = text.highLight(Pattern.quote(highlight), color)

    fun highlightWithSize(text: String, highlight: String, color: Int, size: Int) =
        text.highLightAndChangeSize(Pattern.quote(highlight), color, size)
}
