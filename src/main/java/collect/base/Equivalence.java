/*
 * Decides whether two values count as the same and gives each one a hash, with subclasses
 * supplying doEquivalent and doHash. equivalent deals with identical references and nulls itself,
 * so subclasses only ever compare two distinct non-null values. Each nested singleton uses
 * readResolve so that deserialization yields its shared INSTANCE.
 */
package collect.base;

import java.io.Serializable;

public abstract class Equivalence<T> {

    public static final class EqualsEquivalence extends Equivalence<Object> implements Serializable {
        public static final EqualsEquivalence INSTANCE = new EqualsEquivalence();

        public EqualsEquivalence() {
        }

        @Override
        public boolean doEquivalent(Object a, Object b) {
            // Only called from equivalent with non-null arguments, so a cannot be null here.
            return a.equals(b);
        }

        @Override
        public int doHash(Object obj) {
            return obj.hashCode();
        }

        private Object readResolve() {
            return INSTANCE;
        }
    }

    public static final class IdentityEquivalence extends Equivalence<Object> implements Serializable {
        public static final IdentityEquivalence INSTANCE = new IdentityEquivalence();

        public IdentityEquivalence() {
        }

        @Override
        public boolean doEquivalent(Object a, Object b) {
            // Reached only for two distinct non-null references, which under identity are never
            // the same, so false is the whole answer; identical references already returned true
            // in equivalent.
            return false;
        }

        @Override
        public int doHash(Object obj) {
            return System.identityHashCode(obj);
        }

        private Object readResolve() {
            return INSTANCE;
        }
    }

    public abstract boolean doEquivalent(T a, T b);

    public abstract int doHash(T t);

    public final boolean equivalent(T a, T b) {
        if (a == b) {
            return true;
        }
        // Two nulls are caught by a == b above; a single null is never equivalent to anything.
        return (a == null || b == null) ? false : doEquivalent(a, b);
    }
}
