/*
 * Stand-in for the host engine's render surface.
 */
package render;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public interface SurfaceHost {
    void resume();

    void detach();

    void attach(FlutterRenderer renderer);
}
