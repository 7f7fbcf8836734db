/*
 * Receives the position of a tab on selection and on reselection.
 */
package app.tab;

/**
 * @Description 切换标签功能实现接口
 */

public interface TabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
