/*
 * Holds a single int identifier constant, which other code reads by name.
 */
package lifecycle;

public final class ViewTreeIds {
    public static final int view_tree_lifecycle_owner = 2131362549;
}
