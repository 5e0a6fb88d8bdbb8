/*
 * Sends a single ContentObserver callback to one of three owners, chosen by the kind fixed at
 * construction. The shared target is cast to that owner's type inside the matching branch, so kind
 * and target type must agree or onChange throws a ClassCastException.
 */
package app.sms;

import android.database.ContentObserver;
import android.os.Handler;

import adapters.CursorBackedAdapter;

import messaging.EventEmitter;

import observe.ChangeWatcher;

import widget.ObservedCursorAdapter;

/**
 * Content observer shared by several owners; {@code kind} selects the reaction:
 * 0 notifies the plugin's event sink, 1 requeries a cursor adapter, 2 refreshes a watcher.
 */
public final class SmsContentObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    /**
     * Always builds a kind 1 observer; the no-argument Handler uses the current thread's looper,
     * so this must run on a thread that has one.
     */
    public SmsContentObserver(ObservedCursorAdapter adapter) {
        super(new Handler());
        this.kind = 1;
        this.target = adapter;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                // Any Throwable from reading or emitting to the sink is swallowed, so a failing
                // listener never escapes the observer callback; the value emitted is the current
                // time in milliseconds.
                try {
                    EventEmitter eventSink = ((SmsPlugin) this.target).eventSink;
                    if (eventSink != null) {
                        eventSink.emit(Long.valueOf(System.currentTimeMillis()));
                        return;
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 1:
                CursorBackedAdapter adapter = (ObservedCursorAdapter) this.target;
                // Requeries only when auto-requery is on and the cursor is open; dataValid takes
                // requery's boolean result.
                if (adapter.autoRequery && adapter.cursor != null && !adapter.cursor.isClosed()) {
                    adapter.dataValid = adapter.cursor.requery();
                    return;
                }
                return;
            // Every kind other than 0 and 1 lands here, and the refresh is skipped while watched
            // is null.
            default:
                super.onChange(selfChange);
                ChangeWatcher watcher = (ChangeWatcher) this.target;
                if (watcher.watched != null) {
                    watcher.refresh();
                    return;
                }
                return;
        }
    }

    @Override // android.database.ContentObserver
    public boolean deliverSelfNotifications() {
        switch (this.kind) {
            // Kinds 1 and 2 also react to changes this process makes itself; kind 0 keeps the base
            // class default.
            case 1:
                return true;
            case 2:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    /**
     * The caller's handler decides which thread onChange runs on.
     */
    public SmsContentObserver(Object target, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = target;
    }
}
