// Stand-in for the maker's model download server: models live in a models folder under the app's
// files folder; a download copies them from the folder that the system property
// resdownloader.source.dir names, and fails when that property is not set.
package com.immomo.resdownloader.manager;

import com.immomo.resdownloader.ResourceCallbackAdapter;
import com.mm.mmutil.app.AppContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ModelResourceManager {
    private static final ModelResourceManager INSTANCE = new ModelResourceManager();

    public static ModelResourceManager getInstance() {
        return INSTANCE;
    }

    public File getResource(String name) {
        return new File(new File(AppContext.getContext().getFilesDir(), "models"), name);
    }

    public void loadSource(ResourceCallbackAdapter callback, String[] names) {
        String sourceDir = System.getProperty("resdownloader.source.dir");
        if (sourceDir == null) {
            if (callback != null) {
                callback.onFailed("no download source");
            }
            return;
        }
        for (String name : names) {
            File source = new File(sourceDir, name);
            File target = getResource(name);
            try {
                if (source.isFile() && (target.getParentFile().isDirectory() || target.getParentFile().mkdirs())) {
                    Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException ignored) {
                // A model that cannot be copied stays missing.
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
