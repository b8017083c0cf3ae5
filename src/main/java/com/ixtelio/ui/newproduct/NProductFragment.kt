/*
 * Shows a two-level product-type browser: getData fetches the type tree through
 * NewProductSubscribe, then marks and shows the first top-level entry. chooseOneLevel then fills
 * the horizontal second-level list and the ViewPager2 with that entry's children. Selection lives
 * as isChoose flags on the DataDTO objects themselves: setSelect writes them and haveChoose reads
 * back the flagged index. Taps on the second-level list move the pager, and page swipes move the
 * second-level highlight, so both track the same index. NoticeView shows the empty or
 * network-failure state, and its retry runs getData again.
 */
package com.ixtelio.ui.newproduct

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ixtelio.R
import com.ixtelio.app.Base2Fragment
import com.ixtelio.bean.nproduct.ProductTypeBean
import com.ixtelio.bean.nproduct.ProductTypeBean.DataDTO
import com.ixtelio.net.OnCallbackListener
import com.ixtelio.net.Subscribe.NewProductSubscribe
import com.ixtelio.ui.home.MainActivity
import com.ixtelio.utils.IToast
import com.ixtelio.view.NoticeView

class NProductFragment : Base2Fragment() {

    /**
     * Top-level list; chooseOneLevel reads its listBean, which getData fills.
     */
    val oneAdapter = OneLevelAdapter()
    var twoAdapter: TwoLevelAdapter = TwoLevelAdapter()

    /**
     * Pager whose pages follow the second-level list that chooseOneLevel passes in.
     */
    var vpAdapter: Vp2Adapter = Vp2Adapter()

    override fun getLayoutId(): Int {
        return R.layout.f_new_product
    }

