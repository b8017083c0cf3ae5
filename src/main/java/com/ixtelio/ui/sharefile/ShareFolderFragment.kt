/*
 * Shows one shared folder's subfolders and files in a pull-to-refresh list, filled from
 * ShareFileSubscribe.getVisibleData for the folder id kept in the arguments. Every reload path
 * clears both lists, tells the adapter, then calls getData. Those paths are the first view
 * creation, the notice view's retry, a pull to refresh and a FileChangeEvent from EventBus.
 * getData appends the reply and sets the notice state, and a request counter lets only the newest
 * reply touch the lists. EventBus registration lasts from initView to onDestroyView.
 */
package com.ixtelio.ui.sharefile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtelio.R
import com.ixtelio.app.Base2Fragment
import com.ixtelio.bean.ShareFileTitleBean
import com.ixtelio.bean.event.FileChangeEvent
import com.ixtelio.net.OnCallbackListener
import com.ixtelio.net.Subscribe.ShareFileSubscribe
import com.ixtelio.utils.IToast
import com.ixtelio.view.NoticeView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The id selects which folder getVisibleData loads. Every reload in this fragment uses the same
 * id. Both are kept in the arguments, so a fragment the system restores loads the same folder.
 */
class ShareFolderFragment() : Base2Fragment() {
    constructor(id: String, name: String) : this() {
        arguments = Bundle().apply { putString("id", id); putString("name", name) }
    }

    /**
     * requireArguments throws if the fragment was made with the no-argument constructor and never
     * given arguments, and the !! throws if the "id" key is absent.
     */
    val id: String get() = requireArguments().getString("id")!!
    val name: String get() = requireArguments().getString("name")!!

    lateinit var noticeView: NoticeView
    override fun getLayoutId(): Int {
        return R.layout.a_common_refresh_recycler
    }

    override fun initView(view: View) {
        // This is paired with the unregister in onDestroyView; EventBus rejects a second register
        // of the same object, so each created view must be matched by one destroyed view before
        // the next initView.
        EventBus.getDefault().register(this)
        noticeView = NoticeView(view)
        noticeView.bindWithBase {
            folders.clear()
            files.clear()
            adapter.notifyDataSetChanged()
            getData()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_common).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_common).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_common).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_common).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                folders.clear()
                files.clear()
                adapter.notifyDataSetChanged()
                getData()
            }

        })
        requireView().findViewById<RecyclerView>(R.id.recycler_common).adapter = adapter
        // A recreated view reloads into the lists this fragment kept, so they are emptied first.
        folders.clear()
        files.clear()
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FileChangeEvent) {
        folders.clear()
        files.clear()
        adapter.notifyDataSetChanged()
        getData()
    }

    /**
     * The adapter below is built from these two list objects, and every load clears and refills
     * them in place rather than assigning new lists.
     */
    var folders = arrayListOf<ShareFileTitleBean.DataDTO.FolderDTO>()
    var files = arrayListOf<ShareFileTitleBean.DataDTO.FileDTO>()


    var adapter = ShareFileAdapter(folders, files);

    /**
     * Counts the requests sent; a reply to any but the latest belongs to lists since cleared.
     */
    var request = 0

    fun getData() {
        // Example: two quick refreshes give sent values 1 and 2, leaving request at 2. If reply 1
        // arrives afterwards, its check fails and it is dropped, so only reply 2 is appended to
        // the cleared lists.
        val sent = ++request
        ShareFileSubscribe.getVisibleData(
            id,
            object : OnCallbackListener<ShareFileTitleBean> {
                override fun onSuccess(result: ShareFileTitleBean) {
                    if (sent != request) return
                    folders.addAll(result.data.folder)
                    files.addAll(result.data.file)
                    adapter.notifyDataSetChanged()
                    // The empty state is judged on the lists after appending, so NO_DATA shows
                    // only when the reply held neither folders nor files.
                    if (folders.isEmpty() && files.isEmpty()) {
                        noticeView.state = NoticeView.NO_DATA
                    } else {
                        noticeView.state = NoticeView.NORMAL
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_common).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_common).finishLoadMore()

                }

                // A failure shows the message and stops the refresh indicator; the lists stay as
                // the reload left them, and the notice state is not changed.
                override fun onFault(code: Int, errorMsg: String?) {
                    if (sent != request) return
                    IToast.err(errorMsg)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_common)
                        .finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_common)
                        .finishLoadMore()
                }

            })


    }

}
