/*
 * Hosts the app's four main tabs in a ViewPager under a NavigationTabBar, and checks for an app
 * update through UpdatePresenter. When the presenter calls showDialog, the activity shows a
 * new-version dialog, first asking for write permission on Android 6.0 and above. Confirming the
 * dialog downloads the APK on a background thread to a fixed file on external storage. Each chunk
 * written updates the shared total and curProgress fields and posts a message to the static
 * handler, which moves the progress dialog on the main thread. The installer is launched once the
 * download completes. A broadcast receiver and a launch extra can switch the selected tab.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MainFragmentAdapter;
import com.brilavex.jbw.clevermediation.base.UpdateBase;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.UpdatePresenter;
import com.brilavex.jbw.clevermediation.utils.CommonProgressDialogs;
import com.brilavex.jbw.clevermediation.utils.CreateNewVersionDialog;
import com.brilavex.jbw.clevermediation.view.fragment.HomeFragment;
import com.brilavex.jbw.clevermediation.view.fragment.MeFragment;
import com.brilavex.jbw.clevermediation.view.fragment.MediatorFragment;
import com.brilavex.jbw.clevermediation.view.fragment.QuestionFragment;

import devlight.io.library.ntb.NavigationTabBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

import rxfamily.utils.PackageUtils;
import rxfamily.utils.PermissionsUtils;
import rxfamily.view.BaseActivity;
import rxfamily.view.BaseFragment;

/**
 * @classDescription: 主页面
 */
public class MainActivity extends BaseActivity implements UpdateBase.IView {

    /**
     * Static so that the download code can post progress messages to the main thread; it is
     * replaced each time onCreate runs.
     */
    public static Handler handler;
    /**
     * Downloads go to one fixed directory on external storage, and each download overwrites the
     * same AutoUpdate.apk file.
     */
    private static final String FILE_PATH = Environment
            .getExternalStorageDirectory() + "/AutoUpdate/";
    private static final String FILE_NAME = FILE_PATH + "AutoUpdate.apk";


    private CreateNewVersionDialog createUserDialog;
    private CommonProgressDialogs pd;
    private NavigationTabBar navigationTabBar;
    /**
     * Message code the download loop sends to the handler after each chunk.
     */
    public static final int TEXTVALUE = 1;
    /**
     * Time of the last Back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;
    private BroadcastReceiver receiver;
    private UserDao userDao;
    private UpdatePresenter presenter;
    private TextView message_num;

    /**
     * Percent of the file downloaded so far (0–100), written by the download thread and read by
     * the handler.
     */
    private int curProgress;
    /**
     * Bytes downloaded so far; the progress dialog's max is the content length, so this byte count
     * is set as its progress.
     */
    private int total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        intiNavigationBar();

        presenter = new UpdatePresenter(this);

