/*
 * An empty final class that declares no constants or other members.
 */
package com.zenvetia.yiyunguess.core.ui;

public final class UiConstants {
}
