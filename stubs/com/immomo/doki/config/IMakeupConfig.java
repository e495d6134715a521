// Stand-in for the face-effect library's makeup config.
package com.immomo.doki.config;

import com.immomo.doki.media.entity.MakeUp;

public interface IMakeupConfig {
    void setMakeupIntensity(float intensity);

    void setMakeup(String makeup);

    void clearMakeup();

    MakeUp getMakeup();
}
