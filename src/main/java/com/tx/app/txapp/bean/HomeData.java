/*
 * Pairs a BaziJuheData.YunshidayBean with a xiyongshen string, both given to the constructor; only
 * xiyongshen can be replaced later, as the other field has no setter.
 */
package com.tx.app.txapp.bean;

public class HomeData {

    private BaziJuheData.YunshidayBean yunshidayBean;
    private String xiyongshen;


    public void setXiyongshen(String xiyongshen) {
        this.xiyongshen = xiyongshen;
    }


    public String getXiyongshen() {
        return xiyongshen;
    }

    public HomeData(BaziJuheData.YunshidayBean yunshidayBean, String xiyongshen) {
        this.yunshidayBean = yunshidayBean;
        this.xiyongshen = xiyongshen;
    }

    public BaziJuheData.YunshidayBean getYunshidayBean() {
        return yunshidayBean;
    }

}
