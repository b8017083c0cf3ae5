/*
 * Shows shared folders and files in one RecyclerView list, with every folder row before any file
 * row, and connects each row's buttons to actions. Folders can be opened or moved to the trash.
 * Files can be previewed, downloaded once, or moved to the trash. A successful download is saved
 * through SpManager and reported to the server, and the list is then rebound so the row shows as
 * downloaded. Moving an item to the trash calls the server, posts a FileChangeEvent and rebinds;
 * this class never changes the two lists it was given.
 */
package com.ixtelio.ui.sharefile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtelio.R
import com.ixtelio.app.BC
import com.ixtelio.app.BaseActivity
import com.ixtelio.bean.DownloadAddRecordResBean
import com.ixtelio.bean.NewResponse
import com.ixtelio.bean.ShareFileRecyclerResBean
import com.ixtelio.bean.ShareFileTitleBean
import com.ixtelio.bean.UpFujianBean
import com.ixtelio.bean.event.FileChangeEvent
import com.ixtelio.net.OnCallbackListener
import com.ixtelio.net.Subscribe.ShareFileSubscribe
import com.ixtelio.utils.FileDownloadUtil
import com.ixtelio.utils.IToast
import com.ixtelio.utils.Lazy
import com.ixtelio.utils.SpManager
import com.ixtelio.view.MyAlertDialog

import org.greenrobot.eventbus.EventBus

import java.io.File

/**
 * Adapter positions 0 to folders.size-1 map to folders, and later positions map to files shifted
 * by folders.size. For example, 3 folders and 2 files give 5 rows, and position 4 shows files[1].
 */
