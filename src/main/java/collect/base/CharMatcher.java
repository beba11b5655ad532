/*
 * A character predicate whose subclasses supply matches for a single char. indexIn uses matches to
 * scan a sequence from a start index and returns the first matching position, or -1. The nested
 * classes form a chain in which PredicateMatcher routes the boxed Predicate.apply into matches.
 * The concrete matchers either match nothing or match exactly one char.
 */
package collect.base;

public abstract class CharMatcher implements Predicate<Character> {
    public static final class NoneMatcher extends FixedToStringMatcher {
        public static final NoneMatcher INSTANCE = new NoneMatcher();

        public NoneMatcher() {
            super();
        }

        @Override
        public boolean matches(char c) {
            return false;
        }

        @Override
        public int indexIn(CharSequence charSequence, int i) {
            com.bumptech.glide.h_2.g(i, charSequence.length());
            // No char can match, so there is nothing to scan and the result is -1 for any start.
            return -1;
        }
    }

    public static abstract class FixedToStringMatcher extends PredicateMatcher {
        public final String description;

        public FixedToStringMatcher() {
            // Every FixedToStringMatcher gets this same description, whatever its subclass.
            this.description = "CharMatcher.none()";
        }

        @Override
        public final String toString() {
            return this.description;
        }
    }

    public static final class SingleCharMatcher extends PredicateMatcher {
        public final char character;

        public SingleCharMatcher(char c) {
            this.character = c;
        }

        @Override
        public boolean matches(char c) {
            return c == this.character;
        }

        @Override
        public String toString() {
            // Fills slots 5 down to 2 with the four hex digits of the char, lowest digit last. For
            // 'A' (65, hex 41) the loop writes 1 into slot 5, then 4, 0 and 0, giving 0041.
            char[] chars = new char[6];
            char c = this.character;
            for (int i = 0; i < 4; i++) {
                chars[5 - i] = (char) "0123456789ABCDEF".charAt(c & 15);
                c = (char) (c >> 4);
            }
            String hex = String.copyValueOf(chars);
            // The capacity is the hex length plus the 18 fixed characters: 16 in
            // "CharMatcher.is('" and 2 in "')".
            StringBuilder stringBuilder = new StringBuilder(hex.length() + 18);
            stringBuilder.append("CharMatcher.is('");
            stringBuilder.append(hex);
            stringBuilder.append("')");
            return stringBuilder.toString();
        }
    }

    public static abstract class PredicateMatcher extends CharMatcher {
        public PredicateMatcher() {
        }

        @Override
        @Deprecated
        public final boolean apply(Character ch) {
            // Unboxing means a null Character throws NullPointerException.
            return matches(ch.charValue());
        }
    }

    public CharMatcher() {
    }

    public abstract boolean matches(char c);

    public int indexIn(CharSequence charSequence, int i) {
        // Returns the first index at or after i whose char matches, or -1 when none does; for
        // "a,b" with a comma matcher and i = 0 it returns 1.
        int length = charSequence.length();
        com.bumptech.glide.h_2.g(i, length);
        while (i < length) {
            if (matches(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }
}
