/*
 * Shows a set of tappable entries that each open another screen, plus two indicator images whose
 * visibility the server decides. onCreateView inflates fragment_know, and init binds every entry
 * to this fragment as its click listener; onClick then maps the tapped id to an activity. onStart
 * calls HuoDongHongDian each time the fragment starts, so the indicators are fetched again
 * whenever the user comes back to it. MobclickAgent page tracking runs between onResume and
 * onPause.
 */
package com.norvarex.integral.view.know;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseFragment;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.JiFenHongDianReq;
import com.norvarex.integral.model.bean.response.JiFenHongDianResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;
import com.norvarex.integral.view.home.JiFenHuoDongActivity;
import com.norvarex.integral.view.home.LuckyActivity;
import com.norvarex.integral.view.member.PointRankActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class KnowFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Each layout here is looked up and given this fragment as click listener in init, then
	 * dispatched by id in onClick.
	 */
	private RelativeLayout rela_find_choujiang, rela_find_luntan, rela_find_jifenhuodong, rela_find_gongyihuodong, rela_find_yingxiangli,
							rela_find_youxi, rela_find_paihang,rela_find_dinggou;
	/**
	 * Indicator images shown or hidden from the flag_choujiang and flag_zxhd fields of the 20014
	 * response.
	 */
	private ImageView iv_choujianghongdian,iv_huodonghongdian;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_know, container, false);
		init(view);
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		HuoDongHongDian();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Find"); //统计页面
		MobclickAgent.onResume(getActivity());          //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Find"); 
		MobclickAgent.onPause(getActivity());
	}

	private void init(View view) {
		rela_find_choujiang = (RelativeLayout) view.findViewById(R.id.rela_find_choujiang);
		rela_find_choujiang.setOnClickListener(this);
		rela_find_luntan = (RelativeLayout) view.findViewById(R.id.rela_find_luntan);
		rela_find_luntan.setOnClickListener(this);
		rela_find_jifenhuodong = (RelativeLayout) view.findViewById(R.id.rela_find_jifenhuodong);
		rela_find_jifenhuodong.setOnClickListener(this);
		rela_find_gongyihuodong = (RelativeLayout) view.findViewById(R.id.rela_find_gongyihuodong);
		rela_find_gongyihuodong.setOnClickListener(this);
		rela_find_yingxiangli = (RelativeLayout) view.findViewById(R.id.rela_find_yingxiangli);
		rela_find_yingxiangli.setOnClickListener(this);
		rela_find_youxi = (RelativeLayout) view.findViewById(R.id.rela_find_youxi);
		rela_find_youxi.setOnClickListener(this);
		rela_find_paihang = (RelativeLayout) view.findViewById(R.id.rela_find_paihang);
		rela_find_paihang.setOnClickListener(this);
		rela_find_dinggou = (RelativeLayout) view.findViewById(R.id.rela_find_dinggou);
		rela_find_dinggou.setOnClickListener(this);
		iv_choujianghongdian=(ImageView)view.findViewById(R.id.iv_choujianghongdian);
		iv_huodonghongdian=(ImageView)view.findViewById(R.id.iv_huodonghongdian);
	}

	/**
	 * Ids are compared in an if-else chain, and an id matching no branch does nothing. The dinggou
	 * entry opens no screen and only shows a toast.
	 */
	@Override
	public void onClick(View v) {
		if (R.id.rela_find_choujiang == v.getId()) {
			startActivity(new Intent(getActivity(), LuckyActivity.class));
		} else if (R.id.rela_find_jifenhuodong == v.getId()) {
			startActivity(new Intent(getActivity(), JiFenHuoDongActivity.class));
			
		} else if (R.id.rela_find_gongyihuodong == v.getId()) {
			startActivity(new Intent(getActivity(), GongYiHuoDongActivity.class));
			
		} else if (R.id.rela_find_yingxiangli == v.getId()) {
			startActivity(new Intent(getActivity(), YingXiangLiActivity.class));
			
		} else if (R.id.rela_find_luntan == v.getId()) {
			startActivity(new Intent(getActivity(),LuntanActivity.class));
			
		}else if (R.id.rela_find_youxi == v.getId()) {
			startActivity(new Intent(getActivity(),GameActivity.class));
			
		}else if (R.id.rela_find_paihang == v.getId()) {
			startActivity(new Intent(getActivity(), PointRankActivity.class));
			
		}else if (R.id.rela_find_dinggou == v.getId()) {
			LogUtil.showShortToast(getActivity(), "敬请期待");
		}  
	}
	
	/**
	 * Asks the server, with code 20014 and the current user id, which indicators to show. The
	 * callback touches iv_choujianghongdian and iv_huodonghongdian, so it relies on init having
	 * run in onCreateView before onStart.
	 */
	public void HuoDongHongDian() {
		JiFenHongDianReq request = new JiFenHongDianReq();
		request.code = "20014";
		request.id_user =Utils.getUserId();
		NorvaRexApiProvider.ChouJiangHongDian(request, new BaseCallback<JiFenHongDianResp>(JiFenHongDianResp.class) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers,
					JiFenHongDianResp resp) {
				// A null response changes nothing and shows no message.
				if (resp != null) {
					LogUtil.E("huodonghongbao res: "+resp.res);
					if ("0".equals(resp.res)) {// res=0
						// Only the exact string Y shows an indicator. Any other value, including
						// null, hides it, which also clears an indicator that an earlier call had
						// shown.
						if ("Y".equals(resp.flag_choujiang)) {
							iv_choujianghongdian.setVisibility(View.VISIBLE);
						}else{
							iv_choujianghongdian.setVisibility(View.GONE);
						}
						if ("Y".equals(resp.flag_zxhd)) {
							iv_huodonghongdian.setVisibility(View.VISIBLE);
						}else{
							iv_huodonghongdian.setVisibility(View.GONE);
						}
					}else {
						// A res of 10 calls Utils.Exit and finishes the host activity; the server
						// message is toasted for every non-zero res.
						if("10".equals(resp.res)){
							Utils.Exit();
							getActivity().finish();
						}
						LogUtil.showShortToast(getActivity(),resp.msg);
					}
				}
			}

			// On a failed request nothing changes, so the indicators keep the visibility from the
			// last successful call or from the layout.
			@Override
			public void onFailure(int statusCode, Header[] headers, String msg,
					Throwable error) {
				
			}
		});
	}
	
}
