/*
 * Lists the current user's download records with pull-to-refresh, and lets each row open its local
 * copy, download it again, or delete the record. getData asks the server for the records and
 * installs a new DownloadFileAdapter over the returned list each time. Each row chooses between
 * open and re-download by looking up stored download info by source id in SpManager and checking
 * that its file still exists. A successful re-download saves that info and calls getData, so rows
 * rebind and switch to open. A delete removes the row from the list, from the stored info and from
 * the server.
 */
package com.ixtelio.ui.sharefile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.DownloadRecordListBean;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.bean.UpFujianBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.ShareFileSubscribe;
import com.ixtelio.utils.FileDownloadUtil;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.NoticeView;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.List;

public class DownloadListActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    NoticeView noticeViewHolder;

    /**
     * Needs only a Context; no extras are passed to the activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DownloadListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, because the binding searches the
        // window's decor view and would throw if recycler_common or refresh_common were not there
        // yet.
        setContentWithTitle("已下载文件", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        // Pull-to-refresh is on and load-more is off. The refresh listener reloads the whole list.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        noticeViewHolder = new NoticeView(this);
        getData();
    }
    /**
     * Called on create, on pull-to-refresh and after a successful re-download. Each success
     * replaces the adapter instead of updating the old one.
     */
    final void getData(){
        ShareFileSubscribe.getCurrentUserDownloadRecordList(new OnCallbackListener<DownloadRecordListBean>() {
            @Override
            public void onSuccess(DownloadRecordListBean downloadRecordListBean) {
                // A null list and an empty list both show the no-data state. The adapter is still
                // set in both cases, and getItemCount turns null into 0 rows.
                if (downloadRecordListBean.getData()==null||downloadRecordListBean.getData().size()==0){
                    noticeViewHolder.setState(NoticeView.Companion.getNO_DATA());
                }else {
                    noticeViewHolder.setState(NoticeView.Companion.getNORMAL());
                }
                recyclerCommon.setAdapter(new DownloadFileAdapter(downloadRecordListBean.getData()));
                // The refresh is finished on either outcome. onFault leaves the notice as it was.
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int status, String msg) {
                IToast.show(msg);
                refreshCommon.finishRefresh();
            }
        });
    }
        class DownloadFileAdapter extends RecyclerView.Adapter<DownloadFileAdapter.DownloadFileHolder>{

        /**
         * This is the response list itself, so deleting a row removes it from here directly.
         */
        List<DownloadRecordListBean.DataDTO> beans;

        public DownloadFileAdapter(List<DownloadRecordListBean.DataDTO> beans) {
            this.beans = beans;
        }

        @Override
        public DownloadFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          // Inflating against parent with attachToRoot false gives the row the parent's layout
          // params while leaving the attaching to RecyclerView.
          return  new DownloadFileHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_download_file, parent, false));
        }

        @Override
        public void onBindViewHolder(DownloadFileHolder holder, int position) {
            holder.bindData(beans.get(position));
        }

        @Override
        public int getItemCount() {
            return beans==null?0:beans.size();
        }

         class DownloadFileHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_deleted)
            TextView tvDeleted;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            @BindView(R.id.tv_open)
            TextView tvOpen;

            public DownloadFileHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Runs on every bind, including for recycled holders. setOnClickListener replaces the
             * listener each time, so a row never keeps the actions of the row it showed before.
             */
            void bindData(DownloadRecordListBean.DataDTO dto) {
                tvName.setText(dto.getSourceName());
                tvType.setText(dto.getFileType());
                tvTime.setText(dto.getCreateTime());
                UpFujianBean bean = SpManager.getDownInfoWithId(dto.getSourceId());
                // Open is offered only when stored info exists and its file is still on disk. For
                // example, info saved earlier for a file since removed from storage falls to the
                // re-download branch, with the deleted marker shown.
                if (bean!=null&&isExists(bean)){
                    // INVISIBLE keeps the marker's space, so the row layout stays the same in both
                    // branches.
                    tvDeleted.setVisibility(View.INVISIBLE);
                    tvOpen.setText("打开");
                    tvOpen.setOnClickListener(v -> Lazy.openFile(itemView.getContext(), bean.downPath));
                }else {
                    tvOpen.setText("重新下载");
                    tvDeleted.setVisibility(View.VISIBLE);
                    // The item view's context must be a BaseActivity; rows are inflated with this
                    // activity's context, and any other context would make this cast throw
                    // ClassCastException.
                    BaseActivity context = (BaseActivity) itemView.getContext();
                    tvOpen.setOnClickListener(v -> {
                        // Saves into BC.FILE_DOWN under the file's whole name. The callbacks post
                        // their work with runOnUiThread, so the toast, the storage update and the
                        // list reload run on the main thread.
                        FileDownloadUtil.get().download(dto.getFileUrl(), BC.FILE_DOWN, dto.getFileWholeName(), new FileDownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                context.runOnUiThread(() -> {
                                    IToast.show("下载成功，可在已下载中查看");
                                    // Reuses the stored info for this source id when there is
                                    // some, otherwise starts a new record. Every field below is
                                    // then overwritten, so the saved record always matches this
                                    // download.
                                    UpFujianBean fuJianBean = SpManager.getDownInfoWithId(dto.getSourceId());
                                    if (fuJianBean == null) {
                                        fuJianBean = new UpFujianBean(dto.getSourceName(),dto.getFileUrl());
                                    }
                                    fuJianBean.downPath = file.getAbsolutePath();
                                    fuJianBean.time = System.currentTimeMillis();
                                    fuJianBean.id = dto.getSourceId();
                                    fuJianBean.url=dto.getFileUrl();
                                    fuJianBean.name=dto.getSourceName();
                                    fuJianBean.type=dto.getFileType();
                                    // After saving, getData reloads the list, and the rebound row
                                    // now finds the file, turning the button into open.
                                    SpManager.addDownFile(fuJianBean);
                                    context.hideLoading();
                                    getData();
                                });
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                // On failure nothing is stored and the list is not reloaded, so
                                // the row stays in its re-download state.
                                context.runOnUiThread(() -> {
                                    IToast.show("下载失败" + e.getMessage());
                                    context.hideLoading();
                                });
                            }
                        });
                    });
                }

                tvDelete.setOnClickListener(v ->{
                    new MyAlertDialog.Builder(getContext())
                            .setTitle("确定要删除吗？")
                            .setSureClick(view -> {
                                // Local storage is keyed by the source id, while the server record
                                // is deleted by the record id. The row is removed from the list
                                // first, and then every row is redrawn with notifyDataSetChanged.
                                beans.remove(dto);
                                SpManager.deleteDownFile(dto.getSourceId());
                                deleteDownload(dto.getId());
                                DownloadFileAdapter.this.notifyDataSetChanged();
                            })
                            .create().show();
                });
            }
            void deleteDownload(String id){
                // The server delete is sent after the row is already gone locally; its outcome
                // does not change the list.
                ShareFileSubscribe.deleteDownloadRecord(id, new OnCallbackListener<NewResponse>() {
                    @Override
                    public void onSuccess(NewResponse newResponse) {

                    }

                    @Override
                    public void onFault(int status, String msg) {

                    }
                });
            }
             /**
              * 判断指定名称的文件是否存在
              */
             boolean isExists(UpFujianBean bean) {
                 // downPath must be non-null, since new File(null) throws NullPointerException; a
                 // path that no longer exists gives false.
                 return new File(bean.downPath).exists();
             }
        }
    }
}
