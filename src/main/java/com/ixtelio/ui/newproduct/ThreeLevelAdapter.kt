/*
 * Shows product records as list rows, each with a rounded picture, name, optional brand, and
 * either a price or a sale marker. setData replaces the whole list and redraws every row. Each
 * holder fills its views from one record and opens an NProductInfoDialog for that record when
 * tapped.
 */
package com.ixtelio.ui.newproduct

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtelio.R
import com.ixtelio.bean.nproduct.ProductListDataBean
import com.ixtelio.utils.Glider

import java.util.ArrayList

/**
 * 新产品库
 */
class ThreeLevelAdapter : RecyclerView.Adapter<ThreeLevelAdapter.ProductItemHolder>() {
    /**
     * A null list counts as empty: getItemCount returns 0, so onBindViewHolder is never reached
     * with a null list.
     */
    var listBean: ArrayList<ProductListDataBean.RecordsDTO>? = null

    fun setData(listBean: ArrayList<ProductListDataBean.RecordsDTO>?) {
        this.listBean = listBean
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductItemHolder {
        return ProductItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_nproduct, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProductItemHolder, position: Int) {
        // The list is only read here. It is safe to force-unwrap because a null list gives a count
        // of 0.
        holder.bindData(listBean!![position])
    }

    override fun getItemCount(): Int {
        return if (listBean == null) 0 else listBean!!.size
    }

    inner class ProductItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivProduct: ImageView = itemView.findViewById(R.id.iv_itemproduct_pic)
        val tvName: TextView = itemView.findViewById(R.id.tv_itemproduct_name)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_itemproduct_price)
        val tvBrand: TextView = itemView.findViewById(R.id.tv_brand)
        val ivTshou: ImageView = itemView.findViewById(R.id.iv_sale)
        val llPrice: LinearLayout = itemView.findViewById(R.id.ll_price)
        val ivLable: ImageView = itemView.findViewById(R.id.iv_sale)

        @SuppressLint("SetTextI18n")
        fun bindData(bean: ProductListDataBean.RecordsDTO) {
            tvName.text = bean.productName

            //    记录所选产品是否上架，是否多规格，获取价格
            if (TextUtils.isEmpty(bean.productBrandName)) {
                // INVISIBLE rather than GONE keeps the brand's space, so rows with and without a
                // brand keep the same layout.
                tvBrand.visibility = View.INVISIBLE
            } else {
                tvBrand.visibility = View.VISIBLE
                tvBrand.text = bean.productBrandName
            }

            // 上架标签
            if (bean.productSellingState == 1) {
                // Selling state 1 hides the sale image and shows the price block. Any other value
                // hides the price and shows the sale image instead.
                ivTshou.visibility = View.GONE
                if (bean.specificationType == 1) {
                    // When specificationType is 1, a single retail price is shown. Any other value
                    // shows a min-max range, e.g. min 10 and max 20 gives "10-20".
                    tvPrice.text = bean.marketRetailPrice
                } else {
                    tvPrice.text = "${bean.minMarketRetailPrice}-${bean.maxMarketRetailPrice}"
                }
                llPrice.visibility = View.VISIBLE
            } else {
                llPrice.visibility = View.GONE
                ivTshou.visibility = View.VISIBLE
            }

            Glider.loadRound(itemView.context, ivProduct, bean.productShowFigure)
            // Holders are recycled, so the listener is reset on every bind to point at the current
            // record.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val dialog = NProductInfoDialog(itemView.context)
                    dialog.setData(bean)
                    dialog.show()
                }
            })
        }

    }

}
