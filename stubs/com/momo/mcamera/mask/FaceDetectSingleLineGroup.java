// Stand-in for the face-effect single-line filter group (a renderer, not rebuilt): filters can be
// appended to the line and taken out of it, and face info reaches each filter that takes it.
package com.momo.mcamera.mask;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;

import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureInputRenderer;

public class FaceDetectSingleLineGroup extends FaceFilterPipeline {

    public FaceDetectSingleLineGroup(List<BasicFilter> lineFilters) {
        constructGroupFilter(lineFilters);
    }

    public void addFilter(BasicFilter filter) {
        addEndFilter(filter);
    }

    public void addEndFilter(BasicFilter filter) {
        synchronized (lockObject) {
            if (!filters.isEmpty()) {
                BasicFilter last = filters.get(filters.size() - 1);
                last.removeTarget(this);
                last.addTarget(filter);
            }
            filter.addTarget(this);
            filters.add(filter);
        }
    }

    public void removeFilterFromLine(BasicFilter filter) {
        synchronized (lockObject) {
            int index = filters.indexOf(filter);
            if (index < 0) {
                return;
            }
            GLTextureInputRenderer next = index + 1 < filters.size() ? filters.get(index + 1) : this;
            filter.removeTarget(next);
            if (index > 0) {
                filters.get(index - 1).removeTarget(filter);
                filters.get(index - 1).addTarget(next);
            }
            filters.remove(index);
        }
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        super.setMMCVInfo(info);
        for (BasicFilter filter : filters) {
            if (filter instanceof FaceDetectInterface) {
                ((FaceDetectInterface) filter).setMMCVInfo(info);
            }
        }
    }
}
