/*
 * Assembles a face filter group of five filters (face warp, skin smoothing, skin whitening, colour
 * lookup and big eye) and feeds each frame's face-detection info to them. setMMCVInfo passes
 * detection results through a lazily created config helper into the warp config. It then hands the
 * raw info to each group filter that accepts it, and finally gives the helper's face parameters to
 * the big-eye filter. Filters placed in pendingFilters are destroyed after the next texture has
 * passed through, or on destroy, which also releases the helper.
 */
package com.mm.beauty.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.immomo.doki.DokiContextHolder;
import com.immomo.doki.config.IMakeupConfig;
import com.immomo.doki.filter.beauty.BigEyeFilter;
import com.immomo.doki.media.NewFilterConfigHelper;
import com.immomo.doki.media.entity.MakeUp;
import com.momo.mcamera.mask.CXSkinWhiteningFilter;
import com.momo.mcamera.mask.FaceFilterPipeline;
import com.momo.mcamera.mask.lightskin.LightSkinSmoothGroupFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.LookupFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * 美妆美颜组滤镜
 *
 */
public class BeautyPipeline extends FaceFilterPipeline {
    public BigEyeFilter bigEyeFilter;
    public LookupFilter lookupFilter;//风格滤镜
    public CXSkinWhiteningFilter skinWhiteningFilter;// 美白滤镜
    public LightSkinSmoothGroupFilter lightSkinSmoothFilter;//磨皮
    /**
     * Set to track one face at most in the constructor.
     */
    public FaceBeautyFilter faceWarpFilter;//微整形
    /**
     * Stays null until the first setMMCVInfo call creates it, which is why destroy checks it
     * first.
     */
    public NewFilterConfigHelper faceConfigHelper;
    // 在下一帧或销毁时释放的滤镜
    public List<BasicFilter> pendingFilters = new CopyOnWriteArrayList<>();

    /**
     * 空实现的美妆配置
     */
    public IMakeupConfig makeupConfig = new IMakeupConfig() {
        @Override
        public void setMakeupIntensity(float v) {

        }

        @Override
        public void setMakeup(@NotNull String s) {

        }

        @Override
        public void clearMakeup() {

        }

        @NotNull
        @Override
        public MakeUp getMakeup() {
            return new MakeUp();
        }
    };

    public BeautyPipeline(Context context) {
        super();

        // Must exist before any setMMCVInfo call, which reads its warp config every frame.
        faceWarpFilter = new FaceBeautyFilter();
        faceWarpFilter.setMaxFaces(1);


        lookupFilter = new LookupFilter();
        lookupFilter.setAssetResourcesId(context, "hani_filter_lookup_hana_alice.png");
        lookupFilter.setIntensity(0);

        // If an asset cannot be opened, the stack trace is printed and that bitmap stays null. It
        // is still passed to the whitening filter.
        Bitmap skinWhiteningBitmap = null;
        try (InputStream inputStream = context.getAssets().open("cax_color_enhancement_curve.png")) {
            skinWhiteningBitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap skinWhiteningLookupBitmap = null;
        try (InputStream inputStream = context.getAssets().open("cax_color_enhancement_lookup.png")) {
            skinWhiteningLookupBitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        skinWhiteningFilter = new CXSkinWhiteningFilter();
        skinWhiteningFilter.setImageBitmap(skinWhiteningBitmap, skinWhiteningLookupBitmap);
        lightSkinSmoothFilter = new LightSkinSmoothGroupFilter(DokiContextHolder.getAppContext());
        bigEyeFilter = new BigEyeFilter();

        // This list order is the order handed to constructGroupFilter: warp, smoothing, whitening,
        // lookup, big eye.
        List<BasicFilter> basicFilters = new ArrayList<>();
        basicFilters.add(faceWarpFilter);
        basicFilters.add(lightSkinSmoothFilter);
        basicFilters.add(skinWhiteningFilter);
        basicFilters.add(lookupFilter);
        basicFilters.add(bigEyeFilter);
        constructGroupFilter(basicFilters);
    }

    @Override
    public void setMMCVInfo(MMCVInfo cvInfo) {
        // The superclass gets the info first. The helper then updates the warp config and the
        // empty makeup config from it.
        super.setMMCVInfo(cvInfo);
        if (faceConfigHelper == null) {
            faceConfigHelper = new NewFilterConfigHelper();
        }
        faceConfigHelper.updateMMCVInfo(cvInfo, faceWarpFilter.getFaceWarpConfig(), makeupConfig);

        Collection faceParameters = faceConfigHelper.getFaceParameters();
        // Only filters implementing FaceDetectInterface receive the raw detection info; the others
        // are skipped.
        for (int i = 0, size = getFilters().size(); i < size; i++) {
            if (getFilters().get(i) instanceof FaceDetectInterface) {
                ((FaceDetectInterface) getFilters().get(i)).setMMCVInfo(cvInfo);
            }
        }
        // The big-eye filter also gets the face parameters the helper derived from this frame's
        // update just above.
        bigEyeFilter.setFaceParameters(faceParameters);
    }

    @Override
    public void newTextureReady(int textureId, GLTextureOutputRenderer source, boolean newData) {
        // Pending filters are destroyed only after the superclass has handled this texture.
        super.newTextureReady(textureId, source, newData);
        if (pendingFilters.size() > 0) {
            // The loop walks a snapshot of the copy-on-write list, so removing each entry inside
            // it does not throw. Entries added during the loop wait for the next frame.
            for (BasicFilter filter : pendingFilters) {
                filter.destroy();
                pendingFilters.remove(filter);
            }
        }
    }

    @Override
    public synchronized void destroy() {
        // After the group is torn down, pending filters are destroyed the same way. The helper is
        // released only if setMMCVInfo ever created it.
        super.destroy();
        if (pendingFilters.size() > 0) {
            for (BasicFilter filter : pendingFilters) {
                filter.destroy();
                pendingFilters.remove(filter);
            }
        }
        if (faceConfigHelper != null) {
            faceConfigHelper.release();
        }
    }

}
