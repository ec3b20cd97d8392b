package com.tx.app.txapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 红色标题栏下的下拉刷新头部：透明背景、白色文字
 */
public class MyClassicsHeader extends ClassicsHeader {

    public MyClassicsHeader(Context context) {
        this(context, null);
    }

    public MyClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColor(Color.TRANSPARENT);
        setAccentColor(Color.WHITE);
    }
}
