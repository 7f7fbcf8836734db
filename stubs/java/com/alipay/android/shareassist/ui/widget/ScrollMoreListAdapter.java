// Stand-in for the mPaaS share widget com.alipay.android.shareassist.ui.widget.ScrollMoreListAdapter
// (not served): a list adapter that asks for more items when the list is scrolled to its end. While
// a load runs (onMore until getMoreFinish), the loading view stands as the list's footer; a failed
// load shows the fail view there instead, and a tap on it retries.
package com.alipay.android.shareassist.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public abstract class ScrollMoreListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final ListView listView;
    private boolean loading;
    private View footer;

    public ScrollMoreListAdapter(Context context, ListView listView) {
        this.listView = listView;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    protected abstract View getLoadingView();

    protected abstract View getFailView();

    protected abstract boolean hasMore();

    protected abstract void onMore();

    protected abstract void onRetry();

    protected abstract void itemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view != null && view == footer && !loading) {
            setFooter(getLoadingView());
            loading = true;
            onRetry();
            return;
        }
        itemClick(parent, view, position, id);
    }

    /**
     * Ends the running load: the footer goes away, or shows the fail view when success is false.
     */
    public void getMoreFinish(boolean success) {
        loading = false;
        setFooter(success ? null : getFailView());
    }

    private void loadMore() {
        if (loading || !hasMore()) {
            return;
        }
        loading = true;
        setFooter(getLoadingView());
        onMore();
    }

    private void setFooter(View view) {
        if (footer != null) {
            listView.removeFooterView(footer);
        }
        footer = view;
        if (footer != null) {
            listView.addFooterView(footer);
        }
    }
}
