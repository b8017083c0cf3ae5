/*
 * Shows one order, found by the "id" extra, and runs the actions its state allows. onCreate wires
 * the buttons and then calls getData. getData sends three separate requests, for the order detail,
 * its payments and its deliveries, and each reply fills only its own views. Every action reply
 * goes through done(), which calls getData again, so the texts and the status-driven button
 * visibility are rebuilt after each change. Paying needs two earlier steps: the detail must have
 * loaded, because pickAccount reads the order's manufacturerId, and an account must have been
 * picked, which sets accountId.
 */
package com.ixtelio.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.ixtelio.R
import com.ixtelio.app.BaseActivity
import com.ixtelio.bean.NewResponse
import com.ixtelio.bean.OrderDataBean
import com.ixtelio.bean.OrderDeliverListBean
import com.ixtelio.bean.OrderPayListBean
import com.ixtelio.bean.ReceivListBean
import com.ixtelio.net.OnCallbackListener
import com.ixtelio.net.Subscribe.OrderSubscribe
import com.ixtelio.ui.aftersales.LogisticsActivity
import com.ixtelio.utils.IToast
import com.ixtelio.view.CustomSelectDialog

/**
 * An order's detail with the actions its state allows: cancel (待确认, 待付款), pay (待付款),
 * confirm receipt (待收货); each delivery opens its tracking.
 */
class OrderInfoActivity : BaseActivity() {

