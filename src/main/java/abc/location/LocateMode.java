/*
 * The constant names are lowercase, so name() yields "all" or "detail" exactly as written.
 */
package abc.location;

/**
 * How much the nearby-station search returns: all stations, or the stations with their details.
 */
public enum LocateMode {
    all, detail
}
