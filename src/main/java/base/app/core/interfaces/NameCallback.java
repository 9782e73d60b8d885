package base.app.core.interfaces;

/**
 * Hears the name typed into DialogHelper.showDefaultNameEntryDialog.
 */
public interface NameCallback {
    void onNameAdded(String name);
}
