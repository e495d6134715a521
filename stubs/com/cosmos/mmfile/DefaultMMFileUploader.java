// Stand-in for the maker's log upload server: copies the file into the folder that the system
// property mmfile.upload.dir names.
package com.cosmos.mmfile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DefaultMMFileUploader {
    private final String deviceId;
    private final String appId;

    public DefaultMMFileUploader(String deviceId, String appId) {
        this.deviceId = deviceId;
        this.appId = appId;
    }

    public boolean upload(String file) {
        String dir = System.getProperty("mmfile.upload.dir");
        if (dir == null) {
            return false;
        }
        File source = new File(file);
        try {
            Files.copy(source.toPath(), new File(dir, source.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
