/*
 * Stand-in for the host engine's render surface.
 */
package render;

import io.flutter.embedding.engine.renderer.m_2;

public interface SurfaceHost {
    void resume();

    void detach();

    void attach(m_2 renderer);
}
