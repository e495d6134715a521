// Stand-in for the GL filter framework's texture output (a renderer, not rebuilt): holds the frame
// size and the targets that frames are handed to.
package project.android.imageprocessing.input;

import java.util.ArrayList;
import java.util.List;

public class GLTextureOutputRenderer {
    protected final Object listLock = new Object();
    protected List<GLTextureInputRenderer> targets = new ArrayList<>();
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addTarget(GLTextureInputRenderer target) {
        synchronized (listLock) {
            if (!targets.contains(target)) {
                targets.add(target);
            }
        }
    }

    public void removeTarget(GLTextureInputRenderer target) {
        synchronized (listLock) {
            targets.remove(target);
        }
    }
}
