/*
 * Supplies the charging record question and answer string resources that AnswerActivity copies
 * into the intent.
 */
package com.example.nzkjcdz.ui.question.activity;

import com.example.nzkjcdz.R;

/**
 * FAQ answer page.
 */
public class Chargingrecord extends AnswerActivity {
    @Override
    protected int getQuestion() {
        return R.string.faq_q_chargingrecord;
    }

    @Override
    protected int getAnswer() {
        return R.string.faq_a_chargingrecord;
    }
}
