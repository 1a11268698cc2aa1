package cl;

import ae.JsonName;

/**
 * Holds the config's "policy" object; its text field has no getter.
 */
public final class PrivacyPolicy {
    @JsonName("text")
    private String text;
}
