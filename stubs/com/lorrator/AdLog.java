// Stand-in for the outside ad SDK (com.lorrator), which no registry serves: its log, written to android.util.Log.
package com.lorrator;

import android.util.Log;

public class AdLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
