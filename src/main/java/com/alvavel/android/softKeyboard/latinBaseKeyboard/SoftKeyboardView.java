/*
 * Extends the framework view only in its handling of long presses, which compares the shown
 * keyboard's layout id with the static ids; any id that is never set stays zero.
 */
package com.alvavel.android.softKeyboard.latinBaseKeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard view. The input method service registers its layout ids here; on the pair long
 * press layouts a long press on a pair key gives its second letter.
 */
public class SoftKeyboardView extends KeyboardView {

	public static int mRCangjieID, mRBigCangjieID, mRCangjieWithNumberID, mRCangjieWithDirectionID,
			mRCangjieWithNumberAndDirectionID, mRBigCangjieWithNumberID, mRBigCangjieWithDirectionID,
			mRBigCangjieWithNumberAndDirectionID;
	public static int mRPairLongPressCangjieID, mRPairLongPressCangjieWithNumberID,
			mRPairLongPressCangjieWithDirectionID, mRPairLongPressCangjieWithNumberAndDirectionID;

	public SoftKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean onLongPress(Key key) {
		// The shown keyboard must be a SoftKeyboard for this cast.
		int layout = ((SoftKeyboard) getKeyboard()).xmlLayoutResId;
		if (key.codes.length > 1 && (layout == mRPairLongPressCangjieID
				|| layout == mRPairLongPressCangjieWithNumberID
				|| layout == mRPairLongPressCangjieWithDirectionID
				|| layout == mRPairLongPressCangjieWithNumberAndDirectionID)) {
			// For example, the a/s pair key sends 's' to the listener just as a tap would;
			// returning true skips the framework's own long-press handling, which other keys and
			// layouts still get.
			getOnKeyboardActionListener().onKey(key.codes[1], key.codes);
			return true;
		}
		return super.onLongPress(key);
	}
}
