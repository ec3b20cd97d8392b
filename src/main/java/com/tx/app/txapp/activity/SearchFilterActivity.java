package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.tx.app.txapp.R;
import com.tx.app.txapp.enums.Gender;

/**
 * 搜索老师的筛选：性别（不限/男/女）和擅长的标签，确定后把 gender、tag 带回搜索页
 */
public class SearchFilterActivity extends BaseActivity {
    @BindView(R.id.rg_gender)
    RadioGroup mRgGender;
    @BindView(R.id.et_tag)
    EditText mEtTag;

    private int gender = -1;
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_filter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        gender = getIntent().getIntExtra("gender", -1);
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    public void initView() {
        mTvTitle.setText("筛选");
        if (gender == Gender.MALE.getType()) {
            mRgGender.check(R.id.rb_gender_male);
        } else if (gender == Gender.FEMALE.getType()) {
            mRgGender.check(R.id.rb_gender_female);
        } else {
            mRgGender.check(R.id.rb_gender_all);
        }
        if (tag != null) {
            mEtTag.setText(tag);
            mEtTag.setSelection(tag.length());
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        int checkedId = mRgGender.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_gender_male) {
            gender = Gender.MALE.getType();
        } else if (checkedId == R.id.rb_gender_female) {
            gender = Gender.FEMALE.getType();
        } else {
            gender = -1;
        }
        Intent data = new Intent();
        data.putExtra("gender", gender);
        data.putExtra("tag", mEtTag.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }
}
