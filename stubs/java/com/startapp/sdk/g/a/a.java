// Stand-in for the StartApp SDK's base of its JSON value processors (com.startapp.sdk.g.a.a).
package com.startapp.sdk.g.a;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class a {
    /**
     * Turns the given values into the processed ones.
     */
    public abstract JSONArray a(JSONArray values) throws JSONException;
}
