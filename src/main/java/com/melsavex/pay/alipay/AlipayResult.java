/*
 * Wraps the map returned by the Alipay SDK, copying the resultStatus, result and memo entries into
 * fields. A null map, or a missing key, leaves the matching field null; other keys are ignored.
 */
package com.melsavex.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

public class AlipayResult {
    public String resultStatus;
    public String result;
    public String memo;


    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }
    }

    /**
     * Returns the text between the first "key={" and the last "}". For content "a={x};b={y}" and
     * key "a", the start is 0+3=3 and the end is 10, giving "x};b={y".
     */
    public final String extractValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Produces the same "key={value}" form that extractValue reads; null fields print as
        // "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }
}
