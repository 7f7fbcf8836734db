package abc.entity;

/**
 * One entry of the "data" list of a DataResponse.
 */
public class DataEntry {
}
