/*
 * Builds readable labels for the math, shake and tap dismiss challenges from string resources. The
 * constructor reads every fixed text once and keeps it in final fields. The format methods join
 * those texts with a count, and the shake and tap labels also look up a plural form for the count
 * on each call. Difficulty is matched by ordinal, so ordinals 0, 1 and 2 pick the easy, medium and
 * hard texts.
 */
package app.dismiss;

import android.content.Context;

import welrara.com.alarmclock.R;

import app.alarm.support.Checks;
import kotlin.NoWhenBranchMatchedException;


public final class DismissLabels {
	public final Context context;

	public final String solveText;

	public final String easyQuestionText;
	public final String easyQuestionsText;
	public final String mediumQuestionText;
	public final String mediumQuestionsText;
	public final String hardQuestionText;
	public final String hardQuestionsText;

	public final String shakeEasyText;
	public final String shakeMediumText;
	public final String shakeHardText;
	public final String defaultText;

	public DismissLabels(Context context) {
		this.context = context;

		// All texts are fetched up front and cached, so later configuration changes of the context
		// do not reach these fields; formatStepLabel instead reads its text on every call.
		String solve = context.getResources().getString(R.string.solve);
		String easyQuestion = context.getResources().getString(R.string.easy_question);
		String mediumQuestion = context.getResources().getString(R.string.medium_question);
		String hardQuestion = context.getResources().getString(R.string.hard_question);
		String easyQuestions = context.getResources().getString(R.string.easy_questions);
		String mediumQuestions = context.getResources().getString(R.string.medium_questions);
		String hardQuestions = context.getResources().getString(R.string.hard_questions);
		String shakeEasily = context.getResources().getString(R.string.Shake_easily);
		String shakeMedium = context.getResources().getString(R.string.Shake_medium);
		String shakeHardly = context.getResources().getString(R.string.Shake_hardly);
		String defaultString = context.getString(R.string.default_);

		Checks.checkExpression("getString(...)", solve);
		this.solveText = solve;
		Checks.checkExpression("getString(...)", easyQuestion);
		this.easyQuestionText = easyQuestion;
		Checks.checkExpression("getString(...)", mediumQuestion);
		this.mediumQuestionText = mediumQuestion;
		Checks.checkExpression("getString(...)", hardQuestion);
		this.hardQuestionText = hardQuestion;
		Checks.checkExpression("getString(...)", easyQuestions);
		this.easyQuestionsText = easyQuestions;
		Checks.checkExpression("getString(...)", mediumQuestions);
		this.mediumQuestionsText = mediumQuestions;
		Checks.checkExpression("getString(...)", hardQuestions);
		this.hardQuestionsText = hardQuestions;
		Checks.checkExpression("getString(...)", shakeEasily);
		this.shakeEasyText = shakeEasily;
		Checks.checkExpression("getString(...)", shakeMedium);
		this.shakeMediumText = shakeMedium;
		Checks.checkExpression("getString(...)", shakeHardly);
		this.shakeHardText = shakeHardly;
		Checks.checkExpression("getString(...)", defaultString);
		this.defaultText = defaultString;
	}

	/**
	 * Joins the solve text, the count and a question noun with single spaces. Only a count of
	 * exactly 1 takes the singular noun, so 0 and negatives get the plural. Example: EASY with 3
	 * gives solveText + " 3 " + easyQuestionsText.
	 */
	public final String formatMathLabel(Difficulty difficulty, int i) {
		Checks.checkParameter("mathLevel", difficulty);
		int ordinal = difficulty.ordinal();
		if (ordinal == 0) {
			return this.solveText + ' ' + i + ' ' + (i == 1 ? this.easyQuestionText : this.easyQuestionsText);
		}
		if (ordinal == 1) {
			return this.solveText + ' ' + i + ' ' + (i == 1 ? this.mediumQuestionText : this.mediumQuestionsText);
		}
		// Any ordinal beyond 2 has no text, so it throws NoWhenBranchMatchedException instead of
		// returning a label.
		if (ordinal != 2) {
			throw new NoWhenBranchMatchedException();
		}
		return this.solveText + ' ' + i + ' ' + (i == 1 ? this.hardQuestionText : this.hardQuestionsText);
	}

	public final String formatShakeLabel(Difficulty difficulty, int i) {
		Checks.checkParameter("shakeLevel", difficulty);
		// The plural form is chosen by the platform's quantity rules for the current locale, and i
		// is also passed as the format argument. For example, MEDIUM with i = 5 gives
		// shakeMediumText, a space, and the "time" plural formatted with 5.
		String quantityString = this.context.getResources().getQuantityString(R.plurals.time, i, Integer.valueOf(i));
		Checks.checkExpression("getQuantityString(...)", quantityString);
		int ordinal = difficulty.ordinal();
		if (ordinal == 0) {
			return this.shakeEasyText + " " + quantityString;
		}
		if (ordinal == 1) {
			return this.shakeMediumText + " " + quantityString;
		}
		if (ordinal != 2) {
			throw new NoWhenBranchMatchedException();
		}
		return this.shakeHardText + " " + quantityString;
	}

	/**
	 * The tap challenge in words: "Tap the button" and the count, e.g. "Tap the button 3 times".
	 */
	public final String formatStepLabel(int i) {
		String quantityString = this.context.getResources().getQuantityString(R.plurals.time, i, Integer.valueOf(i));
		return this.context.getString(R.string.tap_the_button) + " " + quantityString;
	}
}
