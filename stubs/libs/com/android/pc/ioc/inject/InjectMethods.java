/* Stand-in helper of the IOC framework (used by Ioc and FastHttpHander): finds the methods that
 * carry one of its annotations in a class and its own superclasses, and invokes them, rethrowing
 * what the method threw. */
package com.android.pc.ioc.inject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class InjectMethods {

	private InjectMethods() {
	}

	/**
	 * The class and its superclasses up to the first framework class (android.*, java.* ...),
	 * superclass first.
	 */
	public static List<Class<?>> hierarchy(Class<?> cls) {
		LinkedList<Class<?>> list = new LinkedList<Class<?>>();
		for (Class<?> c = cls; c != null && !isFramework(c); c = c.getSuperclass()) {
			list.addFirst(c);
		}
		return list;
	}

	private static boolean isFramework(Class<?> c) {
		String n = c.getName();
		return n.startsWith("android.") || n.startsWith("androidx.") || n.startsWith("java.")
				|| n.startsWith("javax.") || n.startsWith("dalvik.");
	}

	/**
	 * The methods of the class hierarchy that carry the annotation, superclass first, made
	 * accessible. An overridable method is listed once, as its topmost annotated declaration, so
	 * an override inherits the annotation and runs once (invoke dispatches to the override).
	 * Private and static methods are each listed.
	 */
	public static List<Method> annotated(Class<?> cls, Class<? extends Annotation> annotation) {
		List<Method> result = new ArrayList<Method>();
		Set<String> seen = new HashSet<String>();
		for (Class<?> c : hierarchy(cls)) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.isSynthetic() || !m.isAnnotationPresent(annotation)) {
					continue;
				}
				int mod = m.getModifiers();
				if (!Modifier.isPrivate(mod) && !Modifier.isStatic(mod)) {
					String key = m.getName() + Arrays.toString(m.getParameterTypes());
					if (!Modifier.isPublic(mod) && !Modifier.isProtected(mod)) {
						// package-private: only overridden from the same package
						String name = c.getName();
						key = name.substring(0, name.lastIndexOf('.') + 1) + key;
					}
					if (!seen.add(key)) {
						continue;
					}
				}
				m.setAccessible(true);
				result.add(m);
			}
		}
		return result;
	}

	/** Invokes the method; what it throws is rethrown as is (checked ones wrapped). */
	public static Object invoke(Method m, Object target, Object... args) {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static RuntimeException rethrow(Throwable t) {
		if (t instanceof RuntimeException) {
			throw (RuntimeException) t;
		}
		if (t instanceof Error) {
			throw (Error) t;
		}
		return new RuntimeException(t);
	}
}
