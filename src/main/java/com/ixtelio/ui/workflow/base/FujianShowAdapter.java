/*
 * Shows a read-only list of UpFujianBean entries, each with a download button. Data arrives either
 * as a list or as a comma-separated string of "url|name" pairs. Each bind compares the row's url
 * with the downloaded-file list read from SpManager. On a match, the row shows the downloaded
 * label and opens FujianDownloadListActivity. Otherwise a tap downloads through FileDownloadUtil
 * into BC.FILE_DOWN, records the file with SpManager, reloads the list and redraws. The row's
 * context must be a BaseActivity, because binding casts it for the loading indicator and for
 * UI-thread callbacks.
 */
package com.ixtelio.ui.workflow.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.UpFujianBean;
import com.ixtelio.ui.common.FujianDownloadListActivity;
import com.ixtelio.utils.FileDownloadUtil;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.SpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FujianShowAdapter extends RecyclerView.Adapter<FujianShowAdapter.RecorkHolder> {
    List<UpFujianBean> beans;
    //已下载的文件
    List<UpFujianBean>  downloaded =  SpManager.getDownFile();

    public void setData(List<UpFujianBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Example: "u1|doc.pdf,u2" yields one bean with url "u1" and name "doc.pdf". The "u2" piece
     * has no pipe and is skipped. Null or empty input keeps the previous data and does not notify.
     */
    public void setData(String uri) {
        if (uri == null||uri.isEmpty()){
            return;
        }
        // A fresh list replaces the old one, so a list earlier passed to setData(List) is left
        // untouched.
        beans=new ArrayList<>();
        String[] fujians = uri.split(",");
        for (String fujian : fujians) {
            if (fujian.contains("|")) {
                // split takes a regex, so the pipe must be escaped; the limit keeps an empty name.
                String[] fu = fujian.split("\\|", -1);
                beans.add(new UpFujianBean(fu[1], fu[0]));
            }
        }

        ILog.d(SpManager.getDownFileStr()+"--");
        notifyDataSetChanged();
    }

    @Override
    public RecorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fujian_down, parent, false);
        return new RecorkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecorkHolder holder, int position) {
        holder.bindData(beans.get(position));
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class RecorkHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvDown;

        public RecorkHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);

            tvDown = itemView.findViewById(R.id.tv_down);
        }

        public void bindData(UpFujianBean bean){
            // Throws ClassCastException if the row is not hosted in a BaseActivity.
            BaseActivity context = (BaseActivity) itemView.getContext();
            tvName.setText(bean.name);
            //是否已下载
            boolean isdown=false;
            // Scans every downloaded entry on each bind and matches by url equality.
            if (downloaded != null) {
                for (UpFujianBean upFujianBean : downloaded) {
                    if (upFujianBean.url.equals(bean.url)){
                        isdown=true;
                    }
                }
            }


            if (isdown) {
                tvDown.setText("已下载");
            }else {
                tvDown.setText("下载文件");
            }
           // The click lambda needs an effectively final copy of the flag.
           boolean finalIsdown = isdown;
            tvDown.setOnClickListener(view -> {
                if (finalIsdown) {
                    //已下载
                    FujianDownloadListActivity.start(itemView.getContext());

                }else {
                    //未下载
                    //下载文件
                    context.showLoading();
                    // Both success and failure post their work through runOnUiThread, so the
                    // download callbacks may arrive off the main thread.
                    FileDownloadUtil.get().download(bean.url, BC.FILE_DOWN, bean.name, new FileDownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {

                            ILog.d(file.getAbsolutePath()+"_-"+file.getName());
                            context.runOnUiThread(()->{
                                IToast.show("下载成功，可在已下载中查看");
                                //保存到本地
                                UpFujianBean upFujianBean = new UpFujianBean(bean.name, bean.url);
                                // Splits at the last dot: "plan.v2.pdf" becomes name "plan.v2" and
                                // type ".pdf". A name without a dot keeps the full name and leaves
                                // type unset.
                                if (bean.name!=null&&bean.name.contains(".")) {
                                    int position = bean.name.lastIndexOf(".");
                                    upFujianBean.name=bean.name.substring(0,position);
                                    upFujianBean.type=bean.name.substring(position);
                                }
                                upFujianBean.downPath= file.getAbsolutePath();
                                upFujianBean.time=System.currentTimeMillis();
                                SpManager.addDownFile(upFujianBean);
                                // Re-read so the redraw below sees the new url and this row
                                // switches to the downloaded label.
                                downloaded = SpManager.getDownFile();

                                notifyDataSetChanged();
                                context.hideLoading();
                            });

                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            // Nothing is recorded on failure, so the row remains downloadable.
                            context.runOnUiThread(()->{
                                ILog.d(e.getMessage());
                                IToast.show("下载失败" + e.getMessage());
                                context.hideLoading();
                            });
                        }
                    });
                }

            });

        }

    }
}
