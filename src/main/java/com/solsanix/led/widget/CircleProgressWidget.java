/*
 * Draws an upward half-ring gauge whose colored arc, centered number and pointer image show a
 * percent from 0 to 100. A finger sets that percent by its angle around the bottom center of the
 * view. onMeasure stores the size and pivot that onDraw and onTouch both rely on, so drawing and
 * touch mapping share one geometry. Touch events rewrite percent directly and redraw, and the
 * registered CallBack hears touchDown on press and the final percent on release or cancel.
 * setData, addStep and subStep change percent from code and redraw.
 */
package com.solsanix.led.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.library.utils.ClippingPicture;
import com.solsanix.led.R;

public class CircleProgressWidget extends View implements View.OnTouchListener {
    /**
     * 宽高
     */
    private int width;
    private int height;
    private float xCenter;
    private float yCenter;
    /**
     * 外部内边距
     */
    private float paddingIndex;
    /**
     * 容器圆环颜色
     */
    private int circleColor;
    /**
     * 颜色圆弧颜色
     */
    private int argColor;
    /**
     * 百分比数字尺寸
     */
    private float textSize;
    /**
     * 当前百分比
     */
    private int percent = 90;
    /**
     * 圆弧的尺寸
     */
    private float lineWidth;

    /**
     * 中间的小图片
     */
    private Bitmap barBitmap;

    public CircleProgressWidget(Context context) {
        super(context);
        init(context, null);
    }

    public CircleProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CircleProgressWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.progress_widget);

        // Missing dimension attributes fall back to -1, and that value then enters every geometry
        // formula in onDraw.
        paddingIndex = typedArray.getDimension(R.styleable.progress_widget_padding_edge, -1);

        circleColor = typedArray.getColor(R.styleable.progress_widget_circle_color, Color.WHITE);
        argColor = typedArray.getColor(R.styleable.progress_widget_arg_color, Color.WHITE);
        textSize = typedArray.getDimension(R.styleable.progress_widget_text_size, -1);
        percent = typedArray.getInteger(R.styleable.progress_widget_percent, 0);
        lineWidth = typedArray.getDimension(R.styleable.progress_widget_line_width, -1);
        // The TypedArray is recycled only after every attribute has been read from it.
        typedArray.recycle();
        barBitmap = ClippingPicture.decodeBitmapResourse(context, R.drawable.icon_range_point);

        // The view listens to its own touches, so onTouch below receives each gesture on it.
        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The pivot is the bottom middle: integer division makes a width of 301 give 150, and the
        // arc circle's center sits on the bottom edge.
        xCenter = width / 2;
        yCenter = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * 圆的外切矩形---用来画容器圆环
         */
        RectF bigCircleRectF = new RectF((width / 2 - height) + paddingIndex + lineWidth, paddingIndex, width / 2 + height - paddingIndex - lineWidth, height * 2 - paddingIndex - lineWidth);
        /**
         * 绘制容器圆环
         */
        Paint circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(lineWidth);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        // The last setStyle call wins, so the ring is stroked lineWidth thick with round caps.
        circlePaint.setStyle(Paint.Style.STROKE);
        // Start angle -180 is the left end, and a 180-degree clockwise sweep covers the upper
        // half.
        canvas.drawArc(bigCircleRectF, -180, 180, false, circlePaint);
        /**
         * 绘制颜色圆环
         */
        Paint argPaint = new Paint();
        argPaint.setAntiAlias(true);
        argPaint.setDither(true);
        argPaint.setStrokeWidth(lineWidth);
        argPaint.setColor(argColor);
        argPaint.setStyle(Paint.Style.FILL);
        argPaint.setStrokeCap(Paint.Cap.ROUND);
        argPaint.setStyle(Paint.Style.STROKE);
        // Sweep scales with percent: 50 gives 90 degrees and ends at the top, and 100 fills the
        // half ring.
        canvas.drawArc(bigCircleRectF, -180, percent * 1.0f / 100 * 180, false, argPaint);

        /**
         * 绘制当前数字
         */
        Paint textPaint = new Paint();
        textPaint.setColor(argColor);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text is centered horizontally with its baseline at (height - paddingIndex) / 2, e.g. 60
        // for a height of 140 and a padding of 20.
        canvas.drawText(percent + "", width / 2, (height - paddingIndex) / 2, textPaint);
        /**
         * 绘制中间的小图
         */
        Paint rangePaint = new Paint();
        rangePaint.setAntiAlias(true);
        rangePaint.setDither(true);
        // The pointer image is centered horizontally and rests on the bottom edge, over the arc's
        // pivot.
        canvas.drawBitmap(barBitmap, (width - barBitmap.getWidth()) / 2, height - barBitmap.getHeight(), rangePaint);
        super.onDraw(canvas);
    }


    /**
     * 设置值
     *
     * @param percent
     */
    public void setData(int percent) {
        // Values above 100 are capped at 100 before the redraw.
        if (percent > 100) {
            this.percent = 100;
        } else {
            this.percent = percent;
        }
        invalidate();
    }

    /**
     * 添加进度
     */
    public void addStep() {
        // Pre-increment raises the value before the check, so 100 stays 100. subStep mirrors this
        // at 0.
        if (++percent > 100) {
            percent = 100;
        }
        invalidate();
    }

    /**
     * 减少进度
     */
    public void subStep() {
        if (--percent < 0) {
            percent = 0;
        }
        invalidate();
    }

    public int getPercent() {
        return percent;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float moveX = event.getX();
        float moveY = event.getY();

        // Release or cancel reports the final percent. Only this branch calls callback, so moves
        // update the view without notifying.
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            if (callBack != null) {
                callBack.callback(percent);
            }
        } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
            // Maps the finger's angle around the pivot to percent. A point left of the pivot at
            // its level gives atan2(0, +) = 0, straight above gives π/2, or 50, and right of it
            // gives π, or 100. Math.abs folds points below the pivot onto the same scale.
            percent = Math.abs((int) ((Math.atan2(yCenter - moveY, xCenter - moveX) / Math.PI) * 100));
            if (percent > 100) {
                percent = 100;
            }
            if (percent < 0) {
                percent = 0;

            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            percent = Math.abs((int) ((Math.atan2(yCenter - moveY, xCenter - moveX) / Math.PI) * 100));
            if (percent > 100) {
                percent = 100;
            }
            if (percent < 0) {
                percent = 0;

            }
            if (callBack != null) {
                // A press both moves percent to the touched angle and notifies the listener
                // through touchDown.
                callBack.touchDown();
            }
        }

        invalidate();
        // Every event is consumed and triggers a redraw, even when percent is unchanged.
        return true;
    }

    /**
     * Stays null until setCallBack is called, and both notifications check for null first.
     */
    private CallBack callBack;

    public interface CallBack {
        void callback(int percent);

        void touchDown();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

}
