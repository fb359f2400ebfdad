/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package cn.torderix.mobile.xinnengyuan.event;

public class ReflushMenuEvent {
}
