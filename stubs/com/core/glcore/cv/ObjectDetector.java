// Stand-in for the CV engine's object detector (an engine, not rebuilt): keeps the model path when
// the model file exists.
package com.core.glcore.cv;

import java.io.File;

public class ObjectDetector {
    private static final ObjectDetector INSTANCE = new ObjectDetector();
    private String modelPath;

    public static ObjectDetector getInstance() {
        return INSTANCE;
    }

    public boolean loadModel(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        modelPath = path;
        return true;
    }

    public String getModelPath() {
        return modelPath;
    }
}
