/*
 * Base screen for starting a workflow, where subclasses supply uploadBefore as the pre-submit
 * check and submit as the save step. This class collects the work text, photos, attachments,
 * approvers and notified people. A submit click runs uploadBefore, then sub shows loading and, if
 * photos are queued, compresses them with Luban, uploads them and joins the returned paths into
 * pics before calling submit. The approvers in shmens and the bids bidS and bidN decide which bid
 * flowAddSView receives. Typed rows added by subclasses are validated by typedChecks and saved
 * through the typed map in saveFlow.
 */
package com.ixtelio.ui.workflow.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.ChoiceListBean;
import com.ixtelio.bean.HistoryFlowBean;
import com.ixtelio.bean.KucunListBean;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.ProductSubListBean;
import com.ixtelio.bean.SHMan;
import com.ixtelio.bean.UpFujianBean;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.interfaces.OnnSelBusinessIdListener;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.utils.CGlideEngine;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.OnnClickListener;
import com.ixtelio.utils.PhotoCropUtils;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.FlowAddSView;
import com.ixtelio.view.PicSelectDialog;
import com.ixtelio.view.SubmitButton;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * onClick, camera, gallery and selBidChanged serve the listener roles declared here.
 */
public abstract class WorkFlowAddActivity extends BaseActivity implements
  View.OnClickListener,
  PicSelectDialog.onSelcteListener, OnnSelBusinessIdListener {

  @BindView(R.id.et_workflow_content)
  EditText etWorkflowContent;
  @BindView(R.id.tv_workflow_submit)
  SubmitButton tvWorkflowSubmit;
  @BindView(R.id.tv_clearflow)
  protected TextView tvClear;
  @BindView(R.id.recycler_workflow_pics)
  protected RecyclerView recyclerWorkflowPics;
  protected TakePicAdapter adapter;

  /**
   * Codes 100 to 102 come back through onActivityResult; 1006, 1008 and 1009 go to
   * requestPermissions and return through onRequestPermissionsResult.
   */
  public static final int REQUEST_CODE_CHOOSE = 100;
  public static final int REQUEST_CODE_PIC = 101;
  public static final int REQUEST_CODE_FUJIAN = 102;
  public static final int REQUEST_CODE_GALLEY = 1008;
  public static final int REQUEST_CODE_CAMERA = 1009;
  public static final int REQUEST_CODE_OPENCHOOSE = 1006;
  /**
   * Requested together for every permission code, so onRequestPermissionsResult reads grant
   * results by position in this order: camera, read, write.
   */
  private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * Set by showCamera, and its path is added to the photo adapter when REQUEST_CODE_PIC returns.
   */
  protected File tempFile;

  @BindView(R.id.shmanlist_workflow_shman_list)
  protected FlowAddSView flowAddSView;

  @BindView(R.id.tv_workflow_noticeman_add)
  TextView tvWorkflowNoticemanAdd;
  @BindView(R.id.tv_workflow_noticeman_men)
  TextView tvWorkflowNoticemanMen;
  @BindView(R.id.tv_workflow_shman_add)
  protected TextView tvWorkflowShmanAdd;
  /**
   * Value of the intent extra of the same name; it goes to the history query, Lazy.isType3,
   * flowAddSView.setData and saveFlow.
   */
  protected String onlyone;
  /**
   * Comma-joined person ids of the notified people, rebuilt on each accepted SelectPersionEvent
   * and sent as workflowReaders.
   */
  protected StringBuffer persionIds = new StringBuffer();
  protected String bidN;//通知人选择时的bid
  protected StringBuffer persionNames = new StringBuffer();
  /**
   * Stamp of the latest picker launch; getNoticeMan drops events whose type differs, so only the
   * reply to the newest launch applies.
   */
  protected long noticeTime;

  /**
   * Approver steps handed to flowAddSView; the clear button empties the list, and saveFlow sends
   * it as JSON in stepDefines.
   */
  protected List<SHMan> shmens = new ArrayList<>();

  @BindView(R.id.ll_fujian)
  protected LinearLayout llFujian;
  @BindView(R.id.recycler_fujian)
  protected RecyclerView recyclerFujian;
  protected FujianAdapter fujianAdapter;

  @BindView(R.id.tv_fujian_add)
  TextView tvFujianAdd;
  /**
   * Uploaded attachments in upload order; upFujian adds entries and getFujianStr joins them.
   */
  protected List<UpFujianBean> fujians = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // The camera app may have outlived the screen that asked it for a photo.
    if (savedInstanceState != null)
      tempFile = (File) savedInstanceState.getSerializable("tempFile");

    // A missing or empty extra leaves onlyone unchanged.
    String onlyTemp = getIntent().getStringExtra("onlyone");
    if (!TextUtils.isEmpty(onlyTemp))
      this.onlyone = onlyTemp;

    tvWorkflowNoticemanMen.setOnClickListener(this);
    tvWorkflowShmanAdd.setOnClickListener(this);
    tvWorkflowNoticemanAdd.setOnClickListener(this);
    tvWorkflowSubmit.setOnClickListener(new OnnClickListener() {
      @Override
      protected void onSingleClick(View view) {
        // Nothing is sent unless the subclass check passes.
        if (uploadBefore())
          sub();
      }
    });
    // Clears both bids and the approvers but keeps the notified people and persionIds;
    // refreshShowData redraws the approver view.
    tvClear.setOnClickListener(view -> {
      bidS = "";
      bidN = "";
      shmens.clear();
      flowAddSView.refreshShowData();
    });
    // Five photo thumbnails per row.
    recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
    adapter = new TakePicAdapter(this);
    recyclerWorkflowPics.setAdapter(adapter);

    recyclerFujian.setLayoutManager(new LinearLayoutManager(getContext()));
    fujianAdapter = new FujianAdapter(fujians);
    recyclerFujian.setAdapter(fujianAdapter);

    // With zero approvers the add button shows and the clear button and list hide; any other count
    // reverses all three.
    flowAddSView.setChangeListener(count -> {
      tvClear.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
      tvWorkflowShmanAdd.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
      flowAddSView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    });

    tvFujianAdd.setOnClickListener(view -> {
      // When permissions are missing, getPermission requests them and returns false; the picker
      // then opens from onRequestPermissionsResult once all three are granted.
      if (getPermission(REQUEST_CODE_OPENCHOOSE)) {
        goChooseFujian();
      }
    });

    // Runs after the listeners and adapters are set up, since both of its callbacks call
    // flowAddSView.setData.
    getHistoryFlow();
  }

  private void goChooseFujian() {
    // Single-file mode; the chosen path returns in Constant.RESULT_INFO under REQUEST_CODE_FUJIAN.
    new LFilePicker()
      .withActivity(WorkFlowAddActivity.this)
      .withRequestCode(REQUEST_CODE_FUJIAN)
      .withMutilyMode(false)
      .withTitle("选择附件")
      .withBackgroundColor("#05C160")
      .withIconStyle(2)
      .start();
  }

  protected abstract void submit();

  protected abstract boolean uploadBefore();

  /**
   * Loading stays on until the upload or save path hides it. If the adapter holds any uris,
   * lubanZip and upFile run first and upFile calls submit; otherwise submit runs at once.
   */
  protected void sub() {
    showLoading();
    if (adapter.getUris() != null && adapter.getUris().size() > 0)
      lubanZip();
    else
      submit();
  }

  @Override
  public void selBidChanged(String bid) {
    // bidS ends as the bid of the last approver who is neither the current user nor blank; for
    // example, bids self, "" and B give B. If none qualifies, the view gets bidN, which comes from
    // the notified people.
    String selfBid = SpManager.getBid();
    bidS = "";
    for (int i = 0; i < shmens.size(); i++) {
      if (!selfBid.equals(shmens.get(i).getApproverBid())) {
        if (TextUtils.isEmpty(shmens.get(i).getApproverBid())) {//跳过空的审批人bid
          continue;
        }
        bidS = shmens.get(i).getApproverBid();
      }
    }
    if (!TextUtils.isEmpty(bidS))
      flowAddSView.setBid(bidS);
    else
      flowAddSView.setBid(bidN);

    ILog.d(selfBid + "---" + bidS + "----" + shmens.size());
  }

  /**
   * Chosen approver's bid, empty when none; the type-3 picker and getNoticeMan fall back to it.
   */
  protected String bidS = "";

  protected String getFujianStr() {
    // Example: a.pdf at u1 and b.doc at u2 give "u1|a.pdf,u2|b.doc"; with no attachments the
    // result is "".
    if (fujians == null || fujians.size() == 0)
      return "";
    StringBuffer stringBuffer = new StringBuffer();
    for (UpFujianBean fujianBean : fujians) {
      if (stringBuffer.length() != 0)
        stringBuffer.append(",");
      stringBuffer.append(fujianBean.url + "|" + fujianBean.name);
    }
    return stringBuffer.toString();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Lets onCreate restore the camera target after the activity is recreated.
    outState.putSerializable("tempFile", tempFile);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored, and each request code is tested on its own.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_CODE_CHOOSE) {
        // Matisse returns the file paths of every chosen image, which are appended to the adapter.
        adapter.addListData(Matisse.obtainPathResult(data));
      }
      if (requestCode == REQUEST_CODE_PIC) {
        // The camera writes into tempFile, so its path identifies the shot rather than the
        // returned intent.
        Uri uri = Uri.fromFile(tempFile);
        ILog.d(uri.getPath());
        adapter.addData(uri.getPath());
      }
      if (requestCode == REQUEST_CODE_FUJIAN && data != null) {
        List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
        ILog.d(list.toString());
        // Only the first path is used, which matches the picker's single-file mode.
        if (list.size() > 0) {
          upFujian(list.get(0));
        }
      }
    }
  }

  /**
   * Uploads the file under its own name; on success the first returned path becomes the url paired
   * with that name. Loading is hidden on both success and fault, and an empty reply adds nothing
   * but still refreshes the list.
   */
  public void upFujian(String path) {
    File file = new File(path);
    String name = file.getName();
    ILog.d(file.getAbsolutePath() + "--" + name);
    showLoading();
    CommonSubscribe.upFujian(name, new File(path), new ListNewObserver.OnnListString() {
      @Override
      public void onSuccess(List<String> pathes) {
        // The list and its adapter are changed on the UI thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (pathes != null && pathes.size() > 0) {
              fujians.add(new UpFujianBean(name, pathes.get(0)));
            }
            fujianAdapter.notifyDataSetChanged();
            hideLoading();
          }
        });
      }

      @Override
      public void onFault(int i, String s) {
        hideLoading();
      }
    });
  }


  /**
   * Appends a previous flow's approvers for onlyone to shmens and sets bidS to the last approver
   * bid that differs from the current user. On failure the view still gets the current list, which
   * may be empty.
   */
  public void getHistoryFlow() {
    FlowSubscribe.selHistoryReferenceFlow(onlyone, new OnCallbackListener<HistoryFlowBean>() {
      @Override
      public void onSuccess(HistoryFlowBean historyFlowBean) {
        if (historyFlowBean.getSHList() != null)
          shmens.addAll(historyFlowBean.getSHList());

        String selfBid = SpManager.getBid();
        for (int i = 0; i < shmens.size(); i++) {
          if (!selfBid.equals(shmens.get(i).getApproverBid())) {
            bidS = shmens.get(i).getApproverBid();
          }
        }
        flowAddSView.setData(shmens, onlyone, bidS, true, WorkFlowAddActivity.this);
      }

      @Override
      public void onFault(int code, String msg) {
        flowAddSView.setData(shmens, onlyone, bidS, true, WorkFlowAddActivity.this);
      }
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    //请求被中断时结果为空
    if (grantResults.length > 0) {
      if (requestCode == REQUEST_CODE_CAMERA) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          showCamera();
        }
      } else if (requestCode == REQUEST_CODE_GALLEY) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
          && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          showGallery();
        }
      } else if (requestCode == REQUEST_CODE_OPENCHOOSE) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
          && grantResults[1] == PackageManager.PERMISSION_GRANTED
          && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
          goChooseFujian();
        }
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public boolean getPermission(int request_code) {
    //摄像头权限
    int hasPermission = ContextCompat.checkSelfPermission(this,
      Manifest.permission.CAMERA);
    //写内存权限
    int write = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    //读内存权限
    int read = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    // Returns true only when camera, write and read are all granted; otherwise it requests all
    // three with request_code and returns false, so the action resumes in
    // onRequestPermissionsResult.
    if (hasPermission != PackageManager.PERMISSION_GRANTED
      || write != PackageManager.PERMISSION_GRANTED
      || read != PackageManager.PERMISSION_GRANTED) {
      //没有权限需要申请
      ActivityCompat.requestPermissions(this,
        PERMISSIONS_CAMERA, request_code);
      return false;//没有权限
    }
    return true;
  }


  public void showCamera() {
    //拍照
    try {
      // Creates an empty, time-stamped jpg under BC.FILE_PATH, making folders first; an
      // IOException is only logged and the camera still starts.
      tempFile = new File(new File(BC.FILE_PATH + File.separator),
        "workflow" + System.currentTimeMillis() + ".jpg");
      tempFile.getParentFile().mkdirs();
      tempFile.createNewFile();
    } catch (IOException e) {
      ILog.d(e.getMessage());
      e.printStackTrace();
    }
    Uri u;
    // From API 24 a file Uri passed to another app throws FileUriExposedException, so a
    // FileProvider content Uri is used there.
    if (Build.VERSION.SDK_INT >= 24)
      u = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);
    else
      u = Uri.fromFile(tempFile);
    startActivityForResult(PhotoCropUtils.getCaptureIntent(u), REQUEST_CODE_PIC);
  }

  public void showGallery() {
    // The pick limit is 12 minus adapter.getPicCount(): a value of 4 allows 8 more.
    Matisse.from(getContext())
      .choose(MimeType.ofImage())
      .countable(true)
      .maxSelectable(12 - adapter.getPicCount())
      .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
      .thumbnailScale(0.5f)
      .theme(R.style.Matisse_Hx)
      .imageEngine(new CGlideEngine())
      .forResult(REQUEST_CODE_CHOOSE);
  }

  @Override
  public void camera() {
    // If permissions are missing, the camera opens later from onRequestPermissionsResult.
    if (getPermission(REQUEST_CODE_CAMERA))
      showCamera();
  }

  @Override
  public void gallery() {
    // If permissions are missing, the gallery opens later from onRequestPermissionsResult.
    if (getPermission(REQUEST_CODE_GALLEY))
      showGallery();
  }

  /**
   * Compressed results are collected here and compared with filesPath to tell when every picture
   * has come back.
   */
  List<File> files = new ArrayList<>();
  List<String> filesPath = new ArrayList<>();

  //压缩
  public void lubanZip() {
    // Upload starts when the collected count equals the number of paths; for example, three paths
    // start upFile on the third onSuccess. Empty paths and gif files are kept out of compression
    // by the filter, and any error hides loading and shows a toast.
    filesPath = adapter.getUris();
    // Reset so a new attempt counts from zero.
    files.clear();
    Luban.with(getContext())
      .setTargetDir(BC.FILE_PATH)
      .load(filesPath)
      .ignoreBy(1000)
      .filter(new CompressionPredicate() {
        @Override
        public boolean apply(String path) {
          ILog.d("lubanpath  :  " + path);
          return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
        }
      })
      .setCompressListener(new OnCompressListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File file) {
          ILog.d("position:    " + file.getAbsolutePath() + "--");
          files.add(file);
          if (files.size() == filesPath.size()) {
            upFile(files);
          }
        }

        @Override
        public void onError(Throwable e) {
          ILog.d(e.getMessage());
          hideLoading();
          IToast.show("图片压缩失败");
        }
      }).launch();
  }

  /**
   * Comma-joined uploaded picture paths, replaced on each successful upload and sent as
   * workContent_img.
   */
  protected StringBuilder pics = new StringBuilder();

  private void upFile(List<File> files) {
    // submit runs only if the server returns at least one path; for example, ["p1","p2"] becomes
    // "p1,p2".
    CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
      @Override
      public void onSuccess(List<String> pathList) {
        if (pathList != null && pathList.size() > 0) {
          pics = new StringBuilder();
          for (int i = 0; i < pathList.size(); i++) {
            if (i != 0)
              pics.append(",");
            pics.append(pathList.get(i));
          }
          submit();
        }
      }

      @Override
      public void onFault(int code, String msg) {
        hideLoading();
      }

    });
  }

  protected String getContent() {
    // Untrimmed, so typedChecks treats text made only of spaces as filled.
    return etWorkflowContent.getText().toString();
  }

  /**
   * MAIN_ORDERED queues delivery on the main thread in posting order.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void getNoticeMan(SelectPersionEvent selectPersionEvent) {
    if (selectPersionEvent.getType() != noticeTime) {
      return;
    }
    // Both buffers are rebuilt from scratch, so an event replaces the previous pick.
    persionIds = new StringBuffer();
    persionNames = new StringBuffer();
    List<NewPersionBean.PersonListBean.PerListBean> list = selectPersionEvent.getSelectP();
    if (list != null && list.size() > 0) {
      String sbid = null;
      String selfBid = SpManager.getBid();
      // Ids are comma-joined and names shown as "@name  "; for example, ids 7 and 9 give "7,9".
      // sbid ends as the last business id that differs from the user's own bid.
      for (int i = 0; i < list.size(); i++) {
        if (!selfBid.equals(list.get(i).getBusinessId())) {
          sbid = list.get(i).getBusinessId();
        }
        if (i != 0)
          persionIds.append(",");
        persionIds.append(list.get(i).getPerson_id());
        persionNames.append("@").append(list.get(i).getPerson_name()).append("  ");
      }
      ILog.d(sbid + "---");
      // If every picked person shares the user's bid, bidN keeps its old value and the view falls
      // back to bidS.
      if (TextUtils.isEmpty(sbid)) {
        flowAddSView.setBid(bidS);
      } else {
        bidN = sbid;
        flowAddSView.setBid(bidN);
      }
      tvWorkflowNoticemanMen.setText(persionNames.toString());
      tvWorkflowNoticemanMen.setVisibility(View.VISIBLE);
      tvWorkflowNoticemanAdd.setVisibility(View.INVISIBLE);
    } else {
      // An empty pick leaves persionIds empty, so saveFlow sends no workflowReaders.
      flowAddSView.setBid(bidS);
      tvWorkflowNoticemanMen.setVisibility(View.INVISIBLE);
      tvWorkflowNoticemanAdd.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_workflow_noticeman_add:
      case R.id.tv_workflow_noticeman_men:
        // Both notice views open the same picker with a fresh stamp; only type-3 flows also pass
        // bidS.
        noticeTime = System.currentTimeMillis();
        if (Lazy.isType3(onlyone))
          SelectAllPersionActivity.launch3Type(getContext(), noticeTime, persionIds.toString(), bidS, 200);
        else
          SelectAllPersionActivity.launch(getContext(), noticeTime, persionIds.toString(), 200);
        break;
      case R.id.tv_workflow_shman_add:
        // The approver add button hands off to flowAddSView.
        flowAddSView.setEmptyStartIntent();
        break;
    }
  }

  /**
   * Typed flows: their own rows above the shared form (in ll_flow_fields), each required; a pick
   * is sent as key (its id) and key + "Name", an input as key.
   */
  protected final HashMap<String, String> typed = new HashMap<>();
  /**
   * Insertion order matches on-screen order, so typedChecks reports the topmost empty row first.
   */
  private final LinkedHashMap<String, TextView> typedRows = new LinkedHashMap<>();

  protected TextView pickRow(String label, String key) {
    // The row's tag holds its choices, set by choices, products or stock; until then a tap only
    // shows a toast. Picking puts the id under key and the name under key + "Name".
    TextView row = typedRow(new TextView(this), label, key);
    row.setHint("请选择" + label);
    row.setOnClickListener(v -> {
      List<ChoiceListBean.Choice> list = (List<ChoiceListBean.Choice>) row.getTag();
      if (list == null || list.isEmpty()) {
        IToast.show("暂无" + label);
        return;
      }
      String[] names = new String[list.size()];
      for (int i = 0; i < names.length; i++) names[i] = list.get(i).getName();
      new AlertDialog.Builder(this).setTitle(label).setItems(names, (d, i) -> {
        typed.put(key, list.get(i).getId());
        typed.put(key + "Name", names[i]);
        row.setText(names[i]);
      }).show();
    });
    return row;
  }

  protected EditText inputRow(String label, String key) {
    // Its trimmed text is copied into typed by typedChecks.
    EditText row = typedRow(new EditText(this), label, key);
    row.setHint("请填写" + label);
    return row;
  }

  private <T extends TextView> T typedRow(T row, String label, String key) {
    row.setContentDescription(label);
    // The minimum height is 48 dp in pixels, for example 144 at density 3. The label is stored as
    // the content description, which typedChecks uses in its toast.
    row.setMinHeight(Math.round(48 * getResources().getDisplayMetrics().density));
    ((LinearLayout) findViewById(R.id.ll_flow_fields)).addView(row);
    typedRows.put(key, row);
    return row;
  }

  /**
   * Fills a pick row with the choices of the server's reply.
   */
  protected <T extends ChoiceListBean> OnCallbackListener<T> choices(TextView row) {
    return new OnCallbackListener<T>() {
      @Override
      public void onSuccess(T response) {
        // A fault leaves the tag unchanged, so the row keeps its earlier choices or keeps showing
        // the toast.
        row.setTag(response.getList());
      }

      @Override
      public void onFault(int code, String errorMsg) {
      }
    };
  }

  /**
   * Fills a pick row with the products of the server's reply.
   */
  protected OnCallbackListener<ProductSubListBean> products(TextView row) {
    return new OnCallbackListener<ProductSubListBean>() {
      @Override
      public void onSuccess(ProductSubListBean response) {
        // Each product becomes a choice keyed by its product id and labelled with its name and
        // model.
        List<ChoiceListBean.Choice> list = new ArrayList<>();
        for (ProductSubListBean.ListBean p : response.getList())
          list.add(new ChoiceListBean.Choice(p.getProduct_id(), p.getProduct_name() + " " + p.getProduct_model()));
        row.setTag(list);
      }

      @Override
      public void onFault(int code, String errorMsg) {
      }
    };
  }

  /**
   * Fills a pick row with the stock rows (product and storage) of the server's reply.
   */
  protected OnCallbackListener<KucunListBean> stock(TextView row) {
    return new OnCallbackListener<KucunListBean>() {
      @Override
      public void onSuccess(KucunListBean response) {
        // The choice id is the product id, so picking a stock row sends that product; the label
        // adds the storage and stock count.
        List<ChoiceListBean.Choice> list = new ArrayList<>();
        for (KucunListBean.ListBean k : response.getList())
          list.add(new ChoiceListBean.Choice(k.getProduct_id(), k.getProduct_name() + " " + k.getStorage_name() + " 库存" + k.getStock_num()));
        row.setTag(list);
      }

      @Override
      public void onFault(int code, String errorMsg) {
      }
    };
  }

  /**
   * The typed rows, then the content and the approvers, must be filled.
   */
  protected boolean typedChecks() {
    // Pick rows count as filled only through typed, since a choice is what fills it; input rows
    // are checked by trimmed text and then stored. The check stops at the first empty row, then
    // checks the content, then the approvers.
    for (Map.Entry<String, TextView> e : typedRows.entrySet()) {
      boolean input = e.getValue() instanceof EditText;
      if (TextUtils.isEmpty(input ? e.getValue().getText().toString().trim() : typed.get(e.getKey()))) {
        IToast.show((input ? "请填写" : "请选择") + e.getValue().getContentDescription());
        return false;
      }
      if (input) typed.put(e.getKey(), e.getValue().getText().toString().trim());
    }
    if (TextUtils.isEmpty(getContent())) {
      IToast.show("请填写工作内容");
      return false;
    }
    if (shmens.size() == 0) {
      IToast.show("请选择经办人");
      return false;
    }
    return true;
  }

  /**
   * Saves a typed flow: the shared fields and the typed rows.
   */
  protected void saveFlow(String customerId) {
    // typed is merged last, so a typed key that matches a shared one replaces it. workflowReaders
    // is added only when ids exist.
    HashMap<String, String> map = BSubscribe.getMap();
    map.put("workContent_img", pics.toString());
    map.put("customerId", customerId);
    map.put("onlyone", onlyone);
    map.put("workContent", getContent());
    // Gson turns the approver steps into a JSON array string.
    map.put("stepDefines", new Gson().toJson(shmens));
    map.put("workContent_fujian", getFujianStr());
    if (!TextUtils.isEmpty(persionIds)) {
      map.put("workflowReaders", persionIds.toString());
    }
    map.putAll(typed);
    FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
      @Override
      public void onSuccess(BaseResponse response) {
        // On success the list screens are told to refresh through RefreshFlowListEvent, and this
        // screen closes; a fault only hides loading.
        IToast.show(response.getMsg());
        hideLoading();
        EventBus.getDefault().post(new RefreshFlowListEvent());
        finish();
      }

      @Override
      public void onFault(int i, String s) {
        hideLoading();
      }
    });
  }
}
