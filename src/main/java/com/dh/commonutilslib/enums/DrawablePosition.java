package com.dh.commonutilslib.enums;

/**
 * TextView 复合图片的位置
 */
public enum DrawablePosition {
    LEFT, TOP, RIGHT, BOTTOM
}
