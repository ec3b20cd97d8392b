/*
 * Fixes the setup order shared by subclasses. preInit runs before the framework's onCreate. Then
 * come the status bar, beforeSetContentView, the layout from getLayoutId, view binding,
 * registration with BaseApplication under the class's simple name, onBindFinished, initData and
 * initView. onDestroy undoes the binding and the registration.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobstat.IIgnoreAutoTrace;
import com.dh.commonlibrary.BaseApplication;
import com.tx.app.txapp.activity.swipe.SwipeBackActivity;

public abstract class MyBaseActivity extends SwipeBackActivity implements IIgnoreAutoTrace {
    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        // A SplashActivity brought back to the front finishes at once and skips all later setup,
        // so unbinder stays null; the null check in onDestroy covers that case.
        if (this instanceof SplashActivity) {
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        }

        initStatusBar(true);
        beforeSetContentView();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);

        // Two live instances of the same class share one key here and in removeActivity.
        BaseApplication.getInstance().addActivity(getClass().getSimpleName(), this);

        //子类去实现
        onBindFinished();
        initData(savedInstanceState);
        initView();
    }

    /**
     * 在setContentView 之前的操作
     */
    public void beforeSetContentView() {

    }

    /**
     * 初始化之前的操作
     */
    public void preInit(Bundle savedInstanceState) {

    }

    protected void onBindFinished() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        BaseApplication.getInstance().removeActivity(getClass().getSimpleName());//减少一个存储的类名称
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public abstract void initView();
}
