/*
 * Draws a circular progress indicator: a white center disc, a full track ring, a progress arc
 * starting at 12 o'clock and running clockwise, a value string at the center and a subtitle below
 * it. Sizes and colors come from the RoundView styled attributes read in the constructor. A
 * diameter, ring width or progress width left at zero is replaced in onDraw by one derived from
 * the view's size. setValue turns a value of 0 to 100 into the sweep angle and text, setAngle sets
 * the angle directly, and both trigger a redraw.
 */
package com.tx.app.txapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;

import com.dh.commonutilslib.TextMeasureUtil;
import com.tx.app.txapp.R;

public class YsRoundView extends View implements Animation.AnimationListener {


    private Paint trackPaint;//  轨道画笔

    private Paint centerPaint; //中心圆圆的画笔

    private Paint progressPaint;// 圆弧画笔

    private Paint valuePaint;//中心数值画笔

    private Paint unitPaint; //单位画笔


    /**
     * Arc length in degrees: 0 draws no arc and 360 draws a full ring.
     */
    private float sweepAngle = 0;   //  旋转角度
    private String centerText = ""; //  文字
    private float valueTextMeasure;   //圆环中间的文字高度
    private String subtitle = ""; //副标题文字
    private float unitTextHeight, unitTextWidth;  //副标题文字高度

    /**
     * Zero here, as in progressWidth and diameter, tells onDraw to derive the size.
     */
    private float ringWidth = 0;//轨道宽度
    private int trackColor = 0; //轨道颜色

    private float progressWidth = 0;    //  进度宽度
    private int progressColor = 0;  //  进度颜色
    private int progressColorEnd = 0;   //  进度颜色结束色

    /**
     * onDraw treats this as the distance from the center to the outer edge of the track.
     */
    private float diameter = 0; //  圆直径
    private float centerRadius = 0; //  中心圆半径
    private boolean roundCap;    //  进度是否圆形线帽

    private int valueColor;
    private int unitColor;
    private float valueTextSize;
    private float unitTextSize;
    private int spacing = 0;

    /**
     * Set and cleared by the animation callbacks below.
     */
    private boolean animating = false;

    public YsRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YsRoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attrs every styled field keeps its Java default, so the colors stay 0
        // (transparent) and the text sizes 0.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
            ringWidth = typedArray.getDimension(R.styleable.RoundView_ringWidth, 0);
            trackColor = typedArray.getColor(R.styleable.RoundView_trackColor, Color.parseColor("#dadbdb"));
            progressWidth = typedArray.getDimension(R.styleable.RoundView_progressWidth, 0);
            progressColor = typedArray.getColor(R.styleable.RoundView_progressColor, Color.WHITE);
            progressColorEnd = typedArray.getColor(R.styleable.RoundView_progressColorEnd, Color.WHITE);
            roundCap = typedArray.getBoolean(R.styleable.RoundView_roundCap, false);
            diameter = typedArray.getDimension(R.styleable.RoundView_diameter, 0);
            centerRadius = typedArray.getDimension(R.styleable.RoundView_centerRadius, 0);
            valueColor = typedArray.getColor(R.styleable.RoundView_valueColor, Color.parseColor("#e4b449"));// 数值字体颜色
            unitColor = typedArray.getColor(R.styleable.RoundView_unitColor, Color.parseColor("#e4b449"));// 单位字体颜色
            // Both text sizes default to 40dp when the attribute is missing.
            valueTextSize = typedArray.getDimension(R.styleable.RoundView_valueTextSize, dpToPx(context, 40));// 数值字体大小
            unitTextSize = typedArray.getDimension(R.styleable.RoundView_unitTextSize, dpToPx(context, 40)); //单位字体大小
            spacing = dpToPx(context, 7);

