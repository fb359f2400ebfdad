/* Stand-in for the IOC framework's InjectLayer: marks an activity class with the layout that
 * Ioc sets as its content view when the activity is created. */
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectLayer {
	/** the layout resource id */
	int value();
}
