/*
 * Stand-in for the host engine's view that holds a renderer and its display listener.
 */
package render;

import android.view.View;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class RenderHolder {
    public FlutterRenderer renderer;
    public final Object displayListener;
    public final View view;

    public RenderHolder(View view, Object displayListener) {
        this.view = view;
        this.displayListener = displayListener;
    }
}
