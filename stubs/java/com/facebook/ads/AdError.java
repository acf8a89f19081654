// Stand-in for the Audience Network SDK (AdError): an error code with its message.
package com.facebook.ads;

public class AdError {
    /**
     * Public fields here; the SDK's AdError offers getErrorCode and getErrorMessage instead.
     */
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
