package cl;

import ae.JsonName;

/**
 * Update prompt settings. versionCode and forceUpdate are boxed, so they may be null and need
 * checking before unboxing.
 */
public final class UpdateInfo {
    @JsonName("version_code")
    private Integer versionCode;
    @JsonName("force_update")
    private Boolean forceUpdate;
    @JsonName("dialog_title")
    private String dialogTitle;
    @JsonName("dialog_message")
    private String dialogMessage;
    @JsonName("yes_btn_text")
    private String yesBtnText;
    @JsonName("no_btn_text")
    private String noBtnText;

    public final String getDialogMessage() {
        return this.dialogMessage;
    }

    public final Boolean getForceUpdate() {
        return this.forceUpdate;
    }

    public final String getNoBtnText() {
        return this.noBtnText;
    }

    public final Integer getVersionCode() {
        return this.versionCode;
    }

    public final String getYesBtnText() {
        return this.yesBtnText;
    }

}
