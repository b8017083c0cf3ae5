/*
 * Shows product type names as selectable rows, with an indicator view for chosen entries. setData
 * swaps the list and redraws it. A tap passes the row's record and position to the optional
 * OnClickOne listener, then redraws every row, so any changes the listener makes to the isChoose
 * flags become visible.
 */
package com.ixtelio.ui.newproduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtelio.R
import com.ixtelio.bean.nproduct.ProductTypeBean

import java.util.ArrayList

/**
 *  记录产品二级目录
 */
class TwoLevelAdapter : RecyclerView.Adapter<TwoLevelAdapter.ProductItemHolder>() {
    var listBean: ArrayList<ProductTypeBean.DataDTO>? = null
    fun setData(listBean: ArrayList<ProductTypeBean.DataDTO>?) {
        this.listBean = listBean
        notifyDataSetChanged()
    }

    /**
     * Optional. While it is null, a tap still redraws the list but reports nothing.
     */
    var clickOne: OnClickOne? = null
    fun setClick(clickOneListener: OnClickOne) {
        clickOne = clickOneListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductItemHolder {
        return ProductItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_nproduct_twolevel, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProductItemHolder, position: Int) {
        holder.bindData(listBean!![position], position)
    }

    override fun getItemCount(): Int {
        return if (listBean == null) 0 else listBean!!.size
    }

    inner class ProductItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_sharefile)
        val iv: View = itemView.findViewById(R.id.view_sharefile)

        fun bindData(bean: ProductTypeBean.DataDTO, position: Int) {
            tv.text = bean.productTypeName

            // The adapter never changes isChoose itself. It only reflects the flag already stored
            // on the record.
            if (bean.isChoose) {
                iv.visibility = View.VISIBLE
            } else {
                iv.visibility = View.INVISIBLE
            }

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The position is the one captured at bind time, not a fresh adapter position.
                    clickOne?.click(bean, position)
                    // Redraws all rows, not just this one, so a selection moving to another row
                    // also clears the old row's indicator.
                    notifyDataSetChanged()
                }

            })
        }
    }

    /**
     * Receives the tapped record and its bound position.
     */
    interface OnClickOne {
        fun click(bean: ProductTypeBean.DataDTO, position: Int)
    }
}
