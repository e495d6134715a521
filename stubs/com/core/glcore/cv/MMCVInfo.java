// Stand-in for the CV engine's per-frame info (an engine, not rebuilt): what the library fills in
// for a frame.
package com.core.glcore.cv;

public class MMCVInfo {
    public int width;
    public int height;
    public int angle;
    public boolean frontCamera;
}
