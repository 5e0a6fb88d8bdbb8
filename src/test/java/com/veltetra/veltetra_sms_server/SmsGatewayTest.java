/*
 * Robolectric tests that start MainActivity, whose BaseActivity onCreate attaches SmsPlugin to a
 * Messenger, and then drive the plugin as the host's other side would: through method calls on the
 * "veltetra_sms_native" channel and listens on its "/signal" stream. Helpers build inputs: call
 * invokes a method and collects the answer in a Reply, pdu builds raw 3gpp SMS bytes, deliver
 * broadcasts them as received SMS, and status sends an ordered broadcast carrying a send result
 * code. After each broadcast the main looper is idled so receivers and observers run before the
 * assertions. The last tests use SignalProvider, the default-SMS-app components and
 * SmsContentObserver directly.
 */
package com.veltetra.veltetra_sms_server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;

import app.sms.SmsContentObserver;
import com.veltetra.sms_native.ComposeSmsActivity;
import com.veltetra.sms_native.HeadlessSmsSendService;
import com.veltetra.sms_native.MmsReceiver;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import messaging.ChannelResult;
import observe.ChangeWatcher;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;
import widget.ObservedCursorAdapter;

/** The app's jobs from its start: MainActivity with SmsPlugin attached, answering on its channels. */
@RunWith(RobolectricTestRunner.class)
public class SmsGatewayTest {
    /**
     * The signal stream is reached at this name plus "/signal".
     */
    private static final String CHANNEL = "veltetra_sms_native";
    private Application app;
    private MainActivity activity;

    /** Collects what a channel call answers. */
    static final class Reply implements ChannelResult {
        /**
         * Starting at "none" tells a call that never answered apart from one that answered
         * success(null), which is what most methods here return.
         */
        Object value = "none";
        /**
         * Only the error code is kept; notImplemented is recorded as the code "notImplemented".
         */
        String error;

