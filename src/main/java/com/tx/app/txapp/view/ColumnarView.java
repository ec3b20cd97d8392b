package com.tx.app.txapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 流月运势柱状图：财运、事业、感情、人际四根柱子（星级 0~5）
 */
public class ColumnarView extends View {

    private static final float MAX_VALUE = 5f;
    private static final String[] TITLES = {"财运", "事业", "感情", "人际"};
    private static final int[] COLORS = {Color.parseColor("#e4b449"), Color.parseColor("#e35c57"),
            Color.parseColor("#f08fa0"), Color.parseColor("#5aa9e6")};

    private final float[] values = new float[4];
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColumnarView(Context context) {
        this(context, null);
    }

    public ColumnarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        linePaint.setStrokeWidth(1);
    }

    public void setValues(float caiyun, float shiye, float ganqing, float youqing) {
        values[0] = caiyun;
        values[1] = shiye;
        values[2] = ganqing;
        values[3] = youqing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float textHeight = textPaint.getTextSize() * 1.5f;
        float chartBottom = getPaddingTop() + height - textHeight;
        float chartHeight = chartBottom - getPaddingTop() - textHeight;
        float slot = width / 4f;
        float barWidth = slot / 3f;
        canvas.drawLine(getPaddingLeft(), chartBottom, getPaddingLeft() + width, chartBottom, linePaint);
        for (int i = 0; i < 4; i++) {
            float value = Math.max(0, Math.min(MAX_VALUE, values[i]));
            float centerX = getPaddingLeft() + slot * i + slot / 2f;
            float top = chartBottom - chartHeight * value / MAX_VALUE;
            barPaint.setColor(COLORS[i]);
            canvas.drawRect(centerX - barWidth / 2f, top, centerX + barWidth / 2f, chartBottom, barPaint);
            canvas.drawText(String.valueOf(value), centerX, top - textPaint.getTextSize() / 2f, textPaint);
            canvas.drawText(TITLES[i], centerX, chartBottom + textPaint.getTextSize() * 1.2f, textPaint);
        }
    }
}
