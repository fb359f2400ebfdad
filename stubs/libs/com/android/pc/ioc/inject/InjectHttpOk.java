/* Stand-in for the IOC framework's InjectHttpOk: marks a method taking a ResponseEntity that
 * FastHttpHander calls on the main thread with each successful reply (status 0). */
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InjectHttpOk {
}
