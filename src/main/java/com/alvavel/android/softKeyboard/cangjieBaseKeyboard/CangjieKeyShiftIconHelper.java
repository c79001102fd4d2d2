/*
 * Gives the Cangjie layouts their shifted key faces: after the Latin helper prepares a keyboard,
 * it assigns Cangjie shift and shift-preview drawables to each letter key that exists on that
 * keyboard. Pair layouts carry two letters per key, so only thirteen keys (a, d, e, g, j, l, n, o,
 * q, t, u, v, x) get combined drawables, while other layouts get one drawable pair for each of the
 * twenty-six letters. Keys drawn as text instead of icons keep their labels, which are uppercased
 * only when longer than two characters.
 */
package com.alvavel.android.softKeyboard.cangjieBaseKeyboard;

import android.content.res.Resources;

import com.alvavel.android.softKeyboard.latinBaseKeyboard.LatinKey;
import com.alvavel.android.softKeyboard.latinBaseKeyboard.LatinKeyShiftIconHelper;
import com.alvavel.android.softKeyboard.latinBaseKeyboard.SoftKeyboard;

import java.util.Locale;

public class CangjieKeyShiftIconHelper extends LatinKeyShiftIconHelper {

	/**
	 * Calls super first, so any shift drawables it assigns to these keys are replaced by the
	 * Cangjie ones set afterwards.
	 */
	@Override
	public void prepare(SoftKeyboard parentSoftKeyboard, Resources resources, boolean isPairKey) {
		super.prepare(parentSoftKeyboard, resources, isPairKey);

		// Each pair key covers two letters; for example aKey gets cj_as_upper, so the keys for s,
		// f, h and the other second letters are not touched in this branch.
		if (isPairKey) {

			prepareKey(resources, parentSoftKeyboard.aKey, R.drawable.cj_as_upper,
					R.drawable.cj_feedback_as_upper);

			prepareKey(resources, parentSoftKeyboard.dKey, R.drawable.cj_df_upper,
					R.drawable.cj_feedback_df_upper);

			prepareKey(resources, parentSoftKeyboard.eKey, R.drawable.cj_er_upper,
					R.drawable.cj_feedback_er_upper);

			prepareKey(resources, parentSoftKeyboard.gKey, R.drawable.cj_gh_upper,
					R.drawable.cj_feedback_gh_upper);

			prepareKey(resources, parentSoftKeyboard.jKey, R.drawable.cj_jk_upper,
					R.drawable.cj_feedback_jk_upper);

			prepareKey(resources, parentSoftKeyboard.lKey, R.drawable.cj_lz_upper,
					R.drawable.cj_feedback_lz_upper);

			prepareKey(resources, parentSoftKeyboard.nKey, R.drawable.cj_nm_upper,
					R.drawable.cj_feedback_nm_upper);

			prepareKey(resources, parentSoftKeyboard.oKey, R.drawable.cj_op_upper,
					R.drawable.cj_feedback_op_upper);

			prepareKey(resources, parentSoftKeyboard.qKey, R.drawable.cj_qw_upper,
					R.drawable.cj_feedback_qw_upper);

			prepareKey(resources, parentSoftKeyboard.tKey, R.drawable.cj_ty_upper,
					R.drawable.cj_feedback_ty_upper);

			prepareKey(resources, parentSoftKeyboard.uKey, R.drawable.cj_ui_upper,
					R.drawable.cj_feedback_ui_upper);

			prepareKey(resources, parentSoftKeyboard.vKey, R.drawable.cj_vb_upper,
					R.drawable.cj_feedback_vb_upper);

			prepareKey(resources, parentSoftKeyboard.xKey, R.drawable.cj_xc_upper,
					R.drawable.cj_feedback_xc_upper);
		} else {
			// Non-pair layouts have one key per letter, so each of a to z gets its own upper and
			// feedback drawable.
			prepareKey(resources, parentSoftKeyboard.aKey,
					R.drawable.cj_a_upper, R.drawable.cj_feedback_a_upper);

			prepareKey(resources, parentSoftKeyboard.bKey,
					R.drawable.cj_b_upper, R.drawable.cj_feedback_b_upper);

			prepareKey(resources, parentSoftKeyboard.cKey,
					R.drawable.cj_c_upper, R.drawable.cj_feedback_c_upper);

			prepareKey(resources, parentSoftKeyboard.dKey,
					R.drawable.cj_d_upper, R.drawable.cj_feedback_d_upper);

			prepareKey(resources, parentSoftKeyboard.eKey,
					R.drawable.cj_e_upper, R.drawable.cj_feedback_e_upper);

			prepareKey(resources, parentSoftKeyboard.fKey,
					R.drawable.cj_f_upper, R.drawable.cj_feedback_f_upper);

			prepareKey(resources, parentSoftKeyboard.gKey,
					R.drawable.cj_g_upper, R.drawable.cj_feedback_g_upper);

			prepareKey(resources, parentSoftKeyboard.hKey,
					R.drawable.cj_h_upper, R.drawable.cj_feedback_h_upper);

			prepareKey(resources, parentSoftKeyboard.iKey,
					R.drawable.cj_i_upper, R.drawable.cj_feedback_i_upper);

			prepareKey(resources, parentSoftKeyboard.jKey,
					R.drawable.cj_j_upper, R.drawable.cj_feedback_j_upper);

			prepareKey(resources, parentSoftKeyboard.kKey,
					R.drawable.cj_k_upper, R.drawable.cj_feedback_k_upper);

			prepareKey(resources, parentSoftKeyboard.lKey,
					R.drawable.cj_l_upper, R.drawable.cj_feedback_l_upper);

			prepareKey(resources, parentSoftKeyboard.mKey,
					R.drawable.cj_m_upper, R.drawable.cj_feedback_m_upper);

			prepareKey(resources, parentSoftKeyboard.nKey,
					R.drawable.cj_n_upper, R.drawable.cj_feedback_n_upper);

			prepareKey(resources, parentSoftKeyboard.oKey,
					R.drawable.cj_o_upper, R.drawable.cj_feedback_o_upper);

			prepareKey(resources, parentSoftKeyboard.pKey,
					R.drawable.cj_p_upper, R.drawable.cj_feedback_p_upper);

			prepareKey(resources, parentSoftKeyboard.qKey,
					R.drawable.cj_q_upper, R.drawable.cj_feedback_q_upper);

			prepareKey(resources, parentSoftKeyboard.rKey,
					R.drawable.cj_r_upper, R.drawable.cj_feedback_r_upper);

			prepareKey(resources, parentSoftKeyboard.sKey,
					R.drawable.cj_s_upper, R.drawable.cj_feedback_s_upper);

			prepareKey(resources, parentSoftKeyboard.tKey,
					R.drawable.cj_t_upper, R.drawable.cj_feedback_t_upper);

			prepareKey(resources, parentSoftKeyboard.uKey,
					R.drawable.cj_u_upper, R.drawable.cj_feedback_u_upper);

			prepareKey(resources, parentSoftKeyboard.vKey,
					R.drawable.cj_v_upper, R.drawable.cj_feedback_v_upper);

			prepareKey(resources, parentSoftKeyboard.wKey,
					R.drawable.cj_w_upper, R.drawable.cj_feedback_w_upper);

			prepareKey(resources, parentSoftKeyboard.xKey,
					R.drawable.cj_x_upper, R.drawable.cj_feedback_x_upper);

			prepareKey(resources, parentSoftKeyboard.yKey,
					R.drawable.cj_y_upper, R.drawable.cj_feedback_y_upper);

			prepareKey(resources, parentSoftKeyboard.zKey,
					R.drawable.cj_z_upper, R.drawable.cj_feedback_z_upper);
		}

	}

	/**
	 * Skips keys this layout does not define (null). Icon keys get a shift icon plus a shift
	 * preview; text keys only get a shifted label.
	 */
	private void prepareKey(Resources resources, LatinKey key, int iconID,
			int iconPreviewID) {
		if (key != null) {
			if (key.icon != null) {

				key.iconShiftDrawable = resources.getDrawable(iconID);

				key.iconPreviewShiftDrawable = resources
						.getDrawable(iconPreviewID);
				// The preview gets explicit bounds at its intrinsic size, because a Drawable whose
				// bounds were never set draws with zero size.
				key.iconPreviewShiftDrawable.setBounds(0, 0,
						key.iconPreviewShiftDrawable.getIntrinsicWidth(),
						key.iconPreviewShiftDrawable.getIntrinsicHeight());

			} else {
				// Only labels over two characters are changed: "abc" becomes "ABC" while "ab"
				// keeps its current shift label. Locale.US keeps the result the same regardless of
				// the device locale's case rules.
				if (key.label.length() > 2)
					key.labelShiftCharSequence = key.label.toString()
							.toUpperCase(Locale.US);
			}
		}
	}

}
