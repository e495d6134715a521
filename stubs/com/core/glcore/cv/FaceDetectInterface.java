// Stand-in for the CV engine's face-info receiver (an engine, not rebuilt).
package com.core.glcore.cv;

public interface FaceDetectInterface {
    void setMMCVInfo(MMCVInfo info);
}
