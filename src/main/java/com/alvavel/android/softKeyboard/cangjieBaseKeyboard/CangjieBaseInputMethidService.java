/*
 * Supplies the Cangjie layouts to the shared input method service. Before the input view is
 * created, it publishes the Cangjie XML resource IDs into static fields of SoftKeyboardView. On
 * each input start, it reads the show-Cangjie-key preference, drops the cached keyboard and
 * installs the Cangjie shift-icon helper. When the base class asks for a Cangjie keyboard, one is
 * built from the current key type and kept until the next input start, so a changed key type or
 * orientation only shows after onStartInput has cleared the cache.
 */
package com.alvavel.android.softKeyboard.cangjieBaseKeyboard;

import android.content.res.Configuration;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alvavel.android.softKeyboard.latinBaseKeyboard.BaseInputMethodService;
import com.alvavel.android.softKeyboard.latinBaseKeyboard.SoftKeyboard;
import com.alvavel.android.softKeyboard.latinBaseKeyboard.SoftKeyboardView;

public abstract class CangjieBaseInputMethidService extends BaseInputMethodService
		implements KeyboardView.OnKeyboardActionListener {

	/**
	 * Keyboard cached for the current input session; null means setCangjieKeyboard has to build a
	 * new one.
	 */
	SoftKeyboard cangjieKeyboard;

	@Override
	public View onCreateInputView() {
		// These IDs are static, so they apply to every SoftKeyboardView, and they are assigned
		// before super.onCreateInputView so they are already set while the base class creates the
		// view.
		SoftKeyboardView.mRPairLongPressCangjieID = R.xml.pair_long_press_cangjie;
		SoftKeyboardView.mRCangjieID = R.xml.cangjie;
		SoftKeyboardView.mRBigCangjieID = R.xml.big_cangjie;

		SoftKeyboardView.mRCangjieWithNumberID = R.xml.cangjie_w_num;
		SoftKeyboardView.mRPairLongPressCangjieWithNumberID = R.xml.pair_long_press_cangjie_w_num;

		SoftKeyboardView.mRCangjieWithDirectionID = R.xml.cangjie_w_arrows;
		SoftKeyboardView.mRCangjieWithNumberAndDirectionID = R.xml.cangjie_w_num_n_arrows;
		SoftKeyboardView.mRBigCangjieWithNumberID = R.xml.big_cangjie_w_num;
		SoftKeyboardView.mRBigCangjieWithDirectionID = R.xml.big_cangjie_w_arrows;
		SoftKeyboardView.mRBigCangjieWithNumberAndDirectionID = R.xml.big_cangjie_w_num_n_arrows;

		SoftKeyboardView.mRPairLongPressCangjieWithDirectionID = R.xml.pair_long_press_cangjie_w_arrows;

		SoftKeyboardView.mRPairLongPressCangjieWithNumberAndDirectionID = R.xml.pair_long_press_cangjie_w_num_n_arrows;

		return super.onCreateInputView();
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		// Falls back to the default from resources when the preference has never been stored.
		mShowCangjieKey = mPreference.getBoolean(resources.getString(
				R.string.preferenceKeyShowCangjieKey),
				resources.getBoolean(R.bool.defaultShowCangjieKey));
		// Clearing the cache makes the next setCangjieKeyboard call rebuild from the current
		// keyType and configuration instead of reusing the previous session's layout.
		cangjieKeyboard = null;

		// Installed before super.onStartInput so the Cangjie helper is already in place if the
		// base class prepares keyboards during that call.
		SoftKeyboard.latinKeyShiftIconHelper = new CangjieKeyShiftIconHelper();

		super.onStartInput(attribute, restarting);
	}

	/**
	 * Builds a keyboard only when the cache is empty, choosing the XML layout from keyType; pair
	 * layouts pass true as the extra constructor argument, and an unmatched keyType falls back to
	 * R.xml.cangjie. Shift state and IME options are reapplied on every call, cached or not.
	 */
	@Override
	protected SoftKeyboard setCangjieKeyboard(int keyboard, int mode) {

		if (cangjieKeyboard == null) {
			SoftKeyboard currentKeyboard;
			// In landscape with no hardware keyboard showing and the normal-layout option set,
			// every key type collapses to plain cangjie or cangjie_w_num. The numbered layout is
			// used only for the eight with-number types; for example
			// keyTypePairLongPressWithArrows gets R.xml.cangjie here, not the pair or arrow
			// layout.
			if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
					&& configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES
					&& mNormalKeyKeyboardLayoutOnLandscape) {
				if (!keyTypeNormalWithNumber.equalsIgnoreCase(keyType)
						&& !keyTypePairDoubleTapWithNumber
								.equalsIgnoreCase(keyType)
						&& !keyTypePairLongPressWithNumber
								.equalsIgnoreCase(keyType)
						&& !keyTypeBigWithNumber.equalsIgnoreCase(keyType)
						&& !keyTypeNormalWithNumberNArrows
								.equalsIgnoreCase(keyType)
						&& !keyTypePairDoubleTapWithNumberNArrows
								.equalsIgnoreCase(keyType)
						&& !keyTypePairLongPressWithNumberNArrows
								.equalsIgnoreCase(keyType)
						&& !keyTypeBigWithNumberNArrows
								.equalsIgnoreCase(keyType))
					currentKeyboard = new SoftKeyboard(this,
							R.xml.cangjie, mode, keyboard);
				else
					currentKeyboard = new SoftKeyboard(this,
							R.xml.cangjie_w_num, mode, keyboard);
			} else if (keyTypePairDoubleTap.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.pair_double_click_cangjie, mode,
						keyboard, true);
			else if (keyTypePairLongPress.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.pair_long_press_cangjie, mode,
						keyboard, true);
			else if (keyTypeBig.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this, R.xml.big_cangjie,
						mode, keyboard);
			else if (keyTypeNormalWithNumber.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.cangjie_w_num, mode, keyboard);
			else if (keyTypePairDoubleTapWithNumber.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.pair_double_click_cangjie_w_num, mode,
						keyboard, true);
			else if (keyTypePairLongPressWithNumber.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.pair_long_press_cangjie_w_num, mode,
						keyboard, true);

			else if (keyTypeNormalWithArrows.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.cangjie_w_arrows, mode, keyboard);
			else if (keyTypeNormalWithNumberNArrows.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.cangjie_w_num_n_arrows, mode, keyboard);
			else if (keyTypePairDoubleTapWithArrows.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.pair_double_click_cangjie_w_arrows, mode,
						keyboard, true);
			else if (keyTypePairDoubleTapWithNumberNArrows
					.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.pair_double_click_cangjie_w_num_n_arrows,
						mode, keyboard, true);
			else if (keyTypePairLongPressWithArrows.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.pair_long_press_cangjie_w_arrows, mode,
						keyboard, true);
			else if (keyTypePairLongPressWithNumberNArrows
					.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.pair_long_press_cangjie_w_num_n_arrows,
						mode, keyboard, true);

			else if (keyTypeBigWithNumber.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.big_cangjie_w_num, mode, keyboard);

			else if (keyTypeBigWithArrows.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.big_cangjie_w_arrows, mode, keyboard);
			else if (keyTypeBigWithNumberNArrows.equalsIgnoreCase(keyType))
				currentKeyboard = new SoftKeyboard(this,
						R.xml.big_cangjie_w_num_n_arrows, mode,
						keyboard);

			else
				currentKeyboard = new SoftKeyboard(this,
						R.xml.cangjie, mode, keyboard);

			// Shift lock is enabled once at construction and carries over with the cached
			// instance.
			currentKeyboard.enableShiftLock();
			cangjieKeyboard = currentKeyboard;
		}

		// Runs on cache hits too, so switching back to Cangjie always starts unshifted and picks
		// up the imeOptions of the current editor (ei) and input connection (ic).
		cangjieKeyboard.setShifted(false);
		cangjieKeyboard.setImeOptions(resources, ei.imeOptions, ic);

		return cangjieKeyboard;
	}
}
