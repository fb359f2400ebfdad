/* Stand-in for the IOC framework's InjectBefore: marks a no-argument method of an activity that
 * Ioc runs first when the activity is created, before the layout is set and views are bound. */
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InjectBefore {
}
