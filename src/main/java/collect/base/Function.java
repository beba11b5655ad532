/*
 * A single-method interface that maps an input of type F to a result of type T.
 */
package collect.base;

public interface Function<F, T> {

    T apply(F input);
}
