package com.dh.commonlibrary.base;

/**
 * MVP 契约的公共父接口
 */
public interface BaseContract {

    interface View {
        /**
         * 页面之外传来的事件（来源，json 内容）；默认不处理
         */
        default void onExtraEvent(String from, String json) {
        }
    }

    interface Presenter {
    }
}
