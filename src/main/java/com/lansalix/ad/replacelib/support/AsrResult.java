package com.lansalix.ad.replacelib.support;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One recognizer event's parameters: the texts, the result type and the error.
 */
public class AsrResult {
    public String[] results;
    public String resultType;
    public int errorCode;
    public int subErrorCode;
    public String errorMessage;

    public static AsrResult parse(String json) {
        AsrResult r = new AsrResult();
        try {
            JSONObject o = new JSONObject(json);
            JSONArray a = o.optJSONArray("results_recognition");
            if (a != null) {
                r.results = new String[a.length()];
                for (int i = 0; i < a.length(); i++) r.results[i] = a.optString(i);
            }
            r.resultType = o.optString("result_type", null);
            r.errorCode = o.optInt("error");
            r.subErrorCode = o.optInt("sub_error");
            r.errorMessage = o.optString("desc", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }
}
