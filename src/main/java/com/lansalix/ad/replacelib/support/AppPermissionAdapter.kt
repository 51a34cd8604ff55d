/*
 * Shows a fixed list of AppPermission entries in a RecyclerView, one inflated row per entry with
 * its name and description. The list passed in is read by index on each bind, and its size gives
 * the row count.
 */
package com.lansalix.ad.replacelib.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansalix.ad.R
import com.lansalix.ad.bean.AppPermission

class AppPermissionAdapter(private val data:List<AppPermission>) :
        RecyclerView.Adapter<AppPermissionAdapter.AppPermissionViewHolder>() {
    override fun onBindViewHolder(holder: AppPermissionViewHolder, position: Int) {
        val permission = data[position]
        holder.nameView.text = permission.name
        holder.descView.text = permission.desc
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppPermissionViewHolder {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        return AppPermissionViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.xzvoice_activity_app_permission_item,
                parent,
                false
        ))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class AppPermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so rebinding only sets text.
         */
        val nameView: TextView = itemView.findViewById(R.id.tv_permission_name)
        val descView: TextView = itemView.findViewById(R.id.tv_permission_introduce)
    }
}
