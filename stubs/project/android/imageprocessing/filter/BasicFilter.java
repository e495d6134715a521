// Stand-in for the GL filter framework's basic filter (a renderer, not rebuilt): draws nothing, and
// hands its own output texture id on to its targets as a GL filter does with its framebuffer.
package project.android.imageprocessing.filter;

import java.util.concurrent.atomic.AtomicInteger;

import project.android.imageprocessing.input.GLTextureInputRenderer;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
    private static final AtomicInteger NEXT_TEXTURE = new AtomicInteger(1);
    protected int texture_in;
    private int textureOut;

    @Override
    public void newTextureReady(int textureId, GLTextureOutputRenderer source, boolean newData) {
        texture_in = textureId;
        if (source != null) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
        }
        drawFrame();
    }

    public void drawFrame() {
        if (textureOut == 0) {
            textureOut = NEXT_TEXTURE.getAndIncrement();
        }
        synchronized (listLock) {
            for (GLTextureInputRenderer target : targets) {
                target.newTextureReady(textureOut, this, true);
            }
        }
    }

    public void destroy() {
        textureOut = 0;
    }
}
