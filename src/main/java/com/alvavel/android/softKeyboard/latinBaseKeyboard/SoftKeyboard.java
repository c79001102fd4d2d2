/*
 * A framework keyboard whose layout parse creates a LatinKey for every key and records the enter
 * key and the letter keys by their first code. Once the layout is loaded, the shared helper gives
 * the keys their shift labels. setShifted then swaps the normal and shift forms on each real
 * change of state, and setImeOptions relabels the enter key for the editor's action.
 */
package com.alvavel.android.softKeyboard.latinBaseKeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * A keyboard of LatinKeys. Each key of a letter is kept in the field of that letter (a pair key in
 * the field of its first letter), and each key shows its shift forms while the keyboard is shifted.
 */
public class SoftKeyboard extends Keyboard {

	/** Gives the keys of every keyboard built their shift forms. */
	public static LatinKeyShiftIconHelper latinKeyShiftIconHelper = new LatinKeyShiftIconHelper();

	// Set while super() loads the layout, so these fields take no initialiser.
	public LatinKey aKey, bKey, cKey, dKey, eKey, fKey, gKey, hKey, iKey, jKey, kKey, lKey, mKey,
			nKey, oKey, pKey, qKey, rKey, sKey, tKey, uKey, vKey, wKey, xKey, yKey, zKey;
	/**
	 * Stays null when no key's first code is a newline; setImeOptions then does nothing.
	 */
	private LatinKey enterKey;

	public final int xmlLayoutResId;

	public SoftKeyboard(Context context, int xmlLayoutResId, int mode, int keyboard) {
		this(context, xmlLayoutResId, mode, keyboard, false);
	}

	public SoftKeyboard(Context context, int xmlLayoutResId, int mode, int keyboard, boolean isPairKey) {
		// The framework constructor parses the layout and calls createKeyFromXml for every key, so
		// the letter fields are filled before this line, while xmlLayoutResId is still zero during
		// that parse.
		super(context, xmlLayoutResId, mode);
		this.xmlLayoutResId = xmlLayoutResId;
		latinKeyShiftIconHelper.prepare(this, context.getResources(), isPairKey);
	}

	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
		LatinKey key = new LatinKey(res, parent, x, y, parser);
		// A pair key is filed under its first code only; a key whose first code is neither a
		// letter nor a newline is kept by the framework but recorded in no field; when two keys
		// share a first code, the later one wins.
		switch (key.codes[0]) {
		case '\n': enterKey = key; break;
		case 'a': aKey = key; break;
		case 'b': bKey = key; break;
		case 'c': cKey = key; break;
		case 'd': dKey = key; break;
		case 'e': eKey = key; break;
		case 'f': fKey = key; break;
		case 'g': gKey = key; break;
		case 'h': hKey = key; break;
		case 'i': iKey = key; break;
		case 'j': jKey = key; break;
		case 'k': kKey = key; break;
		case 'l': lKey = key; break;
		case 'm': mKey = key; break;
		case 'n': nKey = key; break;
		case 'o': oKey = key; break;
		case 'p': pKey = key; break;
		case 'q': qKey = key; break;
		case 'r': rKey = key; break;
		case 's': sKey = key; break;
		case 't': tKey = key; break;
		case 'u': uKey = key; break;
		case 'v': vKey = key; break;
		case 'w': wKey = key; break;
		case 'x': xKey = key; break;
		case 'y': yKey = key; break;
		case 'z': zKey = key; break;
		}
		return key;
	}

	/** Makes the shift key sticky: it stays on until it is pressed again. */
	public void enableShiftLock() {
		// A negative index means the layout has no shift key, and nothing changes.
		int index = getShiftKeyIndex();
		if (index >= 0)
			getKeys().get(index).sticky = true;
	}

	/**
	 * Each key with a shift form trades its icon, preview icon and label for it when the shift
	 * state changes, so the shift fields hold the normal forms while the keyboard is shifted.
	 */
	@Override
	public boolean setShifted(boolean shiftState) {
		// super reports false when the state is already the one requested; swapping only on a real
		// change keeps each pair in step, so shifting on twice swaps once.
		boolean changed = super.setShifted(shiftState);
		if (changed) {
			for (Key k : getKeys()) {
				LatinKey key = (LatinKey) k;
				if (key.iconShiftDrawable != null) {
					Drawable icon = key.icon;
					key.icon = key.iconShiftDrawable;
					key.iconShiftDrawable = icon;
					Drawable preview = key.iconPreview;
					key.iconPreview = key.iconPreviewShiftDrawable;
					key.iconPreviewShiftDrawable = preview;
				}
				if (key.labelShiftCharSequence != null) {
					CharSequence label = key.label;
					key.label = key.labelShiftCharSequence;
					key.labelShiftCharSequence = label;
				}
			}
		}
		return changed;
	}

	/** Labels the enter key with the editor's action, the same while shifted. */
	public void setImeOptions(Resources res, int options, InputConnection ic) {
		if (enterKey == null)
			return;
		int label;
		// Masking in the no-enter-action flag means a flagged editor never matches an action case
		// and keeps the Enter label; DONE, NONE and the other actions also fall to Enter.
		switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
		case EditorInfo.IME_ACTION_GO: label = R.string.labelGo; break;
		case EditorInfo.IME_ACTION_NEXT: label = R.string.labelNext; break;
		case EditorInfo.IME_ACTION_SEARCH: label = R.string.labelSearch; break;
		case EditorInfo.IME_ACTION_SEND: label = R.string.labelSend; break;
		default: label = R.string.labelEnter;
		}
		enterKey.label = res.getText(label);
		// Dropping any shift label stops a later shift from swapping the action label away.
		enterKey.labelShiftCharSequence = null;
	}
}
