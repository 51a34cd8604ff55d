package com.lansalix.ad.replacelib.support

// 列表点击
interface ListHelper {
    fun onItemClick(position: Int)
}
