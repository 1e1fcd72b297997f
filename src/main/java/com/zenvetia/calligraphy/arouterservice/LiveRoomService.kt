/*
 * An ARouter provider interface that declares no members beyond IProvider.
 */
package com.zenvetia.calligraphy.arouterservice

import com.alibaba.android.arouter.facade.template.IProvider

interface LiveRoomService : IProvider {
}
