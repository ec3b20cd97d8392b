/*
 * Connects ModifyUserInfoActivity to its layout. Ten required views, one ImageView and nine
 * TextViews, are stored in the activity's fields. Eleven clickable views, ten profile rows plus a
 * logout text, all forward clicks to the activity's single onClick. The constructor runs the base
 * binding first and then performs its lookups. unbind clears the activity fields, detaches every
 * listener, and only then lets the base class release its own bindings. A binding can be unbound
 * once; a second call throws.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class ModifyUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyUserInfoActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the activity itself never receives these
   * views.
   */
  private View avatarLayoutView;
  private View nicknameLayoutView;
  private View actualNameLayoutView;
  private View genderLayoutView;
  private View birthDayLayoutView;
  private View birthPlaceLayoutView;
  private View livePlaceLayoutView;
  private View weixinBindLayoutView;
  private View qqBindLayoutView;
  private View weiboBindLayoutView;
  private View logoutView;

  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused as a scratch holder for each clickable view while its listener is attached and its
    // reference saved.
    View view;
    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error; fields assigned before a failing lookup stay set.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthDay'", TextView.class);
    target.mTvBirthPlace = Utils.findRequiredViewAsType(source, R.id.tv_birth_place, "field 'mTvBirthPlace'", TextView.class);
    target.mTvLivePlace = Utils.findRequiredViewAsType(source, R.id.tv_live_place, "field 'mTvLivePlace'", TextView.class);
    target.mTvWeixinBind = Utils.findRequiredViewAsType(source, R.id.tv_weixin_bind, "field 'mTvWeixinBind'", TextView.class);
    target.mTvQQBind = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind, "field 'mTvQQBind'", TextView.class);
    target.mTvWeiboBind = Utils.findRequiredViewAsType(source, R.id.tv_weibo_bind, "field 'mTvWeiboBind'", TextView.class);
    target.mTvActualName = Utils.findRequiredViewAsType(source, R.id.tv_actual_name, "field 'mTvActualName'", TextView.class);
    // Every listener calls the same target.onClick, so the activity must tell the rows apart by
    // the id of the view it receives. The debouncing listener ignores a quick repeated tap.
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onClick'");
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'onClick'");
    nicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_actual_name, "method 'onClick'");
    actualNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gender, "method 'onClick'");
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_birth_day, "method 'onClick'");
    birthDayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_birth_place, "method 'onClick'");
    birthPlaceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_live_place, "method 'onClick'");
    livePlaceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weixin_bind, "method 'onClick'");
    weixinBindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_QQ_bind, "method 'onClick'");
    qqBindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weibo_bind, "method 'onClick'");
    weiboBindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout text is bound only for clicks; unlike the other TextViews, no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // Clearing target first makes any later call fail at this check instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvGender = null;
    target.mTvBirthDay = null;
    target.mTvBirthPlace = null;
    target.mTvLivePlace = null;
    target.mTvWeixinBind = null;
    target.mTvQQBind = null;
    target.mTvWeiboBind = null;
    target.mTvActualName = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity after unbinding.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    nicknameLayoutView.setOnClickListener(null);
    nicknameLayoutView = null;
    actualNameLayoutView.setOnClickListener(null);
    actualNameLayoutView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    birthDayLayoutView.setOnClickListener(null);
    birthDayLayoutView = null;
    birthPlaceLayoutView.setOnClickListener(null);
    birthPlaceLayoutView = null;
    livePlaceLayoutView.setOnClickListener(null);
    livePlaceLayoutView = null;
    weixinBindLayoutView.setOnClickListener(null);
    weixinBindLayoutView = null;
    qqBindLayoutView.setOnClickListener(null);
    qqBindLayoutView = null;
    weiboBindLayoutView.setOnClickListener(null);
    weiboBindLayoutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    // Base bindings are released last, the reverse of the constructor, where they were made first.
    super.unbind();
  }
}
