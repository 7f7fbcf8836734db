package app.locator;

public interface StringOps {
    /**
     * ServiceLocator hands out DefaultStringOps as the shared implementation.
     */
    int d(String str1, String str2);

    int i(String str1, String str2);
}
