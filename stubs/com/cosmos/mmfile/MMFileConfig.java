// Stand-in for the maker's log-file library: where and how logs are written and who uploads them.
package com.cosmos.mmfile;

public class MMFileConfig {
    String cacheDir;
    String logDir;
    String appId;
    String deviceId;
    String filePrefix = "";
    MMLogInfo commonInfo;
    DefaultMMFileUploader uploader;
    boolean crypt;
    boolean compress;
    int uploadStrategy;

    public static class Builder {
        private final MMFileConfig config = new MMFileConfig();

        public Builder cacheDir(String dir) { config.cacheDir = dir; return this; }

        public Builder logDir(String dir) { config.logDir = dir; return this; }

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder deviceId(String deviceId) { config.deviceId = deviceId; return this; }

        public Builder filePrefix(String prefix) { config.filePrefix = prefix; return this; }

        public Builder commonInfo(MMLogInfo info) { config.commonInfo = info; return this; }

        public Builder uploader(DefaultMMFileUploader uploader) { config.uploader = uploader; return this; }

        public Builder isCrypt(boolean crypt) { config.crypt = crypt; return this; }

        public Builder isCompress(boolean compress) { config.compress = compress; return this; }

        public Builder logUploadStrategy(int seconds) { config.uploadStrategy = seconds; return this; }

        public MMFileConfig build() {
            return config;
        }
    }
}
