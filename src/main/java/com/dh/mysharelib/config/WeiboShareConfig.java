package com.dh.mysharelib.config;

/**
 * 分享配置对象
 */
public class WeiboShareConfig  extends  BaseShareConfig{

}
