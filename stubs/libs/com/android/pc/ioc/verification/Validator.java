/* Stand-in for the IOC framework's Validator: checks the @TextRule fields of an object (an
 * activity or a view holder) in ascending order (ties in declaration order) and reports the
 * first failure, or success, to the listener. */
package com.android.pc.ioc.verification;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectMethods;
import com.android.pc.ioc.verification.annotation.TextRule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Validator {
	private final Object source;
	private ValidationListener validationListener;

	public Validator(Object source) {
		this.source = source;
	}

	public void setValidationListener(ValidationListener validationListener) {
		this.validationListener = validationListener;
	}

	public void validate() {
		if (validationListener == null) {
			return;
		}
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c : InjectMethods.hierarchy(source.getClass())) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(TextRule.class)) {
					fields.add(f);
				}
			}
		}
		// a stable sort: equal orders stay in declaration order
		Collections.sort(fields, new Comparator<Field>() {
			@Override
			public int compare(Field a, Field b) {
				return Integer.compare(a.getAnnotation(TextRule.class).order(),
						b.getAnnotation(TextRule.class).order());
			}
		});
		for (Field f : fields) {
			Object value;
			try {
				f.setAccessible(true);
				value = f.get(source);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			View view = value instanceof View ? (View) value : null;
			Rule<View> rule = new TextLengthRule(f.getAnnotation(TextRule.class));
			if (!rule.isValid(view)) {
				validationListener.onValidationFailed(view, rule);
				return;
			}
		}
		validationListener.onValidationSucceeded();
	}

	public interface ValidationListener {
		void onValidationSucceeded();

		void onValidationFailed(View failedView, Rule<?> failedRule);
	}

	/** A TextRule on a view: the length of its text (a spinner's selected item) is in range. */
	private static class TextLengthRule extends Rule<View> {
		private final TextRule textRule;

		TextLengthRule(TextRule textRule) {
			super(textRule.message());
			this.textRule = textRule;
		}

		@Override
		public boolean isValid(View view) {
			String text = "";
			if (view instanceof TextView) {
				text = ((TextView) view).getText().toString();
			} else if (view instanceof AdapterView) {
				Object item = ((AdapterView<?>) view).getSelectedItem();
				text = item == null ? "" : String.valueOf(item);
			}
			if (textRule.trim()) {
				text = text.trim();
			}
			int len = text.length();
			return len >= textRule.minLength() && len <= textRule.maxLength();
		}
	}
}
