package com.velredex.xrb.adapter;

import java.util.List;
import java.util.Map;

/**
 * The management menu grid: "title" and "icon" entries, five per row, as PersonAdapter draws them.
 */
public class TaskManageViewAdapter extends PersonAdapter {

    public TaskManageViewAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }
}
