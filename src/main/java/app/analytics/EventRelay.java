/*
 * Passes analytics events to the measurement client after filtering, and registers at most one
 * handler per origin. sendEvent drops events whose origin or content EventFilter rejects, then
 * hands the rest to the client. createHandler builds a handler only for the fiam and clx origins
 * and keeps it in handlers.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.q1;

import connector.ClxHandler;
import connector.MeasurementHost;

import fiam.FiamHandler;

import filter.EventFilter;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.ConcurrentHashMap;

import relay.RelayHandler;

public final class EventRelay implements AnalyticsApi {
  public static volatile EventRelay INSTANCE = null;
  public final MeasurementHost core;
  public final ConcurrentHashMap handlers;

  public EventRelay(MeasurementHost core) {
    Preconditions.checkNotNull(core);
    this.core = core;
    this.handlers = new ConcurrentHashMap();
  }

  @Override
  public final void sendEvent(String origin, String name, Bundle bundle) {
    if (EventFilter.blockedOrigins.contains(origin)) return;
    if (!EventFilter.isAllowedEvent(name, bundle)) return;
    if (!EventFilter.isAllowedForOrigin(origin, name, bundle)) return;

    if ("clx".equals(origin) && "_ae".equals(name)) {
      // Writes _r = 1 into the caller's own bundle before it is sent, only for the name _ae from
      // origin clx.
      bundle.putLong("_r", 1L);
    }

    g1_2 service = (g1_2) this.core.client;
    service.f(new q1(service, origin, name, bundle, true));
  }

  @Override
  public final RelayHandler createHandler(RelayHandler listener, String name) {
    if (EventFilter.blockedOrigins.contains(name)) return null;
    // an existing non-null handler for this origin blocks a second registration
    if (!name.isEmpty() && this.handlers.containsKey(name) && this.handlers.get(name) != null) {
      return null;
    }
    Object handler;
    if ("fiam".equals(name)) {
      handler = new FiamHandler(this.core, listener);
    } else if ("clx".equals(name)) {
      handler = new ClxHandler(this.core, listener);
    } else {
      handler = null;
    }
    // Any name other than fiam or clx returns null and registers nothing; an empty name also ends
    // here, since it skips the duplicate check above.
    if (handler == null) return null;
    this.handlers.put(name, handler);
    return new RelayHandler(this, name, 20);
  }
}
