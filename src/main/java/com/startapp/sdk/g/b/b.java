/*
 * Ties an action to an Android broadcast. a(context, executionContext) registers a receiver for
 * the intent action held in field a and passes each received intent, paired with this action, to
 * the execution context. a(context) unregisters that receiver.
 */
package com.startapp.sdk.g.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;

import com.startapp.sdk.g.a_2;

import java.util.Map;

public class b extends e {

	public b(String name, Map<String, String> params) {
		super(name, params);
	}

	public BroadcastReceiver b;

	@Override
	public final void a(Context context) throws Exception {
		super.a(context);

		// Starting and stopping must alternate: stopping with no receiver registered, or starting
		// twice, throws IllegalStateException.
		if (b == null) {
			throw new IllegalStateException();
		}

		context.unregisterReceiver(b);
		b = null;
	}

	@Override
	public final void a(Context context, final a_2 executionContext) throws Exception {
		super.a(context, executionContext);

		if (b != null) {
			throw new IllegalStateException();
		}

		final b action = this;

		b = new BroadcastReceiver() {
			@Override
			public final void onReceive(Context context, Intent intent) {
				executionContext.a(new Pair<b, Intent>(action, intent));
			}
		};

		context.registerReceiver(b, new IntentFilter(this.a));
	}
}
