/*
 * Checks the impression analytics around c and a_2: c.b fills c.c, and a configuration given to
 * c.a keeps configured names enabled and destroys the rest. Impressions delivered through
 * IronSource's listener list become Event objects whose metrics and dimensions are read from the
 * impression JSON. The second test drives one a_2 alone and collects its events in a list.
 */
package io.bidmachine.analytics.service;

import static java.util.Collections.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.entity.AnalyticsMetricConfig;
import io.bidmachine.analytics.entity.Event;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class cTest {
    Context ctx = RuntimeEnvironment.getApplication();

    static void deliver(String json) throws Exception {
        IronSource.deliverImpression(new ImpressionData(new JSONObject(json)));
    }

    @Test
    public void registersConfiguresOnceAndTracks() throws Exception {
        // Clearing the debuggable flag runs c.b as for a non-debuggable app, and the test then
        // relies on both isimp and mimp being present.
        ctx.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        c.b(ctx);
        a_2 is = c.c.get("isimp"), m = c.c.get("mimp");
        assertNotNull(m);
        c.a(ctx, new AnalyticsConfig(List.of(new AnalyticsMetricConfig("isimp", null, null))));
        assertEquals(a_2.b.ENABLED, is.state);
        assertEquals(a_2.b.DESTROYED, m.state);
        // An empty second configuration changes nothing: isimp stays enabled and remains the only
        // key.
        c.a(ctx, new AnalyticsConfig(emptyList()));
        assertEquals(singleton("isimp"), c.c.keySet());
        assertEquals(a_2.b.ENABLED, is.state);
        deliver("{\"revenue\":\"0.25\",\"currency\":\"USD\"}");
        // The empty impression yields no event, while the revenue text 0.25 becomes the number
        // 0.25 as a metric and currency stays a dimension.
        deliver("{}");
        List<Event> ev = io.bidmachine.analytics.tracker.b.a();
        assertEquals(1, ev.size());
        assertEquals("isimp", ev.get(0).getName());
        assertEquals(singletonMap("revenue", 0.25), ev.get(0).getMetrics());
        assertEquals(singletonMap("currency", "USD"), ev.get(0).getDimensions());
    }

    @Test
    public void copiesConfiguredKeys() throws Exception {
        List<Event> got = new ArrayList<>();
        a_2 s = new io.bidmachine.analytics.service.imp.is.a_2();
        s.a(ctx);
        // Only listed keys are copied: currency becomes a dimension and revenue a numeric metric.
        // ad, though listed and present, is expected to be missing, and the unlisted country is
        // dropped.
        s.a(new a_2.a_3(new AnalyticsMetricConfig("isimp", List.of("currency"), List.of("revenue", "ad")), got::add));
        s.b(ctx);
        deliver("{\"revenue\":\"0.5\",\"currency\":\"EUR\",\"ad\":\"x\",\"country\":\"DE\"}");
        assertEquals(singletonMap("revenue", 0.5), got.get(0).getMetrics());
        assertEquals(singletonMap("currency", "EUR"), got.get(0).getDimensions());
    }
}
