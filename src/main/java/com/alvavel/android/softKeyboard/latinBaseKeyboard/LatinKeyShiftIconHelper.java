/*
 * Runs from each SoftKeyboard constructor after the layout is loaded; every key must be a
 * LatinKey, which createKeyFromXml ensures. For example, a label "Space" gets the shift label
 * "SPACE", while "a" keeps a null shift label.
 */
package com.alvavel.android.softKeyboard.latinBaseKeyboard;

import android.content.res.Resources;
import android.inputmethodservice.Keyboard;

import java.util.Locale;

/**
 * Gives the keys of a keyboard their shift forms once its keys are loaded.
 */
public class LatinKeyShiftIconHelper {

	/**
	 * Labels of up to 2 characters are upper-cased by KeyboardView itself while shifted; longer
	 * ones get an upper-cased shift label here.
	 */
	public void prepare(SoftKeyboard parentSoftKeyboard, Resources resources, boolean isPairKey) {
		for (Keyboard.Key key : parentSoftKeyboard.getKeys())
			if (key.label != null && key.label.length() > 2)
				((LatinKey) key).labelShiftCharSequence = key.label.toString().toUpperCase(Locale.US);
	}
}
