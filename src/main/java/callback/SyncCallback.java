/*
 * Reports upload status per file tag, plus open and close notices.
 */
package callback;

public interface SyncCallback {

    void onUpdate(String fileTag, String uploadStatus);

    void onClose();

    void onOpen();
}
