/*
 * Draws a one-week trend chart whose size comes from the screen width, not from the layout. It has
 * a grid of square cells, 12 columns by 6 rows, weekday labels under every second column, and
 * seven values plotted on those even columns. setData or updateData store the list and today's
 * weekday label, then invalidate. onDraw reads those fields, fills the area under the curve, can
 * draw the connecting segments, and places a dot bitmap on each point; today's point gets a second
 * bitmap and its percentage. The dot bitmaps are decoded in initPaints, recycled and set to null
 * on detach, and decoded again on attach.
 */
package com.tx.app.txapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.TextMeasureUtil;
import com.tx.app.txapp.R;

import java.util.Calendar;
import java.util.List;

public class TxQushiView extends View {
    private List<Integer> values;
    /**
     * Value that maps to the highest plotted point. The plotting formulas divide by a literal 100,
     * so with this at 100 a value of 100 sits just above the first inner row line and a value of 0
     * sits near the bottom axis.
     */
    private int maxValue = 100;
    private Paint textPaint;    //文字画笔
    private Paint axisPaint;     //坐标轴画笔
    /**
     * One dp in pixels, used as the gap between grid cells and for small offsets.
     */
    private float dpUnit;
    private int offset = 0;
    private Path path;
    /**
     * cellWidth is both the column width and the row height, so the cells are square.
     */
    private float cellWidth, marginStart, marginEnd;
    private int viewWidth;
    private int columnCount = 12;
    /**
     * Decoded in initPaints and again on attach; recycled and nulled on detach.
     */
    private Bitmap dotBitmap, currentDotBitmap;
    private float totalHeight = 0, labelHeight;
    private float leftSpace;
    private Paint gridPaint;
    private int rowCount = 6;
    /**
     * When true, the connecting segments are skipped; the area fill and the dots are still drawn.
     */
    private boolean filled = false; //为true时不绘制折线

    private Integer highlightValue = null;

    public TxQushiView(Context context) {
        this(context, null);
    }

