/*
 * Drives the Cangjie service under Robolectric the way the system does. Each test gets a fresh
 * service, its input view and an EditText whose input connection the service writes into. start
 * stores a key type, starts input through the service's input method interface so that
 * onStartInput captures the editor, then calls onStartInputView to load the keyboard. The tests
 * check typed text, the layout chosen for each key type and orientation, the shift forms, pair
 * keys and the settings screen.
 */
package com.alvavel.android.softKeyboard.latinBaseKeyboard;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard.Key;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alvavel.android.softKeyboard.cangjieBaseKeyboard.CangjieInputMethodService;
import com.alvavel.android.softKeyboard.cangjieBaseKeyboard.SettingsActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CangjieKeyboardTest {

	private final BaseInputMethodService service = Robolectric.setupService(CangjieInputMethodService.class);
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
	/**
	 * This is the object the service keeps as mInputView, so view.getKeyboard() returns the
	 * keyboard the service chose.
	 */
	private final SoftKeyboardView view = (SoftKeyboardView) service.onCreateInputView();
	private final EditText editor = new EditText(service);

	/** Starts input in the editor as the system does, with this key type unless null. */
	private SoftKeyboard start(String keyType) {
		if (keyType != null)
			preferences.edit().putString(service.getString(R.string.preferenceKeyKeyType), keyType).commit();
		EditorInfo info = new EditorInfo();
		service.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info);
		service.onStartInputView(info, false);
		return (SoftKeyboard) view.getKeyboard();
	}

	private static boolean has(SoftKeyboard keyboard, int code) {
		return keyboard.getKeys().stream().anyMatch(key -> key.codes[0] == code);
	}

	@Test
	public void typesIntoAnEditor() {
		// An array so that the lambda can record the action id; a positive id marks the action as
		// handled.
		int[] action = {0};
		editor.setOnEditorActionListener((v, id, event) -> (action[0] = id) > 0);
		editor.setSingleLine();
		editor.setImeOptions(EditorInfo.IME_ACTION_SEND);
		SoftKeyboard keyboard = start(null);
		assertEquals(R.xml.cangjie, keyboard.xmlLayoutResId);
		assertEquals("Send", keyboard.getKeys().get(keyboard.getKeys().size() - 1).label.toString());
		// Trace: 'a' types a, -1 shifts, 'b' and 'c' type B and C, -5 deletes the C, -1 unshifts,
		// '1' types 1, and 10 runs Send instead of a newline, which leaves "aB1".
		for (int code : new int[] {'a', -1, 'b', 'c', -5, -1, '1', 10})
			service.onKey(code, null);
		assertEquals("aB1", editor.getText().toString());
		assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);
	}

	/** Runs over the settings' key type values, which are the keyType constants. */
	@Test
	public void eachKeyTypeGivesItsOwnLayout() {
		// The normal layout's key height is the baseline that the big layouts must exceed.
		int height = start(null).aKey.height;
		Set<Integer> layouts = new HashSet<>();
		for (String type : service.getResources().getStringArray(R.array.keyTypes)) {
			SoftKeyboard keyboard = start(type);
			layouts.add(keyboard.xmlLayoutResId);
			int letters = 0;
			for (Key key : keyboard.getKeys())
				if (Character.isLetter(key.codes[0])) {
					assertNotNull(key.icon);
					// Counting codes rather than keys means pair keys with two letters each still
					// total 26.
					letters += key.codes.length;
				}
			assertEquals(26, letters);
			assertEquals(type.contains("Number"), has(keyboard, '1') && has(keyboard, '0'));
			// -19 and -22 are the negated up and right key codes that the arrow keys carry.
			assertEquals(type.contains("Arrows"), has(keyboard, -19) && has(keyboard, -22));
			assertEquals(type.startsWith("big"), keyboard.aKey.height > height);
			assertEquals(type.startsWith("pair"), keyboard.aKey.codes.length == 2);
			assertEquals(type.startsWith("pairLong"), service.getResources()
					.getResourceEntryName(keyboard.xmlLayoutResId).startsWith("pair_long"));
		}
		// Each of the sixteen key type constants gives a distinct layout.
		assertEquals(16, layouts.size());
	}

	@Test
	public void landscapeUnknownAndCachedKeyboards() {
		SoftKeyboard keyboard = start("unknown");
		assertEquals(R.xml.cangjie, keyboard.xmlLayoutResId);
		// Asking again without a change returns the same instance, while a new start with another
		// key type builds a new one.
		assertSame(keyboard, service.setCangjieKeyboard(0, 0));
		assertNotSame(keyboard, start(null));
		Configuration configuration = service.getResources().getConfiguration();
		// This changes the Configuration object that onStartInput stores, so later starts see
		// landscape with the hard keyboard hidden.
		configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
		configuration.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
		assertEquals(R.xml.big_cangjie, start("big").xmlLayoutResId);
		preferences.edit().putBoolean(
				service.getString(R.string.preferenceKeyNormalKeyKeyboardLayoutOnLandscape), true).commit();
		// With the landscape option on, the big, arrow and pair forms give way to the normal
		// layouts, and only the number row survives.
		assertEquals(R.xml.cangjie, start("bigWithArrows").xmlLayoutResId);
		assertEquals(R.xml.cangjie_w_num, start("pairLongPressWithNumberNArrows").xmlLayoutResId);
	}

	private boolean shows(int drawable, Drawable icon) {
		return service.getDrawable(drawable).getConstantState() == icon.getConstantState();
	}

	@Test
	public void shiftShowsTheCangjieIcons() {
		SoftKeyboard keyboard = start(null);
		// The space key sits second to last, just before the enter key.
		Key space = keyboard.getKeys().get(keyboard.getKeys().size() - 2);
		service.onKey(-1, null);
		assertTrue(shows(R.drawable.cj_a_upper, keyboard.aKey.icon));
		assertTrue(shows(R.drawable.cj_feedback_a_upper, keyboard.aKey.iconPreview));
		assertEquals("SPACE", space.label);
		service.onKey(-1, null);
		assertTrue(shows(R.drawable.cj_a, keyboard.aKey.icon));
		// The normal preview icon is null, so unshifting swaps null back in.
		assertNull(keyboard.aKey.iconPreview);
		assertEquals("Space", space.label);
		keyboard = start("pairDoubleTap");
		keyboard.setShifted(true);
		assertTrue(shows(R.drawable.cj_as_upper, keyboard.aKey.icon));
	}

	@Test
	public void pairKeysGiveTheirSecondLetter() {
		Key as = start("pairDoubleTap").aKey;
		Robolectric.setupActivity(Activity.class).setContentView(view);
		float x = view.getPaddingLeft() + as.x + as.width / 2, y = view.getPaddingTop() + as.y + as.height / 2;
		// Two quick taps on the pair key leave only its second letter in the editor.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		assertEquals("s", editor.getText().toString());
		// On a double-tap layout, a long press falls through to the framework default and is not
		// consumed here.
		assertFalse(view.onLongPress(as));
		assertTrue(view.onLongPress(start("pairLongPress").aKey));
		assertEquals("ss", editor.getText().toString());
	}

	@Test
	public void settingsChooseTheKeyType() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		((ListPreference) settings.findPreference(service.getString(R.string.preferenceKeyKeyType))).setValue("bigWithNumber");
		assertEquals(R.xml.big_cangjie_w_num, start(null).xmlLayoutResId);
	}
}
