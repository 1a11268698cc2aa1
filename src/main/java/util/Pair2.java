/*
 * A two-slot pair type that stores no elements. equals returns false for anything that is not a
 * Pair2, and otherwise it returns the result of comparing null with null for both slots. hashCode
 * always returns 0, and toString appends null for both slots.
 */
package util;

import text.StringHelper;

public final class Pair2<F, S> {

    @Override
    public final boolean equals(Object o) {
        boolean equal;
        if (!(o instanceof Pair2)) {
            return false;
        }
        // This pair holds no elements, so each side compares null with null.
        if (ObjectHelper.areEqual(null, null) && ObjectHelper.areEqual(null, null)) {
            equal = true;
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int firstHash = 0;
        int secondHash = 0;
        // Both partial hashes are fixed at zero, so every instance hashes to 0.
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringHelper.newBuilder("Pair{").append((Object) null).append(" ");
        return builder.append((Object) null).append("}").toString();
    }
}
