package com.lansalix.ad.bean.response

import java.io.Serializable

class HelpReadBean : Serializable {
    var sloganAudio = ""
    var sloganPlayNum = 1
    var sloganAudioDuration = 0L
    var advertiseAudio: String? = null
    var endAudio: String? = null
    var lowVolumeStayTime: Int? = null
    var showExit = false
    var text: Text? = null

    class Text(
        var confirmHeader: String?, var confirmTitle: String?, var confirmContent: String?,
        var buttonText: String?, var exitText: String?
    ) : Serializable
}
