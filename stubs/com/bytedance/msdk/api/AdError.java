// Stand-in for GroMore's (com.bytedance.msdk) ad error: the code and message a failed load reports.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
