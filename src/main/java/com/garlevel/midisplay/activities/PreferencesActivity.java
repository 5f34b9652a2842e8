package com.garlevel.midisplay.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds only a static flag, which outlives the activity; tests reset it.
 */
public class PreferencesActivity extends AppCompatActivity {

    // Set by the splash screen before it opens this screen.
    public static boolean fromSplash;
}
