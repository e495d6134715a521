// Stand-in for the GL filter framework's texture input (a renderer, not rebuilt): receives frames.
package project.android.imageprocessing.input;

public interface GLTextureInputRenderer {
    void newTextureReady(int textureId, GLTextureOutputRenderer source, boolean newData);
}
