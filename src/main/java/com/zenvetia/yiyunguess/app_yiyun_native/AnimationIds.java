/*
 * Four compile-time int constants, which javac copies into every class that reads them.
 */
package com.zenvetia.yiyunguess.app_yiyun_native;

public final class AnimationIds {
  public static final int json_complete = 2131820546;

  public static final int json_error = 2131820547;

  public static final int json_load = 2131820548;

  public static final int json_warning = 2131820549;
}
