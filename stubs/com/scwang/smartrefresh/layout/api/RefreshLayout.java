// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which Maven Central does not
// serve: only the members this app calls, written from the app's callers. The listeners receive the
// layout as this type and switch load-more off through it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);
}
