/*
 * Lists the shared-file recycle bin for one folder id and lets the user restore entries or open
 * nested folders. onCreate reads the id from the launch intent and wires a RecyclerView with
 * pull-to-refresh. onResume and each refresh call getData, which refills the shared files list
 * from ShareFileSubscribe.goToTheRecycleBin and notifies the adapter. ShareFileHolder binds each
 * row, and its buttons either preview a file, open a folder by launching this activity again, or
 * restore an entry after a confirmation dialog, which posts a FileChangeEvent and reloads.
 */
package com.ixtelio.ui.sharefile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtelio.R
import com.ixtelio.app.BaseActivity
import com.ixtelio.bean.NewResponse
import com.ixtelio.bean.RecycleListBean
import com.ixtelio.bean.event.FileChangeEvent
import com.ixtelio.net.OnCallbackListener
import com.ixtelio.net.Subscribe.ShareFileSubscribe
import com.ixtelio.utils.IToast
import com.ixtelio.utils.Lazy
import com.ixtelio.view.MyAlertDialog
import com.ixtelio.view.NoticeView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus

class ShareFileRecycleActivity : BaseActivity() {
    lateinit var noticeView: NoticeView
    var files = ArrayList<RecycleListBean.DataDTO>()
    /**
     * The adapter holds a reference to this same list, so getData must change it in place;
     * assigning a new list to files would leave the adapter showing the old one.
     */
    var adapter = ShareFileAdapter(files)
    /**
     * Folder whose bin is listed; onCreate replaces it with the "id" extra that launch puts on the
     * intent.
     */
    var id: String = "0"
    var name: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithTitle("垃圾箱", R.layout.a_common_refresh_recycler)
        this.id = "" + intent.getStringExtra("id")
        this.name = "" + intent.getStringExtra("name")
        val recycler = findViewById<RecyclerView>(R.id.recycler_common)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh_common)
        refresh.setEnableRefresh(true)
        // getData has no paging, so only pull-to-refresh is enabled.
        refresh.setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_common).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData()
            }
        })
        noticeView = NoticeView(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means that coming back from a nested folder's bin shows any
        // restores made there.
        getData()
    }

    /**
     * Replaces the whole list with the server result. Both the success and failure callbacks call
     * finishRefresh, so the refresh indicator is stopped either way.
     */
    fun getData() {
        ShareFileSubscribe.goToTheRecycleBin(id, "", object : OnCallbackListener<RecycleListBean> {
            override fun onSuccess(result: RecycleListBean) {
                files.clear()
                files.addAll(result.data)
                adapter.notifyDataSetChanged()
                // An empty result switches the notice view to NO_DATA, and any other result
                // switches it back to NORMAL.
                if (files.isEmpty()) noticeView.setState(NoticeView.NO_DATA) else noticeView.setState(NoticeView.NORMAL)
                findViewById<SmartRefreshLayout>(R.id.refresh_common).finishRefresh()
            }

            override fun onFault(code: Int, errorMsg: String?) {
                findViewById<SmartRefreshLayout>(R.id.refresh_common).finishRefresh()
            }
        } )
    }

    inner class ShareFileAdapter(val files: List<RecycleListBean.DataDTO>) : RecyclerView.Adapter<ShareFileHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareFileHolder {
            return ShareFileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sharefile, parent, false))
        }

        override fun onBindViewHolder(holder: ShareFileHolder, position: Int) {
            holder.setFile(files[position])
        }

        override fun getItemCount(): Int {
            return files.size
        }
    }

    inner class ShareFileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_item_sharefile_title)
        val fileName: TextView = itemView.findViewById(R.id.tv_item_sharefile_name)
        val remarkName: TextView = itemView.findViewById(R.id.tv_item_sharefile_remark)
        val fileType: TextView = itemView.findViewById(R.id.tv_item_sharefile_type)
        val fileTypeLinear: LinearLayout = itemView.findViewById(R.id.ll_item_sharefile_type)
        val creatorName: TextView = itemView.findViewById(R.id.tv_item_sharefile_creator)
        val createTime: TextView = itemView.findViewById(R.id.tv_item_sharefile_createtime)
        val addRecycle: TextView = itemView.findViewById(R.id.tv_item_sharefile_recyle)
        val showFile: TextView = itemView.findViewById(R.id.tv_item_sharefile_show)
        val download: TextView = itemView.findViewById(R.id.tv_item_sharefile_download)
        fun setFile(file: RecycleListBean.DataDTO) {
            // Only sourceType 1 is treated as a file; any other value is shown as a folder without
            // a type label.
            if (file.sourceType == 1) {
                title.text = "文    件："
                fileTypeLinear.visibility = View.VISIBLE
                fileType.text = file.fileType
                showFile.text = "预览"
                showFile.visibility = View.VISIBLE
                // Listeners are set again on every bind because holders are recycled across rows,
                // so each click must capture the file of the current row.
                showFile.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        Lazy.previewPic(itemView.context, file.fileUrl)
                    }
                } )
            } else {
                title.text = "文件夹："
                fileTypeLinear.visibility = View.GONE
                showFile.text = "进入"
                showFile.visibility = View.VISIBLE
                showFile.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Opening a folder starts a new instance of this activity with the
                        // folder's sourceId, so nested bins stack on the back stack.
                        launch(context, file.sourceId, file.sourceName)
                    }
                } )
            }
            // In this screen the download button is used as the restore action.
            download.text = "还原"
            download.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    MyAlertDialog.Builder(context)
                            .setTitle("请确认是否将" + file.sourceName + "还原。")
                            .setSureClick(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    // The restore request runs only after the user confirms in the
                                    // dialog.
                                    restoreFile(file.sourceId)
                                }
                            } )
                            .create()
                            .show()
                }
            } )
            fileName.text = file.sourceName
            remarkName.text = file.sourceRemarkName
            creatorName.text = file.createUserName
            createTime.text = file.createTime
            // Entries here are already in the bin, so the add-to-recycle action is hidden.
            addRecycle.visibility = View.GONE
        }

        /**
         * On success, posts a FileChangeEvent on the default EventBus for other subscribers and
         * then reloads through the outer activity's getData. On failure, only the error message is
         * shown and the list stays as it is.
         */
        fun restoreFile(id: String) {
            ShareFileSubscribe.recycleBinRestore(id, object : OnCallbackListener<NewResponse?> {
                override fun onSuccess(result: NewResponse?) {
                    IToast.show("已还原")
                    EventBus.getDefault().post(FileChangeEvent())
                    getData()
                }

                override fun onFault(code: Int, errorMsg: String?) {
                    IToast.err(errorMsg)
                }
            } )
        }

    }

    companion object {
        /**
         * Starts this screen for a folder; the id and name extras are read back in onCreate.
         */
        fun launch(context: Context, id: String, name: String) {
            val intent = Intent(context, ShareFileRecycleActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }
}
