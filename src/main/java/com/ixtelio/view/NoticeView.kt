/*
 * Shows a notice panel in place of a screen's content: a message text with an icon drawn above it,
 * a retry text and a progress bar. The views are looked up by id from an activity or view root.
 * bindWithBase hooks up retry, and setState (or assigning state) picks the message, icon and retry
 * visibility. Tapping retry runs the callback and swaps the retry text for the progress bar until
 * the next setState call.
 */
package com.ixtelio.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixtelio.R

class NoticeView {

    var tvTry: TextView? = null
    var tvNodata: TextView? = null
    var llNotice: LinearLayout? = null
    var bar: ProgressBar? = null

    constructor()

    /**
     * A null activity, or an id that isn't found, leaves the matching field null. With llNotice
     * null, setState returns at once.
     */
    constructor(base: FragmentActivity?) : this() {
        tvTry = base?.findViewById(R.id.tv_notice_tryagain) as TextView?
        tvNodata = base?.findViewById(R.id.tv_notice_nodata) as TextView?
        llNotice = base?.findViewById(R.id.ll_nonet) as LinearLayout?
        bar = base?.findViewById(R.id.progress_notice) as ProgressBar?
    }

    constructor(base: View?) : this() {
        tvTry = base?.findViewById(R.id.tv_notice_tryagain) as TextView?
        tvNodata = base?.findViewById(R.id.tv_notice_nodata) as TextView?
        llNotice = base?.findViewById(R.id.ll_nonet) as LinearLayout?
        bar = base?.findViewById(R.id.progress_notice) as ProgressBar?
    }

    fun bindWithBase(listener: () -> Unit) {
        // This only wires the click. setState decides when tvTry is visible, and only NO_NET shows
        // it.
        tvTry?.setOnClickListener {
            listener();
            bar?.visibility = View.VISIBLE
            tvTry?.visibility = View.GONE
        }
    }

    private fun setNoticeText(notice: String, resPic: Int) {
        tvNodata?.setText(notice)
        // The icon's bounds come from its minimum size, because setCompoundDrawables draws nothing
        // unless bounds are set. llNotice is non-null here since only setState calls this, after
        // its check.
        val noNetIcon = llNotice!!.context.resources.getDrawable(resPic)
        noNetIcon.setBounds(0, 0, noNetIcon.getMinimumWidth(), noNetIcon.getMinimumHeight())
        tvNodata?.setCompoundDrawables(null, noNetIcon, null, null)
    }

    /**
     * The last state set, for the Kotlin screens that set it as a property.
     */
    var state: Int = NORMAL
        /**
         * JvmName keeps this setter from clashing with setState(Int) on the JVM.
         */
        @JvmName("putState") set(value) {
            field = value
            setState(value)
        }

    fun setState(state: Int) {
        // When llNotice exists, bar and tvTry must also exist, or the !! calls below throw.
        if (llNotice == null)
            return
        // Every call hides the progress bar, which ends the loading shown after a retry tap.
        bar!!.visibility = View.GONE
        // A value that matches no constant only hides the bar and leaves the panel as it was.
        if (state == NORMAL) {
            llNotice!!.visibility = View.GONE

        } else if (state == NO_DATA) {
            llNotice!!.visibility = View.VISIBLE
            tvTry!!.visibility = View.GONE
            setNoticeText(noDataStr, noDataPic)
        } else if (state == NO_MESSAGE) {
            llNotice!!.visibility = View.VISIBLE
            tvTry!!.visibility = View.GONE
            setNoticeText(noMessageStr, noMessagePic)
        } else if (state == NO_NET) {
            llNotice!!.visibility = View.VISIBLE
            tvTry!!.visibility = View.VISIBLE
            setNoticeText(noNetStr, noNetPic)
        } else if (state == NO_AUTH) {
            llNotice!!.visibility = View.VISIBLE
            tvTry!!.visibility = View.GONE
            setNoticeText(noAuthStr, noAuthPic)
        }
    }

    companion object {
        val NORMAL = 0
        val NO_NET = 1
        val NO_DATA = 2
        val NO_AUTH = 3
        val NO_MESSAGE = 4

        /**
         * These are shared by every instance, so changing a text or icon affects all later
         * setState calls.
         */
        var noNetStr = "网络异常，请加载重试"
        var noAuthStr = "暂无权限"
        var noDataStr = "暂无数据"
        var noMessageStr = "暂无消息"

        var noNetPic = R.mipmap.wlyc
        var noDataPic = R.mipmap.zwsj
        var noMessagePic = R.mipmap.zwxx
        var noAuthPic = R.mipmap.zwqx
    }
}
