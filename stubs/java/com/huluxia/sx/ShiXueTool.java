// Stand-in for the mod tool's start hook that the activity calls first in onCreate: it only logs.
package com.huluxia.sx;

import android.content.Context;
import android.util.Log;

public class ShiXueTool {
    public static void readZipFile(Context context) {
        Log.i("ShiXueTool", "readZipFile " + context.getPackageName());
    }
}
