/*
 * Stand-in for the maker's unpublished rxfamily base library: base of the models. Builds the
 * API service on HttpService (so api.base.url applies) and runs each request on the io
 * scheduler, answering on the main thread.
 */
package rxfamily.mvp;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rxfamily.net.HttpService;
import rxfamily.net.ResponseCallback;

public class MvpBaseModel {

    private final HttpService httpService;

    public MvpBaseModel(String baseUrl, boolean log) {
        httpService = HttpService.getInstance(baseUrl, log);
    }

    protected <T> T getApiService(Class<T> service) {
        return httpService.getHttpService().create(service);
    }

    /** Hands every parsed body to onSuccess and a failure's message to onFaild. */
    protected <T> Subscription getData(Observable<T> observable, final ResponseCallback<T> callback) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onNext(T result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFaild(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
