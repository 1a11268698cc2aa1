/*
 * Gson model of the "update" object, carrying a version code, a force flag and the texts for an
 * update dialog.
 */
package cl;

import com.google.gson.annotations.SerializedName;

public final class UpdateInfo {
    @SerializedName("version_code")
    private Integer versionCode;
    @SerializedName("force_update")
    private Boolean forceUpdate;
    @SerializedName("dialog_title")
    private String dialogTitle;
    @SerializedName("dialog_message")
    private String dialogMessage;
    @SerializedName("yes_btn_text")
    private String yesBtnText;
    @SerializedName("no_btn_text")
    private String noBtnText;

    public final String getDialogMessage() {
        return this.dialogMessage;
    }

    /**
     * The value is boxed, so it is null when the JSON lacks force_update, and callers must check
     * it before unboxing.
     */
    public final Boolean getForceUpdate() {
        return this.forceUpdate;
    }

    public final String getNoBtnText() {
        return this.noBtnText;
    }

    /**
     * This is also null when version_code is absent from the JSON.
     */
    public final Integer getVersionCode() {
        return this.versionCode;
    }

    public final String getYesBtnText() {
        return this.yesBtnText;
    }

}
