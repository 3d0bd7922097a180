/*
 * Collects a feedback text of up to 150 characters and sends it with the stored user id through
 * OpinionBackPresenter. A throttled submit click trims the text and warns if it is empty.
 * Otherwise it calls saveOpinion and opens a thank-you dialog whose handler can clear the field
 * and close the screen. A TextWatcher keeps a character counter current and removes input past the
 * limit.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.OpinionBackBase;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.OpinionBackPresenter;
import com.jakewharton.rxbinding.view.RxView;

import es.dmoral.toasty.Toasty;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

/**
 * Description:意见回馈页面
 */
public class OpinionBackActivity extends BaseActivity implements OpinionBackBase.IView {

    private TextView tit, back, txt_num_id, btn__id;
    private EditText et_opinion;
    private OpinionBackPresenter presenter;
    private UserDao userDao;
    private MaterialDialog dialog;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_back);
        userDao = new UserDao(this);
        // Both helpers are created before init so the submit handler set up there can use them.
        presenter = new OpinionBackPresenter(this);
        init();
    }

    public void init() {
        tit = findViewById(R.id.info);
        back = findViewById(R.id.back_id);
        txt_num_id = findViewById(R.id.txt_num_id);
        btn__id = findViewById(R.id.btn__id);
        et_opinion = findViewById(R.id.et_opinion);
        tit.setText("意见反馈");
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap sends the feedback once.
        RxView.clicks(btn__id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                content = et_opinion.getText().toString().trim();
                // Trimming first means input of only spaces counts as empty and gets the warning
                // instead of being sent.
                if (content.length() > 0) {
                    //上传意见
                    presenter.saveOpinion(userDao.getId(), content);
                    // The dialog opens right after the call, without waiting for the save to
                    // finish.
                    showDialog();
                } else {
                    Toasty.warning(OpinionBackActivity.this, "请输入您宝贵的意见！", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        et_opinion.addTextChangedListener(new TextWatcher() {
            // Holds the text passed to beforeTextChanged; afterTextChanged reads its length for
            // the counter and the limit check.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = et_opinion.getSelectionStart();
                selectionEnd = et_opinion.getSelectionEnd();
                txt_num_id.setText(temp.length() + "/150");
                // Over the limit, the text from one before selectionStart up to selectionEnd is
                // removed and written back. For example, typing a 151st character at the end gives
                // start and end 151, so delete(150, 151) takes that character out again and an
                // error toast appears.
                if (temp.length() > 150) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    et_opinion.setText(s);
                    et_opinion.setSelection(tempSelection);
                    Toasty.error(OpinionBackActivity.this, "意见不能超过150个字", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showDialog() {
        dialog = new MaterialDialog(this);
        dialog.content("十分感谢您的建议")
                .btnText("确定")
                .show();
        // The first listener only closes the dialog; the second also empties the input and ends
        // the activity.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                et_opinion.setText("");
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
    }
}
