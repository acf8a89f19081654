// Stand-in for the StartApp SDK's base of its named actions (com.startapp.sdk.g.b.e).
package com.startapp.sdk.g.b;

import android.content.Context;

import com.startapp.sdk.g.a_2;

import java.util.Map;

public class e {
    /**
     * The action's name.
     */
    public final String a;

    /**
     * The parameters are accepted for the callers' sake; nothing here reads them.
     */
    public e(String name, Map<String, String> params) {
        this.a = name;
    }

    /**
     * Teardown: this base holds nothing to release.
     */
    public void a(Context context) throws Exception {
    }

    /**
     * Setup with the context that receives the action's results: this base has nothing to set up.
     */
    public void a(Context context, a_2 executionContext) throws Exception {
    }
}
