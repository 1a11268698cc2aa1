/*
 * Gson model holding the text of the "policy" object inside AppConfig.
 */
package cl;

import com.google.gson.annotations.SerializedName;

public final class PrivacyPolicy {
    @SerializedName("text")
    private String text;
}
