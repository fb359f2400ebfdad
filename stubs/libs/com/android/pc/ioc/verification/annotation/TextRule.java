/* Stand-in for the IOC framework's TextRule: on a view field, the length rule that Validator
 * checks on the view's text (trimmed if asked), in ascending order. */
package com.android.pc.ioc.verification.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TextRule {
	int order();

	int minLength();

	int maxLength();

	/** the failure message */
	String message();

	boolean trim();
}
