/*
 * Declares no members; the cloud sound helper implements it only as a type.
 */
package cn.torderix.mobile.xinnengyuan.data.db;

public interface CityQuery {
}