        @Override public void success(Object result) { value = result; }
        @Override public void error(String code, String message, Object details) { error = code; }
        @Override public void notImplemented() { error = "notImplemented"; }
    }

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // setup() runs the activity through create, start and resume, so the messenger and plugin
        // exist before every test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        // The tests read the Reply right after this returns, so they rely on the answer arriving
        // during invokeMethod.
        activity.messenger.invokeMethod(CHANNEL, method, arguments, reply);
        return reply;
    }

    /**
     * The sender is written as digits without "+", and the parts count and part index go into the
     * six-byte header that precedes the UTF-16 body.
     */
    private static byte[] pdu(String sender, String text, int part, int parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0x44);
        out.write(sender.length());
        out.write(0x91);
        // Digits are packed two per byte, low nibble first, and an odd count is padded with F:
        // "33611111111" becomes "33611111111F", written as 0x33, 0x16, 0x11, 0x11, 0x11, 0xF1.
        String digits = sender.length() % 2 == 1 ? sender + "F" : sender;
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        out.write(0);
        out.write(8);
        out.writeBytes(new byte[] {0x62, 0x21, 0x42, 0, 0, 0, 0});
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The length byte counts the 6 header bytes plus the body bytes, for example 6 + 6 = 12
        // for "Bon" in UTF-16BE.
        out.write(6 + body.length);
        // All PDUs share the same fixed value 7 at this position and differ only in their parts
        // count and part index.
        out.writeBytes(new byte[] {5, 0, 3, 7, (byte) parts, (byte) part});
        out.writeBytes(body);
        return out.toByteArray();
    }

    private void deliver(String action, byte[]... pdus) {
        // The pdus are passed as an Object[] extra together with the "3gpp" format, then the
        // looper is idled so the receivers run.
        app.sendBroadcast(new Intent(action).putExtra("pdus", (Object[]) pdus).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void status(String action, int resultCode) {
        // setPackage limits delivery to this app's receivers, and "smsId" ties the result to
        // message m1.
        Intent intent = new Intent(action).setPackage(app.getPackageName()).putExtra("smsId", "m1");
        // The ordered broadcast starts with resultCode as its result, and the receiver reads that
        // as the send outcome.
        app.sendOrderedBroadcast(intent, null, null, null, resultCode, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendSmsSendsOneOrSeveralPartsAndRejectsMissingArguments() {
        Map<String, Object> sms = Map.of("id", "m1", "telephone", "+33600000001", "message", "Bonjour");
        assertEquals(null, call("sendSms", sms).value);
        // Without a SIM named and no SMS service on the host, the send fails and the failure is queued.
        Map<?, ?> failure = ((List<Map<?, ?>>) call("drainSendResults", null).value).get(0);
        assertEquals("echec", failure.get("statut"));
        assertEquals("Sms is not supported", failure.get("erreur"));

        // The host has no SMS service to pick a default SIM, so these sends name one.
        assertEquals(null, call("sendSms", Map.of("id", "m1", "telephone", "+33600000001", "message", "Bonjour", "subscriptionId", 1)).value);
        SmsManager manager = app.getSystemService(SmsManager.class).createForSubscriptionId(1);
        assertEquals("+33600000001", shadowOf(manager).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Bonjour", shadowOf(manager).getLastSentTextMessageParams().getText());

        // 200 characters need two parts, so the multipart path is taken.
        call("sendSms", Map.of("id", "m2", "telephone", "+33600000002", "message", "x".repeat(200), "subscriptionId", 1));
        assertEquals(2, shadowOf(manager).getLastSentMultipartTextMessageParams().getParts().size());
        assertEquals(null, shadowOf(manager).getLastSentMultipartTextMessageParams().getSentIntents().get(0));
        // The test expects no sent intent on the first part and a delivery intent on the last.
        assertTrue(shadowOf(manager).getLastSentMultipartTextMessageParams().getDeliveryIntents().get(1) != null);

        // Without a telephone and message the call ends with error code "ARGS" instead of sending.
        assertEquals("ARGS", call("sendSms", Map.of("id", "m3")).error);
        assertEquals("notImplemented", call("unknown", null).error);
    }

    @Test
    public void receiversQueueInboundTextsJoinedPerSender() {
        deliver("android.provider.Telephony.SMS_RECEIVED",
                pdu("33611111111", "Bon", 1, 2), pdu("33611111111", "jour", 2, 2), pdu("33622222222", "Salut", 1, 1));
        deliver("android.provider.Telephony.SMS_DELIVER", pdu("33633333333", "Rdv", 1, 1));

        List<Map<String, Object>> inbound = (List<Map<String, Object>>) call("drainInbound", null).value;
        assertEquals(3, inbound.size());
        assertEquals("+33611111111", inbound.get(0).get("telephone"));
        assertEquals("Bonjour", inbound.get(0).get("texte"));
        assertEquals("Salut", inbound.get(1).get("texte"));
        assertEquals("Rdv", inbound.get(2).get("texte"));
        // Draining empties the queue, so a second drain returns an empty list.
        assertEquals(0, ((List<?>) call("drainInbound", null).value).size());
    }

    @Test
    public void statusReceiverSavesSentFailedAndDelivered() {
        status("com.veltetra.sms.SENT", Activity.RESULT_OK);
        status("com.veltetra.sms.SENT", 2);
        status("com.veltetra.sms.SENT", 9);
        // The four results come back in arrival order: RESULT_OK gives "envoye", code 2 the
        // radio-off text, code 9 the rejection text naming that code, and a DELIVERED broadcast
        // gives "livre".
        status("com.veltetra.sms.DELIVERED", 0);

        List<Map<String, Object>> results = (List<Map<String, Object>>) call("drainSendResults", null).value;
        assertEquals(4, results.size());
        assertEquals("envoye", results.get(0).get("statut"));
        assertEquals("m1", results.get(0).get("id"));
        assertEquals("echec", results.get(1).get("statut"));
        assertEquals("Radio éteinte (mode avion ?)", results.get(1).get("erreur"));
        assertEquals("Rejeté par l'opérateur (code 9) — vérifiez le crédit SMS de la SIM", results.get(2).get("erreur"));
        assertEquals("livre", results.get(3).get("statut"));
    }

    @Test
    public void simStateAndListSimsFollowTelephonyAndPermission() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("ready", call("simState", null).value);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals("absent", call("simState", null).value);

        SubscriptionInfo sim = SubscriptionInfoBuilder.newBuilder().setId(4).setSimSlotIndex(0).buildSubscriptionInfo();
        shadowOf(app.getSystemService(android.telephony.SubscriptionManager.class)).setActiveSubscriptionInfos(sim);
        // Without READ_PHONE_STATE, listSims answers with an empty list even though a subscription
        // is active.
        assertEquals(0, ((List<?>) call("listSims", null).value).size());

        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        Map<?, ?> entry = (Map<?, ?>) ((List<?>) call("listSims", null).value).get(0);
        assertEquals(4, entry.get("subscriptionId"));
        // With slot index 0 and no carrier name set, the test expects the label "SIM 1" and an
        // empty number string.
        assertEquals("SIM 1", entry.get("operateur"));
        assertEquals("", entry.get("numero"));
    }

    @Test
    public void defaultSmsRoleIsReportedAndRequested() {
        // The answer is Boolean.FALSE, not null, while the SMS role is not held.
        assertEquals(Boolean.FALSE, call("isDefaultSmsApp", null).value);
        android.app.role.RoleManager roles = app.getSystemService(android.app.role.RoleManager.class);
        shadowOf(roles).addAvailableRole("android.app.role.SMS");
        assertEquals(null, call("requestDefaultSmsRole", null).value);
        // Once the role is available, the request starts an activity for result with request code
        // 1001.
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void signalStreamEmitsOnProviderInsertUntilCancelled() {
        List<Object> events = new ArrayList<>();
        // Listening runs the kind 6 stream handler, which makes the events list the plugin's sink
        // and registers an observer that the provider insert below must reach.
        activity.messenger.listen(CHANNEL + "/signal", null, events::add);
        app.getContentResolver().insert(SignalProvider.CONTENT_URI, new ContentValues());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());

        activity.messenger.cancel(CHANNEL + "/signal", null);
        app.getContentResolver().insert(SignalProvider.CONTENT_URI, new ContentValues());
        shadowOf(Looper.getMainLooper()).idle();
        // After cancel, the observer is unregistered and the sink cleared, so a second insert adds
        // no event.
        assertEquals(1, events.size());
    }

    @Test
    public void signalProviderStoresQueriesPrunesAndDeletes() {
        // Getting the local provider gives direct access to its databaseHelper, so a row can be
        // written without going through insert.
        SignalProvider provider = (SignalProvider) app.getContentResolver()
                .acquireContentProviderClient(SignalProvider.CONTENT_URI).getLocalContentProvider();
        ContentValues old = new ContentValues();
        // This row is 600000 ms old; the query below finds only the two rows inserted through the
        // resolver, so the old row is gone by then.
        old.put("recu_le", System.currentTimeMillis() - 600000);
        provider.databaseHelper.getWritableDatabase().insert("signal", null, old);

        ContentValues values = new ContentValues();
        values.put("origine", "serveur");
        assertTrue(app.getContentResolver().insert(SignalProvider.CONTENT_URI, values).getLastPathSegment().matches("\\d+"));
        // Null values are accepted, and the row's origine is then expected to be "inconnue".
        app.getContentResolver().insert(SignalProvider.CONTENT_URI, null);
        try (Cursor rows = app.getContentResolver().query(SignalProvider.CONTENT_URI, null, null, null, "id")) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("serveur", rows.getString(rows.getColumnIndexOrThrow("origine")));
            rows.moveToNext();
            assertEquals("inconnue", rows.getString(rows.getColumnIndexOrThrow("origine")));
        }
        // update changes no rows and reports 0.
        assertEquals(0, app.getContentResolver().update(SignalProvider.CONTENT_URI, values, null, null));
        assertEquals("vnd.android.cursor.dir/veltetra-signal", app.getContentResolver().getType(SignalProvider.CONTENT_URI));
        // delete reports the 2 rows still present.
        assertEquals(2, app.getContentResolver().delete(SignalProvider.CONTENT_URI, null, null));
    }

    @Test
    public void defaultSmsAppComponentsRefuseManualUse() {
        Robolectric.buildActivity(ComposeSmsActivity.class, new Intent(Intent.ACTION_SENDTO)).setup();
        assertEquals("Téléphone dédié à NovaAgenda — messagerie manuelle désactivée.", ShadowToast.getTextOfLatestToast());

        HeadlessSmsSendService service = Robolectric.buildService(HeadlessSmsSendService.class).create().get();
        // The service returns 2 from onStartCommand and stops itself, so nothing is sent by hand.
        assertEquals(2, service.onStartCommand(new Intent(), 0, 5));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // MmsReceiver is registered for WAP_PUSH_DELIVER, which the default SMS app role requires.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("android.provider.Telephony.WAP_PUSH_DELIVER"))
                .stream().anyMatch(r -> r instanceof MmsReceiver));
    }

    @Test
    public void observerRequeriesOpenAdaptersAndRefreshesWatchedWatchers() {
        ObservedCursorAdapter adapter = new ObservedCursorAdapter(new MatrixCursor(new String[] {"id"}), true);
        adapter.dataValid = false;
        // With autoRequery set and the cursor open, a change makes the adapter's data valid again.
        new SmsContentObserver(adapter).onChange(false);
        assertTrue(adapter.dataValid);
        adapter.cursor.close();
        adapter.dataValid = false;
        new SmsContentObserver(adapter).onChange(false);
        // Once the cursor is closed, a change leaves dataValid false.
        assertFalse(adapter.dataValid);
        assertTrue(new SmsContentObserver(adapter).deliverSelfNotifications());

        ChangeWatcher watcher = new ChangeWatcher();
        SmsContentObserver observer = new SmsContentObserver(watcher, new Handler(Looper.getMainLooper()), 2);
        // Before watched is set, onChange must not fail.
        observer.onChange(false);
        int[] changes = {0};
        watcher.watched = new DataSetObservable();
        watcher.watched.registerObserver(new DataSetObserver() {
            @Override public void onChanged() { changes[0]++; }
        });
        observer.onChange(false);
        // Once an observable with a registered observer is set, one change notifies it exactly
        // once.
        assertEquals(1, changes[0]);
    }
}
