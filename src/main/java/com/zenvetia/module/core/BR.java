/*
 * Data-binding variable ids; _all, at 0, refers to every variable at once.
 */
package com.zenvetia.module.core;

/** Ids of the data-binding variables of this module (as DataBinderMapperImpl names them). */
public class BR {
  public static final int _all = 0;

  public static final int course = 1;

  public static final int sign = 2;
}
