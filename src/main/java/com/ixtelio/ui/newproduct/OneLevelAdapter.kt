/*
 * Renders top-level product types as a vertical list, highlighting any entry whose isChoose flag
 * is set with a marker view and a different background. A row tap first reports the bean to the
 * registered OnClickOne and then rebinds every row. The listener must therefore update the flags
 * before returning for the new highlight to appear, as the fragment does through setSelect.
 */
package com.ixtelio.ui.newproduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtelio.R
import com.ixtelio.bean.nproduct.ProductTypeBean.DataDTO

class OneLevelAdapter : RecyclerView.Adapter<OneLevelAdapter.ProductItemHolder>() {

    /**
     * Null until setData; getItemCount then reports 0, so nothing is bound.
     */
    var listBean: ArrayList<DataDTO>? = null

    var clickOne: OnClickOne? = null;

    fun setData(listBean: ArrayList<DataDTO>) {
        // Keeps the caller's list itself, so flag changes made on those beans show at the next
        // rebind.
        this.listBean = listBean
        notifyDataSetChanged()
    }

    fun setClick(clickOneListener: OnClickOne) {
        clickOne = clickOneListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductItemHolder {
        return ProductItemHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_type, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProductItemHolder, position: Int) {

        holder.bindData(listBean!!.get(position))

    }

    override fun getItemCount(): Int {
        return listBean?.size ?: 0
    }

    inner class ProductItemHolder : RecyclerView.ViewHolder {

        val tv: TextView
        val iv: View

        constructor(itemView: View) : super(itemView) {
            tv = itemView.findViewById(R.id.tv_item_product_name)
            iv = itemView.findViewById(R.id.view_item_product)
        }

        /**
         * Both branches set the visibility and background because recycled rows carry the previous
         * row's look; INVISIBLE keeps the marker's space so the text does not shift.
         */
        fun bindData(bean: DataDTO) {
            tv.setText(bean.productTypeName)
            if (bean.isChoose) {
                iv.visibility = View.VISIBLE
                itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.f0))

            } else {
                iv.visibility = View.INVISIBLE
                itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.f7))
            }
            // Replaced on every bind so the click reports the bean currently shown in this row.
            itemView.setOnClickListener {
                clickOne?.click(bean)
                notifyDataSetChanged()
            }

        }


    }


    interface OnClickOne {
        fun click(bean: DataDTO)
    }
}
