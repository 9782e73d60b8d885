package app.interfaces;

/**
 * Checks the stored reminders against the current minute.
 */
public interface ReminderChecker {
    void checkReminders();
}
