// Stand-in for the face-effect filter group (a renderer, not rebuilt): chains its filters, hands a
// frame from outside to the first and a frame from the last to the group's targets.
package com.momo.mcamera.mask;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureInputRenderer;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class FaceFilterPipeline extends BasicFilter implements FaceDetectInterface {
    protected final Object lockObject = new Object();
    protected final List<BasicFilter> filters = new ArrayList<>();
    private MMCVInfo mmcvInfo;

    public void constructGroupFilter(List<BasicFilter> groupFilters) {
        synchronized (lockObject) {
            filters.clear();
            filters.addAll(groupFilters);
            for (int i = 0; i < filters.size(); i++) {
                filters.get(i).addTarget(i + 1 < filters.size() ? filters.get(i + 1) : this);
            }
        }
    }

    public List<BasicFilter> getFilters() {
        return filters;
    }

    @Override
    public void newTextureReady(int textureId, GLTextureOutputRenderer source, boolean newData) {
        if (source != null) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
        }
        BasicFilter first;
        synchronized (lockObject) {
            first = filters.isEmpty() || source == filters.get(filters.size() - 1) ? null : filters.get(0);
        }
        if (first != null) {
            first.newTextureReady(textureId, this, newData);
            return;
        }
        synchronized (lockObject) {
            for (GLTextureInputRenderer target : targets) {
                target.newTextureReady(textureId, this, newData);
            }
        }
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        mmcvInfo = info;
    }

    public MMCVInfo getMMCVInfo() {
        return mmcvInfo;
    }

    @Override
    public void destroy() {
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
        super.destroy();
    }
}
