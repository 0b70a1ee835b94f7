/*
 * Calls each a_2 method once and reads the result back, from a_2's own getters or from the kc
 * client's events() and exposures(). kc.a(context) returns the one instance kc keeps, which the
 * test expects a_2 to have used.
 */
package com.google.android.gms.measurement.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import b.a.b.a.e.h.kc;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: every call of the measurement API reaches the measurement client and reads back what was given. */
@RunWith(RobolectricTestRunner.class)
public class a_2Test {

	@Test
	public void everyCallReadsBackWhatWasGiven() {
		Context context = RuntimeEnvironment.getApplication();
		a_2 measurement = a_2.a(context, "app", "name", "1:23:android:45", new Bundle());
		kc client = kc.a(context);

		Bundle params = new Bundle();
		params.putLong("value", 3);
		measurement.b("app", "level_up", params);
		// events() keeps {origin, name, params} oldest first, so the last entry is the event just
		// logged and index 1 its name.
		Object[] event = client.events().get(client.events().size() - 1);
		assertEquals("level_up", event[1]);

		measurement.a("app", "favourite_car", "Truck");
		measurement.a("app", "_internal", "x");
		// In kc an empty prefix matches every name, and names starting with "_" are returned only
		// when the last argument is true.
		Map<String, Object> properties = measurement.a("app", "fav", false);
		assertEquals("Truck", properties.get("favourite_car"));
		assertFalse(measurement.a("app", "", false).containsKey("_internal"));
		assertTrue(measurement.a("app", "", true).containsKey("_internal"));

		Bundle conditional = new Bundle();
		conditional.putString("origin", "app");
		conditional.putString("name", "tier");
		conditional.putString("value", "gold");
		measurement.c(conditional);
		// The prefix "ti" finds "tier"; clearing by the name "tier" then leaves the same lookup
		// empty.
		List<Bundle> listed = measurement.a("app", "ti");
		assertEquals("gold", listed.get(0).getString("value"));
		measurement.a("tier", null, null);
		assertTrue(measurement.a("app", "ti").isEmpty());

		measurement.a(Robolectric.buildActivity(Activity.class).get(), "Title", "TitleScene");
		assertEquals("Title", measurement.d());
		assertEquals("TitleScene", measurement.e());

		measurement.b("unit-1");
		assertTrue(client.exposures().get("unit-1"));
		measurement.a("unit-1");
		assertFalse(client.exposures().get("unit-1"));

		// Two calls give the same instance id, and each event id is larger than the one before.
		assertEquals(measurement.f(), measurement.f());
		assertEquals("1:23:android:45", measurement.c());
		assertEquals("app", measurement.b());
		assertTrue(measurement.c("app") > 0);
		long first = measurement.a();
		assertTrue(measurement.a() > first);
		assertEquals(3, measurement.b(params).getLong("value"));
		measurement.a(params);
	}
}
