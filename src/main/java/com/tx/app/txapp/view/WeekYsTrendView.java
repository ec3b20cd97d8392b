/*
 * Draws a weekly rating chart: a grid of thin lines, six columns by five rows, sized from the
 * screen width. Rating words run up the left side from "很差" at the bottom to "极佳" at the top,
 * weekday names run Monday to Sunday along the bottom, and the values are plotted one per vertical
 * line. setData stores the list and invalidates. onDraw fills the area under the values with a
 * translucent color, then draws the connecting segments and a dot on each interior point.
 */
package com.tx.app.txapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.TextMeasureUtil;
import com.tx.app.txapp.R;

import java.util.List;

public class WeekYsTrendView extends View {
    private List<Integer> values;
    /**
     * One dp in pixels, used for the gaps between cells and for small offsets.
     */
    private float unit;
    private int maxValue = 100;
    private Paint textPaint;    //文字画笔
    private Paint linePaint;     //坐标轴画笔
    private Path path;
    private float cellWidth, leftMargin, rightPadding;
    private int viewWidth;
    private float totalHeight = 0;

    public WeekYsTrendView(Context context) {
        this(context, null);
    }

    public WeekYsTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }


    /**
     * Computes all geometry once from the screen width; resizing the view does not recompute it.
     */
    private void initPaints(Context context) {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.c_d1ccc3));
        linePaint.setStrokeWidth(ScreenUtil.dpToPx(context, 0.5f));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.c_a58454));
        textPaint.setTextSize(ScreenUtil.dpToPx(context, 14));
        viewWidth = ScreenUtil.getScreenWidth(context);
        rightPadding = ScreenUtil.dpToPx(context, 10);
        leftMargin = ScreenUtil.dpToPx(context, 50);
        unit = ScreenUtil.dpToPx(context, 1);
        // Example at 1080px and 3px per dp: rightPadding is 30 and leftMargin is 150, so cellWidth
        // = (1080 - 60 - 150 - 21 - 15) / 6 = 139.
        cellWidth = (viewWidth - rightPadding * 2 - leftMargin - 7 * unit - 5 * unit) / 6;
        // Five rows, six gaps, and a bottom band equal to leftMargin: 695 + 18 + 150 = 863px with
        // the example numbers, which onMeasure uses as the height.
        totalHeight = cellWidth * 5 + unit * 6 + leftMargin;
        path = new Path();
    }


    /**
     * Keeps the caller's list. Values are read in order, one per vertical line, so the seventh
     * value lands on Sunday.
     */
    public void setData(List<Integer> values) {
        this.values = values;
        linePaint.setColor(getResources().getColor(R.color.c_d1ccc3));
        textPaint.setColor(getResources().getColor(R.color.c_a58454));
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resets the 1dp stroke and the data color that the previous pass's data section leaves on
        // linePaint.
        linePaint.setStrokeWidth(ScreenUtil.dpToPx(getContext(), 0.5f));
        linePaint.setColor(getResources().getColor(R.color.c_d1ccc3));
        float labelHeight = TextMeasureUtil.getTextHeight("很差", textPaint);
        float labelWidth = TextMeasureUtil.getTextWidth("周一", textPaint);
        //画横向的坐标轴
        for (int i = 0; i < 6; i++) {
            // Line i sits at (cellWidth + unit) * i + 5 unit from the top, but its rating label
            // goes beside row 5 - i. So i = 0 ("很差") lands by the bottom line and i = 5 ("极佳") by
            // the top line, each starting 1.5 label widths left of leftMargin.
            canvas.drawLine(leftMargin, (cellWidth + unit) * i + unit * 5,
                    viewWidth - rightPadding - unit * 15, (cellWidth + unit) * i + unit * 5, linePaint);

            String ratingLabel = getRatingLabel(i);
            if (i == 0) {
                canvas.drawText(ratingLabel, leftMargin - labelWidth - labelWidth / 2,
                        (cellWidth + unit) * 5 + unit * 5,
                        textPaint);
            } else if (i == 5) {
                canvas.drawText(ratingLabel,
                        leftMargin - labelWidth - labelWidth / 2,
                        unit * 5 + labelHeight,
                        textPaint);
            } else {
                canvas.drawText(ratingLabel, leftMargin - labelWidth - labelWidth / 2,
                        (cellWidth + unit) * (5 - i) + unit * 5 + labelHeight / 2,
                        textPaint);
            }

        }


        //画竖向的坐标轴
        for (int i = 0; i < 7; i++) {
            // Seven vertical lines, one per weekday, run from 5 unit down to the bottom line at
            // cellWidth * 5 + 11 unit.
            canvas.drawLine(leftMargin + (cellWidth + unit) * i, unit * 5,
                    leftMargin + (cellWidth + unit) * i,
                    cellWidth * 5 + unit * 6 + unit * 5,
                    linePaint);
            String weekLabel = getWeekLabel(i);

            // The first label starts a quarter width left of its line, the last one ends 8dp past
            // its line, and the rest are centered.
            if (i == 0) {
                canvas.drawText(weekLabel, leftMargin + (cellWidth + unit) * i - labelWidth / 4,
                        cellWidth * 5 + unit * 6 + unit * 5 + labelHeight + unit * 5,
                        textPaint);
            } else if (i == 6) {
                canvas.drawText(weekLabel, leftMargin + (cellWidth + unit) * i - labelWidth + unit * 8,
                        cellWidth * 5 + unit * 6 + unit * 5 + labelHeight + unit * 5,
                        textPaint);
            } else {
                canvas.drawText(weekLabel, leftMargin + (cellWidth + unit) * i - labelWidth / 2,
                        cellWidth * 5 + unit * 6 + unit * 5 + labelHeight + unit * 5,
                        textPaint);
            }
        }


        if (values != null) {
            //画图
            path.reset();
            // The outline starts at the bottom of the first line, rises through each value, drops
            // to the bottom under the last value, and closes.
            path.moveTo(leftMargin, cellWidth * 5 + unit * 6 + unit * 5);
            for (int i = 0; i < values.size(); i++) {
                Integer value = values.get(i);
                // A value of 100 touches the top line and 0 the bottom one. With the example
                // numbers, 60 gives 40 * 713 / 100 + 15 = 300.2.
                path.lineTo(leftMargin + (cellWidth + unit) * i,
                        (maxValue - value) * (cellWidth * 5 + unit * 6) / 100 + unit * 5);
                if (i == values.size() - 1) {
                    path.lineTo(leftMargin + (cellWidth + unit) * i, cellWidth * 5 + unit * 6 + unit * 5);
                }
            }
            path.close();

            linePaint.setStrokeWidth(ScreenUtil.dpToPx(getContext(), 1));
            linePaint.setColor(getResources().getColor(R.color.c_dd4900_32));
            // linePaint keeps Paint's default fill style, so this paints the closed area rather
            // than stroking its edge.
            canvas.drawPath(path, linePaint);


            //画点
            linePaint.setColor(getResources().getColor(R.color.c_dd4900));

            // Each segment runs from the previous point to the current one. Circles of radius 4dp
            // mark every point except the first and the last.
            Integer preValue = null;
            for (int i = 0; i < values.size(); i++) {
                Integer value = values.get(i);
                if (i > 0) {
                    canvas.drawLine(leftMargin + (cellWidth + unit) * (i - 1),
                            unit * 5 + (maxValue - preValue) * (cellWidth * 5 + unit * 6) / 100,
                            leftMargin + (cellWidth + unit) * i,
                            unit * 5 + (maxValue - value) * (cellWidth * 5 + unit * 6) / 100,
                            linePaint);
                    if (i != values.size() - 1) {
                        canvas.drawCircle(leftMargin + (cellWidth + unit) * i,
                                (maxValue - value) * (cellWidth * 5 + unit * 6) / 100 + unit * 5,
                                ScreenUtil.dpToPx(getContext(), 4.0f), linePaint);
                    }
                }

                preValue = value;
            }
        }


    }


    /**
     * Rating word for horizontal line i from 0 to 5; any other index gives "".
     */
    private String getRatingLabel(int i) {
        String weekLabel = "";
        switch (i) {
            case 0:
                weekLabel = "很差";
                break;
            case 1:
                weekLabel = "不佳";
                break;
            case 2:
                weekLabel = "平平";
                break;
            case 3:
                weekLabel = "还行";
                break;
            case 4:
                weekLabel = "不错";
                break;
            case 5:
                weekLabel = "极佳";
                break;
            default:
                break;
        }
        return weekLabel;
    }


    /**
     * Weekday name for vertical line i, Monday at 0 through Sunday at 6; any other index gives "".
     */
    private String getWeekLabel(int i) {
        String weekLabel = "";
        switch (i) {
            case 0:
                weekLabel = "周一";
                break;
            case 1:
                weekLabel = "周二";
                break;
            case 2:
                weekLabel = "周三";
                break;
            case 3:
                weekLabel = "周四";
                break;
            case 4:
                weekLabel = "周五";
                break;
            case 5:
                weekLabel = "周六";
                break;
            case 6:
                weekLabel = "周日";
                break;
            default:
                break;
        }
        return weekLabel;
    }


    /**
     * Forces the size to viewWidth - rightPadding by totalHeight whenever totalHeight is positive,
     * in place of the parent's measure specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (totalHeight > 0) {
            setMeasuredDimension((int) (viewWidth - rightPadding),
                    (int) totalHeight);
        }
    }


}
