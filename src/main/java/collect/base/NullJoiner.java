/*
 * A Joiner that writes the text null for null parts and hands every other part to the wrapped
 * joiner's toString, while taking its separator from the prototype.
 */
package collect.base;

public final class NullJoiner extends Joiner {
    public final Joiner delegate;
    public final String nullText;


    public NullJoiner(Joiner joiner, Joiner prototype) {
        super(prototype);
        this.delegate = joiner;
        this.nullText = "null";
    }

    @Override
    public final CharSequence toString(Object part) {
        return part == null ? this.nullText : this.delegate.toString(part);
    }
}
