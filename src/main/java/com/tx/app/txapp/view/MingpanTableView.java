/*
 * Draws a fixed-height fate table: a left label column and data columns separated by thin lines,
 * with the data area split into an upper half of two stacked characters and a lower half of years
 * drawn rotated to run vertically. setFateData stores the bean and the mode and requests a redraw.
 * onDraw reads both and picks either the major-cycle view (mode 0, with a filled highlight on the
 * current cycle) or the flowing-year view (mode 1). Sizes come from the screen width and dp values
 * fixed at construction, and onMeasure reports those same sizes.
 */
package com.tx.app.txapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.TextMeasureUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaziMingpanBean;
import com.tx.app.txapp.manager.FontManager;

import java.util.List;

public class MingpanTableView extends View {

    private Paint textPaint, linePaint;
    private int columnNum = 9;//列数量
    /**
     * Pixels per dp. It is the gap before each column in every x calculation and the inset of the
     * outer lines.
     */
    private float density;
    private Paint highlightPaint;
    /**
     * Full screen width, not the parent's width; column widths and the measured width both derive
     * from it.
     */
    private int viewWidth;
    private int viewHeight;
    private Path highlightPath;
    private float horizontalPadding;
    private int displayMode = 0;//显示模式 默认是显示大运， 0 显示大运  1 显示流年

    private BaziMingpanBean mingpanBean;

    public MingpanTableView(Context context) {
        this(context, null);
    }

