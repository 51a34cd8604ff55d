package com.lansalix.ad.utils

import androidx.core.content.FileProvider

// SDK 自己的 FileProvider（${applicationId}.SpeechFileProvider），与宿主的分开，安装下载的应用时使用
class SpeechFileProvider : FileProvider()
