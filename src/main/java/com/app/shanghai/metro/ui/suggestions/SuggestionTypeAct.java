package com.app.shanghai.metro.ui.suggestions;

import app.util.DensityUtil2;
import abc.util.ToastUtil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.SuggestionKindListRes;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.SlidingTabStrip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestionTypeAct extends BaseActivity implements SuggestionView {

	@BindView(R.id.tabs)
	SlidingTabStrip mTabLayout;
	@BindView(R.id.recyclerViewContent)
	RecyclerView mRecyclerViewContent;
	@BindView(R.id.tvRedPoint)
	TextView tvRedPoint;

	SuggestionTypePresenter presenter;

	private List<SuggestionKindModel> kindList;
	private List<SuggestionKindModel> adapterKindList;
	private BaseQuickAdapter<SuggestionKindModel, BaseViewHolder> kindAdapter;
	private String targetKindName;
	private int initialTab = 0, currentTab = 0;

	@Override
	public int getContentLayout() {
		return R.layout.activity_suggest_type;
	}

	@Override
	public BasePresenter setPresenter() {
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public void initInjector() {
		getDataServiceComponent().inject(this);
	}

	@Override
	public void initData() {
		presenter.loadKinds("");
	}

	@Override
	public void initView() {
		targetKindName = MetroNavigator.getStringExtra2(this);

		kindAdapter = new BaseQuickAdapter<SuggestionKindModel, BaseViewHolder>(R.layout.item_suggest_type_view,
				adapterKindList) {
			@Override
			protected void convert(BaseViewHolder holder, SuggestionKindModel item) {
				if (holder.getAdapterPosition() == adapterKindList.size() - 1)
					holder.setVisible(R.id.bottomLine, false);
				else
					holder.setVisible(R.id.bottomLine, true);
				holder.setText(R.id.tvSuggestionType, item.kindName);
			}
		};
		mRecyclerViewContent.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerViewContent.setAdapter(kindAdapter);
		kindAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
			if (AppUserInfoUitl.getInstance().isLogin()) {
				MetroNavigator.openSuggestionEditor(this, adapterKindList.get(position));
			} else {
				MetroNavigator.openLoginOrPhonePermission(this);
			}
		});
	}

	@Override
	public void setActionBar() {
		setActivityTitle(getString(R.string.suggestion_type_title));
		setActivityRight(getString(R.string.suggestion_list_title), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppUserInfoUitl.getInstance().isLogin()) {
					MetroNavigator.openSuggestList(SuggestionTypeAct.this);
				} else {
					MetroNavigator.openLoginOrPhonePermission(mActivity);
				}
			}
		});

	}

	@Override
	public void showKindList(SuggestionKindListRes res) {
		if (res != null && res.suggestionKindList.size() > 0) {
			kindList = res.suggestionKindList;
			for (int i = 0; i < kindList.size(); i++) {
				if (kindList.get(i).kindName.equals(targetKindName)) {
					initialTab = i;
					currentTab = i;
				}
			}
			mTabLayout.setViewPager(initialTab, kindList, (int index) -> selectTab(index));
			presenter.loadKinds(kindList.get(initialTab).kindId);
		}
	}

	private void selectTab(int index) {
		currentTab = index;
		presenter.loadKinds(kindList.get(index).kindId);
	}

	@Override
	public void showFilteredKinds(SuggestionKindListRes res) {
		adapterKindList = res.suggestionKindList;
		kindAdapter.setNewData(adapterKindList);
	}

	@OnClick(R.id.tvIntellect) void onClick(View view) {
		if (AppUserInfoUitl.getInstance().isLogin()) {
			presenter.requestSuggestionUrl();
		} else {
			ToastUtil.show("请您登录后使用该功能");
		}
	}

	@Override
	public void showMessage(String url) {
		MetroNavigator.openH5WithLoginCheck(this, "", url);
	}

	@Override
	public void onError(String message) {
		ToastUtil.show(message);
		if (adapterKindList != null) {
			adapterKindList.clear();
			kindAdapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginSuccess(AppEvents.LoginEvent event) {
		if (event.success) {
			if (kindList != null && kindList.size() > 0) {
				presenter.loadKinds(kindList.get(currentTab).kindId);
			} else {
				presenter.loadKinds("");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.loadUnreadCount();
	}

	@Override
	public void showRedPoint(String userNoViewNum) {
		if (!StringUtils.isEmpty(userNoViewNum)) {
			if (Integer.valueOf(userNoViewNum) > 99) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvRedPoint.getLayoutParams();
				params.width = DensityUtil2.dp2px(mActivity, 15);
				params.height = DensityUtil2.dp2px(mActivity, 15);
				tvRedPoint.setLayoutParams(params);
				userNoViewNum = "99+";
			}
			tvRedPoint.setText(userNoViewNum);
			tvRedPoint.setVisibility(View.VISIBLE);
		} else {
			tvRedPoint.setVisibility(View.GONE);
		}
	}

}
