/*
 * Stream handler chosen by kind. Kind 6 serves SmsPlugin's signal stream: listening stores the
 * emitter as the plugin's event sink and registers a kind 0 SmsContentObserver on the signal URI;
 * cancelling unregisters it and clears the sink.
 */
package androidx.camera.core.impl;

import android.content.Context;

import app.sms.SmsContentObserver;
import app.sms.SmsPlugin;

import checks.Checks;

import messaging.EventEmitter;

import stream.StreamHandler;

public final class SignalStreamHandler implements StreamHandler {
    public final int kind;
    public final Object target;

    public SignalStreamHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // stream.StreamHandler
    public final void onListen(Object arguments, EventEmitter events) {
        if (kind == 6) {
            SmsPlugin plugin = (SmsPlugin) target;
            plugin.eventSink = events;
            Context context = plugin.context;
            if (context == null) {
                Checks.throwUninitialized("context");
                throw null;
            }
            // A second listen replaces the earlier observer instead of leaving it registered.
            plugin.unregisterSmsObserver();
            SmsContentObserver observer = new SmsContentObserver(plugin, plugin.mainHandler, 0);
            context.getContentResolver().registerContentObserver(SmsPlugin.SIGNAL_URI, true, observer);
            plugin.signalObserver = observer;
        }
    }

    @Override // stream.StreamHandler
    public final void onCancel(Object arguments) {
        if (kind == 6) {
            SmsPlugin plugin = (SmsPlugin) target;
            plugin.unregisterSmsObserver();
            plugin.eventSink = null;
        }
    }
}
