// Hand-written replacement for the Kotlin Android Extensions synthetic package of layout xzvoice_activity_web_location.xml.
// `import kotlinx.android.synthetic.main.xzvoice_activity_web_location.*` resolves to these extension properties.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.xzvoice_activity_web_location

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lansalix.ad.ui.custom.CountDownCloseImg
import com.lansalix.ad.ui.custom.LollipopFixedWebView
import com.lansalix.ad.R

val Activity.rootLayout: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rootLayout)
val Activity.top_title_layout: FrameLayout get() = findViewById<FrameLayout>(R.id.top_title_layout)
val Activity.tool_bar: View get() = findViewById<View>(R.id.tool_bar)
val Activity.status_bar_title: TextView get() = findViewById<TextView>(R.id.status_bar_title)
val Activity.icon_back: CountDownCloseImg get() = findViewById<CountDownCloseImg>(R.id.icon_back)
val Activity.fl_refresh: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_refresh)
val Activity.iv_refresh: ImageView get() = findViewById<ImageView>(R.id.iv_refresh)
val Activity.cl_loading: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.cl_loading)
val Activity.loading_progress: ProgressBar get() = findViewById<ProgressBar>(R.id.loading_progress)
val Activity.web_view: LollipopFixedWebView get() = findViewById<LollipopFixedWebView>(R.id.web_view)
