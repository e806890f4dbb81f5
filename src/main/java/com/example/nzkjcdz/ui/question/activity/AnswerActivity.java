/*
 * Shared base for the single-question FAQ pages. A subclass names two string resources, and
 * initData copies their text into the intent as the question and answer extras before placing
 * ChargingRecordFragment in R.id.set.
 */
package com.example.nzkjcdz.ui.question.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.question.fragment.ChargingRecordFragment;

/**
 * Base of the FAQ answer pages: puts its question and answer into the intent extras that
 * ChargingRecordFragment reads, and shows that fragment in R.id.set.
 */
public abstract class AnswerActivity extends BaseActivity {

    protected abstract int getQuestion();

    protected abstract int getAnswer();

    @Override
    protected void initData() {
        // Extras supplied by the caller win: the subclass strings are used only when the intent
        // has no question extra, and then both extras are written together.
        if (getIntent().getStringExtra("question") == null) {
            getIntent().putExtra("question", getString(getQuestion()));
            getIntent().putExtra("answer", getString(getAnswer()));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new ChargingRecordFragment()).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
