/*
 * Makes a list of MoneyCheckBoxNew boxes act as a single choice: each added box reports to one
 * shared listener, which locks the chosen box and unchecks and unlocks the rest before passing it
 * to the caller's callback. Boxes whose isClickUnabled is true are left untouched.
 */
package com.news.core.framwork.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MoneyCheckBoxGroupNew {

	private List<MoneyCheckBoxNew> views = new ArrayList<MoneyCheckBoxNew>();

	private OnClickListener callback;

	public void add(MoneyCheckBoxNew view) {
		views.add(view);
		view.setClickedListener(listener);
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			for (MoneyCheckBoxNew mcbn : views) {
				if (!mcbn.isClickUnabled()) {
					if (view == mcbn) {
						mcbn.setClickabled(false);
						if (null != callback) {
							callback.onClick(mcbn);
						}
					} else {
						mcbn.setClickabled(true);
						mcbn.setChecked(false);
					}
				}
			}
		}
	};

	public void setOnClickListener(OnClickListener callback) {
		this.callback = callback;
	}

	public interface OnClickListener {
		public void onClick(MoneyCheckBoxNew view);
	}

	public void setClickIndex(int index) {

		if (views.size() > index && index >= 0) {
			for (int i = 0; i < views.size(); i++) {
				MoneyCheckBoxNew mcbn = views.get(i);
				if (!mcbn.isClickUnabled()) {
					if (i == index) {
						// Checking a box added through add also fires its checked listener, so the
						// shared listener and the callback run as they do for a click.
						mcbn.setChecked(true);
						mcbn.setClickabled(false);
					} else {
						mcbn.setClickabled(true);
						mcbn.setChecked(false);
					}
				}
			}
		}

	}

}
