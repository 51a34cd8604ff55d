package com.lansalix.ad.bean

import java.io.Serializable

// 权限说明
data class AppPermission(val name: String?, val desc: String?) : Serializable
