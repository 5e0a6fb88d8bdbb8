/*
 * Stand-in for the host embedding's activity: on create it builds the engine binding around a
 * Messenger, registers the app's plug-in and attaches this activity to it; on destroy it detaches
 * in reverse order. The messenger is exposed so the host's other side can call channels.
 */
package activity;

import android.app.Activity;
import android.os.Bundle;

import app.sms.SmsPlugin;

import embedding.AttachedActivityBinding;

import engine.EngineBinding;

import messaging.Messenger;

public class BaseActivity extends Activity {
    public Messenger messenger;
    public EngineBinding engineBinding;
    public SmsPlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new Messenger();
        engineBinding = new EngineBinding(getApplicationContext(), messenger);
        plugin = new SmsPlugin();
        plugin.onAttachedToEngine(engineBinding);
        plugin.onAttachedToActivity(new AttachedActivityBinding(this));
    }

    @Override
    protected void onDestroy() {
        plugin.onDetachedFromActivity();
        plugin.onDetachedFromEngine(engineBinding);
        super.onDestroy();
    }
}
