// Stand-in for the face-effect face warp filter (a renderer, not rebuilt): keeps the face count,
// the warp type, the face info and each face value by id.
package com.momo.mcamera.mask.facewarp;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import project.android.imageprocessing.filter.BasicFilter;

public class BeautyFaceWarpFilter extends BasicFilter implements FaceDetectInterface {
    private final Map<String, Float> faceBeautyValues = new ConcurrentHashMap<>();
    private int maxFaces;
    private int warpType;
    private MMCVInfo mmcvInfo;

    public void setMaxFaces(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public void setWarpType(int warpType) {
        this.warpType = warpType;
    }

    public void changeFaceBeautyValue(String id, float value) {
        faceBeautyValues.put(id, value);
    }

    public Map<String, Float> getFaceBeautyValues() {
        return faceBeautyValues;
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        mmcvInfo = info;
    }
}
