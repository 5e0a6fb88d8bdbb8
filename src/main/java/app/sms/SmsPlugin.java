/*
 * Connects a host engine to Android telephony. onAttachedToEngine saves the application context,
 * registers this object on a method channel and installs a stream handler on a signal channel;
 * after that, onMethodCall dispatches requests by name to sending texts, reading SIM state,
 * listing subscriptions, requesting the default SMS role and draining SmsQueue stores. The
 * activity is tracked separately through the ActivityListener callbacks and is needed only to
 * launch the role prompt. Nearly every path raises Checks.throwUninitialized when context is null,
 * so calls are expected only between engine attach and detach. Send outcomes reach StatusReceiver
 * through PendingIntent broadcasts that carry the message id.
 */
package app.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.camera.core.impl.SignalStreamHandler;

import checks.Checks;

import collections.MapBuilder;

import com.veltetra.sms_native.StatusReceiver;

import compat.Permissions;

import engine.EngineBinding;
import engine.EnginePlugin;

import host.ActivityBinding;
import host.ActivityListener;

import java.util.ArrayList;
import java.util.List;

import messaging.CallChannel;
import messaging.ChannelCall;
import messaging.ChannelCallHandler;
import messaging.ChannelResult;
import messaging.EventEmitter;
import messaging.Messenger;

import stream.StreamChannel;

import tuples.NamedValue;

public final class SmsPlugin implements EnginePlugin, ActivityListener, ChannelCallHandler {

    public static final Uri SIGNAL_URI = Uri.parse("content://com.veltetra.veltetra_sms_server.signal/envoi");

    public CallChannel channel;

    public StreamChannel signalChannel;

    /**
     * unregisterSmsObserver clears this before unregistering, so a second call returns at once.
     */
    public SmsContentObserver signalObserver;
    public Context context;
    public Activity activity;
    /**
     * Read by SmsContentObserver kind 0; onDetachedFromEngine nulls it, so later change callbacks
     * emit nothing.
     */
    public EventEmitter eventSink;
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    public final Handler mainHandler;

    public SmsPlugin() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The field is cleared before the resolver call, so even a failed unregister leaves no
     * observer recorded; every Throwable, including the uninitialized-context one, is swallowed.
     */
    public final void unregisterSmsObserver() {
        SmsContentObserver smsContentObserver = this.signalObserver;
        if (smsContentObserver == null) {
            return;
        }
        this.signalObserver = null;
        try {
            Context context = this.context;
            if (context == null) {
                Checks.throwUninitialized("context");
                throw null;
            }
            context.getContentResolver().unregisterContentObserver(smsContentObserver);
        } catch (Throwable ignored) {
        }
    }

