/*
 * Shows a paged, pull-to-refresh list of User records and lets the caller pick, edit, add or
 * delete one; a chosen or newly created user goes back as the activity result. initView wires the
 * list and refresh layout, then starts the first load through UserPresenter, which answers through
 * the UserContract.View2 callbacks. Logged-in sessions page through loadBuyUsers 20 at a time and
 * delete or activate through the presenter's session calls. A logged-out session loads, deletes
 * and selects users locally instead. mUsers, mPage and mIsLoadingMore are shared between the
 * refresh listeners and the callbacks, so each response knows whether to replace or append.
 */
package com.tx.app.txapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.enums.DrawablePosition;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.presenter.UserContract;
import com.tx.app.txapp.presenter.UserPresenter;
import com.tx.loginmodule.session.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserCreateActivity extends BaseMVPActivity implements UserContract.View2 {

    @BindView(R.id.listView)
    ListView mLv;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Mutated in place (cleared, appended, removed from) and followed by notifyDataSetChanged; the
     * list handed to the adapter is never replaced by another instance.
     */
    private List<User> mUsers = new ArrayList<>();
    private CommonAdapter<User> mAdapter;
    /**
     * Taken from the "user" extra; showUsers selects the loaded entry with the same username. It
     * is null when the extra is absent, and then the newest user is selected instead.
     */
    private User mSelectedUser;

    /**
     * One-based page number for loadBuyUsers. Refresh resets it to 1, load-more increments it
     * before the request, and an empty or failed later page steps it back.
     */
    private int mPage = 1;
    /**
     * Tells showUsers and finishRefreshing whether the pending response belongs to a load-more
     * (append, close footer) or to a refresh or initial load (replace, close header).
     */
    private boolean mIsLoadingMore;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_create;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSelectedUser = (User) getIntent().getSerializableExtra("user");
    }

    @Override
    public void initView() {
        mTvTitle.setText("生辰八字列表");
        mTvRightTitle.setText("新增");

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Auto load-more requests the next page when the list reaches its bottom, without the
        // footer being pulled.
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mIsLoadingMore = false;
                mPage = 1;
                if (UserSession.getInstance().isLoggedIn()) {
                    ((UserPresenter) presenter).loadBuyUsers(mPage, 20);
                } else {
                    // When logged out, no request is made and the list is left as it is; the
                    // header is closed after 1000 ms so the spinner does not stay open.
                    mSmartRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishRefreshing();
                        }
                    }, 1000);
                }
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before the request so loadBuyUsers asks for the next page;
                // showUsers or showUsersError undoes it when that page is empty or fails.
                mPage++;
                mIsLoadingMore = true;
                if (UserSession.getInstance().isLoggedIn()) {
                    ((UserPresenter) presenter).loadBuyUsers(mPage, 20);
                } else {
                    mSmartRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishRefreshing();
                        }
                    }, 1000);
                }
            }
        });

        // Puts the add icon to the right of the header's right-hand text, 7 dp away from it.
        ViewVisibilityUtil.setDrawable(this, mTvRightTitle, R.mipmap.icon_add, DrawablePosition.RIGHT);
        mTvRightTitle.setCompoundDrawablePadding(ScreenUtil.dp2px(this, 7.0F));

        // A 1 dp gray spacer added as the list header. It takes list position 0, which is why the
        // click handlers subtract 1 to index mUsers.
        View header = new View(mContext);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(mContext, 1.0F));
        header.setLayoutParams(params);
        header.setBackgroundColor(getResources().getColor(R.color.c_common_gray_bg));
        mLv.addHeaderView(header);

        // One Calendar is reused by every row's convert to turn the millisecond time into a Date.
        // This works because rows are bound one at a time on the UI thread.
        final Calendar calendar = Calendar.getInstance();
        mAdapter = new CommonAdapter<User>(this, mUsers, R.layout.item_user_info) {
            @Override
            public void convert(ViewHolder holder, User item, final int position) {
                ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
                ImageView ivSelected = (ImageView) holder.getView(R.id.iv_selected);
                TextView tvSelect = (TextView) holder.getView(R.id.tv_select);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvDate = (TextView) holder.getView(R.id.tv_date);
                ImageView ivEdit = (ImageView) holder.getView(R.id.iv_edit);
                // The listener reads the row position from the view's tag instead of capturing it,
                // and the tag is reset on every bind, so a recycled row always opens the user it
                // currently shows.
                ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        User selected = mUsers.get(index);
                        Intent intent = new Intent(mContext, InputInfoActivity.class);
                        // Opens InputInfoActivity in mode 4 with the user to edit; request code 53
                        // routes the edited copy to onActivityResult.
                        intent.putExtra("from", 4);
                        intent.putExtra("user", selected);
                        startActivityForResult(intent, 53);
                    }
                });
                // is_no_edit equal to 1 hides the edit button and any other value shows it. Both
                // branches are needed because recycled rows keep the previous visibility.
                if (item.getIs_no_edit() == 1) {
                    ViewVisibilityUtil.hide(ivEdit);
                } else {
                    ViewVisibilityUtil.show(ivEdit);
                }
                ivEdit.setTag(position);
                tvName.setText(item.getUsername());
                if(item.isSelected()) {
                    ViewVisibilityUtil.show(tvSelect);
                    ivSelected.setImageResource(R.mipmap.user_select);
                } else {
                    ViewVisibilityUtil.hide(tvSelect);
                    ivSelected.setImageResource(R.mipmap.user_unselect);
                }
                // Gender 2 gets the female avatar; every other value, including 0, gets the male
                // one.
                if(item.getGender() == 2) {
                    ivAvatar.setImageResource(R.mipmap.female);
                } else {
                    ivAvatar.setImageResource(R.mipmap.male);
                }
                calendar.setTimeInMillis(item.getTime());
                // For example, a time of 0 formats as the epoch instant in the device time zone,
                // such as 1970年01月01日 08:00 in UTC+8.
                tvDate.setText("公历 " + DateUtil.format(calendar.getTime(), "yyyy年MM月dd日 HH:mm"));
            }
        };
        mLv.setAdapter(mAdapter);
        //长按
        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Position 0 is the header, and positions past mUsers.size() lie outside the data.
                // With 3 users only positions 1 to 3 pass, mapping to indices 0 to 2. Returning
                // true consumes the long press in every case.
                if(index - 1 < 0 || index > mUsers.size()) {
                    return true;
                }
                final User user = mUsers.get(index - 1);
                if(user.isSelected()) {
                    //如果已选定不允许删除
                    return true;
                }
                // Deletion only runs on the positive button. The list itself is changed later in
                // showUserDeleted, not here.
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content(String.format("确定要删除用户%1$s的个人资料？\n删除后已付费内容不会保留", user.getUsername()))
                        .positiveText("删除")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                if(UserSession.getInstance().isLoggedIn()) {
                                    ((UserPresenter) presenter).deleteUser(user);
                                } else {
                                    ((UserPresenter) presenter).deleteUserLocally(user);
                                }
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                return true;
            }
        });

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long l) {
                // Applies the same header-offset bounds check as the long-click handler.
                if(index > mUsers.size() || index - 1 < 0) {
                    return;
                }
                final User user = mUsers.get(index - 1);
                // Neither branch touches the list here. showUserSwitched and showUserSelected both
                // return the user to the caller and close the screen.
                if(UserSession.getInstance().isLoggedIn()) {
                    ((UserPresenter) presenter).activateUser(user);
                } else {
                    ((UserPresenter) presenter).selectUser(user);
                }
            }
        });

        // The loading dialog is dismissed in showUsers, showUsersError or showError. loadUsers
        // takes no page arguments, so paging applies only to the logged-in path.
        LoadingDialogUtil.show(this);
        if(UserSession.getInstance().isLoggedIn()) {
            ((UserPresenter) presenter).loadBuyUsers(mPage, 20);
        } else {
            ((UserPresenter) presenter).loadUsers();
        }
    }

    /**
     * Factory used by createPresenter. Every presenter call in this class casts to UserPresenter,
     * so an override must still return that type.
     */
    protected UserPresenter newPresenter() {
        return new UserPresenter();
    }

    @Override
    public void showUsers(List<User> users, boolean isLast) {
        // Closes the indicator that matches mIsLoadingMore, which is still set from the request
        // that produced this response.
        finishRefreshing();
        LoadingDialogUtil.dismiss();
        // Refresh and the initial load replace the list; load-more appends to it.
        if(!mIsLoadingMore) {
            mUsers.clear();
        }
        // An empty later page means no more data, so the counter steps back. For example, after
        // pages 1 and 2 an empty page 3 leaves mPage at 2, so the next load-more asks for page 3
        // again.
        if(mPage > 1 && users.size() == 0) {
            mPage--;
        }
        mUsers.addAll(users);
        if(!isLast) {
            // select the passed-in user by name, otherwise the user with the latest time
            User needSelectUser = null;
            boolean selected = false;
            // With no passed-in user and times 100, 300 and 200, the loop ends holding the 300
            // entry, which is then marked. A name match stops the loop, and the newest-so-far
            // candidate is dropped because selected is true.
            for(User user : mUsers) {
                if(mSelectedUser != null) {
                    // Username, not id, is the match key, and the first equal name wins.
                    if(mSelectedUser.getUsername().equals(user.getUsername())) {
                        user.setSelected(true);
                        selected = true;
                        break;
                    } else {
                        if(needSelectUser == null || needSelectUser.getTime() < user.getTime()) {
                            needSelectUser = user;
                        }
                    }
                } else {
                    if(needSelectUser == null || needSelectUser.getTime() < user.getTime()) {
                        needSelectUser = user;
                    }
                }
            }
            // This fallback applies only when no name matched. An empty list leaves needSelectUser
            // null, so nothing is selected.
            if(!selected && needSelectUser != null) {
                needSelectUser.setSelected(true);
            }
        }
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUsersError(int errorCode, String msg) {
        finishRefreshing();
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, msg);
        // A failed later page undoes the load-more increment so the same page is retried. Page 1
        // is never decremented, which keeps mPage at 1 or above.
        if(mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void onExtraEvent(String title, String notice) {

    }

    /**
     * Finishes the footer for a load-more and the header otherwise, so it must run before
     * mIsLoadingMore is changed by the next request.
     */
    private void finishRefreshing() {
        if (mIsLoadingMore) {
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.tv_header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_right:
                // Mode 6 with request code 50; a newly created user is passed straight on to this
                // activity's caller in onActivityResult.
                InputInfoActivity.startForResult(this, 6, 50);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The creation result is forwarded with an added isCreate flag, so the caller gets
                // the new user without this list being reloaded.
                data.putExtra("isCreate", true);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        } else if(requestCode == 53 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The edited copy is matched by id, and its fields are copied onto the existing
                // list object, which keeps that object's selected flag. If that entry is the
                // selected one, it is posted on EventBus so subscribers see the change.
                User user = (User) data.getSerializableExtra("user");
                if(user != null) {
                    for (User temp : mUsers) {
                        if(temp.getId() == user.getId()) {
                            temp.setUsername(user.getUsername());
                            temp.setTime(user.getTime());
                            temp.setGender(user.getGender());
                            temp.setHomeplace(user.getHomeplace());
                            temp.setDomicile(user.getDomicile());
                            temp.setCacheTime(user.getCacheTime());
                            if(temp.isSelected()) {
                                EventBus.getDefault().post(temp);
                            }
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showUserDeleted(User user) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, "删除成功");
        // An index loop lets the match be removed by position. Only the first user with the same
        // id is removed, and an id that is not found leaves the list unchanged.
        for(int i = 0; i < mUsers.size(); i ++) {
            User temp = mUsers.get(i);
            if(user.getId() == temp.getId()) {
                mUsers.remove(i);
                break;
            }
        }
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses the dialog and shows the message but leaves the refresh indicators and mPage
     * alone, unlike showUsersError.
     */
    @Override
    public void showError(int errorCode, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showUserSwitched(User user) {
        Intent intent = new Intent();
        intent.putExtra("user", user);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the same result shape as showUserSwitched, so the caller cannot tell which path
     * produced the user.
     */
    @Override
    public void showUserSelected(User user) {
        Intent intent = new Intent();
        intent.putExtra("user", user);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
