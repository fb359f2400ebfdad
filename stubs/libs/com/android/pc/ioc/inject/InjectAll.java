/* Stand-in for the IOC framework's InjectAll: marks a holder field; Ioc creates the holder, binds
 * each of its view fields to the view whose id has the field's name, and assigns it. */
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectAll {
}