    /**
     * On API 31 and above the manager comes from the context's system service and is narrowed with
     * createForSubscriptionId; older releases use the static lookups. In both branches a null or
     * negative subscription id falls back to the default manager.
     */
    public final void sendSms(String smsId, String telephone, String message, Integer subscriptionId) {
        SmsManager smsManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Context appContext = this.context;
            if (appContext != null) {
                SmsManager defaultManager = appContext.getSystemService(SmsManager.class);
                smsManager = (subscriptionId == null || subscriptionId.intValue() < 0) ? defaultManager : defaultManager.createForSubscriptionId(subscriptionId.intValue());
            } else {
                Checks.throwUninitialized("context");
                throw null;
            }
        } else if (subscriptionId == null || subscriptionId.intValue() < 0) {
            smsManager = SmsManager.getDefault();
        } else {
            smsManager = SmsManager.getSmsManagerForSubscriptionId(subscriptionId.intValue());
        }
        Context context = this.context;
        if (context == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        // The sent intent uses the id's hash as request code and the delivered intent uses hash
        // plus one, so an id hashing to 1000 gets codes 1000 and 1001.
        int hashCode = smsId.hashCode();
        PendingIntent sentIntent = PendingIntent.getBroadcast(context, hashCode, new Intent(context, StatusReceiver.class).setAction("com.veltetra.sms.SENT").putExtra("smsId", smsId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent deliveredIntent = PendingIntent.getBroadcast(context, hashCode + 1, new Intent(context, StatusReceiver.class).setAction("com.veltetra.sms.DELIVERED").putExtra("smsId", smsId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // divideMessage decides the path: text that fits in one part goes through sendTextMessage
        // with the two intents attached directly.
        ArrayList<String> parts = smsManager.divideMessage(message);
        if (parts.size() == 1) {
            smsManager.sendTextMessage(telephone, null, message, sentIntent, deliveredIntent);
            return;
        }
        // Only the last part carries the status intents.
        ArrayList<PendingIntent> sentIntents = new ArrayList<>(parts.size());
        ArrayList<PendingIntent> deliveredIntents = new ArrayList<>(parts.size());
        // The lists are padded with parts.size() - 1 nulls, so three parts give [null, null,
        // sentIntent] and the matching delivered list.
        int size = parts.size() - 1;
        for (int index = 0; index < size; index++) {
            sentIntents.add(null);
            deliveredIntents.add(null);
        }
        sentIntents.add(sentIntent);
        deliveredIntents.add(deliveredIntent);
        smsManager.sendMultipartTextMessage(telephone, null, parts, sentIntents, deliveredIntents);
    }

    @Override // host.ActivityListener
    public final void onAttachedToActivity(ActivityBinding binding) {
        // Stored so requestDefaultSmsRole can launch its prompt; the detach callbacks clear it
        // again.
        this.activity = binding.getActivity();
    }

    @Override // engine.EnginePlugin
    public final void onAttachedToEngine(EngineBinding binding) {
        // Context is stored before any channel is registered, because every handler path reads it.
        this.context = binding.applicationContext;
        Messenger messenger = binding.messenger;
        CallChannel callChannel = new CallChannel(messenger, "veltetra_sms_native");
        this.channel = callChannel;
        callChannel.setCallHandler(this);
        StreamChannel streamChannel = new StreamChannel(messenger, "veltetra_sms_native/signal");
        this.signalChannel = streamChannel;
        // The signal stream's listen and cancel handling lives in SignalStreamHandler, which
        // receives this plugin.
        streamChannel.setStreamHandler(new SignalStreamHandler(6, this));
    }

    @Override // host.ActivityListener
    public final void onDetachedFromActivity() {
        // With no activity, requestDefaultSmsRole still replies success but shows nothing.
        this.activity = null;
    }

    @Override // host.ActivityListener
    public final void onDetachedFromActivityForConfigChanges() {
        this.activity = null;
    }

    @Override // engine.EnginePlugin
    public final void onDetachedFromEngine(EngineBinding binding) {
        // The observer and sink are released first, so they are cleared even when a missing
        // channel ends this method with an exception.
        unregisterSmsObserver();
        this.eventSink = null;
        StreamChannel streamChannel = this.signalChannel;
        if (streamChannel != null) {
            streamChannel.setStreamHandler(null);
            CallChannel callChannel = this.channel;
            if (callChannel != null) {
                callChannel.setCallHandler(null);
                return;
            } else {
                Checks.throwUninitialized("channel");
                throw null;
            }
        }
        // Reached only when onAttachedToEngine never ran.
        Checks.throwUninitialized("canalSignal");
        throw null;
    }

    @Override // messaging.ChannelCallHandler
    public final void onMethodCall(ChannelCall call, ChannelResult result) {
        String method = call.method;
        if (method != null) {
            // An unrecognised or null method name falls through to notImplemented.
            switch (method) {
                case "requestDefaultSmsRole": {
                    Activity activity = this.activity;
                    if (activity != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Context context = this.context;
                            if (context == null) {
                                Checks.throwUninitialized("context");
                                throw null;
                            }
                            RoleManager roleManager = context.getSystemService(RoleManager.class);
                            // The prompt opens only when the role exists and is not already held;
                            // 1001 is the request code the activity sees in its result.
                            if (roleManager != null && roleManager.isRoleAvailable("android.app.role.SMS") && !roleManager.isRoleHeld("android.app.role.SMS")) {
                                activity.startActivityForResult(roleManager.createRequestRoleIntent("android.app.role.SMS"), 1001);
                            }
                        } else {
                            // Releases before API 29 ask for the change through this intent,
                            // passing this app's package name as the extra.
                            Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
                            Context context = this.context;
                            if (context == null) {
                                Checks.throwUninitialized("context");
                                throw null;
                            }
                            activity.startActivity(intent.putExtra("package", context.getPackageName()));
                        }
                    }
                    result.success(null);
                    return;
                }
                case "drainSendResults": {
                    SmsQueue queue = SmsQueue.INSTANCE;
                    Context context = this.context;
                    if (context != null) {
                        ArrayList sendResults;
                        // Draining under the shared queue's monitor serializes it with every other
                        // block that locks SmsQueue.INSTANCE; each drain reads the store named by
                        // its key.
                        synchronized (queue) {
                            sendResults = SmsQueue.drain(context, "send_results");
                        }
                        result.success(sendResults);
                        return;
                    }
                    Checks.throwUninitialized("context");
                    throw null;
                }
                case "drainInbound": {
                    SmsQueue queue = SmsQueue.INSTANCE;
                    Context context = this.context;
                    if (context != null) {
                        ArrayList inbound;
                        synchronized (queue) {
                            inbound = SmsQueue.drain(context, "inbound");
                        }
                        result.success(inbound);
                        return;
                    }
                    Checks.throwUninitialized("context");
                    throw null;
                }
                case "simState": {
                    Context context = this.context;
                    if (context != null) {
                        String state = "unknown";
                        int simState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
                        // Any state other than absent and ready, such as a PIN lock, reports
                        // unknown.
                        if (simState != TelephonyManager.SIM_STATE_ABSENT) {
                            if (simState == TelephonyManager.SIM_STATE_READY) {
                                state = "ready";
                            }
                        } else {
                            state = "absent";
                        }
                        result.success(state);
                        return;
                    }
                    Checks.throwUninitialized("context");
                    throw null;
                }
                case "isDefaultSmsApp": {
                    Context context = this.context;
                    if (context == null) {
                        Checks.throwUninitialized("context");
                        throw null;
                    }
                    String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
                    result.success(Checks.areEqual(defaultSmsPackage, context.getPackageName()));
                    return;
                }
                case "listSims": {
                    ArrayList sims = new ArrayList();
                    Context context = this.context;
                    if (context != null) {
                        // Without READ_PHONE_STATE the reply is an empty list.
                        if (Permissions.check(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                            // Any Exception while reading subscriptions is swallowed, so the reply
                            // carries whatever entries were added before the failure.
                            try {
                                List<SubscriptionInfo> activeSubscriptionInfoList = ((SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).getActiveSubscriptionInfoList();
                                if (activeSubscriptionInfoList != null) {
                                    for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                                        int subscriptionId = subscriptionInfo.getSubscriptionId();
                                        int slot = subscriptionInfo.getSimSlotIndex();
                                        CharSequence carrierName = subscriptionInfo.getCarrierName();
                                        String operator = carrierName == null ? null : carrierName.toString();
                                        // The label falls back from the carrier name to the
                                        // display name, then to the slot index plus one, so
                                        // slot 0 becomes "SIM 1".
                                        if (operator == null) {
                                            CharSequence displayName = subscriptionInfo.getDisplayName();
                                            if (displayName != null) {
                                                operator = displayName.toString();
                                            } else {
                                                operator = "SIM " + (subscriptionInfo.getSimSlotIndex() + 1);
                                            }
                                        }
                                        // A missing phone number is sent as an empty string,
                                        // so the map never holds null under that key.
                                        String number = subscriptionInfo.getNumber();
                                        if (number == null) {
                                            number = "";
                                        }
                                        sims.add(MapBuilder.mapOf(new NamedValue("subscriptionId", subscriptionId), new NamedValue("slot", slot), new NamedValue("operateur", operator), new NamedValue("numero", number)));
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        result.success(sims);
                        return;
                    }
                    Checks.throwUninitialized("context");
                    throw null;
                }
                case "sendSms": {
                    String id = (String) call.argument("id");
                    String telephone = (String) call.argument("telephone");
                    String message = (String) call.argument("message");
                    Integer subscriptionId = (Integer) call.argument("subscriptionId");
                    // id, telephone and message are required and subscriptionId is optional;
                    // sendSms treats a null subscription id as the default manager.
                    if (id != null && telephone != null && message != null) {
                        try {
                            sendSms(id, telephone, message, subscriptionId);
                            result.success(null);
                            return;
                        } catch (Exception e) {
                            // A send that throws is still answered with success; the failure is
                            // stored through saveSendResult under the id, with the exception text or
                            // "exception" when it has none.
                            SmsQueue queue = SmsQueue.INSTANCE;
                            Context context = this.context;
                            if (context != null) {
                                String errorMessage = e.getMessage();
                                if (errorMessage == null) {
                                    errorMessage = "exception";
                                }
                                queue.saveSendResult(context, id, "echec", errorMessage);
                                result.success(null);
                                return;
                            }
                            Checks.throwUninitialized("context");
                            throw null;
                        }
                    }
                    result.error("ARGS", "id, telephone et message sont requis", null);
                    return;
                }
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    @Override // host.ActivityListener
    public final void onReattachedToActivityForConfigChanges(ActivityBinding binding) {
        // Restores the activity that the config-change detach cleared.
        this.activity = binding.getActivity();
    }
}
