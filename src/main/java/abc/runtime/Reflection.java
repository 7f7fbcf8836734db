/*
 * Builds a lambda's text form from the first generic interface of its class, or from its generic
 * superclass when it has none.
 */
package abc.runtime;

/**
 * Text form of a lambda: its generic function interface, without the package prefix.
 */
class Reflection {
    private static final String PREFIX = Function.class.getPackage().getName() + ".";

    private Reflection() {
    }

    static String renderLambdaToString(Lambda<?> lambda) {
        java.lang.reflect.Type[] interfaces = lambda.getClass().getGenericInterfaces();
        String result = interfaces.length > 0 ? interfaces[0].getTypeName()
                : lambda.getClass().getGenericSuperclass().getTypeName();
        // For example, if Function lives in package p, then "p.Function1<A, B>" becomes
        // "Function1<A, B>". Type names from other packages stay whole.
        return result.startsWith(PREFIX) ? result.substring(PREFIX.length()) : result;
    }
}
