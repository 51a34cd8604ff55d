/*
 * Holds a list of LogsBean entries, with HasMore and LastID as public fields that are read and
 * written directly.
 */
package com.velredex.xrb.bean;

import java.io.Serializable;
import java.util.List;

public class RefreshDetailBean implements Serializable{

    public boolean HasMore;
    public int LastID;
    public List<LogsBean> Logs;

    /**
     * This class must stay Serializable. Serializing the outer bean writes every list element, and
     * a non-serializable element throws NotSerializableException.
     */
    public static class LogsBean implements Serializable{

        public String FreshType;
        public String OptTime;
        public int TaskID;
    }
}
