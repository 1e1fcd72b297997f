package com.zenvetia.yiyunguess.muse

/**
 * Only LOADING and LOADDONE are set by the view model.
 */
enum class LoadState {
    LOADING,    // 加载中...
    LOADFAIL,   // 加载失败
    LOADDONE,   // 加载完成
    END         // 加载结束
}
