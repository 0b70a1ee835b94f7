/*
 * Stand-in for the analytics SDK's measurement service client: no service, no network; it keeps
 * in memory what it is given and answers from that.
 *
 * How a_2 (com.google.android.gms.measurement.a.a_2) maps onto it:
 *   a_2.b(origin, name, Bundle)      logEvent                      -> b(String, String, Bundle)
 *   a_2.c(Bundle)                    setConditionalUserProperty    -> a(Bundle)
 *   a_2.d()                          getCurrentScreenName          -> c()
 *   a_2.e()                          getCurrentScreenClass         -> d()
 *   a_2.f()                          getAppInstanceId              -> e()
 *   a_2.c()                          getGmpAppId                   -> g()
 *   a_2.b()                          getAppIdOrigin                -> b()
 *   a_2.b(String)                    beginAdUnitExposure           -> b(String)
 *   a_2.a(String)                    endAdUnitExposure             -> a(String)
 *   a_2.a(Bundle)                    performAction                 -> a(Bundle, false)
 *   a_2.b(Bundle)                    performActionWithResponse     -> a(Bundle, true)
 *   a_2.c(String)                    getMaxUserProperties(origin)  -> c(String)
 *   a_2.a(origin, name, Object)      setUserProperty               -> a(String, String, Object)
 *   a_2.a(origin, prefix, boolean)   getUserProperties             -> a(String, String, boolean)
 *   a_2.a(name, event, Bundle)       clearConditionalUserProperty  -> a(String, String, Bundle)
 *   a_2.a(origin, prefix)            getConditionalUserProperties  -> a(String, String)
 *   a_2.a()                          generateEventId               -> a()
 *   a_2.a(Activity, name, class)     setCurrentScreen              -> a(Activity, String, String)
 * A null origin or prefix matches everything; names starting with "_" are internal.
 * events() and exposures() are read-backs for tests; a_2 has none for these.
 */
package b.a.b.a.e.h;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.a.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class kc {
	// The real per-origin limit on user properties.
	private static final int MAX_USER_PROPERTIES = 25;

	private static kc instance;

	// Given to a(Context, origin, name, appId, params); name and params are only kept.
	private String origin;
	private String name;
	private String appId;
	private Bundle params;

	private final List<Object[]> events = new ArrayList<>();
	// origin -> (name -> value)
	private final Map<String, Map<String, Object>> userProperties = new LinkedHashMap<>();
	// name -> property Bundle (keys "origin", "name", ...)
	private final Map<String, Bundle> conditional = new LinkedHashMap<>();
	// ad unit id -> still open (begun, not ended)
	private final Map<String, Boolean> exposures = new LinkedHashMap<>();
	private final List<Bundle> actions = new ArrayList<>();
	private String screenName;
	private String screenClass;
	private long lastEventId;
	private String appInstanceId;
	private a_2 facade;

	public static synchronized kc a(Context context) {
		if (instance == null)
			instance = new kc();
		return instance;
	}

	public static synchronized kc a(Context context, String origin, String name, String appId, Bundle params) {
		kc c = a(context);
		synchronized (c) {
			c.origin = origin;
			c.name = name;
			c.appId = appId;
			c.params = params;
		}
		return c;
	}

	// The a_2 over this client, made once.
	public synchronized a_2 f() {
		if (facade == null)
			facade = new a_2(this);
		return facade;
	}

	// logEvent
	public synchronized void b(String origin, String name, Bundle params) {
		events.add(new Object[] {origin, name, params});
	}

	// setConditionalUserProperty
	public synchronized void a(Bundle property) {
		conditional.put(property.getString("name"), new Bundle(property));
	}

	// getConditionalUserProperties
	public synchronized List<Bundle> a(String origin, String prefix) {
		List<Bundle> out = new ArrayList<>();
		for (Bundle b : conditional.values())
			if (matches(origin, b.getString("origin")) && startsWith(b.getString("name"), prefix))
				out.add(new Bundle(b));
		return out;
	}

	// clearConditionalUserProperty; the clear event is not logged
	public synchronized void a(String name, String clearEventName, Bundle clearEventParams) {
		conditional.remove(name);
	}

	// setUserProperty; a null value unsets it
	public synchronized void a(String origin, String name, Object value) {
		Map<String, Object> props = userProperties.computeIfAbsent(origin, o -> new LinkedHashMap<>());
		if (value == null)
			props.remove(name);
		else
			props.put(name, value);
	}

	// getUserProperties
	public synchronized Map<String, Object> a(String origin, String prefix, boolean includeInternal) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<String, Map<String, Object>> e : userProperties.entrySet()) {
			if (!matches(origin, e.getKey()))
				continue;
			for (Map.Entry<String, Object> p : e.getValue().entrySet())
				if (startsWith(p.getKey(), prefix) && (includeInternal || !p.getKey().startsWith("_")))
					out.put(p.getKey(), p.getValue());
		}
		return out;
	}

	// getMaxUserProperties for an origin
	public int c(String origin) {
		return MAX_USER_PROPERTIES;
	}

	// setCurrentScreen; with no class given, the activity's class name stands in
	public synchronized void a(Activity activity, String name, String cls) {
		screenName = name;
		screenClass = cls != null || activity == null ? cls : activity.getClass().getSimpleName();
	}

	// getCurrentScreenName
	public synchronized String c() {
		return screenName;
	}

	// getCurrentScreenClass
	public synchronized String d() {
		return screenClass;
	}

	// getAppInstanceId: made on first call
	public synchronized String e() {
		if (appInstanceId == null)
			appInstanceId = UUID.randomUUID().toString();
		return appInstanceId;
	}

	// getGmpAppId
	public synchronized String g() {
		return appId;
	}

	// getAppIdOrigin
	public synchronized String b() {
		return origin;
	}

	// beginAdUnitExposure
	public synchronized void b(String adUnitId) {
		exposures.put(adUnitId, true);
	}

	// endAdUnitExposure
	public synchronized void a(String adUnitId) {
		exposures.put(adUnitId, false);
	}

	// performAction / performActionWithResponse: the response is a copy of the action
	public synchronized Bundle a(Bundle action, boolean withResponse) {
		actions.add(action);
		return withResponse ? new Bundle(action) : null;
	}

	// generateEventId: a new, larger id each call
	public synchronized long a() {
		return ++lastEventId;
	}

	// For tests: logged events as {origin, name, params}, oldest first.
	public synchronized List<Object[]> events() {
		return Collections.unmodifiableList(new ArrayList<>(events));
	}

	// For tests: ad unit ids exposed, mapped to true while begun and not yet ended.
	public synchronized Map<String, Boolean> exposures() {
		return Collections.unmodifiableMap(new LinkedHashMap<>(exposures));
	}

	private static boolean matches(String want, String have) {
		return want == null || want.equals(have);
	}

	private static boolean startsWith(String s, String prefix) {
		return prefix == null || (s != null && s.startsWith(prefix));
	}
}
