package data.provider;

/**
 * 数据提供接口，定义获取数据数量和项的方法
 */
public interface ItemProvider<T> {
    /**
     * 获取数据项的数量
     *
     * @return 数据项的数量
     */
    int getItemsCount();

    /**
     * 获取指定位置的数据项
     *
     * @param position 数据项的位置
     * @return 指定位置的数据项
     */
    T getItem(int position);
}
