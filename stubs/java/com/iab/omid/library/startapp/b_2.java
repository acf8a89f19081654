// Stand-in for the measurement library's helper (com.iab.omid.library.startapp.b_2) that combines strings
// into one value: here a JSONArray of them, in order.
package com.iab.omid.library.startapp;

import org.json.JSONArray;

import java.util.List;

public final class b_2 {
    private b_2() {
    }

    public static JSONArray a(List<String> strings) {
        return new JSONArray(strings);
    }
}
