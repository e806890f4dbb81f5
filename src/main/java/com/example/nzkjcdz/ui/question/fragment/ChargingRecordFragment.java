/*
 * Shows one question and its answer, both read from the intent that launched the host activity,
 * with a back control that finishes that activity.
 */
package com.example.nzkjcdz.ui.question.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ChargingRecordFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBarLayout;
    private String question;
    private String answer;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void initData() {
        // Reads the extras "answer" and "question"; either may be absent, in which case
        // getStringExtra gives null.
        Intent intent = getActivity().getIntent();
        answer = intent.getStringExtra("answer");
        question = intent.getStringExtra("question");

        // TextUtils.isEmpty treats null and "" alike, so a missing question falls back to the
        // fixed default title; both branches wire the back control the same way.
        if (!TextUtils.isEmpty(question)){
            titleBarLayout.setTitle(""+question);
            titleBarLayout.setBackVisibility(View.VISIBLE);
            titleBarLayout.setBackOnClick(this);
        }else {
            titleBarLayout.setTitle("疑难问答");
            titleBarLayout.setBackVisibility(View.VISIBLE);
            titleBarLayout.setBackOnClick(this);
        }
        // With no answer, tv_content keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(answer)){
            tv_content.setText(""+answer);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.chargingrecord_fragment;
    }


}
