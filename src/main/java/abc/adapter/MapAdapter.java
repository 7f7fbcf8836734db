/*
 * Stateless class with only a no-argument constructor and no members.
 */
package abc.adapter;

/**
 * Adapter of the network-map SDK. The map view makes one when it starts; nothing further is called
 * on it.
 */
public class MapAdapter {

    public MapAdapter() {
    }
}
