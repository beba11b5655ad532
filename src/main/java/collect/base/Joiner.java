/*
 * Joins the parts of an iterator into a StringBuilder with a fixed separator between them. Each
 * part goes through toString, which the base class makes reject null and NullJoiner overrides to
 * print null parts as text.
 */
package collect.base;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class Joiner {
    public final String separator;

    public Joiner(String separator) {
        Objects.requireNonNull(separator);
        this.separator = separator;
    }


    public Joiner(Joiner prototype) {
        this.separator = prototype.separator;
    }

    public final void appendTo(StringBuilder builder, Iterator<?> parts) {
        try {
            // The separator goes only before the second and later parts, so one part gives no
            // separator and an empty iterator appends nothing.
            if (parts.hasNext()) {
                ((Appendable) builder).append(this.toString(parts.next()));
                while (parts.hasNext()) {
                    ((Appendable) builder).append(this.separator);
                    ((Appendable) builder).append(this.toString(parts.next()));
                }
            }
        } catch (IOException exception) {
            // Appendable declares IOException, but StringBuilder never throws it, so this only
            // satisfies the signature.
            throw new AssertionError(exception);
        }
    }

    public CharSequence toString(Object part) {
        Objects.requireNonNull(part);
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }

}
