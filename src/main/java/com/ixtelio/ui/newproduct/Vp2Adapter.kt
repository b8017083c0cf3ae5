/*
 * Turns a list of product types into swipeable pages, each showing a refreshable product list for
 * one type. Vp2Adapter gives each type bean to an NProductListView holder. The holder wires
 * pull-to-refresh and load-more to a paged request of ten records. Replies are stored back on the
 * type bean's productList, so a page bound again later shows that stored list without fetching.
 * The holder's shownType keeps a late reply from drawing over a page that has since been rebound
 * to another type.
 */
package com.ixtelio.ui.newproduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtelio.R
import com.ixtelio.bean.nproduct.ProductListBean
import com.ixtelio.bean.nproduct.ProductListDataBean
import com.ixtelio.bean.nproduct.ProductTypeBean
import com.ixtelio.net.OnCallbackListener
import com.ixtelio.net.Subscribe.NewProductSubscribe
import com.ixtelio.utils.IToast
import com.ixtelio.view.RecycleViewDivider
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class Vp2Adapter() :RecyclerView.Adapter<Vp2Adapter.NProductListView>(){
    /**
     * Stays null until setData is called, and getItemCount reports zero until then.
     */
    var listBean:ArrayList<ProductTypeBean.DataDTO>?=null
    fun setData(listBean:ArrayList<ProductTypeBean.DataDTO>){
        this.listBean=listBean
        // Replaces the whole list, so every page is rebound.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NProductListView {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.view_noproduct_vp,parent,false)
        return NProductListView(view)
    }

    override fun onBindViewHolder(holder: NProductListView, position: Int) {
        // The non-null assertion holds only because a position exists only when getItemCount is
        // above zero, which needs listBean to be set.
        val bean=listBean!![position]
        holder.bindData(bean)
    }

    override fun getItemCount(): Int {
        return listBean?.size?:0
    }

    class NProductListView( itemView:View):RecyclerView.ViewHolder(itemView){
        /**
         * One product adapter per holder, reused across binds; each setData replaces what it
         * shows.
         */
        var threeAdapter=ThreeLevelAdapter()
        var recycler_threelevel:RecyclerView
        var refresh_nprodcut:SmartRefreshLayout
        var rl_vpnotice:RelativeLayout
        // The type this page shows now; a reply for another type is only cached on its bean.
        var shownType:ProductTypeBean.DataDTO?=null
        init {
            recycler_threelevel=itemView.findViewById(R.id.recycler_threelevel)
            refresh_nprodcut=itemView.findViewById(R.id.refresh_nprodcut)
            rl_vpnotice=itemView.findViewById(R.id.rl_vpnotice)
        }
        fun bindData(bean:ProductTypeBean.DataDTO){
            initView(bean)
        }
        /**
         * Runs on every bind and replaces both listeners, so refresh and load-more always act on
         * the type bound last rather than an earlier one.
         */
        fun initView(selectTwoLevel:ProductTypeBean.DataDTO){
            shownType=selectTwoLevel
            recycler_threelevel.layoutManager=LinearLayoutManager(itemView.context)
            recycler_threelevel.adapter=threeAdapter
            // A rebound page keeps the divider it was given at its first bind.
            if (recycler_threelevel.itemDecorationCount==0) recycler_threelevel.addItemDecoration(RecycleViewDivider(itemView.context,
                LinearLayoutManager.VERTICAL,0.5f,
                itemView.context.resources.getColor(R.color.f0),0))
            refresh_nprodcut.setEnableLoadMore(true)
            refresh_nprodcut.setOnRefreshListener(object :OnRefreshListener{
                override fun onRefresh(layout: RefreshLayout) {
                    getProductList(selectTwoLevel,false)
                }
            })
            refresh_nprodcut.setOnLoadMoreListener(object :OnLoadMoreListener{
                override fun onLoadMore(layout: RefreshLayout) {
                    getProductList(selectTwoLevel,true)

                }
            })
            // Nothing is cached yet, so this fetches page 1; isAdd has no effect while productList
            // is null.
            if (selectTwoLevel.productList==null){
                getProductList(selectTwoLevel,true)
            }else{
                if (selectTwoLevel.productList.records!=null&&selectTwoLevel.productList.records.size!=0){
                    rl_vpnotice.visibility= View.GONE
                }else{
                    rl_vpnotice.visibility=View.VISIBLE

                }
                threeAdapter.setData(selectTwoLevel.productList.records as ArrayList<ProductListDataBean.RecordsDTO>?)
            }
        }
        /**
         * With isAdd true and a stored list whose current is 2, this asks for page 3; a refresh
         * always asks for page 1.
         */
        fun getProductList(bean:ProductTypeBean.DataDTO,isAdd:Boolean){
        // first page unless loading more onto an already loaded list
        var current=1
            if (bean.productList!=null&&isAdd){
                current += bean.productList.current
            }
            NewProductSubscribe.productListByTypeId(bean.productTypeId,current,10,
                object : OnCallbackListener<ProductListBean>{
                    override fun onSuccess(result: ProductListBean) {
                        // The first reply for a type is stored whole.
                        if (bean.productList==null){
                            bean.productList=result.data
                        }else{
                            if (isAdd){
                                // current and total advance only when the page held records, so
                                // after an empty page the next load-more asks for the same page
                                // again.
                                if (result.data.records!=null&&result.data.records.size>0){
                                    bean.productList.current=result.data.current
                                    bean.productList.total=result.data.total
                                }
                                if (bean.productList.records!=null){
                                    // Appends the new page; a null record list in the reply counts
                                    // as empty.
                                    bean.productList.records.addAll(result.data.records ?: emptyList())

                                }else{
                                    bean.productList.records=result.data.records
                                }
                            }else{
                                // A refresh drops the stored pages and keeps only page 1.
                                bean.productList=result.data
                            }
                        }
                        // Identity check: the reply is still stored on its bean, but it is drawn
                        // only if this holder still shows that type.
                        if (shownType===bean) {
                            if (bean.productList.records!=null&&bean.productList.records.size!=0){
                                rl_vpnotice.visibility= View.GONE
                            }else{
                                rl_vpnotice.visibility=View.VISIBLE

                            }
                            threeAdapter.setData(bean.productList.records as ArrayList<ProductListDataBean.RecordsDTO>?)
                        }
                        // Both finish calls run, since either gesture may have started this
                        // request.
                        refresh_nprodcut.finishRefresh()
                        refresh_nprodcut.finishLoadMore()
                    }

                    // On failure the stored list is left as it was, and only the spinners are
                    // stopped.
                    override fun onFault(code: Int, errorMsg: String?) {
                        IToast.err(errorMsg)
                        refresh_nprodcut.finishRefresh()
                        refresh_nprodcut.finishLoadMore()
                    }

                }
            )
        }
    }
}
