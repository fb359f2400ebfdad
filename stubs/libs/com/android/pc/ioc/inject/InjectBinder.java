/* Stand-in for the IOC framework's InjectBinder: on a holder's view field (or inside
 * InjectView.binders), names the listener kinds to set on the view and the activity method,
 * taking the View, that they call. */
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectBinder {
	/** name of the activity method called with the view */
	String method();

	/** listener kinds, e.g. OnClick.class */
	Class<?>[] listeners();
}
