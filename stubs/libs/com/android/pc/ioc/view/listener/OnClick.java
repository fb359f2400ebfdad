/* Stand-in for the IOC framework's OnClick: the listener kind named in InjectBinder.listeners;
 * Ioc sets a click listener on the view that calls the binder's method. */
package com.android.pc.ioc.view.listener;

public interface OnClick {
}
