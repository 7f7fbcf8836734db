/*
 * The "data" array decodes into a list of DataEntry; items is null when the key is absent.
 */
package app.response;

import abc.entity.DataEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataResponse extends BaseResponse2 {
    @SerializedName(value = "data")
    private List<DataEntry> items;

    public List<DataEntry> getItems() {
        return items;
    }
}
