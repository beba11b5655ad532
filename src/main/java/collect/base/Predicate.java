/*
 * Tests a value of type T, returning true when it meets the condition the implementation defines.
 */
package collect.base;

public interface Predicate<T> {
    boolean apply(T input);

}
