// Stands in for the SpiderMan crash viewer (com.simple.spiderman), a library no registry serves:
// here the throwable is only logged.
package com.simple.spiderman;

import android.util.Log;

public class SpiderMan {

    public static void show(Throwable e) {
        Log.e("SpiderMan", e.toString(), e);
    }
}
