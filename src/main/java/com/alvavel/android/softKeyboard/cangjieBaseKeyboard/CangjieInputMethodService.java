package com.alvavel.android.softKeyboard.cangjieBaseKeyboard;

/**
 * The Cangjie input method that the manifest declares.
 */
public class CangjieInputMethodService extends CangjieBaseInputMethidService {
}
