/*
 * Supplies a tab's title and its selected and unselected icons as int values.
 */
package app.tab;

/**
 * @Description 定义标签样式
 */

public interface TabItem {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
