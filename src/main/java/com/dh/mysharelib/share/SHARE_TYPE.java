/*
 * Names the two kinds of shared content: an image or a link.
 */
package com.dh.mysharelib.share;

public enum SHARE_TYPE {
    IMAGE,
    LINK
}
