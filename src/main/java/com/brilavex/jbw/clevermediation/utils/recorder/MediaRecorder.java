package com.brilavex.jbw.clevermediation.utils.recorder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.AddCommBase;
import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.UploadImg;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.utils.ToBase64;
import com.brilavex.jbw.clevermediation.presenter.AddCommPresenter;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.jakewharton.rxbinding.view.RxView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

/**
 * 语音回复: answers question "bbsid" (opened by QuestionDetailActivity, "respose"=true) with a
 * recorded voice, uploaded first and posted as a comment of type 1 with the file's URL, or with a
 * text (type 0). Closes once the comment is stored; QuestionDetailActivity reloads on return.
 */
public class MediaRecorder extends BaseActivity implements AddCommBase.IView {
    private static final int REQUEST_AUDIO = 1;
    private TextView tit, back, tv_record, tv_time, tv_send_voice, send_comment_tv;
    private EditText et_comment;
    private UserDao userDao;
    private AddCommPresenter presenter;
    private String bbsid;
    private android.media.MediaRecorder recorder;
    private File voiceFile;
    private long startTime;
    private boolean isRecording = false;
    private boolean hasVoice = false;
    private boolean posted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_recorder);
        bbsid = getIntent().getStringExtra("bbsid");
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        tit.setText("回复");
        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_send_voice = (TextView) findViewById(R.id.tv_send_voice);
        et_comment = (EditText) findViewById(R.id.et_comment);
        send_comment_tv = (TextView) findViewById(R.id.send_comment_tv);
        voiceFile = new File(getCacheDir(), "reply.m4a");
        userDao = new UserDao(this);
        presenter = new AddCommPresenter(this);
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // one tap starts the recording, the next stops it
        RxView.clicks(tv_record).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isRecording) {
                    stopRecord();
                } else if (ContextCompat.checkSelfPermission(MediaRecorder.this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    startRecord();
                } else {
                    ActivityCompat.requestPermissions(MediaRecorder.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO);
                }
            }
        });
        RxView.clicks(tv_send_voice).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!userDao.exist()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (isRecording) {
                    stopRecord();
                }
                sendVoice();
            }
        });
        RxView.clicks(send_comment_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!userDao.exist()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                String text = et_comment.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toasty.error(MediaRecorder.this, "发表内容不为空", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.setList(Integer.parseInt(bbsid), userDao.getId(), 0, text);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_AUDIO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecord();
            } else {
                Toasty.error(this, "没有录音权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startRecord() {
        voiceFile.delete();
        hasVoice = false;
        recorder = new android.media.MediaRecorder();
        try {
            recorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("--main--", "record " + e);
            recorder.release();
            recorder = null;
            Toasty.error(this, "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        tv_record.setText("停止录音");
        tv_time.setText("录音中…");
    }

    private void stopRecord() {
        isRecording = false;
        tv_record.setText("重新录音");
        try {
            recorder.stop();
            hasVoice = true;
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded
            hasVoice = false;
        }
        recorder.release();
        recorder = null;
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        tv_time.setText(hasVoice ? "已录音" + seconds + "秒" : "录音太短");
    }

    // upload the recording, the comment follows in setImgUrl
    private void sendVoice() {
        if (!hasVoice || !voiceFile.exists() || voiceFile.length() == 0) {
            Toasty.error(this, "请先录音", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            presenter.setImgUrl("data:audio/mp4;base64," + ToBase64.fileToBase64(voiceFile), userDao.getId());
        } catch (IOException e) {
            Toasty.error(this, "录音读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    // the recording is uploaded: post it as a voice comment (comm_type 1)
    @Override
    public void setImgUrl(UploadImg bean) {
        if (bean.code == 200 && !TextUtils.isEmpty(bean.imgUrl)) {
            presenter.setList(Integer.parseInt(bbsid), userDao.getId(), 1, bean.imgUrl);
        }
    }

    // the comment answered
    @Override
    public void setList(QustionCommBean bean) {
        posted = "200".equals(String.valueOf(bean.code));
    }

    @Override
    public void showMsg1(String msg) {
        Toasty.success(this, msg, Toast.LENGTH_SHORT).show();
        if (posted) {
            finish();
        }
    }

    @Override
    public void showMsg(String msg) {
        Toasty.success(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPushTalk(BaseBean bean) {

    }

    @Override
    protected void onPause() {
        if (isRecording) {
            stopRecord();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        super.onDestroy();
    }
}
