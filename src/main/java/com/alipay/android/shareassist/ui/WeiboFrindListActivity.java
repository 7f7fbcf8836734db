/*
 * Shows the user's Weibo friends and returns the tapped nickname to the caller. onCreate reads the
 * token from "weibo_token", installs FriendListAdapter, which asks for more rows on scroll, wires
 * the search button and loads the first page. loadFriends pages through friends using nextCursor
 * and appends each page, while searchFriends replaces the list with search hits and stops paging.
 * Both network callbacks parse JSON off the list and post list changes to listView, so friends and
 * the adapter change together on the UI thread. Tapping a row returns RESULT_OK with "user_name"
 * and finishes.
 */
package com.alipay.android.shareassist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.shareassist.api.WeiboApi;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.ui.widget.APSearchBar;
import com.alipay.android.shareassist.ui.widget.ScrollMoreListAdapter;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.app.ui.DialogHelper;
import com.alipay.mobile.share.fatbundle.api.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboFrindListActivity extends BaseActivity {
	private static int PAGE_SIZE = 20;
	private static int MAX_SEARCH_COUNT = 200;
	/**
	 * Changed only inside runnables posted to listView, and the adapter reads it for counts and
	 * rows.
	 */
	private final List<FriendItem> friends = new ArrayList<FriendItem>();

	private ListView listView;
	private WeiboApi api;
	private FriendListAdapter adapter;
	private APSearchBar searchBar;
	/**
	 * Sent as the cursor of the next friends request; 0 requests the first page.
	 */
	private int nextCursor = 0;
    private int totalCount = 0;
	private View footView;
	private Oauth2AccessToken token;
	/**
	 * Read by the adapter's hasMore; it is cleared when next_cursor is 0 and after any search.
	 */
	private boolean hasMoreData = true;
	private DialogHelper dialogHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weibo_frind_list);
		searchBar = (APSearchBar) findViewById(R.id.at_urer_search_bar);
		footView = LayoutInflater.from(this).inflate(R.layout.footview_more_loading, null);
		listView = (ListView) findViewById(R.id.frind_list);
		api = new WeiboApi();
		adapter = new FriendListAdapter(this, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		token = (Oauth2AccessToken)getIntent().getSerializableExtra("weibo_token");
		dialogHelper = new DialogHelper(this);
		searchBar.getmSearchBarButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchFriends();
			}
		});
		loadFriends();
	}
	
	private void searchFriends(){
		String key = searchBar.getmSearchBarInputBox().getEditableText().toString();
		// Up to 200 matches are requested for the typed text, which may be empty.
		api.searchUsers(key, MAX_SEARCH_COUNT, new WeiboApi.RequestListener() {
			
			@Override
			public void onSuccess(String data) {
				dialogHelper.dismissProgressDialog();
				final List<FriendItem> found = new ArrayList<FriendItem>();
				// Search results are not paged, so scrolling no longer triggers loadFriends after
				// a search.
				hasMoreData =false;
				try {
					// The response is a JSON array whose objects carry "nickname"; on a parse
					// error the items read so far are still shown.
					JSONArray array = new JSONArray(data);
					for (int i = 0; i < array.length(); i++) {
						JSONObject o = array.getJSONObject(i);
						FriendItem item = new FriendItem();
						item.nickname = o.optString("nickname");
						item.avatarUrl = null;
						found.add(item);
					}
				} catch (JSONException e) {
				}
				listView.post(new Runnable() {
					
					@Override
					public void run() {
						// The whole list is replaced by the search hits instead of appended to.
						friends.clear();
						friends.addAll(found);
						adapter.getMoreFinish(true);
						adapter.notifyDataSetChanged();						
					}
				});
			}
			
			@Override
			public void onFailure(Exception exception) {
				dialogHelper.dismissProgressDialog();
			}
		});
	}

	private void loadFriends() {
		// A token with a non-empty uid is required; the uid is parsed as a long user id, and
		// otherwise nothing is requested.
		if(token!=null && !TextUtils.isEmpty(token.getUid())){
			api.getFriends(Long.parseLong(token.getUid()), PAGE_SIZE,
	                nextCursor, token, new WeiboApi.RequestListener() {
	
	                    @Override
	                    public void onFailure(Exception exception) {
	                    }
	
	                    @Override
	                    public void onSuccess(String data) {
	                        final List<FriendItem> page = new ArrayList<FriendItem>();
	                        try {
	                            JSONObject o = new JSONObject(data);
	                            JSONArray array = o.optJSONArray("users");
	                            // For example, next_cursor "40" makes the next request start at 40
	                            // and keeps hasMoreData true; "0" ends paging.
	                            nextCursor = Integer.parseInt(o.getString("next_cursor"));
	                            totalCount = Integer.parseInt(o.getString("total_number"));
	                            hasMoreData = nextCursor > 0 ? true : false;
	                            Log.i("weibo", nextCursor+":"+totalCount);
	                            for (int i = 0; i < array.length(); i++) {
	                                o = array.getJSONObject(i);
	                                FriendItem item = new FriendItem();
	                                item.nickname = o.optString("screen_name");
	                                item.avatarUrl = o.optString("avatar_large");
	                                page.add(item);
	                            }
	                        } catch (JSONException e) {
	                        }
	                        listView.post(new Runnable() {
	
	                            @Override
	                            public void run() {
	                                // Pages are appended, so each load-more grows the list.
	                                friends.addAll(page);
	                                adapter.getMoreFinish(true);
	                                adapter.notifyDataSetChanged();
	                            }
	                        });
	                    }
	                });
		}
	}

	
	private final class FriendListAdapter extends ScrollMoreListAdapter {

		public FriendListAdapter(Context context, ListView listView) {
			super(context, listView);
		}

		@Override
		public int getCount() {
			return friends.size();
		}

		@Override
		public Object getItem(int position) {
			return friends.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		protected View getItemView(int position, View convertView,
				ViewGroup parent) {
			FriendItem item = friends.get(position);
			FriendViewHolder holder = null;
			// New rows inflate the layout and cache their views in a FriendViewHolder tag;
			// recycled rows reuse that holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(WeiboFrindListActivity.this).inflate(
						R.layout.frind_item_view, null);
				holder = new FriendViewHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
				holder.nameView = (TextView) convertView.findViewById(R.id.usename_tv);
				convertView.setTag(holder);
			} else {
				holder = (FriendViewHolder) convertView.getTag();
			}
		    // The avatar is always hidden, so only the nickname is displayed even when avatarUrl
		    // was parsed.
		    holder.avatar.setVisibility(View.GONE);
		    holder.nameView = (TextView) convertView.findViewById(R.id.usename_tv);
		    holder.nameView.setText(item.nickname);
			return convertView;
		}

		@Override
		protected View getLoadingView() {
			return footView;
		}

		@Override
		protected View getFailView() {
			return null;
		}

		@Override
		protected void onMore() {
			// Loads the next page with the cursor saved from the previous response.
			loadFriends();
		}

		@Override
		protected void onRetry() {
		}

		@Override
		protected boolean hasMore() {
			return hasMoreData;
		}

		@Override
		protected void itemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A position past the friend rows, such as the footer view, is ignored.
			if ((position >= this.getCount())) {
				return;
			}
			Intent resultIntent = new Intent();
			resultIntent.putExtra("user_name", friends.get(position).nickname);
			setResult(RESULT_OK,resultIntent);
			finish();
		}

	}

	private final class FriendItem {
		String nickname = null;
		String avatarUrl = null;
	}

	private final class FriendViewHolder {
		ImageView avatar;
		TextView nameView;
	}
}