            // The TypedArray is returned to the framework and not read after this.
            typedArray.recycle();
        }
        initPaints();
    }

    public YsRoundView(Context context) {
        this(context, null);
    }


    /**
     * Must run after the attributes are read, since each paint takes the colors, widths and cap
     * set there.
     */
    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.WHITE);


        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // A round cap extends each end of the arc by half the stroke width.
        if (roundCap) {
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        progressPaint.setStrokeWidth(progressWidth);

        progressPaint.setColor(progressColor);


        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(valueTextSize);
        valueTextMeasure = TextMeasureUtil.getTextHeight("1", valuePaint);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setStyle(Paint.Style.FILL);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(unitColor);
        unitPaint.setTextSize(unitTextSize);
        unitTextHeight = TextMeasureUtil.getTextHeight("分", unitPaint);
        unitTextWidth = TextMeasureUtil.getTextWidth("分", unitPaint);


    }


    /**
     * 设置圆环旋转
     *
     * @param angle
     */
    public void setAngle(float angle) {
        // Applies the angle immediately and redraws.
        animateAngle(angle, true);

    }


    public void setValue(int value, String subtitle, String postfix) {
        // Integer arithmetic truncates before the float conversion: 33 gives 33 * 360 / 100 = 118
        // degrees, not 118.8.
        sweepAngle = value * 360 / 100;
        // The postfix is appended with no separator, so 85 and "分" give "85分".
        centerText = String.valueOf(value) + postfix;
        this.subtitle = subtitle;
        invalidate();
    }

    public void setValue(int value, String subtitle) {
        setValue(value, subtitle, "");
    }


    public void animateAngle(float angle, boolean animate) {
        setSweepAngle(angle);
    }


    private void setSweepAngle(float _angle) {
        this.sweepAngle = _angle;
        invalidate();
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        float center_x = getWidth() / 2;
        float center_y = getHeight() / 2;

        // Example: a 300 × 200 view with no diameter set gives min(150, 100) = 100. ringWidth_ is
        // then 20 and the track radius 90, so its 20px stroke spans radius 80 to 100.
        float diameter_ = diameter == 0 ? Math.min(getWidth() / 2, getHeight() / 2) : diameter;//如果没设置直径，取当前View的一半的小值作为直径

        float ringWidth_ = ringWidth == 0 ? diameter_ / 5 : ringWidth;//如果没设置圆环宽度，取直径 / 5 作为默认值

        float progress_diameter = diameter_ - ringWidth_ / 2;

        trackPaint.setStrokeWidth(ringWidth_); //  设置轨道宽度

        //画中心圆圈
        canvas.drawCircle(center_x, center_y, centerRadius, centerPaint);

        canvas.drawCircle(center_x, center_y, progress_diameter, trackPaint);// 画轨道

        float progressWidth_ = progressWidth == 0 ? ringWidth_ : progressWidth;
        progressPaint.setStrokeWidth(progressWidth_);
        // The sweep gradient is applied only when the end color is not white, which is the
        // attribute default. Once set, it stays on progressPaint for later draws.
        if (progressColorEnd != Color.WHITE) {
            progressPaint.setShader(new SweepGradient(center_x, center_y, progressColor, progressColorEnd));
        }


        // The canvas is rotated by -(90 + gap) degrees and the arc starts at +gap, so the two
        // cancel and the arc always begins at 12 o'clock. For example, progressWidth 20 on radius
        // 90 gives a gap of about 6.4 degrees, and the net start is still -90.
        double angle = getGapAngle(progress_diameter);
        double angle1 = 90 + angle;
        double v = Math.toDegrees(-Math.PI / 180 * angle1);
        // save and restore keep the rotation from affecting the text drawn afterwards.
        canvas.save();
        canvas.rotate((float) v, center_x, center_y);//旋转画布
        RectF rect_f = new RectF(center_x - progress_diameter, center_y - progress_diameter, center_x + progress_diameter, center_y + progress_diameter);
        canvas.drawArc(rect_f, (float) angle, sweepAngle, false, progressPaint);
        canvas.restore();//恢复数据


        // 画 文字
        float centerTextHeight = TextMeasureUtil.getTextHeight("分", unitPaint);

        // valuePaint is center-aligned, so the value is centered horizontally with its baseline on
        // the view's center line. The subtitle baseline sits 4/3 of the unit text height below it.
        canvas.drawText(centerText, center_x, center_y, valuePaint);
        canvas.drawText(subtitle, center_x, centerTextHeight + center_y + centerTextHeight / 3, unitPaint);


        super.onDraw(canvas);
    }


    /**
     * Returns asin(progressWidth / 2 / radius) in degrees, the angle half the stroke width
     * subtends at that radius. It reads the progressWidth field, so a zero width gives 0.
     */
    private double getGapAngle(float circleRadiu) {
        double sinData = progressWidth / 2 / circleRadiu;
        double angle = Math.toDegrees(Math.asin(sinData));
        return angle; //缺口角度
    }


    @Override
    public void onAnimationStart(Animation animation) {
        animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    /**
     * Converts dp to pixels with the display density and truncates the result to an int.
     */
    private int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


}
