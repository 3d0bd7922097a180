package rxfamily.mvp;

/**
 * Stand-in for the maker's unpublished rxfamily base library: marker for the views a presenter
 * attaches to.
 */
public interface BaseView {
}
