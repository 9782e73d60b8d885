/*
 * Declares a two-method callback for a confirmed or dismissed outcome.
 */
package app.ads;

public interface AdCallback {
    void onConfirm();

    void onDismiss();
}
