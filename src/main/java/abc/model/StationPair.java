/*
 * Immutable pair of entry and exit station names, set once in the constructor and only read
 * afterwards.
 */
package abc.model;

public class StationPair {
    private String entryName;
    private String exitName;

    public StationPair(String entry, String exit) {
        entryName = entry;
        exitName = exit;
    }

    public String getExitName() {
        return exitName;
    }

    public String getEntryName() {
        return entryName;
    }
}
