/*
 * One class implements many callback, factory and messaging interfaces and picks its behaviour
 * from an integer kind plus a delegate whose type depends on that kind. Each method casts the
 * delegate to the type it needs, so an instance works only for the methods that match how it was
 * built. Callbacks finish latches, completers or resources. Other methods forward to a message
 * router, move a renderer between holders, reschedule stored transport contexts, update an atomic
 * state cell, or build objects reflectively.
 */
package app.scheduling;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.Image;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import actions.PendingAction;

import atomics.AtomicCell;

import common.Symbol;

import checks.Equality;

import concurrent.Completer;
import concurrent.Resolver;

import construction.ObjectFactory;

import engine.MessageRouter;

import errors.UnknownStateException;

import failures.Failures;

import future.FutureChain;
import future.FutureListener;

import inject.ValueSource;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

import markers.Markers;

import messages.MessageHandler;
import messages.Messenger;
import messages.Reply;
import messages.TaskQueueOptions;

import preconditions.Checks;

import providers.InstanceProvider;

import queue.TaskQueue;

import reflection.ReflectionHelper;

import registry.CaptureQuirk;
import registry.Lookup;
import registry.PreviewQuirk;
import registry.SessionQuirk;

import render.RenderHolder;
import render.SurfaceHost;

import resources.CloseableResource;

import results.ResultCallback;

import state.FinalState;
import state.ItemState;
import state.RankedState;
import state.ReplaceableState;
import state.States;

import store.ContextReader;
import store.DatabaseHelper;
import store.EventStore;

import support.Action;

import sync.CriticalSection;

import tasks.Task;
import tasks.TaskCallback;
import tasks.TaskListener;
import tasks.TaskObserver;

import transport.TransportContext;

import work.StartupRescheduler;

public final class DispatchAdapter implements CriticalSection, InstanceProvider, TaskListener, TaskCallback, TaskObserver, ObjectFactory, FutureListener, SurfaceHost, Messenger, Resolver {
    // Selects which of the shared behaviours this instance performs.
    public final int kind;
    /**
     * Kind 3 holds a CountDownLatch, kinds 7 to 9 hold quirk lookups, kind 17 an AtomicInteger,
     * kind 18 an AtomicCell, kind 22 an AtomicBoolean, and other int-built kinds an Action.
     */
    public final Object delegate;

