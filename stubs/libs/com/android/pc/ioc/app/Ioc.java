/* Stand-in for the IOC framework's Ioc: init(Application) registers activity lifecycle callbacks
 * and injects every activity while it is created (inside its super.onCreate): InjectBefore
 * methods, the InjectLayer layout, InjectView fields and InjectAll holders bound by field name,
 * their OnClick binders, then InjectInit methods. */
package com.android.pc.ioc.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectMethods;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

public class Ioc {
	private static final String TAG = "Ioc";
	private static final Ioc ioc = new Ioc();

	private Application application;

	private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			inject(activity);
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	};

	private Ioc() {
	}

	public static Ioc getIoc() {
		return ioc;
	}

	/** Registers the injection callbacks on the application; again for the same one does nothing. */
	public synchronized void init(Application application) {
		if (this.application == application) {
			return;
		}
		this.application = application;
		application.registerActivityLifecycleCallbacks(callbacks);
	}

	private void inject(Activity activity) {
		List<Class<?>> classes = InjectMethods.hierarchy(activity.getClass());
		try {
			if (!hasInjection(classes)) {
				return;
			}
		} catch (LinkageError e) {
			Log.w(TAG, "not injecting " + activity.getClass().getName() + ": " + e);
			return;
		}

		for (Method m : InjectMethods.annotated(activity.getClass(), InjectBefore.class)) {
			InjectMethods.invoke(m, activity);
		}

		for (int i = classes.size() - 1; i >= 0; i--) {
			InjectLayer layer = classes.get(i).getAnnotation(InjectLayer.class);
			if (layer != null) {
				activity.setContentView(layer.value());
				break;
			}
		}

		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				InjectView iv = f.getAnnotation(InjectView.class);
				if (iv != null) {
					View view = bindView(activity, activity, f);
					for (InjectBinder binder : iv.binders()) {
						bindListeners(activity, view, binder, f);
					}
				}
			}
		}
		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(InjectAll.class)) {
					injectHolder(activity, f);
				}
			}
		}

		for (Method m : InjectMethods.annotated(activity.getClass(), InjectInit.class)) {
			InjectMethods.invoke(m, activity);
		}
	}

	private static boolean hasInjection(List<Class<?>> classes) {
		for (Class<?> c : classes) {
			if (c.isAnnotationPresent(InjectLayer.class)) {
				return true;
			}
			for (Method m : c.getDeclaredMethods()) {
				if (m.isAnnotationPresent(InjectBefore.class) || m.isAnnotationPresent(InjectInit.class)) {
					return true;
				}
			}
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(InjectView.class) || f.isAnnotationPresent(InjectAll.class)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Creates the holder, binds its view fields and their binders, and assigns it to the field. */
	private void injectHolder(Activity activity, Field field) {
		Class<?> type = field.getType();
		Object holder;
		try {
			Constructor<?> constructor;
			if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
				constructor = type.getDeclaredConstructor(type.getDeclaringClass());
				constructor.setAccessible(true);
				holder = constructor.newInstance(activity);
			} else {
				constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				holder = constructor.newInstance();
			}
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("cannot create " + type.getName(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + type.getName(), e);
		}

		for (Class<?> c : InjectMethods.hierarchy(type)) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isSynthetic() || Modifier.isStatic(f.getModifiers())
						|| !View.class.isAssignableFrom(f.getType())) {
					continue;
				}
				View view = bindView(activity, holder, f);
				InjectBinder binder = f.getAnnotation(InjectBinder.class);
				if (binder != null) {
					bindListeners(activity, view, binder, f);
				}
				InjectView iv = f.getAnnotation(InjectView.class);
				if (iv != null) {
					for (InjectBinder b : iv.binders()) {
						bindListeners(activity, view, b, f);
					}
				}
			}
		}
		set(field, activity, holder);
	}

	/**
	 * Finds the view whose id has the field's name and assigns it; with no such id or view the
	 * field is left as it is and null is returned.
	 */
	private View bindView(Activity activity, Object owner, Field field) {
		View view = findView(activity, field.getName());
		if (view == null) {
			return null;
		}
		if (!field.getType().isInstance(view)) {
			throw new IllegalStateException(field.getDeclaringClass().getName() + "." + field.getName()
					+ " is a " + field.getType().getName() + " but the layout's view is a "
					+ view.getClass().getName());
		}
		set(field, owner, view);
		return view;
	}

	private static View findView(Activity activity, String name) {
		String pkg = activity.getPackageName();
		int id = activity.getResources().getIdentifier(name, "id", pkg);
		if (id == 0) {
			try {
				Class<?> r = Class.forName(pkg + ".R$id", true, activity.getClassLoader());
				id = r.getField(name).getInt(null);
			} catch (Exception e) {
				return null;
			}
		}
		return id == 0 ? null : activity.findViewById(id);
	}

	private static void set(Field field, Object owner, Object value) {
		try {
			field.setAccessible(true);
			field.set(owner, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets the binder's listeners on the view; each calls the activity's method with the view. */
	private static void bindListeners(final Activity activity, View view, InjectBinder binder, Field field) {
		for (Class<?> listener : binder.listeners()) {
			if (listener != OnClick.class) {
				Log.w(TAG, "listener " + listener.getName() + " not supported on " + field);
				continue;
			}
			final Method method = findMethod(activity.getClass(), binder.method());
			if (view == null) {
				continue;
			}
			if (view instanceof AdapterView) {
				// AdapterView refuses click listeners
				Log.w(TAG, "no click listener on AdapterView " + field.getDeclaringClass().getName()
						+ "." + field.getName());
				continue;
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InjectMethods.invoke(method, activity, v);
				}
			});
		}
	}

	private static Method findMethod(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, View.class);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new IllegalStateException(cls.getName() + " has no method " + name + "(View)");
	}
}