    /**
     * Order id sent with every request; "" + a missing extra yields the text "null" rather than a
     * Kotlin null.
     */
    var id = ""
    /**
     * Receiving account chosen in pickAccount's dialog; pay refuses while it is still empty.
     */
    var accountId = ""
    /**
     * Last loaded order detail, or null until the first detail reply arrives.
     */
    var order: OrderDataBean.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithTitle("订单详情", R.layout.a_order_info)
        id = "" + intent.getStringExtra("id")
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // Cancel sends the id as a form map, while confirming receipt and paying send JSON
            // bodies.
            OrderSubscribe.cancelOrder(hashMapOf("id" to id), done("订单已取消"))
        }
        findViewById<View>(R.id.tv_pay_account).setOnClickListener { pickAccount() }
        findViewById<View>(R.id.tv_pay_add).setOnClickListener { pay() }
        findViewById<View>(R.id.tv_receive).setOnClickListener {
            // Body is the JSON object {"orderId": id}.
            OrderSubscribe.sureDeliver(Gson().toJson(mapOf("orderId" to id)), done("已确认收货"))
        }
        getData()
    }

    private fun text(viewId: Int, value: String?) {
        findViewById<TextView>(viewId).text = value
    }

    /**
     * The three requests are not chained, so their replies may arrive in any order without
     * affecting each other.
     */
    private fun getData() {
        OrderSubscribe.orderInfo(id, object : OnCallbackListener<OrderDataBean> {
            override fun onSuccess(bean: OrderDataBean) {
                val data = bean.data
                // Kept so pickAccount can read the manufacturer.
                order = data
                text(R.id.tv_order_num, "订单号：" + data.id)
                text(R.id.tv_order_state, data.statusCHN)
                text(R.id.tv_manufacturer, "厂家：" + data.manufacturerName)
                text(R.id.tv_creator, data.createUserName + " " + data.createTime)
                // With two pictures this reads "备注：<remark>  图片2张"; only the count is shown, not
                // the images.
                text(R.id.tv_info, "备注：" + data.remark + "  图片" + data.pictures.size + "张")
                // Product lines are formatted by OrderAddActivity.lines.
                text(R.id.tv_product_add, OrderAddActivity.lines(data.products))
                // Visibility is recomputed on every load. Status 3 shows cancel and the pay row, 1
                // shows only cancel, 6 shows only receipt, and any other status hides all three.
                findViewById<View>(R.id.tv_cancel).visibility = if (data.status == 1 || data.status == 3) View.VISIBLE else View.GONE
                findViewById<View>(R.id.ll_pay).visibility = if (data.status == 3) View.VISIBLE else View.GONE
                findViewById<View>(R.id.tv_receive).visibility = if (data.status == 6) View.VISIBLE else View.GONE
            }

            override fun onFault(code: Int, message: String?) {
                IToast.show(message)
            }
        })
        OrderSubscribe.orderPayList(id, object : OnCallbackListener<OrderPayListBean> {
            override fun onSuccess(bean: OrderPayListBean) {
                // One line per payment, as "time account ￥amount"; an empty list leaves the text
                // blank.
                text(R.id.tv_pays, bean.data.joinToString("\n") { it.payTime + " " + it.accountName + " ￥" + it.amount })
            }

            override fun onFault(code: Int, message: String?) {
                IToast.show(message)
            }
        })
        OrderSubscribe.deliverList(id, object : OnCallbackListener<OrderDeliverListBean> {
            override fun onSuccess(bean: OrderDeliverListBean) {
                val list = findViewById<LinearLayout>(R.id.ll_delivers)
                // Cleared first so a reload after an action does not add the delivery rows a
                // second time.
                list.removeAllViews()
                for (deliver in bean.data) {
                    // Reuses the product row layout; it is inflated unattached and then added
                    // below.
                    val row = layoutInflater.inflate(R.layout.item_product, list, false)
                    row.findViewById<TextView>(R.id.tv_name).text = deliver.expTextName + " " + deliver.trackingNumber
                    row.findViewById<TextView>(R.id.tv_info).text = deliver.deliverTime
                    // Only status 0 reads 待收货; every other value shows 已收货.
                    row.findViewById<TextView>(R.id.tv_price).text = if (deliver.status == 0) "待收货" else "已收货"
                    row.setOnClickListener { LogisticsActivity.start(context, deliver.trackingNumber) }
                    list.addView(row)
                }
            }

            override fun onFault(code: Int, message: String?) {
                IToast.show(message)
            }
        })
    }

    private fun pickAccount() {
        // Before the detail has loaded, order is null and a null manufacturer id is sent.
        OrderSubscribe.paymentList(order?.manufacturerId, object : OnCallbackListener<ReceivListBean> {
            override fun onSuccess(bean: ReceivListBean) {
                // The picked account's id is stored for pay, and its label replaces the picker's
                // text.
                CustomSelectDialog(context, true, "请选择收款账户", bean.data) {
                    accountId = it.id
                    text(R.id.tv_pay_account, it.show())
                }.show()
            }

            override fun onFault(code: Int, message: String?) {
                IToast.show(message)
            }
        })
    }

    /**
     * Checks the account first, then the amount. The amount is sent as the trimmed text, with no
     * parsing into a number.
     */
    private fun pay() {
        val amount = findViewById<EditText>(R.id.et_pay_amount).text.toString().trim()
        if (accountId.isEmpty()) {
            IToast.show("请选择收款账户")
            return
        }
        if (amount.isEmpty()) {
            IToast.show("请填写付款金额")
            return
        }
        OrderSubscribe.addOrderPayInfo(Gson().toJson(mapOf("orderId" to id, "accountId" to accountId, "amount" to amount)), done("付款信息已提交"))
    }

    /** After an action: its toast and the order read again; a refusal shows the server's message. */
    private fun done(toast: String) = object : OnCallbackListener<NewResponse> {
        override fun onSuccess(response: NewResponse) {
            IToast.show(toast)
            getData()
        }

        override fun onFault(code: Int, message: String?) {
            IToast.show(message)
        }
    }

    companion object {
        /**
         * The id travels as the "id" extra that onCreate reads.
         */
        fun launch(context: Context, id: String) {
            context.startActivity(Intent(context, OrderInfoActivity::class.java).putExtra("id", id))
        }
    }
}