    public DispatchAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                delegate = new CountDownLatch(1);
                return;
            case 7:
                delegate = Lookup.DEFAULT.find(CaptureQuirk.class);
                return;
            case 8:
                delegate = Lookup.DEFAULT.find(PreviewQuirk.class);
                return;
            case 9:
                delegate = Lookup.DEFAULT.find(SessionQuirk.class);
                return;
            case 17:
                delegate = new AtomicInteger(0);
                return;
            case 18:
                delegate = new AtomicCell(States.INITIAL);
                return;
            default:
                delegate = new Action(9);
        }
    }

    public DispatchAdapter(boolean value) {
        this.kind = 22;
        this.delegate = new AtomicBoolean(value);
    }

    /**
     * The delegate must match the type that this kind's methods cast it to, or those calls throw
     * ClassCastException.
     */
    public DispatchAdapter(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    private final void ignoreFailure(Throwable e) {
    }

    /**
     * Releases whoever waits on the delegate latch; onFailure does the same, so a cancel and a
     * failure both end the wait.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) delegate).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 3 releases the latch, kind 12 ignores the value, kind 13 runs the pending action,
        // and every other kind hands the value to a Completer.
        switch (kind) {
            case 3:
                ((CountDownLatch) delegate).countDown();
                break;
            case 12: {
                Void result = (Void) obj;
                break;
            }
            case 13: {
                Void result = (Void) obj;
                ((PendingAction) delegate).run();
                break;
            }
            default:
                Completer completer = (Completer) delegate;
                try {
                    completer.set(obj);
                    break;
                } catch (Throwable th) {
                    // If set itself throws, the throwable completes the Completer exceptionally
                    // instead of reaching the caller.
                    completer.setException(th);
                    break;
                }
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) delegate).countDown();
    }

    @Override
    public final void onError(Throwable th) {
        // Kind 12 closes its resource and kind 13 swallows the error; other kinds fail their
        // Completer with it.
        switch (kind) {
            case 12:
                ((CloseableResource) delegate).close();
                return;
            case 13:
                break;
            default:
                ((Completer) delegate).setException(th);
                return;
        }
    }

    @Override
    public final void resume() {
        // Passes the holder's display listener to the current renderer, and does nothing while no
        // renderer is attached.
        RenderHolder holder = (RenderHolder) delegate;
        FlutterRenderer renderer = holder.renderer;
        if (renderer != null) {
            renderer.addIsDisplayingFlutterUiListener(holder.displayListener);
        }
    }

    @Override
    public final Object execute() {
        StartupRescheduler rescheduler = (StartupRescheduler) delegate;
        SQLiteDatabase database = rescheduler.eventStore.getDatabase();
        // endTransaction sits in finally so a failed query still ends the transaction, which is
        // rolled back unless setTransactionSuccessful was reached.
        database.beginTransaction();
        List<TransportContext> list;
        try {
            // Selects each transport context that still has rows in events, once per context
            // because of distinct, and converts the rows with ContextReader.
            list = EventStore.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), ContextReader.INSTANCE);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Scheduling happens only after the transaction ends; each context gets attempt 1, and an
        // empty result schedules nothing.
        for (TransportContext context : list) {
            rescheduler.workScheduler.schedule(context, 1, false);
        }
        return null;
    }

    @Override
    public final void detach() {
        RenderHolder holder = (RenderHolder) delegate;
        // The view becomes fully transparent, the listener is removed from the renderer, and
        // the holder drops the renderer so a later resume does nothing.
        holder.view.setAlpha(0.0F);
        FlutterRenderer renderer = holder.renderer;
        if (renderer != null) {
            renderer.removeIsDisplayingFlutterUiListener(holder.displayListener);
        }
        holder.renderer = null;
    }

    @Override
    public final Object get() {
        // Each call builds a new DatabaseHelper from the context supplied by the source.
        Context context = (Context) ((ValueSource) delegate).get();
        return new DatabaseHelper(4, context, "com.google.android.datatransport.events");
    }

    @Override
    public final void sendMessageDirect(String channel, MessageHandler handler) {
        ((MessageRouter) delegate).setHandler(channel, handler, null);
    }

    @Override
    public final void sendMessage(String channel, ByteBuffer message) {
        ((MessageRouter) delegate).send(channel, message, null);
    }

    @Override
    public final TaskQueue makeTaskQueue(TaskQueueOptions options) {
        return ((MessageRouter) delegate).makeTaskQueue(options);
    }

    /**
     * The messaging methods forward unchanged to the delegate MessageRouter; sendMessage and
     * sendMessageDirect pass null for the reply and the task queue.
     */
    @Override
    public final void send(String channel, ByteBuffer message, Reply reply) {
        ((MessageRouter) delegate).send(channel, message, reply);
    }

    @Override
    public final void setHandler(String channel, MessageHandler handler, TaskQueue taskQueue) {
        ((MessageRouter) delegate).setHandler(channel, handler, taskQueue);
    }

    /**
     * Lock-free update of the state cell that retries compare-and-set until it succeeds, so
     * concurrent callers never overwrite each other from stale reads.
     */
    public final void casUpdate(ItemState newState) {
        newState.getClass();
        AtomicCell cell = (AtomicCell) delegate;
        while (true) {
            Object current = cell.getValue();
            ItemState currentState = (ItemState) current;
            Object next = currentState;
            // Replaceable states and the initial state always give way to the new state.
            if (!(next instanceof ReplaceableState) && !Equality.areEqual(next, States.INITIAL)) {
                // A ranked state is replaced only by a strictly higher rank: if the current rank
                // is 2, a new rank of 3 wins, but a new rank of 2 leaves the current state in
                // place.
                if (!(next instanceof RankedState)) {
                    // A final state is kept; any other state type is rejected with
                    // UnknownStateException.
                    if (!(next instanceof FinalState)) {
                        throw new UnknownStateException();
                    }
                } else if (newState.rank > currentState.rank) {
                    next = newState;
                }
            } else {
                next = newState;
            }
            Symbol nullMarker = Markers.NULL;
            // Nulls are swapped for the shared null marker before the compare-and-set.
            if (current == null) {
                current = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
            // The swap is tried even when next is the current state, so a change by another thread
            // since the read forces a retry.
            if (cell.compareAndSet(current, next)) {
                return;
            }
        }
    }

    public final ItemState getCurrentItem() {
        return (ItemState) ((AtomicCell) delegate).getValue();
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        FutureChain chain = (FutureChain) delegate;
        // Only one completer may be attached; a second call fails this check.
        Checks.checkState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        return "FutureChain[" + chain + "]";
    }

    public final void reportError(String code, String message) {
        ResultCallback result = (ResultCallback) delegate;
        // A null code means success with TRUE and CameraAccessDenied means success with FALSE; any
        // other code becomes an error with no details.
        if (code == null) {
            result.success(Boolean.TRUE);
        } else if (code.equals("CameraAccessDenied")) {
            result.success(Boolean.FALSE);
        } else {
            result.error(code, message, null);
        }
    }

    /**
     * Completes the Task held as the delegate Action's target with a null result.
     */
    public final void completeWithNull() {
        ((Task) ((Action) delegate).target).setResult(null);
    }

    /**
     * These three getters read the delegate Image.Plane directly.
     */
    public final int getRowStride() {
        return ((Image.Plane) delegate).getRowStride();
    }

    public final ByteBuffer getBuffer() {
        return ((Image.Plane) delegate).getBuffer();
    }

    public final int getPixelStride() {
        return ((Image.Plane) delegate).getPixelStride();
    }

    @Override
    public final void attach(FlutterRenderer renderer) {
        RenderHolder holder = (RenderHolder) delegate;
        FlutterRenderer previous = holder.renderer;
        // The listener is removed from the previous renderer; the new renderer is stored without
        // receiving the listener here.
        if (previous != null) {
            previous.removeIsDisplayingFlutterUiListener(holder.displayListener);
        }
        holder.renderer = renderer;
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            case 5:
                Type type = (Type) delegate;
                // Kind 5 needs a parameterized type whose first argument is a Class, so
                // EnumSet<Color> yields EnumSet.noneOf(Color.class); any other type is reported as
                // invalid and null is returned.
                if (!(type instanceof ParameterizedType)) {
                    Failures.reportInvalid(type, "Invalid EnumSet type: ");
                    return null;
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    Failures.reportInvalid(type, "Invalid EnumSet type: ");
                    return null;
                }
                return EnumSet.noneOf((Class) elementType);
            default:
                Constructor constructor = (Constructor) delegate;
                try {
                    // A null argument array invokes the no-argument constructor.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    // An instantiation error is wrapped and thrown. An exception from the
                    // constructor body or an access error goes to Failures.reportFailure, after
                    // which the method returns null.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    Failures.reportFailure("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e.getCause());
                    return null;
                } catch (IllegalAccessException e) {
                    Failures.reportFailure("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                    return null;
                }
        }
    }
}
