package com.elravik.lidar.platform;

import com.elravik.lidar.Constants;
import com.elravik.lidar.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

public final class Services {
    /**
     * Each loader's jar names its own helper in META-INF/services, so common code never names a
     * loader.
     */
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    private Services() {
    }

    public static <T> T load(Class<T> type) {
        T service = ServiceLoader.load(type, Services.class.getClassLoader())
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No " + type.getName() + " found in META-INF/services"));
        Constants.LOG.debug("Loaded {} for service {}", service, type);
        return service;
    }
}
