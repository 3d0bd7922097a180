/*
 * Shows the activity_question_seach layout and nothing else; it has no state or handlers.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brilavex.jbw.clevermediation.R;

/**
 * Description:搜索页面
 */
public class QuestionSeachActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_seach);
    }
}
