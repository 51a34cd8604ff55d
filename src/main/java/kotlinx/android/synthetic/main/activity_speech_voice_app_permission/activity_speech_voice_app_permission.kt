// Hand-written replacement for the Kotlin Android Extensions synthetic package of layout activity_speech_voice_app_permission.xml.
// `import kotlinx.android.synthetic.main.activity_speech_voice_app_permission.*` resolves to these extension properties.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_speech_voice_app_permission

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansalix.ad.R

val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
val Activity.rv_permission: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_permission)
val Activity.tv_progress: TextView get() = findViewById<TextView>(R.id.tv_progress)
