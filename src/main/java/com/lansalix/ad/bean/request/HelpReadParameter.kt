package com.lansalix.ad.bean.request

data class HelpReadParameter(val logId: String?)
