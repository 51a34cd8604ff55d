package com.lansalix.ad.replacelib.support

typealias DownloadHelpBean = ActionParams
