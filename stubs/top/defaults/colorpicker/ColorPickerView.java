package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for colorpicker's ColorPickerView (no registry serves it): a colour wheel, hue round
 * the centre and saturation from white at the centre to full at the rim. Touching it picks the
 * colour under the finger and tells the observers.
 */
public class ColorPickerView extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float selectorRadius;
    private boolean onlyUpdateOnTouchEventUp;
    private int color = Color.WHITE;
    private final float[] hsv = {0, 0, 1};
    private float centerX;
    private float centerY;
    private float radius;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectorRadius = 8 * getResources().getDisplayMetrics().density;
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(selectorRadius / 3);
        selectorPaint.setColor(Color.DKGRAY);
    }

    public int getColor() {
        return color;
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    /**
     * true tells the observers only when the touch ends, not during the drag.
     */
    public void setOnlyUpdateOnTouchEventUp(boolean onlyUpdateOnTouchEventUp) {
        this.onlyUpdateOnTouchEventUp = onlyUpdateOnTouchEventUp;
    }

    /**
     * Shows color on the wheel at its hue and saturation and tells the observers, fromUser false.
     */
    public void setInitialColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        invalidate();
        notifyObservers(false, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.max(1, Math.min(w, h) / 2f - selectorRadius);
        huePaint.setShader(new SweepGradient(centerX, centerY, HUES, null));
        saturationPaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, saturationPaint);
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * radius;
        canvas.drawCircle(centerX + (float) Math.cos(angle) * distance, centerY + (float) Math.sin(angle) * distance,
                selectorRadius, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The drag belongs to the wheel, not to a scrolling parent. Then as a move.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            case MotionEvent.ACTION_MOVE:
                pick(event.getX(), event.getY());
                if (!onlyUpdateOnTouchEventUp) {
                    notifyObservers(true, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                pick(event.getX(), event.getY());
                notifyObservers(true, true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The hue is the angle of (x, y) round the centre, the saturation its distance over the
     * radius (the rim beyond); the value stays full.
     */
    private void pick(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1, (float) Math.hypot(dx, dy) / radius);
        hsv[2] = 1;
        color = Color.HSVToColor(hsv);
        invalidate();
    }

    private void notifyObservers(boolean fromUser, boolean shouldPropagate) {
        for (ColorObserver observer : observers) {
            observer.onColor(color, fromUser, shouldPropagate);
        }
    }
}
