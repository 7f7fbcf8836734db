/*
 * Same shape as PairFunction; either one can be implemented with a lambda.
 */
package abc.function;

/**
 * 两个参数、一个结果的函数
 */
public interface ParamFunction<A, B, R> {
    R apply(A a, B b);
}
