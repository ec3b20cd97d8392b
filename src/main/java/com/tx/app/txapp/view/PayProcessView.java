package com.tx.app.txapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dh.commonutilslib.ScreenUtil;

/**
 * 问师下单流程：选择老师 → 选择服务 → 确认支付 → 完善资料，当前及之前的步骤高亮
 */
public class PayProcessView extends View {
    private static final String[] STEPS = {"选择老师", "选择服务", "确认支付", "完善资料"};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int activeColor = Color.parseColor("#e35c57");
    private final int normalColor = Color.parseColor("#cccccc");
    private final float radius;
    private int processStep = 1;

    public PayProcessView(Context context) {
        this(context, null);
    }

    public PayProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = ScreenUtil.dpToPxFloat(context, 5);
        linePaint.setStrokeWidth(ScreenUtil.dpToPxFloat(context, 1));
        textPaint.setTextSize(ScreenUtil.spToPx(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 当前步骤，从1开始
     */
    public void setProcessStep(int step) {
        processStep = step;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (radius * 2 + textPaint.getTextSize() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = STEPS.length;
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cellWidth * i + cellWidth / 2;
            boolean active = i < processStep;
            if (i < count - 1) {
                linePaint.setColor(i + 1 < processStep ? activeColor : normalColor);
                canvas.drawLine(cx + radius, cy, cx + cellWidth - radius, cy, linePaint);
            }
            circlePaint.setColor(active ? activeColor : normalColor);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.setColor(active ? activeColor : normalColor);
            canvas.drawText(STEPS[i], cx, cy + radius + textPaint.getTextSize() * 1.5f, textPaint);
        }
    }
}
