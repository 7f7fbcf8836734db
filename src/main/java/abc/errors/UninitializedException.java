package abc.errors;

/**
 * Thrown when a late-initialised property is read before it was set.
 */
public class UninitializedException extends RuntimeException {
    public UninitializedException() {
        super();
    }
}
