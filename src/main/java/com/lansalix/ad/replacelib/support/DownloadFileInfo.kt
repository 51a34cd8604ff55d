package com.lansalix.ad.replacelib.support

import java.io.Serializable

// 下载文件信息
class DownloadFileInfo(var name: String, var url: String, var imageUrl: String?, var type: Int) : Serializable
