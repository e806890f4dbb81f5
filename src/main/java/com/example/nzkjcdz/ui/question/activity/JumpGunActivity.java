/*
 * Supplies the jump gun question and answer string resources that AnswerActivity copies into the
 * intent.
 */
package com.example.nzkjcdz.ui.question.activity;

import com.example.nzkjcdz.R;

/**
 * FAQ answer page.
 */
public class JumpGunActivity extends AnswerActivity {
    @Override
    protected int getQuestion() {
        return R.string.faq_q_jumpgun;
    }

    @Override
    protected int getAnswer() {
        return R.string.faq_a_jumpgun;
    }
}
