package app.base.common.callbacks;

/**
 * Called when the user asks to read the privacy policy (from settings or the consent dialog).
 */
public interface PrivacyListener {
    void onPrivacyPolicyClicked();
}
