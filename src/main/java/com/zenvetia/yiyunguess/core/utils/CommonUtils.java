/*
 * An empty final utility class with no fields or methods.
 */
package com.zenvetia.yiyunguess.core.utils;

public final class CommonUtils {

}
