/*
 * Wraps the WeChat open SDK for sending text, web pages, images and files to a chat session or to
 * the timeline. getApi lazily creates and registers one IWXAPI and keeps it in the static mAPI
 * field. Every send method uses that field directly, so getApi must run before any instance send
 * method. Image and web-page shares load a bitmap asynchronously through ImageUtils and send only
 * from the success callback, attaching a 100×100 thumbnail. Image shares also flatten transparency
 * onto white with changeColor before sending.
 */
package com.ixtelio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class WxComponent {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Shared by all instances; it stays null until getApi has run once.
     */
    public static IWXAPI mAPI;

    public static IWXAPI getApi(Context context) {
        // The API is created and registered only once. Later calls return the same object and
        // ignore the context passed in.
        if (mAPI == null) {
            mAPI = WXAPIFactory.createWXAPI(context, APP_ID);
            mAPI.registerApp(APP_ID);
        }
        return mAPI;
    }


    /**
     * Reads the whole file into memory one byte at a time. Returns null, after printing the stack
     * trace, when the file cannot be opened or read.
     */
    public static byte[] inputStreamToByte(String path) {
        try (FileInputStream stream = new FileInputStream(path)) {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = stream.read()) != -1) {
                bytestream.write(ch);
            }

            byte[] buffer = bytestream.toByteArray();
            bytestream.close();
            return buffer;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Always targets a single chat session and attaches both the file bytes and the path. If the
     * read fails, fileData is null.
     */
    public void ShareFileToWeiXin(String title, String path) {
        ILog.d(path);
        WXFileObject fileObject = new WXFileObject();
        fileObject.fileData = inputStreamToByte(path);
        fileObject.filePath = path;
        WXMediaMessage message = new WXMediaMessage(fileObject);
        message.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the bare current time in milliseconds as the transaction id, without the type
        // prefix that buildTransaction adds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mAPI.sendReq(req);

    }


    public void sendText(String text, String title, boolean isPyq) {
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = wxTextObject;
        mediaMessage.description = text;
        mediaMessage.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = mediaMessage;
        // true selects a chat session and false the timeline, matching the parameter note on
        // shareToWXImage.
        req.scene = isPyq ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        mAPI.sendReq(req);

    }

    /**
     * 分享网页
     */
    public void sendWebPage(String url, String title, String description, boolean isPyq) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;
        ILog.d("333333");
        // The thumbnail always comes from a fixed image path under the OSS address stored in
        // SpManager, not from the page. The request is sent only if that image loads; on failure
        // only a log line is written and nothing is shared.
        ImageUtils.loadThumbBitmap(SpManager.getString(SpManager.OSSADDRESS, null)
                        + "/upload/img/1024.png", new ImageUtils.saveBitmapCallBack() {
                    @Override
                    public void onSaveSuccess(Bitmap bitmap) {
                        ILog.d("成功了");
                        // The original bitmap is recycled only after the 100×100 thumbnail has
                        // been made from it.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, true);
                        bitmap.recycle();
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = isPyq ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        mAPI.sendReq(req);
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        ILog.d(error + "---" + msg);
                    }
                }
        );


    }

    /**
     * 分享图片
     *
     * @param isPyq     true-分享给好友，false-分享到朋友圈
     * @param localPath 图片的本地路径或者是网络图片地址
     */
    public void shareToWXImage(final boolean isPyq, String localPath) {

        ImageUtils.loadThumbBitmap(localPath, new ImageUtils.saveBitmapCallBack() {
            @Override
            public void onSaveSuccess(Bitmap bitmap) {
                WXMediaMessage msg = new WXMediaMessage();
                // changeColor must run before recycle below, because it reads every pixel of the
                // original bitmap.
                WXImageObject wxImageObject = new WXImageObject(changeColor(bitmap));
                msg.mediaObject = wxImageObject;
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                bitmap.recycle();
                msg.thumbData = ImageUtils.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = isPyq ? SendMessageToWX.Req.WXSceneSession
                        : SendMessageToWX.Req.WXSceneTimeline;
                mAPI.sendReq(req);
            }

            @Override
            public void onFailure(int error, String msg) {
                ILog.d(error + "---" + msg);
            }
        });


    }

    /**
     * Returns a new opaque ARGB_8888 bitmap of the same size, or null for null input. Pixels are
     * read row by row (y outer, x inner), so index k equals y*width+x, the row-major order
     * createBitmap expects. Each pixel is blended onto white, and the source bitmap is not
     * modified.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        if (oldBitmap == null) {
            return null;
        }
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();
        int[] newPx = new int[width * height];
        int k=0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x <  width; x++) {
                int color = oldBitmap.getPixel(x,y);
                color = getMixtureWhite(color);
                newPx[k++]=color;
            }
        }

        return Bitmap.createBitmap(newPx, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 不透明色与白色融合
     */
    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int abtRed = getSingleMixtureWhite(red, alpha);
        int abtGreen = getSingleMixtureWhite(green, alpha);
        int abtBlue = getSingleMixtureWhite(blue, alpha);
        // Color.rgb sets alpha to 255, so every output pixel is fully opaque.
        return Color.rgb(abtRed, abtGreen, abtBlue);
    }

    private static int getSingleMixtureWhite(int color, int alpha) {
        // Linear blend over white. Example: channel 200 with alpha 128 gives 200*128/255 = 100
        // (integer division), plus 255-128 = 127, so 227. Alpha 255 keeps the channel unchanged
        // and alpha 0 yields 255. The cap keeps the result at 255 or below.
        int newColor = color * alpha / 255 + 255 - alpha;
        return newColor <= 255 ? newColor : 255;
    }


    private String buildTransaction(final String type) {
        // Example: "img" becomes "img" followed by the current milliseconds; a null type gives the
        // milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
