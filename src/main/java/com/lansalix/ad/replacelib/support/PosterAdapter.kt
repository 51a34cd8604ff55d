/*
 * RecyclerView adapter that shows one poster image per string in the list. Each image is loaded
 * through SpeechUtils.loadImage with the activity as context.
 */
package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansalix.ad.R
import com.lansalix.ad.ui.custom.XzVoiceRoundImageView

class PosterAdapter(private val mActiivty: Activity, private val mData:List<String>) :
        RecyclerView.Adapter<PosterAdapter.PosterViewHolder>() {
    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        // A failure while loading one poster is caught, so binding continues for the other rows.
        try {
            SpeechUtils.loadImage(mActiivty, mData[position], holder.posterView)
        }catch (th:Throwable){
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        return PosterViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.xzvoice_voice_poster_item,
                parent,
                false
        ))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found once per holder, so each bind only starts a load into this view.
         */
        val posterView = itemView.findViewById<XzVoiceRoundImageView>(R.id.xz_voice_detail_ad_poster)
    }
}
