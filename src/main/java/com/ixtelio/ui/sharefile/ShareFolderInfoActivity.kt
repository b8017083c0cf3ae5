/*
 * Shows a shared folder's subfolders and files in a pull-to-refresh list on its own screen, opened
 * through launch with the folder id and name as intent extras. The notice view's retry, a pull to
 * refresh and a FileChangeEvent each clear both lists, notify the adapter and call getData.
 * getData appends the server's reply for the id and picks the empty or normal notice state.
 */
package com.ixtelio.ui.sharefile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtelio.R
import com.ixtelio.app.BaseActivity
import com.ixtelio.bean.ShareFileTitleBean
import com.ixtelio.bean.event.FileChangeEvent
import com.ixtelio.net.OnCallbackListener
import com.ixtelio.net.Subscribe.ShareFileSubscribe
import com.ixtelio.utils.IToast
import com.ixtelio.view.NoticeView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareFolderInfoActivity : BaseActivity() {

    var folders = arrayListOf<ShareFileTitleBean.DataDTO.FolderDTO>()
    var files = arrayListOf<ShareFileTitleBean.DataDTO.FileDTO>()
    var id: String = ""
    var name = ""
    lateinit var noticeView: NoticeView


    /**
     * As in ShareFolderFragment, the adapter receives these two list objects, and every load
     * clears and refills them in place.
     */
    var adapter = ShareFileAdapter(folders, files);
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prefixing "" turns a missing extra into the text "null" rather than a Kotlin null, so id
        // and name are always non-null strings.
        id = "" + intent.getStringExtra("id")
        name = "" + intent.getStringExtra("name")
        // The title is a fixed label followed by the folder name. The layout is the one
        // ShareFolderFragment uses, so both look up the same recycler_common and refresh_common
        // views.
        setContentWithTitle("文件夹-$name", R.layout.a_common_refresh_recycler)

        noticeView = NoticeView(this)
        noticeView.bindWithBase {
            folders.clear()
            files.clear()
            adapter.notifyDataSetChanged()
            getData()
        }
        findViewById<RecyclerView>(R.id.recycler_common).layoutManager = LinearLayoutManager(context)
        findViewById<SmartRefreshLayout>(R.id.refresh_common).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_common).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_common).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                folders.clear()
                files.clear()
                adapter.notifyDataSetChanged()
                getData()
            }

        })
        findViewById<RecyclerView>(R.id.recycler_common).adapter = adapter
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FileChangeEvent) {
        folders.clear()
        files.clear()
        adapter.notifyDataSetChanged()
        getData()
    }

    fun getData() {

        ShareFileSubscribe.getVisibleData(
            id,
            object : OnCallbackListener<ShareFileTitleBean> {
                override fun onSuccess(result: ShareFileTitleBean) {
                    folders.addAll(result.data.folder)
                    files.addAll(result.data.file)
                    adapter.notifyDataSetChanged()

                    // This is checked after appending, so NO_DATA appears only when both lists are
                    // still empty once the reply is added.
                    if (folders.isEmpty() && files.isEmpty()) {
                        noticeView.state = NoticeView.NO_DATA
                    } else {
                        noticeView.state = NoticeView.NORMAL

                    }
                    findViewById<SmartRefreshLayout>(R.id.refresh_common).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refresh_common).finishLoadMore()

                }

                // On failure the lists are left as they were, which after any reload path means
                // empty, and only the refresh indicator is stopped, with the notice state
                // unchanged.
                override fun onFault(code: Int, errorMsg: String?) {
                    IToast.err(errorMsg)
                    findViewById<SmartRefreshLayout>(R.id.refresh_common)
                        .finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refresh_common)
                        .finishLoadMore()
                }

            })


    }

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads, or the screen loads with
         * the text "null" as its id.
         */
        fun launch(context: Context, id: String, name: String) {
            val intent = Intent(context, ShareFolderInfoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)

            context.startActivity(intent)

        }
    }

}
