/*
 * Robolectric tests of two classes from the com.startapp.sdk.g packages, referred to by their
 * short names. The first test feeds JSON arrays to the a.b processor and pins down the expected
 * result shape and error cases. The second registers the b action on the application, sends
 * broadcasts, checks which ones reach the given consumer, and then unregisters the action.
 */
package com.startapp.sdk.g;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import com.startapp.sdk.g.b.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAppActionsTest {
    @Test
    public void combinesTheNamedFieldOfEveryObjectIntoOneEntry() throws JSONException {
        // The field name comes from the class's own static constant, so the test follows whatever
        // key that constant holds.
        String field = com.startapp.sdk.g.a.b.a;
        com.startapp.sdk.g.a.b processor = new com.startapp.sdk.g.a.b();
        JSONArray out = processor.a(new JSONArray()
                .put(new JSONObject().put(field, "x")).put(new JSONObject().put(field, "y")));
        // Two objects are expected to give one entry: an array holding both values in input order.
        assertEquals(1, out.length());
        assertEquals("[\"x\",\"y\"]", out.getJSONArray(0).toString());
        // An object that lacks the field is expected to raise JSONException.
        assertThrows(JSONException.class, () -> processor.a(new JSONArray().put(new JSONObject())));
        // A JSONObject.NULL element is expected to be skipped rather than fail.
        assertEquals("[\"x\"]", processor.a(new JSONArray()
                .put(JSONObject.NULL).put(new JSONObject().put(field, "x"))).getJSONArray(0).toString());
    }

    @Test
    public void registeredActionHandsEachBroadcastToTheExecutionContext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> received = new ArrayList<>();
        b action = new b("test.ACTION", Collections.emptyMap());
        action.a(app, received::add);
        // Registering a second time is expected to throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> action.a(app, received::add));

        Intent intent = new Intent("test.ACTION");
        app.sendBroadcast(intent);
        // A broadcast with another action must not reach the consumer.
        app.sendBroadcast(new Intent("other.ACTION"));
        // Broadcast delivery runs on the main looper, so the looper is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // The consumer is expected to get a Pair of the action itself and the received intent.
        Pair<?, ?> pair = (Pair<?, ?>) received.get(0);
        assertSame(action, pair.first);
        assertEquals("test.ACTION", ((Intent) pair.second).getAction());

        // The one-argument call is expected to unregister: a second call throws, and later
        // broadcasts add nothing.
        action.a(app);
        assertThrows(IllegalStateException.class, () -> action.a(app));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
