package com.brilavex.jbw.clevermediation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import com.brilavex.jbw.clevermediation.adapter.MainFragmentAdapter;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (see README): the replacement server on 127.0.0.1, api.base.url pointing at it, Robolectric creating
 * BrilaVexApplication and the manifest's launcher activity; prints what each tab of the screen shows.
 * Not a test: surefire's default pattern leaves it out of `mvn test`.
 */
public class AppStart extends ServerTestBase {

    @Test
    public void start() throws Exception {
        BrilaVexApplication app = BrilaVexApplication.getInstance();
        // The launcher is read from the manifest rather than named, so this start always opens
        // whatever the manifest launches.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView cases = activity.findViewById(R.id.home_mediate_rv);
        // The screen is printed only once the case list has rows; printing earlier would show an
        // empty list.
        idleUntil(() -> cases.getAdapter() != null && cases.getAdapter().getItemCount() > 0);
        System.out.println("== " + launcher.getSimpleName() + " (server " + server.baseUrl() + ")");
        System.out.print(screenText(activity.findViewById(R.id.ntb)));
        ViewPager pager = activity.findViewById(R.id.vp_layout);
        MainFragmentAdapter tabs = (MainFragmentAdapter) pager.getAdapter();
        for (int tab = 0; tab < tabs.getCount(); tab++) {
            // setCurrentItem only begins the page change, so idle() runs first and the tab's view
            // is laid out before its text is read.
            pager.setCurrentItem(tab);
            idle();
            System.out.println("-- tab " + tab + " --");
            System.out.print(screenText(tabs.getItem(tab).getView()));
        }
        // The pager is left on the first tab, where the app opens.
        pager.setCurrentItem(0);
    }
}
