/*
 * Lets the user rate and review the teacher of the order passed in the "orderInfoDetail" extra. It
 * shows the teacher's name and avatar, loads tags and teacher details through the presenter, and
 * submits the rating, text and selected tag ids. tagList is shared by the grid adapter, the tag
 * click handlers that toggle selection, and onClick, which reads the selections at submit time. On
 * success it returns the order's order_sn to the caller with RESULT_OK.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.KeyboardUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.commonutilslib.decoration.SpaceItemDecoration;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.TagBean;
import com.tx.app.txapp.bean.TeacherDetailData;
import com.tx.app.txapp.listener.ViewProvider;
import com.tx.app.txapp.data.ViewUtils;
import com.tx.app.txapp.presenter.TeacherDetailContract2;
import com.tx.app.txapp.presenter.TeacherDetailPresenter2;
import com.tx.app.txapp.view.MyViewGroupLimitRow;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseMVPActivity implements TeacherDetailContract2.TeacherDetailView {

	@BindView(R.id.iv_teacher_avatar)
	ImageView ivAvatar;
	@BindView(R.id.tv_teacher_name)
	TextView tvTeacherName;
	@BindView(R.id.tv_teacher_service_desc)
	TextView mTvDesc;
	@BindView(R.id.ratingBar)
	RatingBar ratingBar;
	@BindView(R.id.recyclerView)
	RecyclerView mRv;
	@BindView(R.id.et_content)
	EditText mEtContent;
	@BindView(R.id.viewGroup_limitRow)
	MyViewGroupLimitRow myViewGroupLimitRow;
	private OrderInfoDetail orderInfo;
	/**
	 * Filled in place by showTags, so the adapter created on this same list shows new items after
	 * notifyDataSetChanged.
	 */
	private List<TagBean> tagList = new ArrayList<>();
	private CommonAdapter tagAdapter;

	@Override
	protected BasePresenter createPresenter() {
		return createCommentPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_comment;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		orderInfo = (OrderInfoDetail) getIntent().getSerializableExtra("orderInfoDetail");
	}

	@Override
	public void initView() {
		mTvTitle.setText("评价");
		tvTeacherName.setText(orderInfo.getOrder_info().getDashi_name());
		ImageLoadUtil.load(this, orderInfo.getOrder_info().getDashi_pic(), ivAvatar);
		tagAdapter = new CommonAdapter<TagBean>(this, R.layout.item_comment_tag, tagList) {
			@Override
			protected void convert(CommonViewHolder holder, final TagBean item, int position) {
				TextView view = (TextView) holder.getView(R.id.tv_tag);
				view.setText(item.getName());
				if (item.isSelected()) {
					view.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
					view.setBackgroundResource(R.drawable.shape_teacher_item);
				} else {
					view.setTextColor(Color.parseColor("#949494"));
					view.setBackgroundResource(R.drawable.shape_949494_sc);
				}
				// The position goes into the view tag so the click handler finds its item. Each
				// tap flips isSelected, and the rebind applies the matching colours, so a second
				// tap deselects.
				view.setTag(position);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (int) v.getTag();
						TagBean bean = tagList.get(position);
						bean.setSelected(!bean.isSelected());
						tagAdapter.notifyDataSetChanged();
					}
				});
			}
		};
		// Tags are laid out three per row.
		mRv.setLayoutManager(new GridLayoutManager(this, 3));
		mRv.addItemDecoration(new SpaceItemDecoration(0, ScreenUtil.dp2px(this, 10), 0, 0, ScreenUtil.dp2px(this, 10), 0));
		mRv.setAdapter(tagAdapter);

		// One dialog covers both requests; the first callback to arrive, success or error,
		// dismisses it.
		LoadingDialogUtil.show(this);
		((TeacherDetailPresenter2) presenter).loadTags();
		((TeacherDetailPresenter2) presenter).loadTeacherDetail(orderInfo.getOrder_info().getReid());
	}

	@OnClick({R.id.tv_submit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_submit:
				if (orderInfo != null) {
					StringBuilder sb = new StringBuilder();
					// Joins the selected tag ids with commas. For example, ids 3 and 7 give
					// "3,7,", trimmed to "3,7"; no selection gives "".
					for (TagBean tag : tagList) {
						if (tag.isSelected()) {
							sb.append(tag.getId());
							sb.append(",");
						}
					}
					String tags = sb.toString();
					if (tags.endsWith(","))
						tags = tags.substring(0, tags.length() - 1);
					String content = mEtContent.getText().toString();
					// Only empty text is refused; content is not trimmed, so whitespace-only text
					// is sent.
					if (TextUtils.isEmpty(content)) {
						ToastUtil.show(mContext, "评论内容不能为空");
						return;
					}
					// The rating is sent as String.valueOf(float), e.g. four stars become "4.0".
					LoadingDialogUtil.show(this);
					((TeacherDetailPresenter2) presenter).submitEvaluation(orderInfo.getOrder_info().getReid(), orderInfo.getOrder_info().getId(), orderInfo.getOrder_info().getOrderInfo().getServers_id(), content, String.valueOf(ratingBar.getRating()), tags);
				}
				break;
		}
	}

	protected TeacherDetailPresenter2 createCommentPresenter() {
		return new TeacherDetailPresenter2();
	}

	@Override
	public void showTags(List<TagBean> tags) {
		LoadingDialogUtil.dismiss();
		tagList.clear();
		tagList.addAll(tags);
		if (tagAdapter != null)
			tagAdapter.notifyDataSetChanged();
	}

	@Override
	public void showTagError(int errorCode, String msg) {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, msg);
	}

	@Override
	public void onSuccess() {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, "评论提交成功");
		Intent intent = new Intent();
		// The caller receives order_sn to know which order was reviewed.
		intent.putExtra("orderSn", orderInfo.getOrder_info().getOrder_sn());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void showSubmitError(int errorCode, String msg) {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, msg);
	}

	@Override
	public void showTeacherDetail(TeacherDetailData data) {
		LoadingDialogUtil.dismiss();
		mTvDesc.setText(data.getService_desc());
		List<String> fields = data.getFields_list();
		// Caps the count at three, e.g. five fields pass 3. Each field shown is built by the
		// provider as an 18dp-high text with the teacher-item background.
		ViewUtils.fillLimitRow(fields, fields.size() > 3 ? 3 : fields.size(), myViewGroupLimitRow, new ViewProvider() {
			@Override
			public View createView(String content) {
				TextView textView = new TextView(mContext);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ScreenUtil.dp2px(mContext, 18));
				textView.setLayoutParams(params);
				textView.setBackgroundResource(R.drawable.shape_teacher_item);
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(ScreenUtil.dp2px(mContext, 5),
						0, ScreenUtil.dp2px(mContext, 5), 0);
				textView.setText(content);
				textView.setTextColor(mContext.getResources().getColor(R.color.common_titlebar_bg));
				textView.setTextSize(11);
				return textView;
			}
		});
	}

	@Override
	public void showDetailError(int errorCode, String msg) {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(mContext, msg);
	}

	public void onDetailError(String msg, String errorCode) {

	}

	@Override
	public void back(View view) {
		KeyboardUtil.hideKeyboard(this, mEtContent);
		finish();
	}
}
