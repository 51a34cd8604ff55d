// Stand-in for the qinwei download library manager.DownloadWatcher: observes changes of downloads.
package com.qw.download.manager;

import com.qw.download.entities.DownloadFile;

import java.util.Observable;
import java.util.Observer;

public abstract class DownloadWatcher implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        onChanged((DownloadFile) arg);
    }

    protected abstract void onChanged(DownloadFile file);
}
