/*
 * Declares an empty final class with no members or behavior.
 */
package com.zenvetia.calligraphy.base;

public final class BaseStubAlt {}
