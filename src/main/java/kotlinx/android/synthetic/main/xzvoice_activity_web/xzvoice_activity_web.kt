// Hand-written replacement for the Kotlin Android Extensions synthetic package of layout xzvoice_activity_web.xml.
// `import kotlinx.android.synthetic.main.xzvoice_activity_web.*` resolves to these extension properties.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.xzvoice_activity_web

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lansalix.ad.ui.custom.CountDownCloseImg
import com.lansalix.ad.ui.custom.LollipopFixedWebView
import com.lansalix.ad.R

val Activity.icon_back: CountDownCloseImg get() = findViewById<CountDownCloseImg>(R.id.icon_back)
val Activity.status_bar_title: TextView get() = findViewById<TextView>(R.id.status_bar_title)
val Activity.iv_refresh: ImageView get() = findViewById<ImageView>(R.id.iv_refresh)
val Activity.web_view: LollipopFixedWebView get() = findViewById<LollipopFixedWebView>(R.id.web_view)
val Activity.top_title_layout: FrameLayout get() = findViewById<FrameLayout>(R.id.top_title_layout)
val Activity.loading: RelativeLayout get() = findViewById<RelativeLayout>(R.id.loading)
