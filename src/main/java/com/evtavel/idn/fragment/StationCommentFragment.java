/*
 * Lists a station's comments in a pull-to-refresh RecyclerView, starting from the first page
 * passed in the arguments under "data_list" and fetching later pages ten at a time. The adapter's
 * refresh and load-more callbacks set currentPage and call connToServer, which posts request I102
 * with the station id, user, page and token. The reply goes to PageLoadResponseCallBack together
 * with the page, size, view, adapter and the shared dataList, so all of them work on the same
 * list.
 */
package com.evtavel.idn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavel.idn.R;
import com.evtavel.idn.adapter.StationCommentAdapter;
import com.evtavel.idn.logic.HttpLogic;
import com.evtavel.idn.logic.PageLoadResponseCallBack;
import com.evtavel.idn.util.OnLoadRefreshCallBack;
import com.evtavel.idn.util.UserParams;
import com.linfaxin.recyclerview.PullRefreshLoadRecyclerView;
import com.linfaxin.recyclerview.headfoot.LoadMoreView;
import com.linfaxin.recyclerview.headfoot.impl.DefaultLoadMoreView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StationCommentFragment extends Fragment {
	/**
	 * Page size sent to the server, also used to derive the next page number from the list length.
	 */
	private final static int PAGE_NUM = 10;
	private int currentPage = 1;
	private PullRefreshLoadRecyclerView rv_comment;
	private StationCommentAdapter adapter;
	private List dataList;
	private LoadMoreView loadMoreView;

	public static Fragment newInstance(Bundle bundle) {
		StationCommentFragment fragment = new StationCommentFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_comment_detail, container, false);
		rv_comment = (PullRefreshLoadRecyclerView) view.findViewById(R.id.rv_comment);
		rv_comment.setFocusable(false);
		loadMoreView = new DefaultLoadMoreView(getActivity());
		dataList = (List) getArguments().getSerializable("data_list");
		// An absent or empty first page shows the empty view sized 120 by 50.
		if (dataList == null || dataList.size() == 0) {
			rv_comment.setEmptyViewSize(120, 50);
			rv_comment.emptyViewTuggle(true);
		}
		// Fewer than ten starting items means no further page, so load-more is switched off;
		// exactly ten keeps it on.
		if (dataList == null || dataList.size() < PAGE_NUM) {
			rv_comment.setLoadMoreView(null);
		}
		adapter = new StationCommentAdapter(getActivity(), new OnLoadRefreshCallBack() {
			@Override
			public void onRefresh() {
				// Refresh always restarts from page 1 and removes the load-more footer before
				// requesting.
				currentPage = 1;
				rv_comment.setLoadMoreView(null);
				connToServer();
			}

			@Override
			public void onLoadMore() {
				// Next page comes from the items held: 20 items gives 20/10+1 = 3, and 25 items
				// also gives 25/10+1 = 3, so a partly filled last page is requested again.
				currentPage = dataList.size() / PAGE_NUM + 1;
				connToServer();
			}
		}, dataList);
		rv_comment.setAdapter(adapter);
		return view;
	}

	private void connToServer() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("req_code", "I102");
			jsonObject.put("station_id", getArguments().get("station_id"));
			jsonObject.put("user_id", UserParams.INSTANCE.getUser_id());
			jsonObject.put("cur_page_no", currentPage);
			// cur_page_no is sent as a number while page_size is sent as a string.
			jsonObject.put("page_size", String.valueOf(PAGE_NUM));
			jsonObject.put("s_token", UserParams.INSTANCE.getS_token());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpLogic request = new HttpLogic(getActivity());
		String url = "http://203.0.113.10:8844/mobi";
		request.sendRequest(url, jsonObject, false,
				new PageLoadResponseCallBack(currentPage, PAGE_NUM, rv_comment, loadMoreView, adapter, dataList, "data_list"));
	}
}
