/*
 * Finds the first view in the window whose text equals the given word and clicks it, so tests can
 * press buttons without knowing their ids.
 */
package com.norsario.prankcall;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Taps a control by the word it shows, as a user would. */
class Screens {
	/**
	 * A missing word throws AssertionError, so the test fails as an assertion does rather than
	 * with a null pointer.
	 */
	static void tap(Activity activity, String word) {
		View control = find(activity.getWindow().getDecorView(), word);
		if (control == null) {
			throw new AssertionError("no control shows " + word);
		}
		control.performClick();
	}

	/**
	 * The search is depth-first in child order, so with duplicate words the earliest match wins;
	 * contentEquals needs an exact, case-sensitive match.
	 */
	private static View find(View view, String word) {
		if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), word);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
