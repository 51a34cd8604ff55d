package com.velredex.xrb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

/**
 * Builds the invite poster: the background with the QR code centred near the bottom and the
 * invite code (uid) under it.
 */
public class ShareImageComposer {

    /**
     * Returns a new bitmap (the caller recycles it), or null without a background.
     */
    public static Bitmap getShareBitmp(Context context, String uid, Bitmap background, Bitmap qrCode) {
        if (background == null) {
            return null;
        }
        // a background narrower than twice the QR code (e.g. a placeholder) is stretched to fit it
        int minWidth = qrCode == null ? 0 : qrCode.getWidth() * 2;
        if (background.getWidth() < minWidth) {
            background = Bitmap.createScaledBitmap(background, minWidth,
                    Math.max(minWidth, background.getHeight() * minWidth / background.getWidth()), true);
        }
        int width = background.getWidth();
        int height = background.getHeight();
        Bitmap poster = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawBitmap(background, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(ScreenUtils.sp2px(context, 14));
        paint.setTextAlign(Paint.Align.CENTER);
        float textY = height - ScreenUtils.dp2px(context, 20);
        if (qrCode != null) {
            float left = (width - qrCode.getWidth()) / 2f;
            float top = textY - ScreenUtils.dp2px(context, 24) - qrCode.getHeight();
            canvas.drawBitmap(qrCode, left, top, null);
        }
        canvas.drawText("邀请码：" + uid, width / 2f, textY, paint);
        return poster;
    }
}
