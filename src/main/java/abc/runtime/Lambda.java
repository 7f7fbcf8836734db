package abc.runtime;

import java.io.Serializable;

/**
 * @param <R> the return type of the function.
 */
public abstract class Lambda<R> implements Function<R>, Serializable {
    /**
     * The arity is accepted but never stored.
     */
    public Lambda(int arity) {
    }

    @Override
    public String toString() {
        String rendered = Reflection.renderLambdaToString(this);
        // Throws IllegalStateException if the rendering comes back null.
        Intrinsics.checkNotNull(rendered, "Reflection.renderLambdaToString(this)");
        return rendered;
    }
}
