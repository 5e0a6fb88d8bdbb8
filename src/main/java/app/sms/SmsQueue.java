/*
 * Stores received SMS messages and send outcomes as JSON arrays under two keys of one private
 * SharedPreferences file. The two save methods each build one JSON object and pass it to enqueue,
 * which reads the whole array, appends the object and writes it back. drain turns each stored
 * object into a key-ordered map and resets the key to an empty array. JSON errors are rethrown
 * unchecked through sneakyThrow.
 */
package app.sms;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * File persistante (SharedPreferences) des SMS recus et des resultats d'envoi.
 */
public final class SmsQueue {
    /**
     * Shared instance; the two save methods lock on it.
     */
    public static final SmsQueue INSTANCE = new SmsQueue();

    private static final String PREFS = "veltetra_sms_queues";
    private static final String K_INBOUND = "inbound";
    private static final String K_RESULTS = "send_results";

    public final synchronized void saveInbound(Context ctx, String telephone, String texte) {
        try {
            JSONObject o = new JSONObject()
                    .put("telephone", telephone)
                    .put("texte", texte)
                    .put("recuLe", System.currentTimeMillis());
            enqueue(ctx, K_INBOUND, o);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final synchronized void saveSendResult(Context ctx, String messageId, String statut, String erreur) {
        try {
            JSONObject o = new JSONObject()
                    .put("id", messageId)
                    .put("statut", statut);
            // A null error leaves the entry with only the id and status keys.
            if (erreur != null) o.put("erreur", erreur);
            enqueue(ctx, K_RESULTS, o);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static void enqueue(Context ctx, String key, JSONObject o) throws JSONException {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key reads as "[]", so the first append yields a one-element array.
        JSONArray arr = new JSONArray(sp.getString(key, "[]"));
        arr.put(o);
        sp.edit().putString(key, arr.toString()).apply();
    }

    /** Lit puis vide une file. */
    public static ArrayList<Map<String, Object>> drain(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            JSONArray arr = new JSONArray(sp.getString(key, "[]"));
            ArrayList<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                Map<String, Object> m = new LinkedHashMap<>();
                Iterator<String> it = o.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    m.put(k, o.get(k));
                }
                out.add(m);
            }
            // The queue is cleared only after every entry converts; a malformed entry throws first
            // and leaves the stored array untouched.
            sp.edit().putString(key, "[]").apply();
            return out;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Relance une exception verifiee sans la declarer. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so a checked exception escapes
        // undeclared; the return type only lets callers write "throw".
        throw (T) thrown;
    }
}
