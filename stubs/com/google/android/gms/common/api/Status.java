// Stand-in for GMS Status: a status code; s_2 is RESULT_INTERNAL_ERROR.
package com.google.android.gms.common.api;

public class Status {
    public static final Status s_2 = new Status(8);
    public final int code;

    public Status(int code) { this.code = code; }
}
