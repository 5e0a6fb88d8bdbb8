/*
 * Robolectric tests for four separate pieces: the x0 schema's results on messages that carry one
 * unknown field, field-based equality of KeyInfo and ValueWrapper, closing a LifecycleCloseable
 * through the observer Lifecycling builds, and how ServiceUnbinder handles a bound and an
 * unregistered connection. The tests share no state, and each builds its own objects.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ServiceConnection;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycling;
import app.keys.KeyInfo;
import app.lifecycle.LifecycleCloseable;
import app.lifecycle.ValueWrapper;
import app.service.ServiceUnbinder;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.j1_2;
import com.google.crypto.tink.shaded.protobuf.k1_2;
import com.google.crypto.tink.shaded.protobuf.p_2;
import com.google.crypto.tink.shaded.protobuf.x0;
import com.google.crypto.tink.shaded.protobuf.z_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import status.KeyStatus;
import support.BoundConnection;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Message declares no members, so its instances carry only what z_2 gives them, including the
     * unknownFields slot that withField sets.
     */
    public static class Message extends z_2 {
    }

    /**
     * Each call builds a new message and a new one-entry field set, so two calls with equal bytes
     * give distinct objects, and the assertions below compare content rather than identity.
     */
    private static Message withField(int tag, byte[] value) {
        Message message = new Message();
        message.unknownFields = new j1_2(1, new int[] {tag}, new Object[] {new i_2(value)}, true);
        return message;
    }

    @Test
    public void messageSchemaMergesSizesAndComparesUnknownFields() {
        x0 schema = new x0(new k1_2(), new p_2(), new Message());
        Message merged = (Message) schema.d();
        schema.a(merged, withField(26, new byte[5]));
        assertEquals(withField(26, new byte[5]).unknownFields, merged.unknownFields);
        assertTrue(schema.g(merged, withField(26, new byte[5])));
        // The same tag holding 4 bytes instead of 5 must make g return false, so the field's
        // bytes, not just its tag, decide the result.
        assertTrue(!schema.g(merged, withField(26, new byte[4])));
        assertEquals(schema.i(withField(26, new byte[5])), schema.i(merged));
        // One message-set item of type 3 holding 5 bytes: 2 item tags, type id tag and value, 7 for the bytes field.
        assertEquals(11, schema.e(merged));
        // Swapping in a 50-byte value and still expecting 11 means e must keep reporting what it
        // gave on the first call, not a value worked out from the fields as they are now.
        merged.unknownFields.c[0] = new i_2(new byte[50]);
        assertEquals(11, schema.e(merged));
    }

    @Test
    public void valuesCompareByTheirFields() {
        KeyStatus enabled = new KeyStatus("ENABLED");
        KeyInfo key = new KeyInfo(enabled, 7, "aes", "01");
        assertEquals(key, new KeyInfo(enabled, 7, "aes", "01"));
        assertEquals(key.hashCode(), new KeyInfo(enabled, 7, "aes", "01").hashCode());
        // A second KeyStatus made from the same text is enough to make the keys unequal, so
        // KeyInfo equality here needs the very same KeyStatus object.
        assertNotEquals(key, new KeyInfo(new KeyStatus("ENABLED"), 7, "aes", "01"));
        assertEquals(new ValueWrapper(3), new ValueWrapper(3));
        assertNotEquals(new ValueWrapper(3), new ValueWrapper(4));
    }

    @Test
    public void lifecycleCloseableClosesOnDestroy() {
        int[] closed = {0};
        LifecycleCloseable closeable = () -> closed[0]++;
        // Each call builds a fresh observer around the same closeable; ON_STOP must leave the
        // count at 0 and ON_DESTROY must raise it to exactly 1.
        Lifecycling.lifecycleEventObserver(closeable).onStateChanged(() -> null, Lifecycle.Event.ON_STOP);
        assertEquals(0, closed[0]);
        Lifecycling.lifecycleEventObserver(closeable).onStateChanged(() -> null, Lifecycle.Event.ON_DESTROY);
        assertEquals(1, closed[0]);
    }

    @Test
    public void unbindingAConnectionThatIsNotBoundDoesNotThrow() {
        Application app = RuntimeEnvironment.getApplication();
        BoundConnection connection = new BoundConnection();
        app.bindService(new Intent().setComponent(new ComponentName(app, "Service")), connection, 0);
        new ServiceUnbinder().unbind(app, connection);
        assertEquals(1, org.robolectric.Shadows.shadowOf(app).getUnboundServiceConnections().size());
        // Android refuses a connection that is no longer bound this way.
        Context unbound = new ContextWrapper(app) {
            @Override
            public void unbindService(ServiceConnection conn) {
                throw new IllegalArgumentException("Service not registered: " + conn);
            }
        };
        // No assertion follows: the test passes only if unbind keeps this wrapper's
        // IllegalArgumentException from escaping.
        new ServiceUnbinder().unbind(unbound, connection);
    }
}
