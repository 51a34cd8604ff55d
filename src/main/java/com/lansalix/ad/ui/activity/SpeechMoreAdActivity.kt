package com.lansalix.ad.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.JsonObject
import com.lansalix.ad.R
import com.lansalix.ad.bean.response.HomeRedPackageBean
import com.lansalix.ad.replacelib.support.BaseMvpActivity
import com.lansalix.ad.replacelib.support.BasePresenter
import com.lansalix.ad.replacelib.support.BaseView
import com.lansalix.ad.replacelib.support.DataCallback
import com.lansalix.ad.replacelib.support.DebouncedClickListener
import com.lansalix.ad.replacelib.support.GridSpacingDecoration
import com.lansalix.ad.replacelib.support.MoreAdChangeClickListener
import com.lansalix.ad.replacelib.support.MoreAdItemClickListener
import com.lansalix.ad.replacelib.support.ReportConfig
import com.lansalix.ad.replacelib.support.SpeechUtils

/**
 * 更多红包：两列广告，换一批，选一个去朗读
 */
class SpeechMoreAdActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>() {

    companion object {
        // 换一批：下一页，没有了就回到第一页
        @JvmStatic
        fun changeAd(activity: SpeechMoreAdActivity) {
            activity.page++
            activity.loadAds()
        }
    }

    val adList by lazy(ArrayListFactory)
    private var page = 1
    private val itemClick by lazy { MoreAdItemClickListener(this) }
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.xzvoice_more_ad_item, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val ad = adList[position] as HomeRedPackageBean.DataBean
            holder.itemView.findViewById<TextView>(R.id.tv_more_ad_name).text = ad.adName ?: ""
            holder.itemView.findViewById<TextView>(R.id.tv_more_ad_reward).text = ad.reward ?: ""
            ad.iconUrl?.let { SpeechUtils.loadImage(this@SpeechMoreAdActivity, it, holder.itemView.findViewById(R.id.iv_more_ad_icon)) }
            holder.itemView.setOnClickListener { itemClick.onItemClick(holder.adapterPosition) }
        }

        override fun getItemCount() = adList.size
    }

    override fun getLayoutId(): Int = R.layout.xzvoice_activity_more_ad

    override fun createView(): BaseView = this

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<RecyclerView>(R.id.rv_more_ad).apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(GridSpacingDecoration(this@SpeechMoreAdActivity, SpeechUtils.dp2px(10)))
            adapter = this@SpeechMoreAdActivity.adapter
        }
        val change = findViewById<View>(R.id.tv_more_change)
        change.setOnClickListener(MoreAdChangeClickListener(change, 800, this))
        val quit = findViewById<ImageView>(R.id.iv_more_quit)
        quit.visibility = if (intent.getBooleanExtra("show_exit", false)) View.VISIBLE else View.INVISIBLE
        quit.setOnClickListener(DebouncedClickListener(quit, 800))
        loadAds()
    }

    fun loadAds() {
        val body = JsonObject().apply {
            addProperty("page", page)
            addProperty("sourceId", intent.getIntExtra("log_id", 0))
            addProperty("adId", intent.getStringExtra("ad_id") ?: "")
        }
        SpeechUtils.postRequestTyped(ReportConfig.adListUrl, body.toString(), object : DataCallback {
            override fun getDataSuccess(data: Any?) {
                val list = (data as? HomeRedPackageBean)?.data ?: emptyList()
                if (list.isEmpty() && page > 1) {
                    page = 1
                    loadAds()
                    return
                }
                adList.clear()
                adList.addAll(list)
                adapter.notifyDataSetChanged()
            }

            override fun getDataFail(msg: String?, errorCode: Int) {
                SpeechUtils.showToast(msg ?: "")
            }
        }, HomeRedPackageBean::class.java)
    }
}
