/*
 * Robolectric tests for DispatchAdapter, whose int given first chooses what it does with the
 * object given second, plus ConnectivityRetryTask and SchedulerConfig.computeDelay. Several tests
 * share two fixtures: storeWithEvent, which builds an event store holding one event for "cct" and
 * none for "idle", and the scheduler lambda, which records each reschedule in the scheduled list
 * as backend#attempt. JUnit builds a new instance for each test method, so scheduled starts empty
 * every time. Tests check results through latches, futures, flags, the database and that list
 * rather than through DispatchAdapter's internals.
 */
package app.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;

import concurrent.Completer;
import errors.UnknownStateException;
import future.FutureChain;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import engine.MessageRouter;
import keys.ConfigKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import render.RenderHolder;
import results.ResultCallback;
import state.FinalState;
import state.ItemState;
import state.RankedState;
import state.ReplaceableState;
import store.DatabaseHelper;
import store.EventStore;
import support.Action;
import tasks.Task;
import time.Clock;
import transport.TransportContext;
import upload.Uploader;
import work.StartupRescheduler;
import work.WorkScheduler;

@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Entries look like "cct#1": the backend name of the rescheduled context and the attempt
     * number passed to the scheduler.
     */
    private final List<String> scheduled = new ArrayList<>();
    /**
     * The third argument is ignored, so the tests can only see which contexts were rescheduled and
     * with which attempt.
     */
    private final WorkScheduler scheduler = (context, attempt, force) -> scheduled.add(context.backendName + "#" + attempt);

    /**
     * One constant is enough: the enum only has to give the colors field a concrete element type
     * for construct to read.
     */
    enum Color { RED }

    /** An event store built the way the adapter's provider builds it, with one event for "cct". */
    private EventStore storeWithEvent() {
        DatabaseHelper helper = (DatabaseHelper) new DispatchAdapter(0, (inject.ValueSource) () -> app).get();
        EventStore store = new EventStore(helper);
        SQLiteDatabase db = store.getDatabase();
        // Only "cct" gets an event, so a test that reschedules contexts with pending events should
        // see "cct" and never "idle".
        for (String backend : new String[] {"cct", "idle"}) {
            ContentValues context = new ContentValues();
            context.put("backend_name", backend);
            context.put("priority", 0);
            // The row id returned here becomes the event's context_id, which links the event to
            // the "cct" context.
            long id = db.insert("transport_contexts", null, context);
            if (backend.equals("cct")) {
                ContentValues event = new ContentValues();
                event.put("context_id", id);
                event.put("timestamp_ms", System.currentTimeMillis());
                db.insert("events", null, event);
            }
        }
        return store;
    }

    @Test
    public void callbacksCompleteTheirLatchCompleterResourceOrAction() throws Exception {
        // await with a zero timeout returns true only if the count is already zero, so the single
        // onCanceled call must bring the latch down to zero.
        DispatchAdapter latch = new DispatchAdapter(3);
        latch.onCanceled();
        assertTrue(((CountDownLatch) latch.delegate).await(0, TimeUnit.SECONDS));

        Completer done = new Completer();
        new DispatchAdapter(0, done).onSuccess("ok");
        assertEquals("ok", done.future.get());
        Completer failed = new Completer();
        new DispatchAdapter(0, failed).onError(new IllegalStateException("ko"));
        // The Completer's future wraps the error passed to onError, so get throws
        // ExecutionException instead of returning.
        assertThrows(ExecutionException.class, failed.future::get);

        boolean[] closed = {false};
        new DispatchAdapter(12, (resources.CloseableResource) () -> closed[0] = true).onError(new Exception());
        assertTrue(closed[0]);
        boolean[] ran = {false};
        // Kind 13 runs the action on success even when the result is null, as kind 12 closes the
        // resource on error.
        new DispatchAdapter(13, (actions.PendingAction) () -> ran[0] = true).onSuccess(null);
        assertTrue(ran[0]);

        Task task = new Task();
        new DispatchAdapter(0, new Action(9, task)).completeWithNull();
        assertTrue(task.isComplete());

        FutureChain chain = new FutureChain();
        new DispatchAdapter(0, chain).attachCompleter(done);
        // Two separate adapters wrap the same chain, and the second attach throws, so the
        // one-completer limit is held by the chain, not by the adapter.
        assertThrows(IllegalStateException.class, () -> new DispatchAdapter(0, chain).attachCompleter(failed));
    }

    @Test
    public void reportErrorMapsCodesToResults() {
        List<Object> seen = new ArrayList<>();
        DispatchAdapter adapter = new DispatchAdapter(0, new ResultCallback() {
            @Override public void success(Object result) { seen.add(result); }
            @Override public void error(String code, String message, Object details) { seen.add(code); }
        });
        // Traced by the assertion below: a null code gives success(true), "CameraAccessDenied"
        // gives success(false), and any other code reaches error with that code, giving the list
        // [true, false, "Other"].
        adapter.reportError(null, null);
        adapter.reportError("CameraAccessDenied", "no");
        adapter.reportError("Other", "no");
        assertEquals(List.of(true, false, "Other"), seen);
    }

    @Test
    public void executeReschedulesContextsThatStillHaveEvents() {
        new DispatchAdapter(0, new StartupRescheduler(storeWithEvent(), scheduler)).execute();
        // Only "cct" still has an event, so it alone is rescheduled, and its first attempt number
        // is 1.
        assertEquals(List.of("cct#1"), scheduled);
    }

    @Test
    public void messagesReachTheRouterAndItsHandler() {
        DispatchAdapter messenger = new DispatchAdapter(0, new MessageRouter());
        // The handler sends the incoming buffer straight back as the reply.
        messenger.setHandler("ping", (message, reply) -> reply.reply(message), messenger.makeTaskQueue(null));
        ByteBuffer[] answer = new ByteBuffer[1];
        messenger.send("ping", ByteBuffer.wrap(new byte[] {1}), reply -> answer[0] = reply);
        assertEquals(1, answer[0].get(0));
        messenger.send("none", ByteBuffer.wrap(new byte[] {1}), reply -> answer[0] = reply);
        // answer[0] held the earlier reply, so ending up null proves the callback was called, with
        // null, for a channel that has no handler.
        assertNull(answer[0]);
    }

    @Test
    public void casUpdateMovesTheStateByRank() {
        DispatchAdapter cell = new DispatchAdapter(18);
        RankedState two = new RankedState(2);
        cell.casUpdate(two);
        assertSame(two, cell.getCurrentItem());
        // An equal rank does not replace the current state: a second RankedState(2) leaves the
        // first one in place, while rank 3 below does replace it.
        cell.casUpdate(new RankedState(2));
        assertSame(two, cell.getCurrentItem());
        RankedState three = new RankedState(3);
        cell.casUpdate(three);
        assertSame(three, cell.getCurrentItem());

        DispatchAdapter replaceable = new DispatchAdapter(18);
        replaceable.casUpdate(new ReplaceableState(5));
        FinalState end = new FinalState(1);
        replaceable.casUpdate(end);
        // Once a FinalState is stored, even a higher-ranked state leaves it in place.
        replaceable.casUpdate(new RankedState(9));
        assertSame(end, replaceable.getCurrentItem());

        DispatchAdapter unknown = new DispatchAdapter(18);
        unknown.casUpdate(new ItemState(1));
        // After an ItemState is stored, the next update throws UnknownStateException instead of
        // comparing ranks.
        assertThrows(UnknownStateException.class, () -> unknown.casUpdate(new RankedState(2)));
    }

    @Test
    public void constructBuildsEnumSetsAndNoArgumentObjects() throws Exception {
        // Reflection on the field keeps the type argument EnumSet<Color>, which EnumSet.class
        // alone lacks, as the null result on the next lines shows.
        java.lang.reflect.Type enumSetType = SchedulingTest.class.getDeclaredField("colors").getGenericType();
        assertEquals(EnumSet.noneOf(Color.class), new DispatchAdapter(5, enumSetType).construct());
        assertNull(new DispatchAdapter(5, EnumSet.class).construct());
        assertTrue(new DispatchAdapter(0, StringBuilder.class.getConstructor()).construct() instanceof StringBuilder);
        // A constructor that throws makes construct return null, while an abstract class makes it
        // throw RuntimeException; through reflection these cases surface as
        // InvocationTargetException and InstantiationException.
        assertNull(new DispatchAdapter(0, Failing.class.getConstructor()).construct());
        assertThrows(RuntimeException.class, () -> new DispatchAdapter(0, Abstract.class.getConstructor()).construct());
    }

    EnumSet<Color> colors;

    public static class Failing {
        public Failing() {
            throw new IllegalStateException();
        }
    }

    public abstract static class Abstract {
        /**
         * The public constructor lets getConstructor find it, but newInstance cannot build an
         * abstract class.
         */
        public Abstract() {
        }
    }

    @Test
    public void rendererMovesBetweenHolderAndSurface() {
        View view = new View(app);
        Object listener = new Object();
        RenderHolder holder = new RenderHolder(view, listener);
        DispatchAdapter surface = new DispatchAdapter(0, holder);
        FlutterRenderer first = new FlutterRenderer();
        surface.attach(first);
        surface.resume();
        assertEquals(List.of(listener), first.listeners);
        FlutterRenderer second = new FlutterRenderer();
        surface.attach(second);
        // Attaching a second renderer removes the listener from the first one.
        assertTrue(first.listeners.isEmpty());
        surface.resume();
        surface.detach();
        assertTrue(second.listeners.isEmpty());
        assertNull(holder.renderer);
        // Detaching clears the listener from the current renderer, empties holder.renderer and
        // leaves the view at alpha 0.
        assertEquals(0f, view.getAlpha(), 0f);
    }

    @Test
    public void retryTaskUploadsOnlineAndReschedulesOffline() {
        EventStore store = storeWithEvent();
        Uploader uploader = new Uploader(app, store, scheduler);
        TransportContext cct = new TransportContext("cct", null, 0);
        int[] callbacks = {0};
        // Under Robolectric's default network the task uploads: the stored event is removed and
        // nothing is rescheduled.
        new ConnectivityRetryTask(uploader, cct, 2, () -> callbacks[0]++).run();
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(store.getDatabase(), "events"));
        assertTrue(scheduled.isEmpty());

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        // With the network reported disconnected, the task reschedules instead of uploading;
        // attempt 2 passed in becomes "cct#3", and the callback count of 2 shows it ran in both
        // cases.
        new ConnectivityRetryTask(uploader, cct, 2, () -> callbacks[0]++).run();
        assertEquals(List.of("cct#3"), scheduled);
        assertEquals(2, callbacks[0]);
    }

    @Test
    public void computeDelayGrowsFromBaseDelayUpToMaxDelay() {
        ConfigKey key = new ConfigKey();
        HashMap<ConfigKey, ConfigValue> values = new HashMap<>();
        // First delay 30000 ms, capped at 200000 ms.
        values.put(key, new ConfigValue(30000, 200000));
        SchedulerConfig config = new SchedulerConfig(new Clock(), values);
        long now = System.currentTimeMillis();
        assertEquals(30000, config.computeDelay(key, now, 1));
        assertEquals(90000, config.computeDelay(key, now, 2));
        // Attempt 1 gives 30000, attempt 2 gives 90000 (three times as much), and by attempt 5 the
        // result is held at the 200000 cap.
        assertEquals(200000, config.computeDelay(key, now, 5));
        // A time 100000 ms past now raises attempt 1's delay from 30000 to about 100000; the 1000
        // ms of slack allows for clock movement between reading now and the call.
        assertTrue(config.computeDelay(key, now + 100000, 1) >= 99000);
    }
}
