/*
 * Turns key presses from the soft keyboard view into edits of the current editor. onCreate fetches
 * the default preferences and the resources. onCreateInputView builds the view and registers this
 * service as its listener. onStartInput then captures the editor, its connection, the
 * configuration and the two preferences, and onStartInputView hands the subclass's keyboard to the
 * view. onKey reads the shift state back from the view and writes through the connection captured
 * at the last input start.
 */
package com.alvavel.android.softKeyboard.latinBaseKeyboard;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.Locale;

/**
 * Input method service base: reads the preferences at each input start, keeps the editor, its
 * connection and the configuration, shows the keyboard that setCangjieKeyboard builds and types
 * its keys.
 */
public abstract class BaseInputMethodService extends InputMethodService
		implements KeyboardView.OnKeyboardActionListener {

	// The key types, the values of the key type preference (res/values/strings.xml lists them too).
	public static final String keyTypeNormal = "normal";
	public static final String keyTypeNormalWithNumber = "normalWithNumber";
	public static final String keyTypeNormalWithArrows = "normalWithArrows";
	public static final String keyTypeNormalWithNumberNArrows = "normalWithNumberNArrows";
	public static final String keyTypeBig = "big";
	public static final String keyTypeBigWithNumber = "bigWithNumber";
	public static final String keyTypeBigWithArrows = "bigWithArrows";
	public static final String keyTypeBigWithNumberNArrows = "bigWithNumberNArrows";
	public static final String keyTypePairDoubleTap = "pairDoubleTap";
	public static final String keyTypePairDoubleTapWithNumber = "pairDoubleTapWithNumber";
	public static final String keyTypePairDoubleTapWithArrows = "pairDoubleTapWithArrows";
	public static final String keyTypePairDoubleTapWithNumberNArrows = "pairDoubleTapWithNumberNArrows";
	public static final String keyTypePairLongPress = "pairLongPress";
	public static final String keyTypePairLongPressWithNumber = "pairLongPressWithNumber";
	public static final String keyTypePairLongPressWithArrows = "pairLongPressWithArrows";
	public static final String keyTypePairLongPressWithNumberNArrows = "pairLongPressWithNumberNArrows";

	protected SharedPreferences mPreference;
	protected Resources resources;
	protected Configuration configuration;
	protected EditorInfo ei;
	/**
	 * Replaced at each input start, so onKey always writes to the editor that started input last.
	 */
	protected InputConnection ic;
	protected String keyType;
	/** Set by the Cangjie service; no key here shows it. */
	protected boolean mShowCangjieKey;
	protected boolean mNormalKeyKeyboardLayoutOnLandscape;
	protected SoftKeyboardView mInputView;

	/** Returns the keyboard of the current key type; this service asks for keyboard 0 in mode 0. */
	protected abstract SoftKeyboard setCangjieKeyboard(int keyboard, int mode);

	@Override
	public void onCreate() {
		super.onCreate();
		mPreference = PreferenceManager.getDefaultSharedPreferences(this);
		resources = getResources();
	}

	@Override
	public View onCreateInputView() {
		// Kept in mInputView for onStartInputView and onKey, so this must run before either of
		// them.
		mInputView = new SoftKeyboardView(this, null);
		mInputView.setOnKeyboardActionListener(this);
		return mInputView;
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);
		ei = attribute;
		ic = getCurrentInputConnection();
		configuration = resources.getConfiguration();
		// The preferences are read again at every input start, so a change in the settings takes
		// effect the next time an editor gains focus; an unset key type counts as keyTypeNormal.
		keyType = mPreference.getString(resources.getString(R.string.preferenceKeyKeyType), keyTypeNormal);
		mNormalKeyKeyboardLayoutOnLandscape = mPreference.getBoolean(
				resources.getString(R.string.preferenceKeyNormalKeyKeyboardLayoutOnLandscape),
				resources.getBoolean(R.bool.defaultNormalKeyKeyboardLayoutOnLandscape));
	}

	@Override
	public void onStartInputView(EditorInfo attribute, boolean restarting) {
		super.onStartInputView(attribute, restarting);
		// onStartInput has already run for this editor, so the subclass sees the fresh key type,
		// landscape option and configuration.
		mInputView.setKeyboard(setCangjieKeyboard(0, 0));
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// Shift toggles the view, which reaches SoftKeyboard.setShifted and swaps the key forms;
		// delete removes one character before the cursor; a code at or below zero that matches no
		// branch is ignored.
		if (primaryCode == Keyboard.KEYCODE_SHIFT)
			mInputView.setShifted(!mInputView.isShifted());
		else if (primaryCode == Keyboard.KEYCODE_DELETE)
			ic.deleteSurroundingText(1, 0);
		else if (primaryCode == '\n') {
			// If the editor declares an action such as Send, that action runs instead of a
			// newline; if it declares none, or sets the no-enter-action flag, a newline character
			// is typed.
			if (!sendDefaultEditorAction(true))
				sendKeyChar('\n');
		} else if (primaryCode <= -KeyEvent.KEYCODE_DPAD_UP && primaryCode >= -KeyEvent.KEYCODE_DPAD_RIGHT)
			// The arrow keys carry the negated key code of their direction.
			sendDownUpKeyEvents(-primaryCode);
		else if (primaryCode > 0) {
			// Shift is not released after a letter, so letters stay upper case until shift is
			// pressed again; for example 'b' while shifted commits "B".
			String text = String.valueOf((char) primaryCode);
			ic.commitText(mInputView.isShifted() ? text.toUpperCase(Locale.US) : text, 1);
		}
	}

	/**
	 * Press, release, text and swipe events do nothing, so every key acts through onKey alone.
	 */
	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
