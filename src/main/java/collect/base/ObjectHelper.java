/*
 * Provides firstNonNull and a ToStringHelper that prints a class name followed by name=value
 * entries in braces. The helper keeps its entries as a singly linked list of ValueHolder nodes
 * behind an empty head node, with tail pointing at the last node.
 */
package collect.base;

import java.util.Arrays;

public final class ObjectHelper {

    public static <T> T firstNonNull(T first, T second) {
        // Returns first whenever it is non-null, even if second is null; it throws only when both
        // are null.
        if (first != null) {
            return first;
        } else if (second == null) {
            throw new NullPointerException("Both parameters are null");
        } else {
            return second;
        }
    }

    public static final class ToStringHelper {
        public final String className;
        public final ObjectHelper.ToStringHelper.ValueHolder head;
        public ObjectHelper.ToStringHelper.ValueHolder tail;

        public ToStringHelper(String className) {
            // The head is a sentinel that is never printed; toString starts at head.next, so a
            // helper with no entries prints className{}.
            this.head = new ObjectHelper.ToStringHelper.ValueHolder();
            this.tail = head;
            this.className = className;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder(32);
            builder.append(this.className).append('{');
            String separator = "";

            // With entries a=1 and b=null this prints Name{a=1, b=null}; an entry with a null name
            // prints only its value, and the separator goes only before the second and later
            // entries.
            for (ObjectHelper.ToStringHelper.ValueHolder holder = this.head.next;
                 holder != null;
                 holder = holder.next) {
                Object value = holder.value;
                builder.append(separator);
                separator = ", ";

                String name = holder.name;
                if (name != null) {
                    builder.append(name);
                    builder.append('=');
                }

                // An array is wrapped in a one-element array so that deepToString formats it,
                // nested arrays included, and then the outer brackets are cut off; an int array of
                // 1 and 2 prints as [1, 2].
                if (value != null && value.getClass().isArray()) {
                    String arrayString = Arrays.deepToString(new Object[]{value});
                    builder.append(arrayString, 1, arrayString.length() - 1);
                } else {
                    builder.append(value);
                }
            }

            return builder.append('}').toString();
        }

        public static class ValueHolder {
            public String name;
            public Object value;
            public ObjectHelper.ToStringHelper.ValueHolder next;

            public ValueHolder() {
            }
        }

        public static final class OmittedValueHolder extends ObjectHelper.ToStringHelper.ValueHolder {
            public OmittedValueHolder() {
                super();
            }
        }
    }
}
