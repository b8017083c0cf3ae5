/*
 * Shows one feedback item with its replies and lets the user post a reply with text and up to 12
 * pictures. onCreate reads the feedback_id extra and calls getData, which loads the detail, fills
 * the header and original pictures, and stores the reply-image list that ReplayAdapter reads when
 * binding each reply row. Pictures come from camera or gallery through PicSelectDialog, after a
 * permission check whose answer may arrive later in onRequestPermissionsResult, and collect in
 * adapter. Submitting runs lubanZip, then upFile, then submitRecord, which on success clears the
 * form and reloads through getData.
 */
package com.ixtelio.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.AdviceInfoBean;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.ui.workflow.base.RecorkPicAdapter;
import com.ixtelio.ui.workflow.base.ShowPicAdapter;
import com.ixtelio.utils.CGlideEngine;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.PhotoCropUtils;
import com.ixtelio.view.PicSelectDialog;
import com.ixtelio.view.RecycleViewDivider;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AdviceInfoActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {


    /**
     * The first two codes tag results from the gallery picker and the camera, the last two tag
     * permission requests, so onActivityResult and onRequestPermissionsResult can tell which
     * action to resume.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final int REQUEST_CODE_PIC = 101;
    public static final int REQUEST_CODE_GALLEY = 1008;
    public static final int REQUEST_CODE_CAMERA = 1009;
    /**
     * Camera and gallery both request this whole array, so results arrive in this order: camera at
     * index 0, read storage at index 1, write storage at index 2.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(R.id.iv_workflow_pic)
    ImageView ivWorkflowPic;
    @BindView(R.id.et_workflow_content)
    EditText etWorkflowContent;
    @BindView(R.id.tv_workflow_submit)
    TextView tvWorkflowSubmit;
    @BindView(R.id.recycler_workflow_recorkpic)
    RecyclerView recyclerWorkflowRecorkpic;
    @BindView(R.id.ll_workflow_submit)
    LinearLayout llWorkflowSubmit;
    @BindView(R.id.recycle_pic)
    RecyclerView recyclePic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;


    @BindView(R.id.recycle_message)
    RecyclerView recycleMessage;
    @BindView(R.id.ll_workflow_top)
    LinearLayout llWorkflowTop;

    /**
     * Holds the pictures chosen for the pending reply; its size drives the 12-picture limit and
     * its paths are what lubanZip compresses.
     */
    protected RecorkPicAdapter adapter;
    /**
     * Target file of the camera capture; kept across activity recreation through the saved state
     * so the result handler can still find the photo.
     */
    private File tempFile;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, AdviceInfoActivity.class);
        intent.putExtra("feedback_id", id);
        context.startActivity(intent);
    }

    /**
     * Identifier of the feedback item, used both to load its details and to attach a new reply.
     */
    String feedback_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("反馈详情", R.layout.a_advice_info);
        ButterKnife.bind(this);
        feedback_id = getIntent().getStringExtra("feedback_id");
        // The activity may be recreated while the camera app runs, so the capture file is restored
        // here before onActivityResult reads it.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }

        adapter = new RecorkPicAdapter();
        // Five-column grids hold the original pictures and the pending ones; the message list is a
        // vertical list with dividers.
        recyclePic.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recycleMessage.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycleMessage.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerWorkflowRecorkpic.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerWorkflowRecorkpic.setAdapter(adapter);
        getData();

    }

    /**
     * Loads the feedback detail and rebuilds the header, the picture grid and the reply list;
     * called on create and again after each successful reply. On failure nothing on screen
     * changes.
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("id", feedback_id);
        UserSubscibe.searchDetail(map, new OnCallbackListener<AdviceInfoBean>() {
            @Override
            public void onSuccess(AdviceInfoBean advicer) {
                // Stored before the reply adapter is created, because each reply row looks up its
                // pictures in this list while binding.
                replyImageListBeans = advicer.getReplyImageList();

                tvName.setText(advicer.getDetail().getPerson_name());
                tvTime.setText(advicer.getDetail().getCreate_time());
                tvContent.setText(advicer.getDetail().getDescription());
                // With no images in the response, the picture grid keeps whatever adapter it had
                // before.
                if (advicer.getImageList() != null && advicer.getImageList().size() > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < advicer.getImageList().size(); i++) {
                        list.add(advicer.getImageList().get(i).getImage());
                    }
                    recyclePic.setAdapter(new ShowPicAdapter(list));
                }
                // A fresh adapter on each load replaces the reply list as a whole.
                recycleMessage.setAdapter(new ReplayAdapter(advicer.getReplyList()));
            }

            @Override
            public void onFault(int code, String errorMsg) {

            }
        });
    }


    @OnClick({R.id.iv_workflow_pic, R.id.tv_workflow_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_workflow_pic:
                // Example: with 11 pending pictures the dialog opens; at 12 the toast shows. If
                // getUris returns null, the toast shows too.
                if (adapter.getUris() != null && adapter.getUris().size() < 12) {
                    new PicSelectDialog(getContext(), this)
                            .show();
                } else {
                    IToast.show("最多上传12张图片");
                }
                break;
            case R.id.tv_workflow_submit:
                // Loading is shown before the branch; the paths below hide it again on failure, on
                // an empty upload result, after posting, or when submitRecord finds nothing to
                // send.
                showLoading();
                if (adapter.getUris() != null && adapter.getUris().size() > 0) {//存在图片
                    // The argument is passed through lubanZip to upFile.
                    lubanZip(1);//压缩
                } else {
                    submitRecord("");
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated activity can still resolve the camera result; onCreate reads it
        // back.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves the pending list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                List<String> list0 = Matisse.obtainPathResult(data);
                adapter.addListData(list0);
            }
            if (requestCode == REQUEST_CODE_PIC) {
                // The path of a file URI is the absolute path of tempFile, the same kind of path
                // the gallery branch adds.
                Uri mCameraImageUri = Uri.fromFile(tempFile);
                ILog.d(mCameraImageUri.getPath());
                adapter.addData(mCameraImageUri.getPath());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // results are empty when the request was interrupted
        if (requestCode == REQUEST_CODE_CAMERA) {
            // Only the camera permission, index 0, is checked before opening the camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            // The gallery continues only if camera and read storage, indexes 0 and 1, were both
            // granted; write storage is not checked here.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only when camera, write and read storage are all granted; otherwise it starts a
     * request tagged with code and returns false, and the action resumes in
     * onRequestPermissionsResult if the user grants it.
     */
    public boolean getPermission(int code) {
        //检查是否有读写权限
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int write = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || write != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA,
                    code);
            return false;
        } else {
            return true;
        }
    }

    public void showCamera() {
        try {
            File file = new File(BC.FILE_PATH + File.separator);
            // Each capture gets a new file whose name carries the current time in milliseconds, so
            // captures do not overwrite one another.
            tempFile = new File(file, "workflow" + System.currentTimeMillis() + ".jpg");
            if (tempFile.getParentFile() != null) {
                tempFile.getParentFile().mkdirs();
            }

            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        Uri uri;
        // From Android N on, a file URI handed to another app raises an exception, so the camera
        // gets a content URI from the FileProvider instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = BC.getFileProviderName(getContext());
            uri = FileProvider.getUriForFile(getContext(), authority, tempFile);
        } else {
            uri = Uri.fromFile(tempFile);
        }

        // The camera writes into uri; onActivityResult then adds tempFile's path under
        // REQUEST_CODE_PIC.
        startActivityForResult(PhotoCropUtils.getCaptureIntent(uri), REQUEST_CODE_PIC);
    }

    public void showGallery() {
        Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(12 - adapter.getItemCount())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .theme(R.style.Matisse_Hx)
                .imageEngine(new CGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    @Override
    public void camera() {
        // If a permission is missing, the request is started and showCamera runs later from
        // onRequestPermissionsResult.
        if (getPermission(REQUEST_CODE_CAMERA)) {
            showCamera();
        }
    }

    @Override
    public void gallery() {
        if (getPermission(REQUEST_CODE_GALLEY)) {
            showGallery();
        }
    }


    /**
     * Compresses the pending pictures and collects the resulting files; the upload starts only
     * when the number of compressed files equals the number of pending paths.
     */
    public void lubanZip(int requestCode) {
        List<String> filesPath = adapter.getUris();
        List<File> files = new ArrayList<>();
        files.clear();
        Luban.with(getContext())
                .load(filesPath)
                .ignoreBy(100)
                .filter(path -> {
                    ILog.d("lubanpath  :  " + path);
                    // Empty paths and GIF files are excluded from compression.
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        // Example: with 3 pending paths, the third onSuccess makes the count 3 and
                        // starts the upload; a failing file calls onError instead, which hides the
                        // loading.
                        if (files.size() == filesPath.size()) {
                            upFile(files, requestCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        hideLoading();
                    }
                }).launch();
    }

    /**
     * Uploads the compressed files and turns the returned list into a comma-separated string for
     * submitRecord.
     */
    private void upFile(List<File> files, int requestCode) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> data) {
                if (data != null && data.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // Example: ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg"; a comma goes before every
                    // entry except the first.
                    for (int i = 0; i < data.size(); i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(data.get(i));
                    }
                    submitRecord(sb.toString());
                } else {
                    // An empty or null result ends the submit without posting the reply.
                    hideLoading();
                }
            }

            @Override
            public void onFault(int code, String errorMsg) {
                hideLoading();
            }
        });
    }

    /**
     * Posts a reply with the typed text and the comma-separated picture string; images is empty
     * when no pictures were chosen.
     */
    public void submitRecord(String images) {
        String content = etWorkflowContent.getText().toString();
        // A reply needs text or at least one picture; with neither, the user is told and the
        // loading is hidden.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(images)) {
            IToast.show("请填写内容或上传图片");
            hideLoading();
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("feedback_id", feedback_id);
        map.put("image", images);
        map.put("content", content);

        UserSubscibe.saveReply(map,new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show(baseResponse.getMsg());
                hideLoading();
                // Success resets the text and the pending pictures, then reloads so the new reply
                // appears.
                etWorkflowContent.setText("");
                etWorkflowContent.clearFocus();
                hideKeyboard(etWorkflowContent);
                adapter.clearData();
                getData();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                hideLoading();
            }
        });
    }

    /**
     * Reply pictures from the latest getData, shared by all reply rows.
     */
    List<AdviceInfoBean.ReplyImageListBean> replyImageListBeans;

    /**
     * Lists replies; each row shows its author, time, text and the pictures whose reply id equals
     * the reply's id.
     */
    class ReplayAdapter extends RecyclerView.Adapter<ReplayAdapter.ReplayHolder> {
        List<AdviceInfoBean.ReplyListBean> beans;

        public ReplayAdapter(List<AdviceInfoBean.ReplyListBean> beans) {
            this.beans = beans;
        }

        @NonNull
        @Override
        public ReplayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReplayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advice_replay, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReplayHolder holder, int position) {
            AdviceInfoBean.ReplyListBean bean = beans.get(position);
            holder.tvName.setText(bean.getReply_person_name());
            holder.tvTime.setText(bean.getCreatetime());
            holder.tvContent.setText(bean.getContent());
            // Hidden first because rows are recycled and must not keep another reply's grid
            // visible.
            holder.recyclePic.setVisibility(View.GONE);
            if (replyImageListBeans != null && replyImageListBeans.size() > 0) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < replyImageListBeans.size(); i++) {
                    // Example: for a reply with id 7 and reply images tagged 7, 9, 7, the row gets
                    // the two pictures tagged 7.
                    if (replyImageListBeans.get(i).getReply_id().equals(bean.getId())) {
                        list.add(replyImageListBeans.get(i).getImage());
                    }
                }
                holder.recyclePic.setVisibility(View.VISIBLE);
                holder.recyclePic.setAdapter(new ShowPicAdapter(list));
            }
        }

        @Override
        public int getItemCount() {
            ILog.d(beans == null ? 0 : beans.size());
            // A null reply list counts as empty.
            return beans == null ? 0 : beans.size();
        }

        class ReplayHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.recycle_pic)
            RecyclerView recyclePic;

            public ReplayHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The layout manager is set after bind, because recyclePic is filled only by that
                // call.
                recyclePic.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
            }
        }
    }
}
