/*
 * Stand-in for the maker's unpublished rxfamily base library: the answer of one request, the
 * parsed body or the failure's message.
 */
package rxfamily.net;

public interface ResponseCallback<T> {

    void onSuccess(T result);

    void onFaild(String msg);
}
