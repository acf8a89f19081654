/*
 * Reads the string field keyed by a from each JSON object and stores the result of b_2.a over that
 * list as the only entry of a new array.
 */
package com.startapp.sdk.g.a;

import com.iab.omid.library.startapp.b_2;
import com.startapp.sdk.adsbase.j.u;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects one string field of every object and stores the combined result as a single entry.
 */
public final class b extends a {
	
	public static final String a = u.a(new int[]{101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8});

	@Override
	public final JSONArray a(JSONArray values) throws JSONException {
		JSONArray processed = new JSONArray();
		
		List<String> strings = new ArrayList<String>(values.length());
		for (int i = 0, length = values.length(); i < length; ++i) {
			// Null slots are skipped. A non-object entry, or an object without key a, makes the
			// call throw JSONException.
			JSONObject value = values.isNull(i) ? null : values.getJSONObject(i);
			if (value != null) {
				strings.add(value.getString(a));
			}
		}
		
		processed.put(b_2.a(strings));
		
		return processed;
	}
}
