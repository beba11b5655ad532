/*
 * An ArrayList whose overridden add, set, remove, clear and retain operations all call the
 * subclass's checkMutable first. This lets a subclass refuse changes by throwing from that hook.
 * The overrides are final, so subclasses cannot skip the check. Reads are not guarded.
 */
package app.util.collections2;

import java.util.ArrayList;
import java.util.Collection;

public abstract class GuardedArrayList<E> extends ArrayList<E> {
    // Called before every modification of the list.
    public abstract void checkMutable();

    /**
     * The argument is the initial capacity, passed straight through to ArrayList.
     */
    public GuardedArrayList(int i) {
        super(i);
    }

    @Override
    public final void clear() {
        // The check runs before the super call, so a checkMutable that throws leaves the list
        // untouched. The same ordering holds in every override below.
        checkMutable();
        super.clear();
    }

    @Override
    public final E remove(int i) {
        checkMutable();
        return super.remove(i);
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        checkMutable();
        return super.removeAll(collection);
    }

    @Override
    public final void removeRange(int i, int i2) {
        checkMutable();
        super.removeRange(i, i2);
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final E set(int i, E e) {
        checkMutable();
        return super.set(i, e);
    }

    @Override
    public final boolean add(E e) {
        checkMutable();
        return super.add(e);
    }

    @Override
    public final void add(int i, E e) {
        checkMutable();
        super.add(i, e);
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        checkMutable();
        // The check runs even when the given collection is empty and nothing would change.
        return super.addAll(collection);
    }

    @Override
    public final boolean addAll(int i, Collection<? extends E> collection) {
        checkMutable();
        return super.addAll(i, collection);
    }

    @Override
    public final boolean remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }
}
