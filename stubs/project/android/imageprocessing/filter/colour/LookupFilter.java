// Stand-in for the GL framework's colour lookup filter (a renderer, not rebuilt): keeps the lookup
// image decoded from the app's assets and the intensity.
package project.android.imageprocessing.filter.colour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import project.android.imageprocessing.filter.BasicFilter;

public class LookupFilter extends BasicFilter {
    private Bitmap lookupBitmap;
    private float intensity;

    public void setAssetResourcesId(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            lookupBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            lookupBitmap = null;
        }
    }

    public Bitmap getLookupBitmap() {
        return lookupBitmap;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }
}
