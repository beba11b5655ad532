/*
 * Combines a list of predicates into one that holds only when every component holds. The
 * components are checked in list order, stopping at the first false. Equality and hashing go
 * through the component list, and toString prints the components as Predicates.and(a,b).
 */
package collect.base;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate<T> implements Predicate<T>, Serializable {
    public final List<? extends Predicate<? super T>> components;

    /**
     * The list is stored as given, with no copy, so later changes to it change what this predicate
     * tests.
     */
    public AndPredicate(List components) {
        this.components = components;
    }

    public AndPredicate() {
        throw null;
    }

    @Override
    public boolean apply(T t) {
        // With an empty list the loop never runs, so apply returns true for any input.
        for (int i = 0; i < this.components.size(); i++) {
            if (!((Predicate) this.components.get(i)).apply(t)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.components.equals(((AndPredicate) obj).components);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal component lists give equal hashes, so this agrees with equals; the added constant
        // only shifts the value away from the bare list's hash.
        return this.components.hashCode() + 306654252;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Predicates.and(");
        Iterator it = this.components.iterator();
        boolean first = true;
        while (it.hasNext()) {
            Object next = it.next();
            if (!first) {
                stringBuilder.append(',');
            }
            stringBuilder.append(next);
            first = false;
        }

        stringBuilder.append(')');
        return stringBuilder.toString();
    }


}
