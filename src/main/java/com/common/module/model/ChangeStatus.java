package com.common.module.model;

/**
 * The app the users are sent to after this one has moved. buttonText may be "name##label".
 */
public class ChangeStatus {
    private String appLogo;
    private String description;
    private String buttonText;
    private String playStoreUrl;

    public String getAppLogo() {
        return appLogo;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}
