/*
 * Empty generic base type, declared as the type of AlipayUtil.pay's optional callback parameter.
 */
package com.zenvetia.calligraphy.utils.pay

abstract class PayCallback<T>
