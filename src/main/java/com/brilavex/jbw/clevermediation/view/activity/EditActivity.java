/*
 * Edits one profile field, picked by whichever of the boolean extras a (real name), b (nickname),
 * e (one-line intro) or f (sex) is found true first, and saves it together with the rest of the
 * stored profile. On creation it asks presenterInfo for the current user's profile, which setMsg()
 * stores along with a converted birthday; saving does nothing until that profile has arrived.
 * Tapping save runs commit(), which sets a result for the calling screen and calls
 * presenter.saveInfor(), except that a nickname is first checked by the server and saved from
 * showNickMsg(). diffToast() reports the save outcome and closes the screen only on code 200.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.EditBase;
import com.brilavex.jbw.clevermediation.base.EditProfileBase;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.EditPresenter;
import com.brilavex.jbw.clevermediation.presenter.EditProfilePresenter;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.jakewharton.rxbinding.view.RxView;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

public class EditActivity extends BaseActivity implements EditBase.IView,EditProfileBase.IView  {
    /**
     * Profile delivered to setMsg(), null until then. Its fields fill every key of the save map
     * except the one being edited.
     */
    private UserInforBean userInforBean;
    private UserDao userDao;
    /**
     * Birthday sent under "birthday" in every save: the converted birthdayDay from setMsg(), or 0
     * when the profile has none or none has arrived.
     */
    private long birth;
    private EditProfilePresenter presenterInfo;
    private EditPresenter presenter;
    private TextView tit,back,right;
    private EditText editText;
    private ImageView iv_man,iv_woman;
    private RelativeLayout rl_man,rl_woman,rv;
    /**
     * Only read when saving in mode f; the two row taps change it.
     */
    private int sex=1;//1男，2女
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        tit=(TextView)findViewById(R.id.info);
        back=(TextView)findViewById(R.id.back_id);
        right=(TextView)findViewById(R.id.action_new_question_tv);
        tit.setText("意见反馈");
        right.setVisibility(View.VISIBLE);
        right.setText("保存");
        // throttleFirst passes the first tap and ignores further taps for one second, so a fast
        // double tap on back or save acts once and cannot send two save requests.
        RxView.clicks(back).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        RxView.clicks(right).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
              commit();
            }
        });
        // presenter handles saving and the nickname check, while presenterInfo only loads the
        // profile that setMsg() receives.
        presenter = new EditPresenter(this);
        presenterInfo=new EditProfilePresenter(this);//显示个人信息
        userDao = new UserDao(this);
        presenterInfo.getInfor(userDao.getId());//显示用户信息

        rv=(RelativeLayout) findViewById(R.id.rv_id);
        editText=(EditText)findViewById(R.id.et_content);
        rl_man=(RelativeLayout)findViewById(R.id.rl_man);
        rl_woman=(RelativeLayout)findViewById(R.id.rl_woman);
        iv_man=(ImageView)findViewById(R.id.iv_man);
        iv_woman=(ImageView)findViewById(R.id.iv_woman);


        // The extras are tested in the order a, b, e, f and only the first true one picks the
        // mode; commit() tests them in the same order, so both agree. With none set, the first
        // title stays and commit() saves nothing.
        if(getIntent().getBooleanExtra("a",false)==true){
            editText.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            editText.setHint("请输入您的真实姓名");
            tit.setText("真实姓名");
            // Pre-fills the field with the real name the caller passed.
            editText.setText(getIntent().getStringExtra("realname"));
        }else if(getIntent().getBooleanExtra("b",false)==true){
            editText.setVisibility(View.VISIBLE);
            // Keeps a nickname to seven characters and colours the save label black while there is
            // text, fromtxt when the field is empty.
            editText.addTextChangedListener(new TextWatcher() {
                private CharSequence temp;
                private int selectionStart;
                private int selectionEnd;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    temp = s;
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    selectionStart = editText.getSelectionStart();
                    selectionEnd = editText.getSelectionEnd();
                    if (temp.length() > 0) {
                        right.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        right.setTextColor(getResources().getColor(R.color.fromtxt));
                    }
                    // Example: typing an eighth character leaves the caret at 8, so delete(7, 8)
                    // removes just that character and the toast is shown.
                    if (temp.length() > 7) {
                        // the delete fires this watcher again, with the caret moved back with it,
                        // and the check repeats until the length is within the limit.
                        s.delete(selectionStart - 1, selectionEnd);
                        Toasty.error(EditActivity.this, "昵称不能超过七个字哟！", Toast.LENGTH_SHORT, true).show();
                    }
                }
            });
            rv.setVisibility(View.GONE);
            tit.setText("昵称");
            String nick=getIntent().getStringExtra("nickname");
            // A nickname holding both marker substrings counts as a default name, like one equal
            // to the hint text; for either, each tap on the field clears it.
            Boolean isnone=nick.contains("用户")&& nick.contains("****");
            editText.setHint("请输入昵称");
            if(nick.equals("请输入昵称")||isnone){
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      editText.setText("");
                    }
                });
            }
        }else if(getIntent().getBooleanExtra("e",false)==true){
            editText.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            editText.setHint("一句话介绍");
            tit.setText("一句话介绍");
            editText.setHint("一句话介绍");
        }else if(getIntent().getBooleanExtra("f",false)==true){
            tit.setText("选择性别");
            editText.setVisibility(View.GONE);
            // The field is hidden but given text so that commit()'s emptiness check passes in this
            // mode; the value itself is never sent, sex is.
            editText.setText("1");
            rv.setVisibility(View.VISIBLE);
            // Only an incoming sex of 1 shows male as ticked; anything else, including a missing
            // extra (0), shows female; the sex field starts as shown.
            sex=1==getIntent().getIntExtra("sex",0)?1:2;
            if(1==getIntent().getIntExtra("sex",0)){
                iv_woman.setVisibility(View.GONE);
                iv_man.setVisibility(View.VISIBLE);
            }else {
                iv_woman.setVisibility(View.VISIBLE);
                iv_man.setVisibility(View.GONE);
            }
            // Each row tap moves the tick and records the choice in sex; nothing is saved until
            // save is tapped.
            RxView.clicks(rl_woman).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    iv_man.setVisibility(View.GONE);
                    iv_woman.setVisibility(View.VISIBLE);
                    sex=2;
                }
            });
            RxView.clicks(rl_man).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    iv_woman.setVisibility(View.GONE);
                    iv_man.setVisibility(View.VISIBLE);
                    sex=1;
                }
            });
        }
    }




    /**
     * Any text that is not blank after trimming passes the check, so input of only spaces gets the
     * empty toast and no save.
     */
    public void commit(){
        // the profile each save sends back has not arrived yet
        if(userInforBean==null){
            return;
        }
        if(TextUtils.isEmpty(editText.getText().toString().trim())){
            Toasty.error(this, "修改内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }else{
            if(getIntent().getBooleanExtra("a",false)==true){//真实姓名
                Intent intent = new Intent(this, EditProfileActivity.class);
                intent.putExtra("realname", editText.getText().toString());
                // Result code 1, with the untrimmed name, is set now, before the server answers;
                // the screen itself closes later from diffToast().
                setResult(1, intent);
                Map<String, Object> params = new HashMap<>();
                params.put("realname",editText.getText().toString().trim());
                // Each save sends the full profile, and only the edited key takes the new value.
                params.put("nickname",userInforBean.user.userNickname);
                params.put("sex", userInforBean.user.userSex);
                // birthday goes out as the number converted in setMsg(), not as the profile's date
                // text.
                params.put("birthday", birth);
                params.put("remark", userInforBean.user.userRemark);
                params.put("province", userInforBean.user.userProvince);
                params.put("city", userInforBean.user.userCity);
                params.put("county", userInforBean.user.userCounty);
                params.put("address", userInforBean.user.userAddress);
                presenter.saveInfor(params,userDao.getId());
            }else if(getIntent().getBooleanExtra("b",false)==true){//昵称
                // The nickname is not saved here; the server first checks it, showNickMsg() saves
                // it on code 200, and diffToast() closes the screen once the save succeeded.
                presenter.isNickname(editText.getText().toString().trim());
            }else if(getIntent().getBooleanExtra("e",false)==true){//一句话
                Intent intent = new Intent(this, EditProfileActivity.class);
                intent.putExtra("content", editText.getText().toString().trim());
                // Result code 5 carries the trimmed intro under "content"; in this map remark
                // takes the new text and the other keys take the stored profile.
                setResult(5, intent);
                Map<String, Object> params = new HashMap<>();
                params.put("realname",userInforBean.user.userRealname);
                params.put("nickname",userInforBean.user.userNickname);
                params.put("sex", userInforBean.user.userSex);
                params.put("birthday", birth);
                params.put("remark", editText.getText().toString().trim());
                params.put("province", userInforBean.user.userProvince);
                params.put("city", userInforBean.user.userCity);
                params.put("county", userInforBean.user.userCounty);
                params.put("address", userInforBean.user.userAddress);
                presenter.saveInfor(params,userDao.getId());
            }else if(getIntent().getBooleanExtra("f",false)==true){//性别
                Intent intent = new Intent(this, EditProfileActivity.class);
                // The caller gets a text label, male for 1 and female otherwise, under "sexy" with
                // result code 6, while the server gets the number under "sex".
                if(sex==1){
                    intent.putExtra("sexy","男");
                }else {
                    intent.putExtra("sexy","女");
                }
                setResult(6, intent);
                Map<String, Object> params = new HashMap<>();
                params.put("realname",userInforBean.user.userRealname);
                params.put("nickname",userInforBean.user.userNickname);
                params.put("sex", sex);
                params.put("birthday", birth);
                params.put("remark", userInforBean.user.userRemark);
                params.put("province", userInforBean.user.userProvince);
                params.put("city", userInforBean.user.userCity);
                params.put("county", userInforBean.user.userCounty);
                params.put("address", userInforBean.user.userAddress);
                presenter.saveInfor(params,userDao.getId());
            }
        }
    }




    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {

    }

    //判断是否修改过昵称/成功或者其他
    @Override
    public void showNickMsg(BaseBean baseBean) {
        // The server's message is shown whatever the code, so a refused nickname is reported
        // without any save; only code 200 goes on to save.
        Toasty.success(this,baseBean.msg, Toast.LENGTH_SHORT,true).show();
        if(baseBean.code==200){
            // Result code 2 and the save both read the field's text again at this point; the map
            // matches commit()'s, with the trimmed nickname as the new value.
            Intent intent = new Intent(this, EditProfileActivity.class);
            intent.putExtra("nickname", editText.getText().toString());
            setResult(2, intent);
            Map<String, Object> params = new HashMap<>();
            params.put("realname",userInforBean.user.userRealname);
            params.put("nickname",editText.getText().toString().trim());
            params.put("sex", userInforBean.user.userSex);
            params.put("birthday", birth);
            params.put("remark", userInforBean.user.userRemark);
            params.put("province", userInforBean.user.userProvince);
            params.put("city", userInforBean.user.userCity);
            params.put("county", userInforBean.user.userCounty);
            params.put("address", userInforBean.user.userAddress);
            presenter.saveInfor(params,userDao.getId());
        }
    }

    @Override
    public void setMsg(UserInforBean loginBean) {
        // Replaces the stored profile each time one arrives; from then on commit() can proceed.
        userInforBean=loginBean;
        //获取生日
        try {
            if(!TextUtils.isEmpty(userInforBean.user.birthdayDay)){
                // Parses birthdayDay with the yyyy-MM-dd pattern and divides the result by 1000
                // before storing it.
                birth=DateUtils.stringToLong(userInforBean.user.birthdayDay,"yyyy-MM-dd")/1000;
            }else {
                birth=0;
            }

        } catch (ParseException e) {
            // On a parse failure birth keeps its previous value, 0 if none was converted yet, and
            // later saves send that value.
            e.printStackTrace();
            Toasty.error(this, "生日转化异常" , Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void diffToast(BaseBean baseBean) {
        // The message is shown for every outcome, including a failed save that leaves the screen
        // open.
        Toasty.success(this, baseBean.msg , Toast.LENGTH_LONG).show();
        // closes once the server has saved; closing sooner would detach the presenter and drop the save
        if (baseBean.code == 200) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Detaches the save presenter and closes the DAO; userDao is then nulled, so this field
        // cannot be closed a second time.
        if (presenter!= null) {
            presenter.detachView();
        }
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        super.onDestroy();
    }
}
