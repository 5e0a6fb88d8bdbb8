/*
 * Stand-in for the host engine's renderer: keeps the display listeners that are added and
 * removed.
 */
package io.flutter.embedding.engine.renderer;

import java.util.ArrayList;
import java.util.List;

public final class FlutterRenderer {
    public final List<Object> listeners = new ArrayList<>();

    public void addIsDisplayingFlutterUiListener(Object listener) {
        listeners.add(listener);
    }

    public void removeIsDisplayingFlutterUiListener(Object listener) {
        listeners.remove(listener);
    }
}
