/* Stand-in for the IOC framework's Rule: one validation rule on a value of type T, with the
 * message shown when it fails. */
package com.android.pc.ioc.verification;

public abstract class Rule<T> {
	private final String failureMessage;

	protected Rule(String failureMessage) {
		this.failureMessage = failureMessage;
	}

	public abstract boolean isValid(T value);

	public String getFailureMessage() {
		return failureMessage;
	}
}
