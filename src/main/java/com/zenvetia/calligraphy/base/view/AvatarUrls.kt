/*
 * Holds a fixed, ordered set of 95 avatar image addresses in one process-wide list, with no
 * methods of its own, so callers read or index the list directly. The entries share one host and
 * path layout and differ only in a two-digit number that runs from 01 to 95 in list order, so
 * position i holds the entry numbered i + 1 and no two entries are equal. Nothing here chooses an
 * entry, so the selection rule and its range checks are up to each caller.
 */
package com.zenvetia.calligraphy.base.view

import java.util.ArrayList

/**
 * As a Kotlin object this is a single instance per class loader, built the first time any member
 * is touched. The JVM runs that class initialisation once, even when several threads reach it at
 * the same moment, so the list literal below is built only once. After that, every reader in the
 * process gets the same list instance, so a change made through one caller is seen by all others.
 */
object AvatarUrls {
    /**
     * The val fixes only the reference, while the ArrayList itself stays mutable, so add, remove,
     * sort or shuffle change the order and size that every index-based reader relies on. ArrayList
     * does no locking of its own, so any write made while other threads read needs outside
     * coordination. On the JVM, arrayListOf returns the same java.util.ArrayList type named in the
     * declaration, which is why the explicit import matches. While the list is left unchanged,
     * valid indices run from 0 to 94, and get(95) or get(-1) throws IndexOutOfBoundsException. To
     * map any number onto the list, reduce it by the current size: 100 % 95 = 5 picks the entry
     * numbered 06. A negative input still needs adjusting, since -3 % 95 is -3 in Kotlin.
     */
    val avatarUrls: ArrayList<String> = arrayListOf(
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-01/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-02/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-03/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-04/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-05/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-06/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-07/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-08/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-09/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-10/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-11/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-12/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-13/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-14/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-15/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-16/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-17/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-18/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-19/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-20/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-21/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-22/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-23/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-24/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-25/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-26/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-27/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-28/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-29/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-30/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-31/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-32/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-33/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-34/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-35/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-36/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-37/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-38/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-39/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-40/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-41/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-42/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-43/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-44/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-45/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-46/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-47/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-48/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-49/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-50/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-51/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-52/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-53/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-54/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-55/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-56/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-57/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-58/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-59/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-60/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-61/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-62/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-63/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-64/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-65/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-66/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-67/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-68/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-69/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-70/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-71/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-72/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-73/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-74/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-75/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-76/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-77/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-78/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-79/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-80/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-81/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-82/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-83/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-84/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-85/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-86/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-87/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-88/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-89/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-90/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-91/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-92/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-93/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-94/132",
        "https://thirdwx.qlogo.cn/mmopen/vi_32/sample-avatar-95/132"
    )
}
