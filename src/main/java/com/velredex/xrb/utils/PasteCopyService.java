package com.velredex.xrb.utils;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.velredex.xrb.R;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import io.reactivex.annotations.Nullable;

/**
 * 显示一个悬浮窗
 */

public class PasteCopyService extends Service {
    /**
     * 系统提供的剪切板管理
     */
    ClipboardManager clipboardManager;
    private Window window;
    private String logTag = "pastecopy";
    private WindowManager windowManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cn.droidlover.xdroidmvp.log.XLog.e(logTag, "onCreate"  );
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Not focusable, so key input still goes to the window underneath the overlay.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        int width = ScreenUtils.getWidth(this);
        int height = ScreenUtils.getHeight(this);
        params.width = width;
        params.height = height;
        params.x = 0;
        params.y = 0;
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap detaches the overlay. The view stays inflated, so the next clipboard
                // change can add it again.
                windowManager.removeView(view);
            }
        });

        clipboardManager.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // The view is removed only by a tap, so it must be detached before another clip
                // change reaches this add.
                windowManager.addView(view, params);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                Toast.makeText(PasteCopyService.this, "测试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        cn.droidlover.xdroidmvp.log.XLog.e(logTag, "onStartCommand"  );
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        cn.droidlover.xdroidmvp.log.XLog.e(logTag, "onDestroy"  );
        super.onDestroy();
    }
}
