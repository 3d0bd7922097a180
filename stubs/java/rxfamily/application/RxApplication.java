/*
 * Stand-in for the maker's unpublished rxfamily base library: the Application the app's own
 * Application extends. It adds nothing to android.app.Application.
 */
package rxfamily.application;

import android.app.Application;

public class RxApplication extends Application {
}
