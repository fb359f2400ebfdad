/* Stand-in for the IOC framework's InjectInit: marks a no-argument method of an activity that
 * Ioc runs last when the activity is created, after the views are bound. */
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InjectInit {
}
