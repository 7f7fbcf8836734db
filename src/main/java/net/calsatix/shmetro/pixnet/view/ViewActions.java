/*
 * Declares the display and control callbacks a view implements; most take a data string plus a
 * title, and no behaviour is defined here, only the signatures.
 */
package net.calsatix.shmetro.pixnet.view;

public interface ViewActions {
    void showMessage(String data, String title);

    void dismiss();

    void setLoading(boolean active);

    void showToast(String content);

    void setTitle(String data, String title);

    void showError(String data, String title);

    void showWarning(String data, String title);

    void showInfo(String data, String title);

    void showCard(String data, String title, String content, String okText,
                  int color);

    void reset();

    void refresh();

    void showDialog(String data, String title, String cancle, String sure);
}