    public TxQushiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }


    /**
     * Builds the paints and all the geometry once; a later resize of the view does not recompute
     * them.
     */
    private void initPaints(Context context) {
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(getResources().getColor(R.color.c_line));
        axisPaint.setStrokeWidth(ScreenUtil.dpToPx(context, 0.5f));

        dotBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tx_circle);
        currentDotBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tx_circle_current);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.c_global_textcolor));
        textPaint.setTextSize(ScreenUtil.dpToPx(context, 11));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(getResources().getColor(R.color.c_common_gray_bg));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(ScreenUtil.dpToPxInt(context, 1));

        // Uses the screen width rather than the measured width, so the chart geometry assumes the
        // view spans about the whole screen.
        viewWidth = ScreenUtil.getScreenWidth(context);
        marginStart = ScreenUtil.dpToPx(context, 15);
        marginEnd = ScreenUtil.dpToPx(context, 10);
        labelHeight = ScreenUtil.dpToPx(context, 30);  //坐标轴下面小标题部分的高度
        dpUnit = ScreenUtil.dpToPx(context, 1);

        leftSpace = context.getResources().getDimensionPixelSize(R.dimen.d_home_circle_space);
        // Example with a 1080px screen at 3px per dp: marginStart is 45 and marginEnd is 30, so
        // cellWidth = (1080 - 150 - 60) / 12 = 72.5.
        cellWidth = (viewWidth - (marginStart + marginEnd) * 2 - 20 * dpUnit) / (float) columnCount;
        // Six cell rows, seven 1dp gaps and the label band: with the example numbers 435 + 21 + 90
        // = 546px, which onMeasure uses as the height.
        totalHeight = cellWidth * 6 + (rowCount + 1) * dpUnit + labelHeight;
        path = new Path();
        // Inner grid lines are dashed, 10px on and 10px off. Only gridPaint carries the effect, so
        // axisPaint lines stay solid.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{10, 10}, 0);
        gridPaint.setPathEffect(pathEffect);
    }


    /**
     * Plots the values with their connecting segments.
     */
    public void setData(List<Integer> values) {
        updateData(values, false);
    }

    /**
     * Weekday text for the current day; getWeekLabel compares its names against it so the matching
     * column reads "今日".
     */
    private String todayLabel;

    /**
     * @param filled 为true时不绘制折线
     */
    public void updateData(List<Integer> values, boolean filled) {
        // Stores the caller's list as is, so later changes to it show on the next redraw. onDraw
        // reads indices 0 to 6, so the list needs at least seven entries.
        this.values = values;
        this.filled = filled;
        axisPaint.setColor(getResources().getColor(R.color.c_line));


        // Today's label is read from the calendar only here, so the highlighted column stays the
        // day current at the last update call.
        Calendar calendar = Calendar.getInstance();
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        todayLabel = DateUtil.getWeekText(week);
        invalidate();
    }


    /**
     * Re-decodes any bitmap recycled by an earlier detach so a reattached view can draw its dots
     * again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dotBitmap == null || dotBitmap.isRecycled()) {
            dotBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tx_circle);
        }

        if (currentDotBitmap == null || currentDotBitmap.isRecycled()) {
            currentDotBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tx_circle_current);
        }
    }

    /**
     * Recycles both dot bitmaps to free their pixels. Nulling the fields lets the attach check see
     * that a fresh decode is needed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dotBitmap != null && !dotBitmap.isRecycled()) {
            dotBitmap.recycle();
            dotBitmap = null;
        }

        if (currentDotBitmap != null && !currentDotBitmap.isRecycled()) {
            currentDotBitmap.recycle();
            currentDotBitmap = null;
        }
    }

    /**
     * Draws in a fixed order: grid and labels first, then, when data is set, the fill, the
     * segments and the dots, so each later layer covers the grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colors and stroke are reset on each pass because the data section below leaves textPaint
        // in the highlight color and axisPaint with a 2dp stroke in the highlight color.
        textPaint.setColor(getResources().getColor(R.color.c_global_textcolor));
        axisPaint.setStrokeWidth(ScreenUtil.dpToPx(getContext(), 0.5f));
        axisPaint.setColor(getResources().getColor(R.color.c_line));
        // Label height is measured on "很差" and width on "周一". The width is used to right-align the
        // last label and to center the middle ones.
        float weekLabelHeight = TextMeasureUtil.getTextHeight("很差", textPaint);
        float weekLabelWidth = TextMeasureUtil.getTextWidth("周一", textPaint);
        //画横向的坐标轴
        for (int i = 0; i < rowCount + 1; i++) {
            // Rows 0 and rowCount are the solid top and bottom borders. Each row line sits at
            // (cellWidth + dpUnit) * i, so with the example numbers the bottom border is at 6 *
            // 75.5 = 453.
            if (i == 0 || i == rowCount) {
                canvas.drawLine(leftSpace + dpUnit,
                        (cellWidth + dpUnit) * i,
                        viewWidth - (marginEnd + marginStart + dpUnit * 29),
                        (cellWidth + dpUnit) * i + dpUnit, axisPaint);
            } else {
                // The shared path is reset before each dashed segment; without the reset, every
                // earlier segment would be stroked again.
                path.reset();
                path.moveTo(leftSpace + dpUnit, (cellWidth + dpUnit) * i + dpUnit);
                path.lineTo(viewWidth - (marginEnd + marginStart), (cellWidth + dpUnit) * i + dpUnit);
                canvas.drawPath(path, gridPaint);
            }
        }
        //画竖向的坐标轴
        for (int i = 0; i < columnCount + 1; i++) {
            // Even columns, the ones carrying a weekday, get solid lines and odd columns get
            // dashed ones. Every line runs down to the bottom of the six rows, at cellWidth *
            // rowCount + 7dp.
            if (i % 2 == 0) {
                canvas.drawLine((cellWidth + dpUnit) * i + dpUnit + dpUnit / 2 + leftSpace,
                        dpUnit,
                        (cellWidth + dpUnit) * i + dpUnit + dpUnit / 2 + leftSpace,
                        cellWidth * rowCount + dpUnit * (rowCount + 1), axisPaint);
            } else {
                path.reset();
                path.moveTo(leftSpace + dpUnit + (cellWidth + dpUnit) * i, dpUnit);
                path.lineTo(dpUnit + leftSpace + (cellWidth + dpUnit) * i, cellWidth * rowCount + dpUnit * (rowCount + 1));
                canvas.drawPath(path, gridPaint);
            }

            // Odd columns get an empty label and draw no visible text. Today's column is drawn in
            // the highlight color.
            String weekLabel = getWeekLabel(i);
            if ("今日".equals(weekLabel)) {
                textPaint.setColor(getResources().getColor(R.color.common_titlebar_bg));
            } else {
                textPaint.setColor(getResources().getColor(R.color.c_global_textcolor));
            }
            // The first label starts at its line, the last one ends at its line, and the others
            // are centered on theirs, all with baselines 5dp plus one text height below the grid.
            if (i == 0) {
                canvas.drawText(weekLabel, leftSpace + dpUnit,
                        cellWidth * rowCount + dpUnit * (rowCount + 1) + dpUnit * 5 + weekLabelHeight,
                        textPaint);
            } else if (i == columnCount) {
                canvas.drawText(weekLabel, leftSpace + (cellWidth + dpUnit) * i - weekLabelWidth,
                        cellWidth * rowCount + dpUnit * (rowCount + 1) + dpUnit * 5 + weekLabelHeight,
                        textPaint);
            } else if (i % 2 == 0) {
                canvas.drawText(weekLabel, leftSpace + (cellWidth + dpUnit) * i - weekLabelWidth / 2,
                        cellWidth * rowCount + dpUnit * (rowCount + 1) + dpUnit * 5 + weekLabelHeight,
                        textPaint);
            }
        }


        // Nothing beyond the grid is drawn until data has been set.
        if (values != null) {
            textPaint.setColor(getResources().getColor(R.color.c_global_textcolor));
            //画图
            path.reset();
            // The fill outline starts at the bottom-left corner, rises through each even column's
            // point, drops to the bottom at the last column, and closes back along the bottom.
            path.moveTo(dpUnit + dpUnit / 2 + leftSpace, cellWidth * rowCount + dpUnit * (rowCount + 1));
            // minY ends as the smallest y, the highest point of the curve, and becomes the top of
            // the fill drawable's bounds.
            float minY = 0;
            for (int i = 0; i < columnCount + 1; i++) {
                Integer value;
                if (i == 0) {
                    value = values.get(i / 2);
                    // Plotting height: with the example numbers top = 18 + 362.5 = 380.5, so a
                    // value of 60 sits at y = 72.5 + 40 * 380.5 / 100 = 224.7.
                    float top = dpUnit * rowCount + cellWidth * (rowCount - 1);
                    float currentTop = (maxValue - value) * top / 100;
                    minY = cellWidth + currentTop;
                    path.lineTo(dpUnit + dpUnit / 2 + leftSpace + (cellWidth + dpUnit) * i,
                            cellWidth + currentTop);
                } else if (i % 2 == 0) {
                    value = values.get(i / 2);
                    float top = dpUnit * rowCount + cellWidth * (rowCount - 1);
                    float currentTop = (maxValue - value) * top / 100 + cellWidth;
                    if (currentTop < minY) minY = currentTop;
                    path.lineTo(dpUnit + dpUnit / 2 + leftSpace + (cellWidth + dpUnit) * i, currentTop);
                    if (i == columnCount) {
                        path.lineTo(dpUnit + dpUnit / 2 + leftSpace + (cellWidth + dpUnit) * i, cellWidth * rowCount + dpUnit * (rowCount + 1));
                    }
                }
            }
            path.close();
            // From API 18 the gradient drawable is clipped to the outline. Restoring to the saved
            // count removes the clip before the dots are drawn.
            if (supportsClipPath()) {
                int saved = canvas.save(); //保存
                canvas.clipPath(path);  //裁剪
                Drawable fillDrawble = getFillDrawable();
                fillDrawble.setBounds(0, (int) minY, (int) (viewWidth - (marginEnd + marginStart)), (int) totalHeight);
                fillDrawble.draw(canvas);
                canvas.restoreToCount(saved);//恢复之前保存的内容
            } else {
                // Before API 18 the outline is drawn with axisPaint, whose default fill style
                // paints the closed area in a translucent color instead.
                axisPaint.setStrokeWidth(ScreenUtil.dpToPx(getContext(), 1));
                axisPaint.setColor(getResources().getColor(R.color.c_dd4900_32));
                canvas.drawPath(path, axisPaint);
            }


            //画点
            axisPaint.setColor(getResources().getColor(R.color.common_titlebar_bg));
            // 2dp highlight stroke for the segments; the start of the next onDraw pass resets it.
            axisPaint.setStrokeWidth(ScreenUtil.dpToPxInt(getContext(), 2));

            // Each segment joins the point two columns back to the current even column. Odd
            // columns only carry preValue forward, and column 0 sets it first, so preValue is set
            // whenever a segment is drawn.
            if (!filled) {
                Integer preValue = null;
                for (int i = 0; i < columnCount + 1; i++) {
                    Integer value;
                    if (i > 0 && i % 2 == 0) {
                        value = values.get(i / 2);
                        canvas.drawLine(dpUnit + leftSpace + (cellWidth + dpUnit) * (i - 2),
                                cellWidth + (maxValue - preValue) * (cellWidth * (rowCount - 1) + dpUnit * rowCount) / 100,
                                dpUnit + leftSpace + (cellWidth + dpUnit) * i,
                                cellWidth + (maxValue - value) * (cellWidth * (rowCount - 1) + dpUnit * rowCount) / 100,
                                axisPaint);
                    } else if (i == 0) {
                        value = values.get(i);
                    } else {
                        value = preValue;
                    }

                    preValue = value;
                }
            }


            // One dot per even column, centered on its point using the bitmap width for both axes.
            for (int i = 0; i < columnCount + 1; i++) {
                if (i % 2 == 0) {
                    String weekLabel = getWeekLabel(i);
                    Integer value = values.get(i / 2);
                    // Today's point uses currentDotBitmap and shows the value with "%" above it.
                    // At the first column the text starts half a dot left of the point and sits
                    // 1.5 text heights up; at the last column it ends half a dot right of the
                    // point. Elsewhere the text is centered and sits one text height up.
                    if ("今日".equals(weekLabel)) {
                        textPaint.setColor(getResources().getColor(R.color.common_titlebar_bg));
                        String tipText = value + "%";
                        float textWidth = TextMeasureUtil.getTextWidth(tipText, textPaint);
                        float textHeight = TextMeasureUtil.getTextHeight(tipText, textPaint);

                        if (i == 0) {
                            canvas.drawText(tipText,
                                    dpUnit + leftSpace + (cellWidth + dpUnit) * i - dotBitmap.getWidth() / 2,
                                    cellWidth + (maxValue - value) * (cellWidth * (rowCount - 1) + dpUnit * rowCount) / 100 - textHeight - textHeight / 2,
                                    textPaint);
                        } else if (i == columnCount) {
                            canvas.drawText(tipText,
                                    dpUnit + leftSpace + (cellWidth + dpUnit) * i + dotBitmap.getWidth() / 2 - textWidth,
                                    cellWidth + (maxValue - value) * (cellWidth * (rowCount - 1) + dpUnit * rowCount) / 100 - textHeight - textHeight / 2,
                                    textPaint);
                        } else {
                            canvas.drawText(tipText,
                                    dpUnit + leftSpace + (cellWidth + dpUnit) * i - textWidth / 2f,
                                    cellWidth + (maxValue - value) * (cellWidth * (rowCount - 1) + dpUnit * rowCount) / 100 - textHeight,
                                    textPaint);
                        }

                        canvas.drawBitmap(currentDotBitmap,
                                dpUnit + leftSpace + (cellWidth + dpUnit) * i - currentDotBitmap.getWidth() / 2,
                                cellWidth + (maxValue - value) * (cellWidth * (rowCount - 1) + dpUnit * rowCount) / 100 - currentDotBitmap.getWidth() / 2,
                                null);
                    } else {
                        canvas.drawBitmap(dotBitmap,
                                dpUnit + leftSpace + (cellWidth + dpUnit) * i - dotBitmap.getWidth() / 2,
                                cellWidth + (maxValue - value) * (cellWidth * (rowCount - 1) + dpUnit * rowCount) / 100 - dotBitmap.getWidth() / 2,
                                null);
                    }
                }

            }
        }
    }


    /**
     * Odd columns return "" straight away. An even column i gives day i / 2, counting from Monday
     * ("周一") to Sunday ("周日"), so column 4 gives "周三". The day equal to todayLabel comes back as
     * "今日".
     */
    private String getWeekLabel(int i) {
        String weekLabel = "";
        if (i % 2 == 1) return weekLabel;
        switch (i / 2) {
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
        if (weekLabel.equals(todayLabel)) {
            weekLabel = "今日";
        }
        return weekLabel;
    }


    /**
     * Replaces the measured size whenever totalHeight is positive. Width is viewWidth - 2 *
     * (marginStart + marginEnd) + 2 * leftSpace, e.g. 1080 - 150 + 2 * leftSpace; height is
     * totalHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (totalHeight > 0) {
            setMeasuredDimension((int) (viewWidth -
                            (marginEnd - leftSpace + marginStart) * 2),
                    (int) totalHeight);
        }
    }


    /**
     * 是否支持clip
     */
    private boolean supportsClipPath() {
        // True from API 18, which is when onDraw clips the fill drawable to the curve.
        int currentApiVersion = Build.VERSION.SDK_INT;
        return currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }


    /**
     * Loaded on every draw; onDraw sets its bounds before each use.
     */
    private Drawable getFillDrawable() {
        return getResources().getDrawable(R.drawable.path_fill_red);
    }

}
