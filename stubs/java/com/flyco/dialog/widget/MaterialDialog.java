// Stand-in for FlycoDialog's MaterialDialog: a Dialog with a title, a message and two buttons (left 取消,
// right 确定 unless btnText names them); setOnBtnClickL gives the buttons their actions, left to right.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public class MaterialDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mContent;
    private final Button[] mButtons = new Button[2];
    private final OnBtnClickL[] mListeners = new OnBtnClickL[2];
    private final LinearLayout mRoot;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mDismissing;

    public MaterialDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setPadding(pad, pad, pad, pad / 2);
        mRoot.setBackgroundColor(Color.WHITE);
        mTitle = new TextView(context);
        mTitle.setText("温馨提示");
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mRoot.addView(mTitle);
        mContent = new TextView(context);
        mContent.setTextColor(Color.DKGRAY);
        mContent.setPadding(0, pad, 0, pad);
        mRoot.addView(mContent);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        String[] texts = {"取消", "确定"};
        for (int i = 0; i < 2; i++) {
            final int index = i;
            mButtons[i] = new Button(context);
            mButtons[i].setText(texts[i]);
            mButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            bar.addView(mButtons[i]);
        }
        mRoot.addView(bar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(mRoot);
    }

    public MaterialDialog content(String content) {
        mContent.setText(content);
        return this;
    }

    public MaterialDialog titleTextSize(float sizeSp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /** Two texts name the left and right buttons; one text names the right (confirm) button. */
    public MaterialDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < 2; i++) {
            mButtons[2 - texts.length + i].setText(texts[i]);
        }
        return this;
    }

    public MaterialDialog showAnim(BaseAnimatorSet anim) {
        mShowAnim = anim;
        return this;
    }

    public MaterialDialog dismissAnim(BaseAnimatorSet anim) {
        mDismissAnim = anim;
        return this;
    }

    /** Actions for the buttons, left first; a button without one just closes the dialog. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        for (int i = 0; i < listeners.length && i < 2; i++) {
            mListeners[i] = listeners[i];
        }
    }

    @Override
    public void show() {
        super.show();
        if (mShowAnim != null) {
            mShowAnim.playOn(mRoot, null);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissAnim == null || !isShowing()) {
            super.dismiss();
        } else if (!mDismissing) {
            mDismissing = true;
            mDismissAnim.playOn(mRoot, new Runnable() {
                @Override
                public void run() {
                    mDismissing = false;
                    MaterialDialog.super.dismiss();
                }
            });
        }
    }
}
