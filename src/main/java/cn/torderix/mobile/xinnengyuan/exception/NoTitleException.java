/*
 * An unchecked exception that declares no constructors, so only the implicit no-argument one
 * exists and it carries no message.
 */
package cn.torderix.mobile.xinnengyuan.exception;

public class NoTitleException extends RuntimeException {
}
