/*
 * Immutable row model for a multi-type list adapter, which reads getItemType to choose the row
 * layout.
 */
package abc.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the search results list: its item type picks the row layout (1 tips, 2 nothing
 * found, 3 a message, 4 set the company address, 5 set the home address, 6 no connection) and
 * the message a type-3 row shows.
 */
public class SearchItem implements MultiItemEntity {

    private final int itemType;
    /**
     * May be null for row types that show no message; nothing here checks it against the type.
     */
    private final String message;

    public SearchItem(int itemType, String message) {
        this.itemType = itemType;
        this.message = message;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMessage() {
        return message;
    }
}