    public MingpanTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context ctx) {
        density = ScreenUtil.dpToPxF(ctx, 1f);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(density);
        textPaint.setColor(getResources().getColor(R.color.c_a58454));
        textPaint.setTextSize(ScreenUtil.dpToPxF(ctx, 14f));
        textPaint.setTypeface(FontManager.getInstance().getContentTypeface(ctx));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(density / 2);
        linePaint.setColor(getResources().getColor(R.color.c_d1ccc3));

        viewWidth = ScreenUtil.getScreenWidth(ctx);
        viewHeight = ScreenUtil.dpToPx(ctx, 90);
        horizontalPadding = ScreenUtil.dpToPxF(ctx, 15f);
    }


    /**
     * Takes effect only on the next redraw, since it does not call invalidate. The highlight clamp
     * in onDraw stays at index 7 whatever this value is.
     */
    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    /**
     * @param mode 显示模式
     * @param data 排盘数据
     */
    public void setFateData(int mode, BaziMingpanBean data) {
        // Mode 0 draws major cycles and mode 1 flowing years; any other mode, or a null bean,
        // leaves only the grid lines.
        mingpanBean = data;
        displayMode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, density, viewWidth - horizontalPadding, density, linePaint);//绘制上面的线条
        // Each column is perWidth wide, with a density gap before each column and one after the
        // last, inside the padding on both sides. For example, width 1080, density 3, padding 45
        // and 9 columns give (1080 - 30 - 90) / 9 ≈ 106.7.
        float perWidth = (viewWidth - density * (columnNum + 1) - 2 * horizontalPadding) / columnNum;

        // Separator i lies at x = i * (perWidth + density), the left edge of column i, and the
        // count is fixed at 12 rather than taken from columnNum. The first separator is moved
        // right by density so the half-density stroke is not cut off at x = 0.
        for (int i = 0; i < 12; i++) {
            if (i == 0) {
                canvas.drawLine(perWidth * i + density * i + density, density,
                        perWidth * i + density * i + density, viewHeight - density, linePaint);
            } else {
                canvas.drawLine(perWidth * i + density * i, density, perWidth * i + density * i, viewHeight - density, linePaint);
            }
        }


        // Starts past the label column, so only the data columns are split into an upper character
        // row and a lower year row.
        canvas.drawLine(perWidth + density + density, viewHeight / 2, viewWidth - horizontalPadding, viewHeight / 2, linePaint);
        canvas.drawLine(0, viewHeight - density, viewWidth - horizontalPadding, viewHeight - density, linePaint); //绘制下面的线条


        // One glyph's size stands in for every single character: the width centers text within a
        // column, and the height spaces the two stacked characters.
        float textHeight = TextMeasureUtil.getTextHeight("大", textPaint);
        float textWidth = TextMeasureUtil.getTextWidth("大", textPaint);

        if (mingpanBean != null) {
            // Reset because the previous draw may have left the shared paint white from a
            // highlighted entry.
            textPaint.setColor(getResources().getColor(R.color.c_a58454));
            if (displayMode == 0) {
                //显示大运
                int current = mingpanBean.getFate().getCurrent();
                // Column current + 1 holds entry current because column 0 is the label. Capping at
                // 7 keeps the highlight within column 8, the last of the default 9.
                if (current > 7) {
                    current = 7;
                }

                if (highlightPaint == null) {
                    //绘制大运高亮部分
                    highlightPaint = new Paint();
                    highlightPaint.setAntiAlias(true);
                    highlightPaint.setStyle(Paint.Style.FILL);
                    highlightPaint.setColor(getResources().getColor(R.color.c_c4361a));

                }
                if (highlightPath == null) {
                    highlightPath = new Path();
                }
                highlightPath.reset();

                // Fills column current + 1 from the top line to the bottom line; with current 3
                // the rectangle spans x = 4 * (perWidth + density) to 5 * (perWidth + density). It
                // is drawn before the text so the white text of the current entry sits on top of
                // it.
                highlightPath.moveTo((current + 1) * perWidth + (current + 1) * density, density);
                highlightPath.lineTo((current + 2) * perWidth + (current + 2) * density, density);
                highlightPath.lineTo((current + 2) * perWidth + (current + 2) * density, viewHeight - density);
                highlightPath.lineTo((current + 1) * perWidth + (current + 1) * density, viewHeight - density);
                highlightPath.lineTo((current + 1) * perWidth + (current + 1) * density, density);
                canvas.drawPath(highlightPath, highlightPaint);


                //左侧区域绘制大运
                canvas.drawText("大", density + (perWidth - textWidth) / 2, viewHeight / 2, textPaint);
                canvas.drawText("运", density + (perWidth - textWidth) / 2, viewHeight / 2 + textHeight, textPaint);

                BaziMingpanBean.FateBean.EightBean eight = mingpanBean.getFate().getEight();
                if (eight != null) {
                    List<String> chronlogy_year = eight.getChronlogy_year();
                    if (chronlogy_year != null && chronlogy_year.size() > 0) {
                        for (int i = 0; i < chronlogy_year.size(); i++) {
                            String s = chronlogy_year.get(i);
                            // The current entry is white so it stands out on the filled highlight.
                            // The color is set on every pass because the paint is shared across
                            // entries.
                            if (current == i) {
                                textPaint.setColor(Color.WHITE);
                            } else {
                                textPaint.setColor(getResources().getColor(R.color.c_a58454));
                            }
                            // Each entry needs at least two characters: the first is drawn at a
                            // quarter of the height and the second one text height below, both in
                            // column i + 1.
                            canvas.drawText(s.substring(0, 1), (density + perWidth) * (i + 1) + density + (perWidth - textWidth) / 2, viewHeight / 4, textPaint);
                            canvas.drawText(s.substring(1, 2), (density + perWidth) * (i + 1) + density + (perWidth - textWidth) / 2, viewHeight / 4 + textHeight, textPaint);
                        }
                    }

                    //输出大运中的年
                    canvas.rotate(90, viewWidth / 2, viewHeight / 2);
                    // The canvas was just rotated 90 degrees clockwise about the view center (cx,
                    // cy), so a point (x, y) in the rotated frame lands on screen at (cx + cy - y,
                    // cy + x - cx). The y argument below therefore becomes screen x = (density +
                    // perWidth) * (i + 1) + density + (perWidth - textHeight) / 2, which is column
                    // i + 1 plus centering. The x argument centers text of width s1 down the lower
                    // half.
                    List<Integer> year = eight.getYear();
                    for (int i = 0; i < year.size(); i++) {
                        String s = String.valueOf(year.get(i));
                        if (current == i) {
                            textPaint.setColor(Color.WHITE);
                        } else {
                            textPaint.setColor(getResources().getColor(R.color.c_a58454));
                        }
                        float s1 = TextMeasureUtil.getTextWidth(s, textPaint);
                        canvas.drawText(s, viewWidth / 2 + (viewHeight / 2 - s1) / 2, (viewWidth / 2 + viewHeight / 2 - (density + perWidth) * (i + 1) - density - (perWidth - textHeight) / 2), textPaint);
                    }

                    // Undoes the rotation so the canvas matrix is back to normal for any later
                    // drawing.
                    canvas.rotate(-90, viewWidth / 2, viewHeight / 2);


                }
            } else if (displayMode == 1) {
                //显示流年
                canvas.drawText("流", density + (perWidth - textWidth) / 2, viewHeight / 2, textPaint);
                canvas.drawText("年", density + (perWidth - textWidth) / 2, viewHeight / 2 + textHeight, textPaint);


                // Flowing years get no highlight, and all their text keeps the base color set
                // above.
                List<BaziMingpanBean.LiuBean> liu = mingpanBean.getFate().getLiu();
                if (liu != null) {
                    for (int i = 0; i < liu.size(); i++) {
                        BaziMingpanBean.LiuBean liuBean = liu.get(i);
                        // A null entry ends the loop, so no later entries are drawn. Each gz list
                        // must hold at least two strings.
                        if (liuBean == null) {
                            break;
                        }
                        List<String> gz = liuBean.getGz();
                        canvas.drawText(gz.get(0), (density + perWidth) * (i + 1) + density + (perWidth - textWidth) / 2, viewHeight / 4, textPaint);
                        canvas.drawText(gz.get(1), (density + perWidth) * (i + 1) + density + (perWidth - textWidth) / 2, viewHeight / 4 + textHeight, textPaint);
                    }

                    //输出流年中的年
                    canvas.rotate(90, viewWidth / 2, viewHeight / 2);
                    // Uses the same rotated placement as the major-cycle years, one year per
                    // column starting at column 1.
                    for (int i = 0; i < liu.size(); i++) {
                        BaziMingpanBean.LiuBean liuBean = liu.get(i);
                        if (liuBean == null) {
                            break;
                        }
                        String s = String.valueOf(liuBean.getY());
                        float s1 = TextMeasureUtil.getTextWidth(s, textPaint);
                        canvas.drawText(s, viewWidth / 2 + (viewHeight / 2 - s1) / 2, (viewWidth / 2 + viewHeight / 2 - (density + perWidth) * (i + 1) - density - (perWidth - textHeight) / 2), textPaint);
                    }

                    canvas.rotate(-90, viewWidth / 2, viewHeight / 2);


                }


            }
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewHeight is set to 90 dp at construction, so this fixed size always replaces what
        // super computed from the measure specs. The width is the screen width less both paddings.
        if (viewHeight > 0) {
            setMeasuredDimension((int) (viewWidth - 2 * horizontalPadding), viewHeight);
        }
    }
}
