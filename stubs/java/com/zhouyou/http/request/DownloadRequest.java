// Stand-in for RxEasyHttp 2.1 request.DownloadRequest: saves a URL to savePath/saveName, reporting progress
// and the saved path to a DownloadProgressCallBack on the main thread.
package com.zhouyou.http.request;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl url) {
        return new Request.Builder().url(url).get().build();
    }

    @Override
    public <T> Disposable execute(CallBack<T> callBack) {
        final DownloadProgressCallBack<T> cb = (DownloadProgressCallBack<T>) callBack;
        final File file = new File(savePath, saveName);
        cb.onStart();
        return Observable.create(new ObservableOnSubscribe<long[]>() {
            @Override
            public void subscribe(ObservableEmitter<long[]> emitter) throws Exception {
                file.getParentFile().mkdirs();
                try (Response response = call(); InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    long total = response.body().contentLength();
                    long read = 0;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        read += n;
                        emitter.onNext(new long[]{read, total});
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<long[]>() {
                    @Override
                    public void accept(long[] p) {
                        cb.update(p[0], p[1], p[0] == p[1]);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        cb.onError(ApiException.handleException(e));
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        cb.onComplete(file.getAbsolutePath());
                    }
                });
    }
}
