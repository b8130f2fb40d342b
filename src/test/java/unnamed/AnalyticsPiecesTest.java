/*
 * Exercises the analytics pieces under Robolectric: metadata building and event building, the
 * lifecycle sampling and reject-all filters, the retry back-off timer, and the async strategy's
 * gate on activity starts. Each test builds its subjects directly, with IdManager and
 * ActivityLifecycleManager reading the Robolectric application. Results are checked through public
 * fields and return values. The event helper at the end fills in only the metadata the filter test
 * varies.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import co.taltevio.juridischloket.TestSupport;

import io.fabric.sdk.android.ActivityLifecycleManager;
import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.internal.RetryState;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The analytics pieces in unnamed/, called the way their callers call them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPiecesTest {

    @Test
    public void builderMakesEventsWithTheFactorysMetadata() {
        Application app = RuntimeEnvironment.getApplication();
        IdManager idManager = new IdManager(app);
        SessionEventMetadataFactory factory = new SessionEventMetadataFactory(app, idManager, "7", "1.2");
        SessionEventMetadata metadata = factory.buildMetadata();
        assertEquals("co.taltevio.juridischloket", metadata.appIdentifier);
        // IdManager keeps the install id in preferences on first use, so this second call returns
        // the same id the factory read.
        assertEquals(idManager.getAppInstallIdentifier(), metadata.appInstallIdentifier);
        assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID), metadata.androidId);
        assertEquals(Build.VERSION.RELEASE + " " + Build.MODEL, metadata.osDisplayVersion + " " + metadata.modelName);
        assertEquals("7 1.2", metadata.appVersionCode + " " + metadata.appVersionName);
        // Each buildMetadata call is expected to give a new session id.
        assertNotEquals(metadata.sessionId, factory.buildMetadata().sessionId);

        Map<String, String> attributes = Collections.singletonMap("scherm", "Overzicht");
        SessionEvent event = new SessionEventBuilder(SessionEventType.CUSTOM).setCustomType("tik").setCustomAttributes(attributes).build(metadata);
        // assertSame rather than assertEquals: the event must hold the very metadata and attribute
        // map it was given, not copies.
        assertSame(metadata, event.metadata);
        assertEquals(SessionEventType.CUSTOM, event.type);
        assertEquals("tik", event.customType);
        assertSame(attributes, event.customAttributes);
    }

    @Test
    public void samplingFilterTakesLifecycleEventsOfSampledInstallsAndRejectAllRejects() {
        // "a".hashCode() is 97 (in the sample of 2), "b".hashCode() is 98 (not).
        LifecycleSamplingFilter filter = new LifecycleSamplingFilter(2);
        // START from sampled install "a" passes. STOP from "b" fails on the sample alone, CUSTOM
        // from "a" fails as a non-lifecycle type, and RESUME from "a" fails because it carries a
        // font token.
        assertTrue(filter.accept(event(SessionEventType.START, "a", null)));
        assertFalse(filter.accept(event(SessionEventType.STOP, "b", null)));
        assertFalse(filter.accept(event(SessionEventType.CUSTOM, "a", null)));
        assertFalse(filter.accept(event(SessionEventType.RESUME, "a", "font")));
        assertFalse(new RejectAllFilter().accept(event(SessionEventType.CRASH, "a", null)));
    }

    @Test
    public void retryTimerWaitsTheGrowingBackOffAndResets() {
        long second = TimeUnit.SECONDS.toNanos(1);
        RetryTimer timer = new RetryTimer(new RetryState());
        // Before any attempt the wait is one second counted from time 0, so one nanosecond short
        // of it is too early.
        assertFalse(timer.isTimeToRetry(second - 1));
        assertTrue(timer.isTimeToRetry(second));
        // After an attempt at 5 s the wait grows to 2 s, so retry opens at exactly 7 s; reset
        // restores the first one-second wait from 0.
        timer.markAttempt(5 * second);
        assertFalse(timer.isTimeToRetry(7 * second - 1));
        assertTrue(timer.isTimeToRetry(7 * second));
        timer.reset();
        assertFalse(timer.isTimeToRetry(second - 1));
        assertTrue(timer.isTimeToRetry(second));
    }

    @Test
    public void asyncStrategyHandlesActivityStartsOnlyWhileActive() throws Exception {
        final AtomicInteger handled = new AtomicInteger();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        AsyncEventsStrategy strategy = new AsyncEventsStrategy(new ActivityLifecycleManager(RuntimeEnvironment.getApplication()), executor) {
            @Override
            public void handleActivityStart() {
                handled.incrementAndGet();
            }
        };
        // This start comes before active is set, so it must reach no handler; only the second
        // start counts.
        TestSupport.startMain();
        strategy.active = true;
        TestSupport.startMain();
        // Shutting down and awaiting lets any queued handler finish before the count is read.
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(1, handled.get());
    }

    private static SessionEvent event(SessionEventType type, String installId, String fontToken) {
        // Only the app id, session id, install id and font token are set; the rest stay null.
        SessionEventMetadata metadata = new SessionEventMetadata("app", "sessie", installId, null, null, null, fontToken,
                null, null, null, null, null);
        return new SessionEventBuilder(type).build(metadata);
    }
}
