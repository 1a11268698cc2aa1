/*
 * Holds two int dimension identifier constants, which other code reads by name.
 */
package resources;

public final class BrowserActionsIds {
    public static final int browser_actions_context_menu_max_width = 2131165928;

    public static final int browser_actions_context_menu_min_padding = 2131165929;
}
