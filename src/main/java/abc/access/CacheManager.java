/*
 * Singleton whose one operation calls AppStorage.clearAllKeys to drop locally stored SDK data.
 */
package abc.access;

import app.storage.AppStorage;

/**
 * 清除乘车SDK的本地缓存（会话凭证、规则等）
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        AppStorage.clearAllKeys();
    }
}
