/*
 * Draws a vertical A–Z index and reports which letter the finger is over. The view height is split
 * into 26 equal rows. onDraw centres each letter horizontally and draws the selected one larger,
 * in the theme colour. Touch moves and releases map y to a row, store it as the selection, notify
 * the listener and redraw. setSPostion sets the selection from outside.
 */
package com.ixtelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtelio.R;
import com.ixtelio.interfaces.OnnTounchListener;
import com.ixtelio.utils.ILog;

public class AtoZView extends View {
    String[] words = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * width, height and itemHeight are captured on the first draw while they are still 0, and are
     * not recomputed after that.
     */
    int width;
    int height;
    /**
     * Index into words of the highlighted letter; it starts at 0 (A).
     */
    int selctPosition;
    Paint paint;
    Paint selectPaint;
    int itemHeight;
    public OnnTounchListener tounchListener;
    public AtoZView(Context context) {
        super(context);
        init();
    }

    public AtoZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setTounch(OnnTounchListener tounchListener) {
       this.tounchListener=tounchListener;
    }

    void init(){
        paint=new Paint();
        selectPaint=new Paint();
        paint.setColor(getResources().getColor(R.color.black2));
        selectPaint.setColor(getResources().getColor(R.color.theme_color));
        // Paint text sizes are in pixels, not scaled units.
        paint.setTextSize(26);
        selectPaint.setTextSize(36);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ILog.d(motionEvent.getY()+"   "+motionEvent.getAction());
                // ACTION_DOWN is not handled, so a plain tap selects only on release. Returning
                // true keeps later events in the gesture coming to this listener.
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        if (tounchListener!=null){
                            // Example: with itemHeight 40, y = 130 gives row 3 (D). y slightly
                            // above the top truncates toward zero and gives row 0. Before the
                            // first draw, itemHeight is 0, so the float division gives Infinity,
                            // which the cast turns into Integer.MAX_VALUE and the range check
                            // rejects.
                            int position= (int) (motionEvent.getY()/itemHeight);
                            // Rows outside 0..25 are ignored, but the view still redraws.
                            if (position+1<= words.length &&position>=0){
                                selctPosition=position;
                                tounchListener.choose(selctPosition,motionEvent.getY(),1);
                            }

                            invalidate();
                        }
                        break;
                }
                return true;
            }
        });
    }

    public void setSPostion(int p){
        this.selctPosition=p;
        invalidate();

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (width==0){
            width=getWidth();
        }
        if (height==0){
            height=getHeight();
            // Integer division: a height of 1000 gives rows of 38 px. The last 12 px below Z then
            // map to row 26, which the touch check rejects.
            itemHeight=height/words.length;

            ILog.d("top:"+getTop()+"\n" +
                    " height:"+getHeight()+"\n" +
                    " y:  "+getY()+"\n" +
                    " itemheight:"+itemHeight);
        }
        for (int i = 0; i < words.length; i++) {
            if (i==selctPosition){
                float selectFontLength = selectPaint.measureText(words[i]);
                // Each baseline sits at the bottom of its row, so letter i is drawn within row i.
                canvas.drawText(words[i],width/2f-selectFontLength/2f,itemHeight*(i+1),selectPaint);
            }else {
                float fontLength = paint.measureText(words[i]);
                canvas.drawText(words[i],width/2f-fontLength/2f,itemHeight*(i+1),paint);
            }

        }
    }
}
