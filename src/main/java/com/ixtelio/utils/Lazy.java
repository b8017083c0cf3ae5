/*
 * Static helpers for the app's screens, with no shared state between calls. Workflow type codes
 * are routed to matching create or detail activities. Other helpers preview images, set TextView
 * icons, style EditText hint against typed text, open PDFs and local files through intents, offer
 * dial-or-copy phone dialogs and limit price input to two decimals. getProgrammeIdAndOpen fetches
 * a PDF path from the server and hands it to openProgrammenInWebview. showCall wires its dialog
 * buttons to callPhone and copyPhone.
 */
package com.ixtelio.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.bean.EasyBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.ui.common.PhotoShowActivity;
import com.ixtelio.ui.common.UrlWebViewActivity;
import com.ixtelio.ui.workflow.buka.BukaFlowAddActivity;
import com.ixtelio.ui.workflow.buka.BukaFlowShowActivity;
import com.ixtelio.ui.workflow.car.CarAccountAddActivity;
import com.ixtelio.ui.workflow.car.CarAccountShowActivity;
import com.ixtelio.ui.workflow.car.UseCarAddActivity;
import com.ixtelio.ui.workflow.car.UseCarShowActivity;
import com.ixtelio.ui.workflow.customer.CustomerFlowAddActivity;
import com.ixtelio.ui.workflow.customer.CustomerFlowShowActivity;
import com.ixtelio.ui.workflow.customer.NothingFlowAddActivity;
import com.ixtelio.ui.workflow.customer.NothingShowActivity;
import com.ixtelio.ui.workflow.invoice.InvoiceShowWorkflowActivity;
import com.ixtelio.ui.workflow.leave.LeaveFlowAddActivity;
import com.ixtelio.ui.workflow.leave.LeaveShowActivity;
import com.ixtelio.ui.workflow.paySuccess.SigningAddActivity;
import com.ixtelio.ui.workflow.paySuccess.SigningShowActivity;
import com.ixtelio.ui.workflow.product.BackFixAddActivity;
import com.ixtelio.ui.workflow.product.BackFixShowActivity;
import com.ixtelio.ui.workflow.product.OrderPayAddActivity;
import com.ixtelio.ui.workflow.product.OrderPayShowActivity;
import com.ixtelio.ui.workflow.programme.ProChangeAddActivity;
import com.ixtelio.ui.workflow.programme.ProchangeShowActivity;
import com.ixtelio.ui.workflow.programmeproduct.InProductAddActivity;
import com.ixtelio.ui.workflow.programmeproduct.InProductShowActivity;
import com.ixtelio.ui.workflow.programmeproduct.OrderGoodsAddActivity;
import com.ixtelio.ui.workflow.programmeproduct.OrderGoodsShowActivity;
import com.ixtelio.ui.workflow.programmeproduct.OutProductAddActivity;
import com.ixtelio.ui.workflow.programmeproduct.OutProductShowActivity;
import com.ixtelio.ui.workflow.sence.SenceAddActivity;
import com.ixtelio.ui.workflow.sence.SenceShowActivity;
import com.ixtelio.view.MyAlertDialog;

import java.io.File;
import java.util.HashMap;

public class Lazy {

