package app.callbacks;

/**
 * Implemented by the screens that want to hear from their base activity once its start-up step
 * (ad codes, consent, purchase state) is done.
 */
public interface ActivityCallback {
    void onComplete();
}
