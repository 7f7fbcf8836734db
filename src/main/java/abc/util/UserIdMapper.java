/*
 * Keeps, in the app's preferences, one entry per H5 user id holding the matching platform user,
 * under KEY_PREFIX plus that id; one shared instance writes and reads them.
 */
package abc.util;

import app.storage.AppStorage;

/**
 * 记录H5用户号与平台用户号的对应关系
 */
public final class UserIdMapper {

    public static final String KEY_PREFIX = "userid_map_";

    private static final UserIdMapper INSTANCE = new UserIdMapper();

    private UserIdMapper() {
    }

    public static UserIdMapper getInstance() {
        return INSTANCE;
    }

    public void mapUserId(String userId, String platUser) {
        // A null or empty id writes nothing, and a null platform user is stored as an empty
        // string.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        AppStorage.putPrefPair(KEY_PREFIX + userId, platUser == null ? "" : platUser);
    }

    public String getPlatUser(String userId) {
        return AppStorage.getPrefValue(KEY_PREFIX + userId);
    }
}
