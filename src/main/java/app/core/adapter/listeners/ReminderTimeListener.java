package app.core.adapter.listeners;

/**
 * Hears that the reminder time at a list position was removed.
 */
public interface ReminderTimeListener {
    void removeReminderTime(int position);
}