        // Runs on the main thread and updates the progress dialog each time the download loop
        // sends TEXTVALUE.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case TEXTVALUE:
                        pd.setProgress(total);
                        // Closes the dialog once the percentage reaches 100, i.e. when total
                        // equals the content length.
                        if (curProgress == 100) {
                            pd.dismiss();
                        }
                        break;

                }
            }
        };



        // Starts the update check; if an update exists, the presenter calls back showDialog with a
        // message and a download URL.
        presenter.isUpdate();



    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Asks for write permission before showing the update dialog, because the APK is saved to
     * external storage.
     */
    public void pms(final String msg,final String url){
        Log.e("--main--",msg+"下载链接"+url);
        Observable<Boolean> grantObservable = PermissionsUtils.getWrite(MainActivity.this);
        // If permission is granted the update dialog is shown; if it is refused, the library's
        // denied dialog is shown with false as its flag.
        grantObservable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {

                    showDialog1(msg,url);

                } else {
                    PermissionsUtils.showPermissionDeniedDialog(MainActivity.this, false);
                }
            }
        });
    }

    /**
     * Builds the update dialog; only a click on send_id closes it and starts the download, and
     * clicks on other views are ignored.
     */
    public void showDialog1(String txt,final String url) {
        createUserDialog = new CreateNewVersionDialog(this,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.send_id:
                                createUserDialog.dismiss();
                                downLoadApk(MainActivity.this,url);
                                break;

                            default:
                                break;
                        }
                    }
                });
        createUserDialog.show();
        // Touches outside do not close the dialog, so it ends only through its own buttons.
        createUserDialog.setCanceledOnTouchOutside(false);
        createUserDialog.txt_id.setText(txt);
    }

    /**
     * Builds the pager with four fragments in the order home, mediator, question and me, so tab
     * indexes 0–3 follow that order.
     */
    private void intiNavigationBar() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_layout);
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();

        HomeFragment homeFragment = new HomeFragment();
        MediatorFragment mediatorFragment = new MediatorFragment();
        QuestionFragment questionFragment = new QuestionFragment();
        MeFragment myFragment = new MeFragment();

        fragmentList.add(homeFragment);
        fragmentList.add(mediatorFragment);
        fragmentList.add(questionFragment);
        fragmentList.add(myFragment);

        MainFragmentAdapter mAdpter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdpter);

        navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb);

        // The two arguments are not read inside model, which sets the icons for every tab itself.
        model(R.drawable.home, R.drawable.homeh);

        // Binds the bar to the pager and selects tab 0 first.
        navigationTabBar.setViewPager(viewPager, 0);

        navigationTabBar.setBehaviorEnabled(true);
        navigationTabBar.setTitleMode(NavigationTabBar.TitleMode.ALL);
        navigationTabBar.setIsTitled(true);
        navigationTabBar.setIsTinted(false);
        navigationTabBar.setIsSwiped(false);
        navigationTabBar.setBgColor(0xFFFFFFFF);
        userDao = new UserDao(this);
        // Listens for the "com.yy.cn.dec" broadcast, which other screens can send to switch tabs.
        IntentFilter intentFilter = new IntentFilter("com.yy.cn.dec");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // A missing extra reads as 0, so only type 1 or 2 changes the tab: 1 selects the
                // mediator tab and 2 the question tab.
                int index = intent.getIntExtra("type", 0);

                if (index == 1) {
                    navigationTabBar.setViewPager(viewPager, 1);
                }
                if (index == 2) {
                    navigationTabBar.setViewPager(viewPager, 2);
                }
            }
        };
        registerReceiver(receiver, intentFilter);

        // A launch intent carrying type 6 opens on the question tab (index 2).
        if(getIntent().getIntExtra("type",0)==6){
            navigationTabBar.setViewPager(viewPager, 2);
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Exits only on a second Back press within 2000 ms: a press at t shows the hint, a press at
     * t+1500 finishes, and a press at t+2500 shows the hint again.
     */
    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the hint.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Each tab model takes the "h" drawable as its normal icon and the other drawable as its
     * selected icon, with colours from default_preview indexes 0 to 3.
     */
    public void model(int selectedIcon, int icon) {
        final String[] colors = getResources().getStringArray(R.array.default_preview);
        ArrayList<NavigationTabBar.Model> models = new ArrayList<NavigationTabBar.Model>();

        // The models are added in the same order as the fragments, so each title and icon lines up
        // with its page.
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.homeh),
                        Color.parseColor(colors[0])
                ).selectedIcon(getResources().getDrawable(R.drawable.home))
                        .title("首页")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.mediateh),
                        Color.parseColor(colors[1])
                ).selectedIcon(getResources().getDrawable(R.drawable.mediate))
                        .title("调解")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.questionh),
                        Color.parseColor(colors[2])
                ).selectedIcon(getResources().getDrawable(R.drawable.question))
                        .title("求助")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.meh),
                        Color.parseColor(colors[3])
                ).selectedIcon(getResources().getDrawable(R.drawable.me))
                        .title("我的")
                        .build()
        );

        navigationTabBar.setModels(models);
    }


    /**
     * 安装下载好的APK，Android 7.0及以上通过FileProvider提供文件Uri
     */
    public void installApkFile() {
        // Installs the file written by getFileFromServer at FILE_NAME.
        File appFile = new File(MainActivity.FILE_NAME);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getUriForFile needs this authority to match a FileProvider configured for the app;
            // the read grant lets the installer open the content Uri.
            Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.brilavex.jbw.clevermediation.fileprovider", appFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(appFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Runs on the download thread and streams the file at path into FILE_NAME. Any I/O or network
     * exception is thrown to the caller, which only logs it.
     */
    public void getFileFromServer(final Context context, String path, CommonProgressDialogs pd) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (hasSDKCard()) {
            URL url = new URL(path);
            Log.d("file", "" + path);
            // Waits at most 5000 ms to connect; reads have no timeout set here.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // 获取到文件的大小
            pd.setMax(conn.getContentLength());
            // The dialog's max was just set to the content length, so the handler can pass raw
            // byte counts to it.
            InputStream is = conn.getInputStream();
            File file_path = new File(FILE_PATH);
            // 目录不存在时创建目录
            if (!file_path.exists()) {
                // mkdir creates only the last directory level, which is enough because the parent
                // is the external storage root.
                file_path.mkdir();
            }
            FileOutputStream fos = new FileOutputStream(new File(
                    FILE_NAME));
            BufferedInputStream bis = new BufferedInputStream(is);
            // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                // The running total feeds both the dialog's progress and the percentage.
                total += len;
                // 获取当前下载量
                curProgress = (int) (((float) total / conn.getContentLength()) * 100);
                // For example, with a content length of 500000, after 250000 bytes curProgress is
                // 50; this message asks the handler to update the dialog.
                handler.sendEmptyMessage(TEXTVALUE);
            }
            fos.flush();
            fos.close();
            bis.close();
            is.close();
            conn.disconnect();
            // Launches the installer only after all streams are closed, so the APK is fully
            // written.
            installApkFile();
        } else {
            // 在下载线程中调用，需切回主线程显示提示
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "手机未安装SD卡，下载失败", Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    /**
     * True only when external storage is mounted and available for reading and writing.
     */
    private static boolean hasSDKCard() {
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Shows the progress dialog and then starts the download on a new thread, keeping network I/O
     * off the main thread. pd is set before the thread starts, so the handler always finds a
     * dialog.
     */
    private void downLoadApk(Activity act, final String info) {
        pd = new CommonProgressDialogs(act);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.show();


        // A failed download only prints its stack trace.
        new Thread() {
            @Override
            public void run() {
                try {
                    getFileFromServer(MainActivity.this, info, pd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Detaches the presenter, unregisters the tab-switch receiver registered in intiNavigationBar,
     * and closes the UserDao opened there.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();


        // The receiver is set only in intiNavigationBar, so this check avoids unregistering one
        // that was never registered.
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
        if(userDao!=null){
            userDao.close();
            userDao=null;
        }
    }

    /**
     * Called by the update presenter when a newer version exists; only Android 6.0 and above needs
     * the runtime permission step.
     */
    @Override
    public void showDialog(String msg,String url) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            pms(msg,url);
        }else {
            showDialog1(msg, url);
        }
    }

    /**
     * Returns the installed app's version code through the update view interface.
     */
    @Override
    public int getVersonCode() {
        return PackageUtils.getAppVersionCode(this);
    }

    /**
     * Left empty, so a gotoHome request from the presenter does nothing here.
     */
    @Override
    public void gotoHome() {

    }

    /**
     * Left empty, so messages from the update presenter are not shown.
     */
    @Override
    public void showMsg(String msg) {

    }
}
