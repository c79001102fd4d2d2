/*
 * Adds three public fields for the forms a key does not currently show; SoftKeyboard.setShifted
 * swaps each non-null field with the key's icon, preview icon or label.
 */
package com.alvavel.android.softKeyboard.latinBaseKeyboard;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

/**
 * A key with the icon, preview icon and label that it shows while its keyboard is shifted.
 */
public class LatinKey extends Keyboard.Key {

	public Drawable iconShiftDrawable;
	public Drawable iconPreviewShiftDrawable;
	public CharSequence labelShiftCharSequence;

	public LatinKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
		super(res, parent, x, y, parser);
	}
}
