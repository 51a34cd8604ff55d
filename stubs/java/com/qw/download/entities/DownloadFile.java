// Stand-in for the qinwei download library entities.DownloadFile: state of one download.
package com.qw.download.entities;

public class DownloadFile {
    private String id;
    private long currentLength;
    private long contentLength;

    public String getId() {
        return id;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public long getContentLength() {
        return contentLength;
    }
}
