package com.lansalix.ad.replacelib.support

typealias UploadCallback = ReportCallback
