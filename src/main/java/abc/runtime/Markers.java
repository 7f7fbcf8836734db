/*
 * An empty final class with no members or behavior.
 */
package abc.runtime;

public final class Markers {
}