    /**
     * Reads everything through this.view, so it must run once the fragment's view exists.
     */
    override fun initView(view: View) {

        noticeView = NoticeView(view)
        // Retry action of the notice view re-runs the network request.
        noticeView.bindWithBase {
            getData()
        }

        oneAdapter.setClick(object : OneLevelAdapter.OnClickOne {
            override fun click(bean: DataDTO) {
                chooseOneLevel(bean)
            }
        })


        twoAdapter.setClick(object : TwoLevelAdapter.OnClickOne {
            override fun click(bean: DataDTO, position: Int) {
                selectTwoLevel = bean
                setSelect(twoAdapter.listBean!!, selectTwoLevel!!)
                twoAdapter.notifyDataSetChanged()

                // The tapped row's position is used directly as the page index, which works
                // because chooseOneLevel gives the same list, in the same order, to both
                // twoAdapter and vpAdapter.
                this@NProductFragment.view!!.findViewById<ViewPager2>(R.id.vp_nproduct).currentItem = position
            }

        })

        // The fragment's own root view holds the lists, not the view passed in
        this.view!!.findViewById<RecyclerView>(R.id.recycler_onelevel)
            .layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_twolevel)
            .layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)


        this.view!!.findViewById<RecyclerView>(R.id.recycler_onelevel)
            .adapter = oneAdapter
        this.view!!.findViewById<RecyclerView>(R.id.recycler_twolevel)
            .adapter = twoAdapter


        this.view!!.findViewById<ViewPager2>(R.id.vp_nproduct).adapter = vpAdapter
        // Keeps one page built on each side of the current one.
        this.view!!.findViewById<ViewPager2>(R.id.vp_nproduct).offscreenPageLimit = 1
        // Stops the pager from restoring its state from the parent's saved view hierarchy.
        this.view!!.findViewById<ViewPager2>(R.id.vp_nproduct).isSaveFromParentEnabled = false
        this.view!!.findViewById<ViewPager2>(R.id.vp_nproduct)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A swipe updates the second-level selection to the page's entry and scrolls
                    // the horizontal list so that entry is visible.
                    selectTwoLevel = twoAdapter.listBean!!.get(position)
                    this@NProductFragment.view!!.findViewById<RecyclerView>(R.id.recycler_twolevel)
                        .scrollToPosition(position)
                    setSelect(twoAdapter.listBean!!, selectTwoLevel!!)
                    twoAdapter.notifyDataSetChanged()
                }
            })


        // Tapping the title only reveals the rl_back panel; tapping the panel itself hides it
        // again.
        this.view!!.findViewById<TextView>(R.id.tv_title).setOnClickListener {
            val rl_back = this.view!!.findViewById<RelativeLayout>(R.id.rl_back)
            if (rl_back.visibility == View.GONE) {
                rl_back.visibility = View.VISIBLE
            }
        }

        this.view!!.findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            this.view!!.findViewById<RelativeLayout>(R.id.rl_back).visibility = View.GONE
        }

        // The cast throws unless the fragment is hosted by MainActivity.
        var old = context as MainActivity

        // Each panel option hands off to MainActivity and then closes the panel.
        this.view!!.findViewById<TextView>(R.id.tv_product_p).setOnClickListener {
            old.showOldP()
            this.view!!.findViewById<RelativeLayout>(R.id.rl_back).visibility = View.GONE
        }
        this.view!!.findViewById<TextView>(R.id.tv_product_cloudp).setOnClickListener {
            old.showOldPCloud()
            this.view!!.findViewById<RelativeLayout>(R.id.rl_back).visibility = View.GONE
        }



    }

    /**
     * Flags survive on the DTOs, so revisiting a top-level entry restores its earlier second-level
     * choice: with children [A, B, C] and B flagged before, haveChoose gives 1 and the pager jumps
     * to page 1 without animation; on a first visit A gets flagged and page 0 is shown.
     */
    fun chooseOneLevel(bean: DataDTO) {
        selectOneLevel = bean
        setSelect(oneAdapter.listBean!!, selectOneLevel!!)
        if (bean.productTypeResponseVoList != null && bean.productTypeResponseVoList.size > 0) {

            // Nothing chosen yet on the second level: pick its first entry
            if (haveChoose(bean.productTypeResponseVoList) == -1) {
                setSelect(bean.productTypeResponseVoList, bean.productTypeResponseVoList.get(0))
            }


        }


        // Passed even when the children are null or empty, so the second-level list reflects the
        // chosen entry in every case.
        twoAdapter.setData(bean.productTypeResponseVoList as ArrayList<DataDTO>?)

        if (bean.productTypeResponseVoList != null && bean.productTypeResponseVoList.size > 0) {
            vpAdapter.setData(bean.productTypeResponseVoList as ArrayList<DataDTO>)
            view!!.findViewById<ViewPager2>(R.id.vp_nproduct).setCurrentItem(
                haveChoose(bean.productTypeResponseVoList),
                false
            )
            view!!.findViewById<RelativeLayout>(R.id.rl_twonotice).visibility = View.GONE
        } else {
            view!!.findViewById<RelativeLayout>(R.id.rl_twonotice).visibility = View.VISIBLE
        }
    }

    /**
     * Fetches only while nothing has loaded; later calls keep the existing data.
     */
    fun initData() {
        if (resultBean == null) {
            getData()
        }
    }

    /**
     * Set only on a non-empty success, so an empty or failed response leaves initData free to
     * fetch again.
     */
    var resultBean: ProductTypeBean? = null
    fun getData() {
        NewProductSubscribe.productType(object : OnCallbackListener<ProductTypeBean> {
            override fun onSuccess(result: ProductTypeBean) {
                if (result.data != null && result.data.size > 0) {
                    this@NProductFragment.resultBean = result
                    setSelect(result.data, result.data.get(0))
                    oneAdapter.setData(result.data as ArrayList<DataDTO>)
                    chooseOneLevel(result.data.get(0))
                    noticeView.setState(NoticeView.NORMAL)
                } else {
                    noticeView.setState(NoticeView.NO_DATA)
                }
            }

            // Shows the server's message and the no-network state, whose retry calls getData.
            override fun onFault(code: Int, errorMsg: String?) {

                IToast.err(errorMsg)
                noticeView.setState(NoticeView.NO_NET)
            }

        })
    }

    /**
     * Assigned in initView; the request callbacks use it, so getData must not run before initView.
     */
    lateinit var noticeView: NoticeView

    var selectOneLevel: DataDTO? = null
    var selectTwoLevel: DataDTO? = null

    /**
     * Matches by productTypeId, not identity: for ids [3, 5, 7] and a selected id of 5, the flags
     * become false, true, false, clearing any earlier choice in the same list.
     */
    fun setSelect(list: List<DataDTO>, selected: DataDTO) {
        for (bean in list) {
            bean.isChoose = selected.productTypeId == bean.productTypeId
        }
    }

    /**
     * Returns the index of the first flagged entry, or -1 when none is flagged or the list is
     * empty.
     */
    fun haveChoose(list: List<DataDTO>): Int {
        var positon = 0
        for (bean in list) {
            if (bean.isChoose) {
                return positon
            }
            positon++
        }

        return -1
    }
}
