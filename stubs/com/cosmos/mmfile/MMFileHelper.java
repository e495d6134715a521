// Stand-in for the maker's log-file library: appends log lines to a file per business in the log
// folder and hands those files to the config's uploader.
package com.cosmos.mmfile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class MMFileHelper {
    private static volatile MMFileConfig config;

    public static boolean install(MMFileConfig fileConfig, String[] bizTypes) {
        config = fileConfig;
        File dir = new File(fileConfig.logDir);
        return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public static synchronized void write(String bizType, String body) {
        MMFileConfig c = config;
        if (c == null) {
            return;
        }
        File file = new File(c.logDir, c.filePrefix + bizType + ".log");
        boolean fresh = !file.exists();
        // A log folder removed since install is made again.
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file, true)) {
            if (fresh && c.commonInfo != null) {
                out.write(c.commonInfo.body + "\n");
            }
            out.write(body + "\n");
        } catch (IOException ignored) {
            // A log line that cannot be written is dropped.
        }
    }

    public static synchronized void forceUploadMMFile(String bizType) {
        MMFileConfig c = config;
        File[] files = c == null ? null : new File(c.logDir).listFiles(
                (dir, name) -> name.startsWith(c.filePrefix + bizType));
        if (files == null || c.uploader == null) {
            return;
        }
        for (File file : files) {
            if (c.uploader.upload(file.getAbsolutePath())) {
                file.delete();
            }
        }
    }
}