class ShareFileAdapter(
    val folders: List<ShareFileTitleBean.DataDTO.FolderDTO>,
    val files: List<ShareFileTitleBean.DataDTO.FileDTO>
) : RecyclerView.Adapter<ShareFileAdapter.ShareFileHolder>() {

        /**
         * Every row uses the same layout and there are no view types, so one holder can be rebound
         * as a folder or a file. That is why setFolder and setFile each reset visibility, text and
         * listeners.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareFileHolder {
            return ShareFileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sharefile, parent, false))
        }

        // Folders come first, then files
        override fun onBindViewHolder(holder: ShareFileHolder, position: Int) {
            // "position > folders.size - 1" means position >= folders.size. With an empty folder
            // list, every position goes to files, starting at files[0].
            if (position > folders.size - 1) {
                holder.setFile(files[position - folders.size])
            } else holder.setFolder(folders[position])
    }

    /**
     * The total is the sum of both lists, which keeps the index split in onBindViewHolder in
     * range.
     */
    override fun getItemCount(): Int {
        return folders.size + files.size
    }

    /**
     * Row views are looked up once per holder. As an inner class, the holder can call the
     * adapter's notifyDataSetChanged after a download or a move to the trash.
     */
    inner class ShareFileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.tv_item_sharefile_title)
        val fileName = itemView.findViewById<TextView>(R.id.tv_item_sharefile_name)
        val remarkName = itemView.findViewById<TextView>(R.id.tv_item_sharefile_remark)
        val fileType = itemView.findViewById<TextView>(R.id.tv_item_sharefile_type)
        val fileTypeLinear = itemView.findViewById<LinearLayout>(R.id.ll_item_sharefile_type)
        val creatorName = itemView.findViewById<TextView>(R.id.tv_item_sharefile_creator)
        val createTime = itemView.findViewById<TextView>(R.id.tv_item_sharefile_createtime)
        val addRecycle = itemView.findViewById<TextView>(R.id.tv_item_sharefile_recyle)
        val showFile = itemView.findViewById<TextView>(R.id.tv_item_sharefile_show)
        val download = itemView.findViewById<TextView>(R.id.tv_item_sharefile_download)
        /**
         * The type row and the download button are hidden because this holder may have shown a
         * file before.
         */
        fun setFolder(folder: ShareFileTitleBean.DataDTO.FolderDTO) {
            title.setText("文件夹：")
            fileTypeLinear.visibility = View.GONE
            fileName.setText(folder.folderName)
            remarkName.setText(folder.remarkName)
            creatorName.setText(folder.createUserName)
            createTime.setText(folder.createTime)
            download.visibility = View.GONE
            showFile.setText("进入")
            showFile.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The folder screen gets the folder's id and name. The context is asserted
                    // non-null.
                    ShareFolderInfoActivity.launch(itemView.context!!,folder.id,folder.folderName)
                }
            })
            addRecycle.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The request is sent only when the user confirms in the dialog. Type 2 marks
                    // a folder in the trash request.
                    MyAlertDialog.Builder(itemView.context)
                        .setTitle("请确认是否将" + folder.folderName + "丢入垃圾箱。")
                        .setSureClick(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                addToRecycle(folder.id,2)
                            }
                        }).create().show()
                }

            })
        }

        fun setFile(file: ShareFileTitleBean.DataDTO.FileDTO) {
            title.setText("文    件：")
            fileTypeLinear.visibility = View.VISIBLE
            fileType.setText(file.fileType)
            fileName.setText(file.fileName)
            remarkName.setText(file.remarkName)
            creatorName.setText(file.createUserName)
            createTime.setText(file.createTime)
            download.visibility = View.VISIBLE
            showFile.setText("预览")
            // The downloaded state is keyed by fileUrl. The grey button gets an empty listener so
            // that a download listener left from an earlier binding of this holder is replaced.
            if (SpManager.haveDownloaded(file.fileUrl)) {
                download.setText("已下载")
                download.setBackgroundResource(R.drawable.cornerbig_bg_grey)
                download.setOnClickListener {  }
            } else{
                download.setText("下载")
                download.setBackgroundResource(R.drawable.cornerbig_bg_green)
                // This cast assumes the row's context is a BaseActivity; any other context throws
                // ClassCastException while binding.
                val activity = itemView.context as BaseActivity
                download.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The loading indicator is hidden again in both the success and the
                        // failure callbacks.
                        activity.showLoading()
                        // The local name is fileName, plus "." and the type when the type TextView
                        // has text, passed through localFileName. For example, "report" with "pdf"
                        // becomes "report.pdf", and an empty type leaves "report".
                        FileDownloadUtil.get().download(
                            file.fileUrl,
                            BC.FILE_DOWN,
                            localFileName("${file.fileName}${if (fileType.length() == 0)  "" else "." + file.fileType}"),
                            object : FileDownloadUtil.OnDownloadListener {
                                override fun onDownloadSuccess(f: File?) {
                                    // Work done inside the download callbacks is posted to the UI
                                    // thread through runOnUiThread, since it touches views and
                                    // shows toasts.
                                    activity.runOnUiThread(object: Runnable{
                                        override fun run() {
                                            activity.hideLoading()
                                            // The stored record holds the path of the returned
                                            // file, the id, the current time and the type. After
                                            // addDownFile, haveDownloaded(fileUrl) is expected to
                                            // be true, so the later notifyDataSetChanged switches
                                            // the button to the grey downloaded state.
                                            val downfile = UpFujianBean(file.fileName, file.fileUrl)
                                            downfile.downPath = f?.absolutePath

                                            downfile.id = file.id
                                            downfile.time = System.currentTimeMillis()
                                            downfile.type = file.fileType
                                            SpManager.addDownFile(downfile)
                                            // The server is told about the download. Its result is
                                            // ignored, so the local record stays whatever the
                                            // reply.
                                            addDownloadRecord(
                                                DownloadAddRecordResBean(file.fileName,file.fileUrl,file.id,file.fileType)
                                            )
                                            IToast.show("下载成功")
                                            notifyDataSetChanged()
                                        }

                                    })

                                }

                                // Progress updates are not shown.
                                override fun onDownloading(progress: Int) {

                                }

                                // On failure, nothing is stored, so the row keeps its green
                                // download button and the user can try again.
                                override fun onDownloadFailed(e: java.lang.Exception?) {
                                    activity.runOnUiThread(object: Runnable{
                                        override fun run() {
                                            IToast.err("下载失败"+e?.message)
                                            activity.hideLoading()
                                        }
                                    })

                                }
                            })
                    }
                })
            }
            showFile.setOnClickListener ( object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The preview is given the remote fileUrl, not the local download path.
                    Lazy.previewPic(itemView.context,file.fileUrl)
                }
            } )
            addRecycle.setOnClickListener ( object : View.OnClickListener{
                override fun onClick(v: View?) {
                    MyAlertDialog.Builder(itemView.context)
                        .setTitle("请确认是否将" + file.fileName + "丢入垃圾箱。")
                        .setSureClick(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Type 1 marks a file, where setFolder uses 2.
                                addToRecycle(file.id,1)
                            }
                        }).create().show()
                }
            })
        }
        /**
         * Keeps only the last path segment, so the file always lands directly in BC.FILE_DOWN.
         * Names made only of dots, or empty, become underscores: "a/b/report.pdf" -> "report.pdf",
         * "." -> "_", ".." -> "__", "" -> "_".
         */
        private fun localFileName(name: String): String {
            // File(name).name keeps only the text after the last separator.
            val base = File(name).name
            return if (base.isEmpty() || base == "." || base == "..") base.replace('.', '_').ifEmpty { "_" } else base
        }
        fun addDownloadRecord(bean:DownloadAddRecordResBean) {
            // The server response is not used, since both callbacks are empty.
            ShareFileSubscribe.addFileDownloadRecord(bean,object : OnCallbackListener<NewResponse>{
                override fun onSuccess(result: NewResponse?) {
                }

                override fun onFault(code: Int, errorMsg: String?) {
                }
            })
        }
        fun addToRecycle(id: String, type: Int){
            // On success: a toast, a FileChangeEvent for other listeners, and a rebind of the
            // whole adapter. On fault: the server's message is shown as an error toast.
            ShareFileSubscribe.throwInTheTrash(ShareFileRecyclerResBean(id, type),object : OnCallbackListener<NewResponse>{
                override fun onSuccess(result: NewResponse?) {
                    IToast.show("已添加到垃圾箱")
                    EventBus.getDefault().post(FileChangeEvent())
                    this@ShareFileAdapter.notifyDataSetChanged()
                }
                override fun onFault(code: Int, errorMsg: String?) {
                    IToast.err(errorMsg)
                }
            })
        }
    }
}
