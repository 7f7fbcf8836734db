/*
 * Callers choose both argument types and the result type; a lambda can implement it.
 */
package abc.function;

/**
 * 两个参数、一个结果的函数
 */
public interface PairFunction<A, B, R> {
    R apply(A a, B b);
}
