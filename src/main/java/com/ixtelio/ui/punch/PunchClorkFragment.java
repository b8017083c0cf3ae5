/*
 * Runs a clock-in screen: a clock label updated every second, the day's punch time windows fetched
 * from the server, the current address fed in through EventBus location events, and an optional
 * camera photo. A punch tap checks the time windows and asks for confirmation when outside them.
 * With an address present it shows the host's loading state. The photo path then runs compress
 * (lubanZip), upload (upFile) and submit, and without a photo submit runs directly. Fields link
 * these steps: address and coordinates from location events, and selectedImage, tempFile and pic
 * along the photo chain. The host activity is cast to PunchActivity throughout.
 */
package com.ixtelio.ui.punch;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseFragment;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.PunchRulesBean;
import com.ixtelio.bean.event.DeletePicEvent;
import com.ixtelio.bean.event.LocationEvent;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.ui.common.PhotoShowActivity;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.PhotoCropUtils;
import com.ixtelio.utils.SpManager;
import com.ixtelio.utils.TimeFormat;
import com.ixtelio.view.MyAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PunchClorkFragment extends BaseFragment {
    @BindView(R.id.tv_punchclork_refresh)
    TextView tvPunchclorkRefresh;
    @BindView(R.id.iv_punchclork_img)
    ImageView ivPunchclorkImg;
    @BindView(R.id.iv_punchclork_pic)
    ImageView ivPunchclorkPic;
    @BindView(R.id.tv_punchclork_address)
    TextView tvPunchclorkAddress;
    @BindView(R.id.et_punchclork_content)
    EditText etPunchclorkContent;
    @BindView(R.id.tv_punchclork_time)
    TextView tvPunchclorkTime;
    @BindView(R.id.tv_punchclork_onetime)
    TextView tvPunchclorkOnetime;
    @BindView(R.id.tv_punchclork_twotime)
    TextView tvPunchclorkTwotime;

    /**
     * Also acts as a gate: punch and submit return early while it is empty, and a successful
     * submit clears it, so a fresh location event is needed before the next punch.
     */
    private String address;
    private double latitude;
    private double longitude;
    /**
     * Null means no photo, and punch then submits directly; set by onActivityResult and cleared by
     * hidePic.
     */
    Uri selectedImage;
    /**
     * Created in showCamera; lubanZip reads its parent directory as the output folder and upFile
     * uses its name, so the photo chain depends on showCamera having run.
     */
    private File tempFile;

    /**
     * The clock runnable is posted on this handler and removed from it in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * The server's reference for the uploaded photo, taken from the first upload result; sent as
     * sign_pic only when non-empty and cleared by hidePic.
     */
    private String pic;

    @Override
    protected int getLayoutId() {
        return R.layout.f_punch_clork;
    }

    @Override
    protected void initView(View view) {
        // Paired with unregister in onDestroy; without it onLocationChange and deletePic would
        // never be called.
        EventBus.getDefault().register(this);
        getRules();
        // Starts the one-second clock loop; the runnable keeps it going by posting itself again.
        handler.postDelayed(runnable, 1000);
    }

    private void getRules() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("person_id", SpManager.getPid());
        map.put("day", TimeFormat.getDate());
        WorkSubscribe.getRules(map, new OnCallbackListener< PunchRulesBean>() {
            @Override
            public void onSuccess( PunchRulesBean punchRulesBean) {
                // Null or empty data leaves both time labels untouched and rulesBean null, so
                // isInPunchTime then allows punching at any time.
                if (punchRulesBean.getData() != null && punchRulesBean.getData().size() > 0){
                    // The whole list is kept for isInPunchTime even though only the first two
                    // entries are displayed.
                    rulesBean = punchRulesBean.getData();

                    PunchRulesBean.DataBean dataBean = punchRulesBean.getData().get(0);
                    // Example: an in-window of 08:00-09:00 with in flag "Y" and out flag not "Y"
                    // gives " 08:00-09:00 "; with both flags "Y" and out-window 17:00-18:00 the
                    // two pieces join with a double space between them.
                    StringBuffer s = new StringBuffer();
                    if ("Y".equals(dataBean.getIs_in_push_card())){
                        s.append(" ").append(dataBean.getIn_time_start()).append("-").append(dataBean.getIn_time_end()).append(" ");
                    }
                    if ("Y".equals(dataBean.getIs_out_push_card())){
                        s.append(" ").append(dataBean.getOut_time_start()).append("-").append(dataBean.getOut_time_end()).append(" ");
                    }
                    tvPunchclorkOnetime.setText( s.toString());

                    // A second rule fills the second label; entries beyond the second are never
                    // shown but are still checked by isInPunchTime.
                    if (punchRulesBean.getData().size() > 1){
                        PunchRulesBean.DataBean dataBean1 = punchRulesBean.getData().get(1);
                        StringBuffer s1 = new StringBuffer();
                        if ("Y".equals(dataBean1.getIs_in_push_card())){
                            s1.append(" ").append(dataBean1.getIn_time_start()).append("-").append(dataBean1.getIn_time_end()).append(" ");
                        }
                        if ("Y".equals(dataBean1.getIs_out_push_card())){
                            s1.append(" ").append(dataBean1.getOut_time_start()).append("-").append(dataBean1.getOut_time_end()).append(" ");
                        }
                        tvPunchclorkTwotime.setText( s1.toString());
                    }
                }

            }

            // Failures are ignored, so rulesBean stays as it was and, on the first load, punching
            // proceeds without the out-of-window prompt.
            @Override
            public void onFault(int type, String msg) {
            }
        });
    }

    List<PunchRulesBean.DataBean> rulesBean;

    /**
     * Returns true when there are no rules; otherwise true as soon as the current time falls
     * inside any enabled in- or out-window, where nowTimeIsInAandB returning 0 is taken as inside,
     * and false when none match.
     */
    private boolean isInPunchTime(){
        if (rulesBean == null || rulesBean.size() == 0){
            return true;
        }
        for (PunchRulesBean.DataBean dataBean:rulesBean ) {
            if ("Y".equals(dataBean.getIs_in_push_card())){
                if (TimeFormat.nowTimeIsInAandB(dataBean.getIn_time_start(),dataBean.getIn_time_end()) == 0){
                    return true;
                }
            }
            if ("Y".equals(dataBean.getIs_out_push_card())){
                if (TimeFormat.nowTimeIsInAandB(dataBean.getOut_time_start(),dataBean.getOut_time_end()) == 0){
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLocationChange(LocationEvent locationEvent) {
        // A null location keeps the previous address and coordinates.
        if (locationEvent.getLocation() == null) {
            return;
        }
        address = locationEvent.getLocation().getAddrStr();
        tvPunchclorkAddress.setText(address);
        // Coordinates are only stored here and sent with the next submit.
        latitude = locationEvent.getLocation().getLatitude();
        longitude = locationEvent.getLocation().getLongitude();
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void deletePic(DeletePicEvent deletePicEvent) {
        // Acts only when a photo is present; hidePic also clears the uploaded reference in pic.
        if (selectedImage != null){
            selectedImage = null;
            hidePic();
        }
    }

    /**
     * Called from punch when there is no photo and from upFile once the upload succeeded, so the
     * loading state is already showing.
     */
    public void submit() {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        // Concatenation uses Java's default double text, e.g. 30.5 becomes "30.5".
        map.put("latitude", latitude + "");
        map.put("longitude", longitude + "");
        map.put("sign_addinfo", address);
        String content = etPunchclorkContent.getText().toString();
        // An empty note is replaced by a fixed default text so sign_body is always sent.
        if (TextUtils.isEmpty(content)) {
            map.put("sign_body", "打卡");
        } else {
            map.put("sign_body", content);
        }
        map.put("sign_time", TimeFormat.getDT());
        // pic is only set by a successful upload, so the field is left out when there is no photo.
        if (!TextUtils.isEmpty(pic)){
            map.put("sign_pic", pic);
        }
        ILog.d(map);
        WorkSubscribe.insertSignInfo(map, new OnCallbackListener< BaseResponse>() {
            @Override
            public void onSuccess( BaseResponse response) {
                // The page may be gone by the time the reply comes: its views and activity with it.
                if (getActivity() == null) {
                    return;
                }
                // Clearing the address and photo before finishing the host means a reused fragment
                // cannot resend the same punch.
                address = null;
                etPunchclorkContent.setText(null);
                hidePic();
                IToast.show(response.getMsg());
                ((PunchActivity) getActivity()).hideLoading();
                if (getActivity() != null){
                    getActivity().finish();
                }
            }

            @Override
            public void onFault(int type, String msg) {
                // On failure only the loading state is hidden; address, note and photo stay so the
                // user can retry.
                if (getActivity() != null) {
                    ((PunchActivity) getActivity()).hideLoading();
                }
            }
        });
    }


    /**
     * Sends the same request as submit but with fixed coordinates and address text, no photo, and
     * no address check.
     */
    public void testSubmit() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("latitude", "30.000000");
        map.put("longitude", "120.000000");
        map.put("sign_addinfo", "示例省示例市示例区示例路1号101室");
        String content = etPunchclorkContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            map.put("sign_body", "打卡");
        } else {
            map.put("sign_body", content);
        }
        map.put("sign_time", TimeFormat.getDT());
        ILog.d(map);
        WorkSubscribe.insertSignInfo(map, new OnCallbackListener< BaseResponse>() {
            @Override
            public void onSuccess( BaseResponse response) {
                if (getActivity() == null) {
                    return;
                }
                address = null;
                etPunchclorkContent.setText(null);
                hidePic();
                IToast.show(response.getMsg());
                ((PunchActivity) getActivity()).hideLoading();
                if (getActivity() != null){
                    getActivity().finish();
                }
            }

            @Override
            public void onFault(int type, String msg) {
                if (getActivity() != null) {
                    ((PunchActivity) getActivity()).hideLoading();
                }
            }
        });
    }


    /**
     * Each run re-posts itself one second later, so the clock keeps ticking until onDestroy
     * removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvPunchclorkTime.setText(TimeFormat.getTime());
            handler.postDelayed(this, 1000);
        }
    };


    /**
     * One handler serves four views and picks the action by view id.
     */
    @OnClick({R.id.rl_punchclork_daka, R.id.tv_punchclork_refresh, R.id.iv_punchclork_pic,R.id.iv_punchclork_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_punchclork_img:
                getCameraPermission();
                break;
            case R.id.iv_punchclork_pic:
                // The preview view is made visible only by showPic, which is only called after
                // selectedImage is set.
                PhotoShowActivity.launch(getContext(), "打卡", selectedImage.getPath(), true);
                break;
            case R.id.rl_punchclork_daka:
                // Outside every window the user must confirm; confirming calls the same punch as
                // the in-window case.
                if (isInPunchTime()){
                    punch();
                } else {
                    new MyAlertDialog.Builder(getContext())
                            .setTitle("不在考勤时间内，是否继续打卡")
                            .setSureClick(view1 -> punch())
                            .create().show();
                }
                break;
            case R.id.tv_punchclork_refresh:
                // Clears the shown address and restarts location; the address field itself keeps
                // its old value until onLocationChange delivers a new one.
                tvPunchclorkAddress.setText("");
                if (((PunchActivity) getActivity()).locationClient != null) {
                    ((PunchActivity) getActivity()).locationClient.restart();
                }
                break;
        }
    }

    /**
     * Requires an address, shows the loading state, then takes the photo path (compress, upload,
     * submit) or submits directly; the failure callbacks hide the loading state again.
     */
    public void punch() {
        if (TextUtils.isEmpty(address)) {
            IToast.show("位置信息获取不到，请到设置开启权限或刷新");
            return;
        }
        ((PunchActivity) getActivity()).showLoading();
        if (selectedImage != null) {
            lubanZip(selectedImage);
        } else {
            submit();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the clock and event delivery before super so no later callback touches the
        // destroyed views.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The three permissions are requested together under request code 2, which
     * onRequestPermissionsResult checks.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 获取打开相机权限
     */
    public void getCameraPermission() {
        //检测是否有相机和读写权限
        int permission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        // If any of the three is missing, all three are requested; otherwise the camera opens
        // straight away.
        int permission1 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED || permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            // 缺少权限，去申请权限，会弹出对话框
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_CAMERA, 2);
        } else {
            showCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // grantResults[0] belongs to CAMERA, the first entry of PERMISSIONS_CAMERA.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 打开相机
     */
    public void showCamera() {
        try {
            // The name is "punch" plus the current milliseconds, so each capture gets its own file
            // in BC.FILE_PATH; mkdirs creates that folder if needed, and an IOException is only
            // logged before the camera opens anyway.
            tempFile = new File(new File(BC.FILE_PATH + File.separator), "punch" + System.currentTimeMillis() + ".jpg");
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        Uri captureUri;
        // From Android 7.0 on, passing a file Uri to another app throws FileUriExposedException,
        // so a content Uri from FileProvider is used there instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {    // 适配android7.0
            captureUri = Uri.fromFile(tempFile);
        } else {
            captureUri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);         // 通过FileProvider创建一个content类型的Uri
        }
        // Request code 1000 is the one onActivityResult matches.
        startActivityForResult(PhotoCropUtils.getCaptureIntent(captureUri), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves selectedImage and the preview as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {    // 拍照
                // When the camera writes to the given output Uri it may return no intent, or one
                // without a Uri. The photo is then read from tempFile.
                if (data != null && data.getData() != null) {
                    selectedImage = data.getData();
                    ILog.d("3333333");
                    showPic(selectedImage);
                } else {
                    ILog.d("4444444");
                    selectedImage = Uri.fromFile(tempFile);
                    showPic(selectedImage);
                }
            }
        }
    }

    /**
     * Swaps the camera button for the photo preview; hidePic swaps them back.
     */
    private void showPic(Uri uri) {
        ivPunchclorkImg.setVisibility(View.INVISIBLE);
        ivPunchclorkPic.setVisibility(View.VISIBLE);
        ivPunchclorkPic.setImageURI(uri);
    }

    private void hidePic() {
        ivPunchclorkImg.setVisibility(View.VISIBLE);
        ivPunchclorkPic.setVisibility(View.INVISIBLE);
        // Clearing both fields here lets one call reset the whole photo state after a delete or a
        // successful submit.
        selectedImage = null;
        pic = null;
    }


    /**
     * Compresses the file at uri's path into tempFile's folder and uploads the result; the filter
     * returns false for empty paths and .gif files.
     */
    private void lubanZip(final Uri uri) {
        Luban.with(getContext())
                .setTargetDir(tempFile.getParentFile().getAbsolutePath())
                .load(uri.getPath())
                .ignoreBy(100)
                .filter(path -> {
                    ILog.d("lubanpath  :  " + path);
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));//过滤掉gif
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ILog.d("successluban : " + file.getAbsolutePath() + "  --  " + uri.getPath());
                        ILog.d(tempFile.getPath() + " --- " + tempFile.getAbsolutePath());
                        // Uploads the compressed file under tempFile's name, not under the
                        // compressed file's own name.
                        upFile(file.getAbsolutePath(),tempFile.getName());
                    }


                    @Override
                    public void onError(Throwable e) {
                        ((PunchActivity) getActivity()).hideLoading();
                        ILog.d(e.getMessage());
                    }
                }).launch();

    }

    private void upFile(String path, String name) {
        CommonSubscribe.upPic(name, new File(path), new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> list) {
                // Only the first returned entry is used, and submit runs only when the list has
                // one.
                if (list != null && list.size() > 0){
                    pic = list.get(0);
                    submit();
                }
            }

            @Override
            public void onFault(int type, String msg) {
                if (getActivity() != null) {
                    ((PunchActivity) getActivity()).hideLoading();
                }
            }
        });
    }
}
