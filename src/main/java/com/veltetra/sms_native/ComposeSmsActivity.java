/*
 * Blocks manual message writing: opening this screen shows a long toast saying manual messaging is
 * off, then closes right away.
 */
package com.veltetra.sms_native;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public final class ComposeSmsActivity extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Téléphone dédié à NovaAgenda — messagerie manuelle désactivée.", Toast.LENGTH_LONG).show();
        // Because finish is called inside onCreate, no layout is ever shown.
        finish();
    }
}