    /**
     * Codes "1" to "20" count as built-in types. Any other non-empty code counts as diy, and null
     * or empty is never diy.
     */
    public static boolean isDiy(String code) {
        // The empty check must come first because a string switch on null throws
        // NullPointerException. With it in place, null and "" both return false.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        switch (code) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
            case "13":
            case "14":
            case "15":
            case "16":
            case "17":
            case "18":
            case "19":
            case "20":
                return false;
        }
        // Reached for any code outside "1".."20", for example "21", "0", "01" or "diy", which all
        // return true.
        return true;
    }

    /**
     * 跳转对应类型的新建流程页面
     * @param flowTypeCode
     * @param context
     * @param flowDIYId
     * @param flowName
     */
    public static void goFlowAdd(String flowTypeCode, Context context, String flowDIYId,String flowName){
        // Codes without a case, including "2", "4", "5" and diy codes, open the generic customer
        // flow. For "7", "8", "14", "15", "16", "17" and "19", flowDIYId and flowName are not
        // passed on.
        switch (flowTypeCode){

            // flowTypeCode must be non-null, because the string switch above throws
            // NullPointerException on null.
            case "1":
                SenceAddActivity.launch(context,flowTypeCode,flowDIYId,flowName);
                break;
            case "3":
                SigningAddActivity.launch(context,flowTypeCode,flowDIYId,flowName);
                break;
            case "6":
                OrderGoodsAddActivity.launch(context, flowTypeCode,flowDIYId,flowName);
                break;
            case "7":
                OrderPayAddActivity.launch(context,flowTypeCode);
                break;
            case "8":
                InProductAddActivity.launch(context,flowTypeCode);
                break;
            case "9":
                OutProductAddActivity.launch(context,flowTypeCode,flowDIYId,flowName);
                break;
            case "13":
                ProChangeAddActivity.launch(context, flowTypeCode,flowDIYId,flowName);
                break;
            case "14":
                LeaveFlowAddActivity.launch(context,flowTypeCode);
                break;
            case "15":
                NothingFlowAddActivity.launch(context,flowTypeCode);
                break;
            case "16":
                // Only the context is passed here, so this screen does not receive the type code
                // either.
                BukaFlowAddActivity.launch(context);
                break;
            case "17":
                CarAccountAddActivity.start(context,flowTypeCode);
                break;
            case "18":
                BackFixAddActivity.launch(context,flowTypeCode,flowDIYId,flowName);
                break;
            case "19":
                UseCarAddActivity.start(context,flowTypeCode);
                break;
            default:
                // Codes "10", "11", "12" and "20" have no case and also land here, so "20" opens
                // the generic add screen even though goFlowShow has its own "20" screen.
                CustomerFlowAddActivity.launch(context,flowTypeCode);
        }
    }

    /**
     * Like goFlowAdd, this switches on flowTypeCode and throws on null. Every target receives the
     * record id first, then the type code.
     */
    public static void goFlowShow(String flowTypeCode, Context context,String mId){
        switch (flowTypeCode){
            case "1":
                SenceShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "3":
                SigningShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "6":
                OrderGoodsShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "7":
                OrderPayShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "8":
                InProductShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "9":
                OutProductShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "13":
                ProchangeShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "14":
                LeaveShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "15":
                NothingShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "16":
                BukaFlowShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "17":
                CarAccountShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "18":
                BackFixShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "19":
                UseCarShowActivity.launch(context,mId,flowTypeCode);
                break;
            case "20":
                InvoiceShowWorkflowActivity.start(context,mId,flowTypeCode);
                break;
            default:
                // Codes "2", "4", "5", "10", "11", "12" and any diy code open the generic customer
                // detail screen.
                CustomerFlowShowActivity.launch(context,mId,flowTypeCode);
        }
    }

    /**
     * 根据类型判断是否是新建类型为更多
     *
     * @param data
     * @return
     */
    public static boolean isType3(String data) {
        // Each test calls equals on the literal, so null is accepted and returns true. For example
        // "1" or "21" gives true, while "14", "15", "16", "17", "19", "20" and the literal "diy"
        // give false.
        return !"14".equals(data) && !"15".equals(data) && !"20".equals(data) && !"16".equals(data)
                && !"17".equals(data) && !"19".equals(data) && !"diy".equals(data);
    }

    /**
     * 支持的  图片预览格式"jpg","png","pnz","jpeg","jpz","jpe","gif"
     *
     * @param activity
     * @param url
     */
    public static void previewPic(Context activity, String url) {
        // The suffix test is case-sensitive and needs the extension at the very end. "a.JPG" or
        // "a.jpg?x=1" therefore gets the error toast. A null url throws NullPointerException.
        if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".pnz") || url.endsWith(".jpeg") || url.endsWith(".jpz") || url.endsWith(".jpe") || url.endsWith(".gif")) {
            PhotoShowActivity.launch(activity, "图片预览", url, false);
        } else {
            IToast.err("该文件类型不支持预览");
        }
    }


    public static void setStartDrawable(TextView textView, boolean isCheck) {
        // The checked and unchecked mipmaps are picked by the same flag that picks the text colour
        // below.
        Drawable drawable = textView.getResources().getDrawable(isCheck ? R.mipmap.xzys : R.mipmap.wxz);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Passing null for the other three sides also clears any top, end or bottom icon already
        // on the view.
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(textView.getResources().getColor(isCheck ? R.color.theme_color : R.color.black2));
    }

    /**
     * 给TextView 设置左边图标，传0则清除图标
     * @param textView
     * @param drawableID
     */
    public static void setStartDrawable(TextView textView, int drawableID) {
        if(drawableID==0){
            // Zero clears all four compound drawables, not just the start one.
            textView.setCompoundDrawables(null, null, null, null);
        }else {
            Drawable drawable = textView.getResources().getDrawable(drawableID);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The other sides are set to null, so an existing end icon is dropped.
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 给TextView 设置右边图标，传0则清除图标
     * @param textView
     * @param drawableID
     */
    public static void setEndDrawable(TextView textView, int drawableID) {
        if(drawableID==0){
            // As in setStartDrawable, zero clears all four sides, including a start icon.
            textView.setCompoundDrawables(null, null, null, null);
        }else {
            Drawable drawable = textView.getResources().getDrawable(drawableID);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The start slot is null here, so setting an end icon removes any start icon.
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }


    /**
     * @param texts 为edittext或者其子类添加hint和输入文字大小的区分，hint为14dp，输入文字为16dp加粗
     */
    public static void setHintSize(EditText... texts) {
        for (EditText edittext : texts) {
            // A view with no hint gets an empty spannable, so the spans below cover zero
            // characters.
            SpannableString ss = new SpannableString(edittext.getHint() == null ? "" : edittext.getHint());//定义hint的值
            // The hint is styled at 14dp normal weight. The typed text is restyled in
            // afterTextChanged at 16dp bold.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是dp
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan ss2 = new StyleSpan(Typeface.NORMAL);
            ss.setSpan(ss2, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            edittext.setHint(new SpannedString(ss));

            // Each call adds a new watcher to each EditText passed in.
            edittext.addTextChangedListener(new TextWatcher() {
                int oldLength;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Records the length before the edit so afterTextChanged can tell whether the
                    // length changed.
                    oldLength = s.length();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This length check stops the loop caused by calling setText inside the
                    // watcher. Typing "ab" into "abc" gives oldLength 2 against 3, so the text is
                    // restyled. The re-entrant call then sees 3 against 3 and stops. An edit that
                    // keeps the length, such as replacing one selected character, is not restyled.
                    if (oldLength != s.length()) {
                        // The spans cover the whole text, so pasted or earlier characters also
                        // become 16dp bold.
                        final SpannableString ss = new SpannableString(s.toString());
                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
                        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        StyleSpan ss2 = new StyleSpan(Typeface.BOLD);
                        ss.setSpan(ss2, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The caret position is saved before setText and restored after it, so the
                        // cursor stays where the user was typing.
                        int cur = edittext.getSelectionStart();
                        edittext.setText(new SpannedString(ss));
                        edittext.setSelection(cur);
                    }
                }
            });
        }
    }


    /**
     * 用系统浏览器打开pdf
     *
     * @param context
     * @param pdfUrl
     */
    public static void openPDFInBrowser(Context context, String pdfUrl) {
        ILog.d(pdfUrl);
        Uri uri = Uri.parse(pdfUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // This is the browser application-id extra. Browsers that honour it reuse one window for
        // links from this package.
        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        // If no app can view the URL, the exception is swallowed and the user sees nothing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }

    }

    public static void openFile(Context context, String path) {
        File file = new File(path);
        // A missing file returns silently, without a message.
        if (!file.exists())
            return;
        /* 依扩展名的类型决定MimeType */
        String end = MapTable.getMIMEType(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context, such as the application context, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These grants let the chosen app read and write the content URI. A plain file path cannot
        // be shared across apps.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The file must lie under a path configured for this FileProvider authority, otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, BC.getFileProviderName(context), file);
        intent.setDataAndType(uri, end);
        try {
            // The chooser asks the user to pick an app each time. If no app can open the MIME
            // type, the error is logged.
            context.startActivity(Intent.createChooser(intent,"选择浏览工具"));
        } catch (ActivityNotFoundException e) {
           ILog.e(e.getMessage());
           e.printStackTrace();
        }
    }

    /**
     * @param pdfUrl  后台返回的文件地址
     * @param context
     * @param title
     */
    public static void openProgrammenInWebview(Context context, String title, String pdfUrl) {

        // The pdf.js viewer page on the same server is given the server-relative file path in its
        // file parameter.
        String url = BC.BASE_URL + "/upframe/pdfjs/web/viewer.html?file=" + BC.BASE_URL + pdfUrl;
        // Backslashes in a server path are turned into slashes so the URL resolves.
        url=url.replace("\\","/");
        int second = url.lastIndexOf(".");
        // Everything from the last dot onward is replaced with ".pdf". For example, a pdfUrl of
        // "\files\a.docx" makes the file parameter end in "/files/a.pdf".
        String url2 = url.substring(0, second) + ".pdf";
        UrlWebViewActivity.launch(context, title, url2);
    }

    public static void showCall(String phones, String name, Context context) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);
        // The right button dials the number and the left button copies it. The title combines the
        // contact name with the number.
        builder.setLeftText("复制号码").setRightText("拨打").setSureClick(v -> callPhone(phones, context))
                .setCancelClick(v -> copyPhone(context, phones)).setTitle(name + "的电话为" + phones + "，是否拨打？").create().show();
    }

    public static void showCall(String phone, Context context) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);
        // A single-action variant with no copy button. The title only repeats the number.
        builder.setRightText("拨打").setSureClick(v -> callPhone(phone, context)).
                setTitle("是否拨打" + phone + "?").create().show();
    }

    public static void callPhone(String phones, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in, so no call permission is needed.
        // The user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phones);
        intent.setData(data);
        // Any failure to start the dialer is ignored without feedback.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void copyPhone(Context context, String phones) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed, and the toast appears once the number is on the clipboard.
        ClipData mClipData = ClipData.newPlainText("Label", phones);
        cm.setPrimaryClip(mClipData);
        IToast.show("复制成功");
    }

    public static InputFilter createPriceInputFilter() {
        return  (source, start, end, dest, dstart, dend) -> {
            // Typing "." into an empty field inserts "0." instead, so the value never starts with
            // a bare dot.
            if(dest.length()==0&&source.equals(".")){
                return "0.";
            }
            // split drops a trailing empty piece, so "12." yields one part and the decimal check
            // below is skipped.
            String[] strings = dest.toString().split("\\.");
            if (strings.length > 1) {
                if (strings[1].length() == 2) {
                    // With two decimals already present, input is rejected ("") when the insertion
                    // point is at most two places from the end. For "12.34" (length 5), dstart 5
                    // or 3 is refused, while dstart 2, just before the dot, is allowed. Deletions
                    // still work, because they replace the range with empty text either way.
                    if (dest.length() - dstart < 3) {
                        return "";
                    }
                }
            }
            // Returning null keeps the source text unchanged.
            return null;
        };
    }

    /**
     * 根据programmeId获取pdf文件地址，然后打开
     */
    public static void getProgrammeIdAndOpen(String programmeId,String title,Context context){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("programmeId", programmeId);
        // The request goes through the shared subscribe layer. On success the returned path is
        // opened in the pdf.js web view.
        CommonSubscribe.selPDFByProgrammeId(map, new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean result) {
                // getPdfUrl is used as returned, so the extension is rewritten to ".pdf" by
                // openProgrammenInWebview.
                openProgrammenInWebview(context, title, result.getPdfUrl());
            }

            // Errors are ignored, so a failed lookup leaves the user on the current screen with no
            // message.
            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }
}
