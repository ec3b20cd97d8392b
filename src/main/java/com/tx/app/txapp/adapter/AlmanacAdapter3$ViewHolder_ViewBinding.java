/*
 * Wires the views of one almanac list item to the fields of an AlmanacAdapter3.ViewHolder, routes
 * their clicks to that holder's onClick, and undoes both on unbind. The constructor looks up each
 * view by resource id under the source item view and assigns it to the matching holder field. For
 * fourteen clickable views it installs a debouncing listener that forwards the click. The binding
 * keeps its own references to those fourteen views so unbind can detach their listeners after the
 * holder's fields are nulled. unbind may run once per binding; a second call throws.
 */
package com.tx.app.txapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

/**
 * Implements Unbinder so whoever holds this object can release the holder's view references and
 * click listeners through unbind.
 */
public class AlmanacAdapter3$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private AlmanacAdapter3.ViewHolder target;

  /**
   * Each View field below keeps a clickable view found in the constructor, separate from the
   * holder's fields. unbind nulls the holder's fields first, so these copies are what it uses to
   * clear each listener.
   */
  private View shichenLayoutView;

  private View baziLayoutView;

  private View luckyShengxiaoLayoutView;

  private View zhishenLayoutView;

  private View taishenLayoutView;

  private View chongshaLayoutView;

  private View wuxingLayoutView;

  private View pengzuLayoutView;

  private View xiongshenLayoutView;

  private View jishenLayoutView;

  private View yiLayoutView;

  private View jiLayoutView;

  /**
   * Clickable view with no holder field of its own, kept here only so unbind can reach it.
   */
  private View compassLuopanView;

  /**
   * Like compassLuopanView, bound for its click only and held here solely for unbind.
   */
  private View shichenYijiView;

  /**
   * target is final because every click listener created here captures it and calls
   * target.onClick. source is the item's root view that every id is searched under. An id missing
   * from source, or a view of the wrong type, makes the Utils lookup throw, so the layout must
   * contain every id used below.
   */
  public AlmanacAdapter3$ViewHolder_ViewBinding(final AlmanacAdapter3.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the error raised when the lookup fails; it does
    // not affect which view is found.
    target.mTvZhiri = Utils.findRequiredViewAsType(source, R.id.tv_zhiri, "field 'mTvZhiri'", TextView.class);
    target.mTvChongSha = Utils.findRequiredViewAsType(source, R.id.tv_chongsha, "field 'mTvChongSha'", TextView.class);
    target.mTvWuxingTg = Utils.findRequiredViewAsType(source, R.id.tv_wuxing_tg, "field 'mTvWuxingTg'", TextView.class);
    target.mTvWuxingDz = Utils.findRequiredViewAsType(source, R.id.tv_wuxing_dz, "field 'mTvWuxingDz'", TextView.class);
    target.mTvWuxing = Utils.findRequiredViewAsType(source, R.id.tv_wuxing, "field 'mTvWuxing'", TextView.class);
    target.mTvPengzu = Utils.findRequiredViewAsType(source, R.id.tv_pengzu, "field 'mTvPengzu'", TextView.class);
    target.mTvXiong = Utils.findRequiredViewAsType(source, R.id.tv_xiong, "field 'mTvXiong'", TextView.class);
    target.mTvJiShen = Utils.findRequiredViewAsType(source, R.id.tv_jishen, "field 'mTvJiShen'", TextView.class);
    target.mTvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'mTvYi'", TextView.class);
    target.mTvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'mTvJi'", TextView.class);
    target.mTvJianchu = Utils.findRequiredViewAsType(source, R.id.tv_jianchu, "field 'mTvJianchu'", TextView.class);
    target.mTvTaiShen = Utils.findRequiredViewAsType(source, R.id.tv_taishen, "field 'mTvTaiShen'", TextView.class);
    target.mTvXingsu = Utils.findRequiredViewAsType(source, R.id.tv_xingsu, "field 'mTvXingsu'", TextView.class);
    target.mTvLucky = Utils.findRequiredViewAsType(source, R.id.tv_lucky, "field 'mTvLucky'", TextView.class);
    target.mTvNongli = Utils.findRequiredViewAsType(source, R.id.tv_nongli, "field 'mTvNongli'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_almanac_day, "field 'mTvDay'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    target.mTvCai = Utils.findRequiredViewAsType(source, R.id.tv_caishen, "field 'mTvCai'", TextView.class);
    target.mTvFu = Utils.findRequiredViewAsType(source, R.id.tv_fu, "field 'mTvFu'", TextView.class);
    target.mTvXi = Utils.findRequiredViewAsType(source, R.id.tv_xi, "field 'mTvXi'", TextView.class);
    target.mTvSheng = Utils.findRequiredViewAsType(source, R.id.tv_sheng, "field 'mTvSheng'", TextView.class);
    target.mIvCompass = Utils.findRequiredViewAsType(source, R.id.iv_compass, "field 'mIvCompass'", ImageView.class);
    // The untyped lookup comes first so the same View object can be cast for the LinearLayout
    // field and also given the listener. The other layouts below are stored as plain View and need
    // no cast.
    view = Utils.findRequiredView(source, R.id.layout_shichen, "field 'mLayoutShichen' and method 'onClick'");
    target.mLayoutShichen = Utils.castView(view, R.id.layout_shichen, "field 'mLayoutShichen'", LinearLayout.class);
    shichenLayoutView = view;
    // DebouncingOnClickListener drops a rapid repeat click before calling doClick. Every listener
    // in this constructor forwards to the same target.onClick, so one handler receives clicks from
    // all fourteen views, with the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvZhiriTitle = Utils.findRequiredViewAsType(source, R.id.tv_zhiri_title, "field 'mTvZhiriTitle'", TextView.class);
    target.tvChongshaTitle = Utils.findRequiredViewAsType(source, R.id.tv_chongsha_title, "field 'tvChongshaTitle'", TextView.class);
    target.tvWuxingTitle = Utils.findRequiredViewAsType(source, R.id.tv_wuxing_title, "field 'tvWuxingTitle'", TextView.class);
    target.tvPengzuTitle = Utils.findRequiredViewAsType(source, R.id.tv_pengzu_title, "field 'tvPengzuTitle'", TextView.class);
    target.tvXiongTitle = Utils.findRequiredViewAsType(source, R.id.tv_xiong_title, "field 'tvXiongTitle'", TextView.class);
    target.tvJishenTitle = Utils.findRequiredViewAsType(source, R.id.tv_jishen_title, "field 'tvJishenTitle'", TextView.class);
    target.tvLuckyTitle = Utils.findRequiredViewAsType(source, R.id.tv_lucky_title, "field 'tvLuckyTitle'", TextView.class);
    target.tvTaishenTitle = Utils.findRequiredViewAsType(source, R.id.tv_taishen_title, "field 'tvTaishenTitle'", TextView.class);
    target.ivChongshaShengxiao1 = Utils.findRequiredViewAsType(source, R.id.iv_chongsha_shengxiao, "field 'ivChongshaShengxiao1'", ImageView.class);
    target.ivChongshaShengxiao2 = Utils.findRequiredViewAsType(source, R.id.iv_chongsha_shengxiao2, "field 'ivChongshaShengxiao2'", ImageView.class);
    target.tvBzNianzhu = Utils.findRequiredViewAsType(source, R.id.tv_bazi_nianzhu, "field 'tvBzNianzhu'", TextView.class);
    target.tvBzYuezhu = Utils.findRequiredViewAsType(source, R.id.tv_bazi_yuezhu, "field 'tvBzYuezhu'", TextView.class);
    target.tvBzRizhu = Utils.findRequiredViewAsType(source, R.id.tv_bazi_rizhu, "field 'tvBzRizhu'", TextView.class);
    target.tvBzShizhu = Utils.findRequiredViewAsType(source, R.id.tv_bazi_shizhu, "field 'tvBzShizhu'", TextView.class);
    target.ivYi = Utils.findRequiredViewAsType(source, R.id.iv_yi_icon, "field 'ivYi'", ImageView.class);
    target.ivJi = Utils.findRequiredViewAsType(source, R.id.iv_ji_icon, "field 'ivJi'", ImageView.class);
    target.tvCaiTitle = Utils.findRequiredViewAsType(source, R.id.tv_cai_title, "field 'tvCaiTitle'", TextView.class);
    target.tvFuTitle = Utils.findRequiredViewAsType(source, R.id.tv_fu_title, "field 'tvFuTitle'", TextView.class);
    target.tvShengTitle = Utils.findRequiredViewAsType(source, R.id.tv_sheng_title, "field 'tvShengTitle'", TextView.class);
    target.tvXiTitle = Utils.findRequiredViewAsType(source, R.id.tv_xi_title, "field 'tvXiTitle'", TextView.class);
    target.tvBaziTitle = Utils.findRequiredViewAsType(source, R.id.tv_bazi_title, "field 'tvBaziTitle'", TextView.class);
    // From here each clickable layout follows one pattern: look it up, store it in the holder,
    // keep a private copy for unbind, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.layout_bazi, "field 'mLayoutBazi' and method 'onClick'");
    target.mLayoutBazi = view;
    baziLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lucky_shengxiao, "field 'mLayoutLuckyShengxiao' and method 'onClick'");
    target.mLayoutLuckyShengxiao = view;
    luckyShengxiaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhishen, "field 'mLayoutZhishen' and method 'onClick'");
    target.mLayoutZhishen = view;
    zhishenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_taishen, "field 'mLayoutTaishen' and method 'onClick'");
    target.mLayoutTaishen = view;
    taishenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chongsha, "field 'mLayoutChongsha' and method 'onClick'");
    target.mLayoutChongsha = view;
    chongshaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wuxing, "field 'mLayoutWuxing' and method 'onClick'");
    target.mLayoutWuxing = view;
    wuxingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pengzu, "field 'mLayoutPengzu' and method 'onClick'");
    target.mLayoutPengzu = view;
    pengzuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id layout_xiongshenyiji is the view that both mLayoutXiongshen and xiongshenLayoutView
    // track.
    view = Utils.findRequiredView(source, R.id.layout_xiongshenyiji, "field 'mLayoutXiongshen' and method 'onClick'");
    target.mLayoutXiongshen = view;
    xiongshenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jishen, "field 'mLayoutJishen' and method 'onClick'");
    target.mLayoutJishen = view;
    jishenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yi, "field 'mLayoutYi' and method 'onClick'");
    target.mLayoutYi = view;
    yiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ji, "field 'mLayoutJi' and method 'onClick'");
    target.mLayoutJi = view;
    jiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here and the holder gets no field, so compassLuopanView is the
    // single reference unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_compass_luopan, "method 'onClick'");
    compassLuopanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shichen_yiji, "method 'onClick'");
    shichenYijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local first so the field can be cleared before the holder's views
    // are released.
    AlmanacAdapter3.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of touching views that are no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work below means a call that fails partway still counts as
    // unbound.
    this.target = null;

    // Nulls every field the constructor set on the holder, so the holder stops referencing the
    // item's views; reading any of them afterwards yields null.
    target.mTvZhiri = null;
    target.mTvChongSha = null;
    target.mTvWuxingTg = null;
    target.mTvWuxingDz = null;
    target.mTvWuxing = null;
    target.mTvPengzu = null;
    target.mTvXiong = null;
    target.mTvJiShen = null;
    target.mTvYi = null;
    target.mTvJi = null;
    target.mTvJianchu = null;
    target.mTvTaiShen = null;
    target.mTvXingsu = null;
    target.mTvLucky = null;
    target.mTvNongli = null;
    target.mTvDay = null;
    target.mTvWeek = null;
    target.mTvCai = null;
    target.mTvFu = null;
    target.mTvXi = null;
    target.mTvSheng = null;
    target.mIvCompass = null;
    target.mLayoutShichen = null;
    target.mTvZhiriTitle = null;
    target.tvChongshaTitle = null;
    target.tvWuxingTitle = null;
    target.tvPengzuTitle = null;
    target.tvXiongTitle = null;
    target.tvJishenTitle = null;
    target.tvLuckyTitle = null;
    target.tvTaishenTitle = null;
    target.ivChongshaShengxiao1 = null;
    target.ivChongshaShengxiao2 = null;
    target.tvBzNianzhu = null;
    target.tvBzYuezhu = null;
    target.tvBzRizhu = null;
    target.tvBzShizhu = null;
    target.ivYi = null;
    target.ivJi = null;
    target.tvCaiTitle = null;
    target.tvFuTitle = null;
    target.tvShengTitle = null;
    target.tvXiTitle = null;
    target.tvBaziTitle = null;
    target.mLayoutBazi = null;
    target.mLayoutLuckyShengxiao = null;
    target.mLayoutZhishen = null;
    target.mLayoutTaishen = null;
    target.mLayoutChongsha = null;
    target.mLayoutWuxing = null;
    target.mLayoutPengzu = null;
    target.mLayoutXiongshen = null;
    target.mLayoutJishen = null;
    target.mLayoutYi = null;
    target.mLayoutJi = null;

    // Listeners are removed through the saved views rather than the holder, whose fields are
    // already null. Removing each listener also drops its captured reference to the holder.
    shichenLayoutView.setOnClickListener(null);
    shichenLayoutView = null;
    baziLayoutView.setOnClickListener(null);
    baziLayoutView = null;
    luckyShengxiaoLayoutView.setOnClickListener(null);
    luckyShengxiaoLayoutView = null;
    zhishenLayoutView.setOnClickListener(null);
    zhishenLayoutView = null;
    taishenLayoutView.setOnClickListener(null);
    taishenLayoutView = null;
    chongshaLayoutView.setOnClickListener(null);
    chongshaLayoutView = null;
    wuxingLayoutView.setOnClickListener(null);
    wuxingLayoutView = null;
    pengzuLayoutView.setOnClickListener(null);
    pengzuLayoutView = null;
    xiongshenLayoutView.setOnClickListener(null);
    xiongshenLayoutView = null;
    jishenLayoutView.setOnClickListener(null);
    jishenLayoutView = null;
    yiLayoutView.setOnClickListener(null);
    yiLayoutView = null;
    jiLayoutView.setOnClickListener(null);
    jiLayoutView = null;
    // The two click-only views are detached the same way; nothing in the holder refers to them.
    compassLuopanView.setOnClickListener(null);
    compassLuopanView = null;
    shichenYijiView.setOnClickListener(null);
    shichenYijiView = null;
  }
}
