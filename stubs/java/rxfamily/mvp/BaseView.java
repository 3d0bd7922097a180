/*
 * Stand-in for the maker's unpublished rxfamily base library: marker for the views a presenter
 * attaches to.
 */
package rxfamily.mvp;

public interface BaseView {
}
