/*
 * Stand-in for the maker's unpublished rxfamily base library: holds the attached view and the
 * requests a presenter started; detachView unsubscribes them, so no answer reaches a gone view.
 */
package rxfamily.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter {

    private BaseView view;
    private CompositeSubscription subscriptions;

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
