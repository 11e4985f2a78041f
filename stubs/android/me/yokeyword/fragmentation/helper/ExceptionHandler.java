// Stands in for Fragmentation's helper.ExceptionHandler (me.yokeyword): receives the exceptions the
// fragment transactions would otherwise throw (a commit after the state was saved).
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
