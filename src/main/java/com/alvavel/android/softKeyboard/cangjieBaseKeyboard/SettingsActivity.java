/*
 * Shows the preference screen from the settings XML; its values go to the default shared
 * preferences, which the input method reads at each input start.
 */
package com.alvavel.android.softKeyboard.cangjieBaseKeyboard;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The input method's settings: the key type and the landscape option, read at each input start.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
