package com.sm.fevertracker.activities;

/**
 * Base of the screens that may ask for runtime permissions before they go on.
 */
public abstract class BaseLayoutActivity extends BaseActivity {
    /**
     * The permissions the screen asks for; this app needs none at start.
     */
    public String[] permissions = {};
}
