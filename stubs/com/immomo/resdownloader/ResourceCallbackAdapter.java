// Stand-in for the maker's model download library: the download's callback.
package com.immomo.resdownloader;

public class ResourceCallbackAdapter {
    public void onSuccess() {
    }

    public void onFailed(String errorMessage) {
    }
}
