package com.norvarex.integral.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。Header and footer are built in code.
 * <p>
 * The header is list row 0, so adapter rows start at position 1 (callers use position - 1). It
 * has no height until the list is pulled down at the top; letting go past the threshold calls
 * onRefresh, and it stays open until stopRefresh. The footer "查看更多" shows while load-more is
 * enabled: tapping it, dragging up at the end of the list, or a fling that stops at the end calls
 * onLoadMore, and no second call comes before stopLoadMore. Neither row fires onItemClick.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 刷新、加载更多监听
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The header opens by the drag distance divided by this. */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;

	/** The caller's scroll listener: the list keeps its own and forwards to it. */
	private OnScrollListener mScrollListener;

	private LinearLayout mHeaderContent;

	private TextView mHeaderHint;

	private TextView mHeaderTime;

	private TextView mFooterHint;

	private boolean mEnablePullRefresh = true;

	private boolean mPullRefreshing = false;

	private boolean mEnablePullLoad = false;

	private boolean mPullLoading = false;

	/** Header height at which letting go refreshes, and kept while refreshing. */
	private int mRefreshHeight;

	/** Upward drag at the end of the list that loads more. */
	private int mLoadDistance;

	private float mLastY = -1;

	private float mTotalUp = 0;

	private int mScrollState = SCROLL_STATE_IDLE;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		super.setOnScrollListener(this);
		float density = getResources().getDisplayMetrics().density;
		mRefreshHeight = (int) (60 * density);
		mLoadDistance = (int) (30 * density);
		int padding = (int) (10 * density);

		// 头部：外层随内容高度，内容高度即下拉露出的高度
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setOrientation(LinearLayout.VERTICAL);
		mHeaderContent.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		mHeaderContent.setPadding(0, 0, 0, padding);
		mHeaderContent.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mHeaderHint = createText(context, "下拉刷新");
		mHeaderTime = createText(context, "");
		mHeaderTime.setTextSize(12);
		mHeaderTime.setVisibility(View.GONE);
		mHeaderContent.addView(mHeaderHint);
		mHeaderContent.addView(mHeaderTime);
		header.addView(mHeaderContent);
		addHeaderView(header, null, false);

		// 底部：查看更多
		LinearLayout footer = new LinearLayout(context);
		footer.setOrientation(LinearLayout.VERTICAL);
		footer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		mFooterHint = createText(context, "查看更多");
		mFooterHint.setPadding(0, padding, 0, padding);
		mFooterHint.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mFooterHint.setVisibility(View.GONE);
		mFooterHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterHint);
		addFooterView(footer, null, false);
	}

	private TextView createText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.GRAY);
		return tv;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 是否允许加载更多：显示或隐藏底部"查看更多"
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mPullLoading = false;
		mFooterHint.setText("查看更多");
		mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * 停止刷新，收起头部
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderHint.setText("下拉刷新");
			setHeaderHeight(0);
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterHint.setText("查看更多");
		}
	}

	/**
	 * 最后刷新时间
	 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText("最后更新：" + time);
		mHeaderTime.setVisibility(View.VISIBLE);
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderHint.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private boolean isAtEnd() {
		return getLastVisiblePosition() == getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mTotalUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			mTotalUp -= deltaY;
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
				mHeaderHint.setText(getHeaderHeight() > mRefreshHeight ? "松开刷新数据" : "下拉刷新");
				setSelection(0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (!mPullRefreshing && getHeaderHeight() > 0) {
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && getHeaderHeight() > mRefreshHeight) {
					setHeaderHeight(mRefreshHeight);
					startRefresh();
				} else {
					mHeaderHint.setText("下拉刷新");
					setHeaderHeight(0);
				}
			} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mTotalUp > mLoadDistance
					&& isAtEnd()) {
				startLoadMore();
			}
			mTotalUp = 0;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling that comes to rest on the footer loads more. Layout passes never fling, so
		// setting an adapter does not load by itself.
		if (scrollState == SCROLL_STATE_IDLE && mScrollState == SCROLL_STATE_FLING
				&& getFirstVisiblePosition() > 0 && isAtEnd()) {
			startLoadMore();
		}
		mScrollState = scrollState;
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

}
