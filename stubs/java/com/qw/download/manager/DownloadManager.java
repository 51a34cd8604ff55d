// Stand-in for the qinwei download library manager.DownloadManager: holds the watchers. The app starts no
// downloads through it, so none are notified; works without init().
package com.qw.download.manager;

import java.util.Observable;

public class DownloadManager {
    private static final Observable WATCHERS = new Observable();

    public static void addObserver(DownloadWatcher watcher) {
        WATCHERS.addObserver(watcher);
    }

    public static void removeObserver(DownloadWatcher watcher) {
        WATCHERS.deleteObserver(watcher);
    }
}
