// Hand-written replacement for the Kotlin Android Extensions synthetic package of layout activity_speech_web_view.xml.
// `import kotlinx.android.synthetic.main.activity_speech_web_view.*` resolves to these extension properties.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_speech_web_view

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lansalix.ad.ui.custom.CountDownCloseImg
import com.lansalix.ad.ui.custom.LollipopFixedWebView
import com.lansalix.ad.R

val Activity.icon_back: CountDownCloseImg get() = findViewById<CountDownCloseImg>(R.id.icon_back)
val Activity.status_bar_title: TextView get() = findViewById<TextView>(R.id.status_bar_title)
val Activity.tv_progress: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.tv_progress)
val Activity.web_view: LollipopFixedWebView get() = findViewById<LollipopFixedWebView>(R.id.web_view)
