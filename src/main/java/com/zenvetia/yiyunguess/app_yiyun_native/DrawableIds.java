/*
 * Holds seven compile-time int constants, numbered consecutively in declaration order; javac
 * copies each one into the classes that read it.
 */
package com.zenvetia.yiyunguess.app_yiyun_native;

public final class DrawableIds {
  public static final int ic_controller_easy_photos = 2131689472;

  public static final int ic_delete_easy_photos = 2131689473;

  public static final int ic_editor_easy_photos = 2131689474;

  public static final int ic_launcher = 2131689475;

  public static final int ic_mirror_easy_photos = 2131689476;

  public static final int ic_rotate_easy_photos = 2131689477;

  public static final int ic_zenvetia_logo = 2131689478;
}
