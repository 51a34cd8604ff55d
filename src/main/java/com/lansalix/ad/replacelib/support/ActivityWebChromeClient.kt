package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.webkit.WebChromeClient

class ActivityWebChromeClient(val activity: Activity) : WebChromeClient()
