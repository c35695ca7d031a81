/*
 * Runs a five-tab bottom navigation bar. A tap resets every tab to its unselected icon and colour,
 * then highlights the tapped tab and stores its index (1 to 5) in the shared static
 * Constants.current_tab. It also forwards the tap to an OnTabClickCallback. Each tap and each
 * onStart asks the server whether to show the circle red dot, and the asynchronous reply shows or
 * hides iv_quanzihongdian. The tab views exist only after onCreateView, so clearTabState, setTab
 * and setHomeTabText depend on it having run.
 */
package com.norvarex.integral.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.Constants;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.QuanZiHongDianReq;
import com.norvarex.integral.model.bean.response.QuanZiHongDianResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import org.apache.http.Header;

public class BottomTabFragment extends Fragment implements View.OnClickListener {
	/**
	 * Host activity captured in onCreate and used for resources and toasts.
	 */
	private Activity context;
	private OnTabClickCallback onTabClickCallback;
	
	private TextView tvTabHome;
	private TextView tvTabZone;
	private TextView tvTabShoppingCart;
	private TextView tvTabKnow;
	private TextView tvTabMemb;
	private ImageView ivTabHome;
	private ImageView ivTabZone;
	private ImageView ivTabShoppingCart;
	private ImageView ivTabKnow;
	private ImageView ivTabMemb;
	private ImageView iv_quanzihongdian;
	/**
	 * Selected text colour, read once in onCreate; the unselected colour is read from resources on
	 * every clearTabState call instead.
	 */
	private int colorTextSelect;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=getActivity();
		
		// The callback is taken from the host only when the host implements the interface.
		// Otherwise it stays null until setOnTabClickCallback is called, and taps only change the
		// visuals.
		if(context instanceof OnTabClickCallback) {
			onTabClickCallback=(OnTabClickCallback)getActivity();
		}
		
		colorTextSelect=context.getResources().getColor(R.color.bottom_text_selected);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView=inflater.inflate(R.layout.frgmt_bottom_tab, container,false);
		
		contentView.findViewById(R.id.btn_tab_home).setOnClickListener(this);
		contentView.findViewById(R.id.btn_tab_zone).setOnClickListener(this);
		contentView.findViewById(R.id.btn_tab_shopping_cart).setOnClickListener(this);
		contentView.findViewById(R.id.btn_tab_know).setOnClickListener(this);
		contentView.findViewById(R.id.btn_tab_memb).setOnClickListener(this);
		
		tvTabHome=(TextView)contentView.findViewById(R.id.tv_tab_home);
		tvTabZone=(TextView)contentView.findViewById(R.id.tv_tab_zone);
		tvTabShoppingCart=(TextView)contentView.findViewById(R.id.tv_tab_shopping_cart);
		tvTabKnow=(TextView)contentView.findViewById(R.id.tv_tab_know);
		tvTabMemb=(TextView)contentView.findViewById(R.id.tv_tab_memb);
		
		ivTabHome=(ImageView)contentView.findViewById(R.id.iv_tab_home);
		ivTabZone=(ImageView)contentView.findViewById(R.id.iv_tab_zone);
		ivTabShoppingCart=(ImageView)contentView.findViewById(R.id.iv_tab_shopping_cart);
		ivTabKnow=(ImageView)contentView.findViewById(R.id.iv_tab_know);
		ivTabMemb=(ImageView)contentView.findViewById(R.id.iv_tab_memb);
		
		iv_quanzihongdian=(ImageView)contentView.findViewById(R.id.iv_quanzihongdian);
		
		// -1 means no tab has been recorded yet, so home (1) becomes the default. This only sets
		// the index and does not highlight anything; the initial look comes from the layout.
		if(Constants.current_tab == -1){
			Constants.current_tab = 1;
		}
		
		return contentView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshes the red dot each time the fragment starts.
		QuanZiHongDian();
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Clearing every tab first leaves exactly one tab highlighted after the matching branch
		// runs.
		clearTabState();
		if(R.id.btn_tab_home==id) {
			if(onTabClickCallback!=null) {
				// The host is notified before the highlight and the stored index change.
				onTabClickCallback.onHomeTabClick();
			}
			
			ivTabHome.setImageResource(R.drawable.tabbar_home2);
			tvTabHome.setTextColor(colorTextSelect);
			// Each branch stores its fixed index: home 1, zone 2, shopping cart 3, know 4, member
			// 5. setTab uses the same numbering.
			Constants.current_tab = 1;
			
			QuanZiHongDian();
			
		} else if(R.id.btn_tab_zone==id) {
			if(onTabClickCallback!=null) {
				onTabClickCallback.onZoneTabClick();
			}
			
			ivTabZone.setImageResource(R.drawable.tabbar_zone2);
			tvTabZone.setTextColor(colorTextSelect);
			Constants.current_tab = 2;
			
			QuanZiHongDian();

		} else if(R.id.btn_tab_shopping_cart==id){
			if(onTabClickCallback!=null) {
				onTabClickCallback.onShoppingCarTabClick();
			}
			
			ivTabShoppingCart.setImageResource(R.drawable.tabbar_shopping_cart2);
			tvTabShoppingCart.setTextColor(colorTextSelect);
			Constants.current_tab = 3;
			
			QuanZiHongDian();
			
		} else if(R.id.btn_tab_know==id) {
			if(onTabClickCallback!=null) {
				onTabClickCallback.onKnowTabClick();
			}
			
			ivTabKnow.setImageResource(R.drawable.tabbar_know2);
			tvTabKnow.setTextColor(colorTextSelect);
			Constants.current_tab = 4;
			
			QuanZiHongDian();
			
		} else if(R.id.btn_tab_memb==id) {
			if(onTabClickCallback!=null) {
				onTabClickCallback.onMemberTabClick();
			}
			
			ivTabMemb.setImageResource(R.drawable.tabbar_memb2);
			tvTabMemb.setTextColor(colorTextSelect);
			Constants.current_tab = 5;
			
			QuanZiHongDian();
			
		}
	}
	
	/**
	 * Sets all five tabs to their "1" drawables and the top_widget_color text colour.
	 */
	private void clearTabState() {
		ivTabHome.setImageResource(R.drawable.tabbar_home1);
		tvTabHome.setTextColor(context.getResources().getColor(R.color.top_widget_color));
		
		ivTabZone.setImageResource(R.drawable.tabbar_zone1);
		tvTabZone.setTextColor(context.getResources().getColor(R.color.top_widget_color));
		
		ivTabShoppingCart.setImageResource(R.drawable.tabbar_shopping_cart1);
		tvTabShoppingCart.setTextColor(context.getResources().getColor(R.color.top_widget_color));
		
		ivTabKnow.setImageResource(R.drawable.tabbar_know1);
		tvTabKnow.setTextColor(context.getResources().getColor(R.color.top_widget_color));
		
		ivTabMemb.setImageResource(R.drawable.tabbar_memb1);
		tvTabMemb.setTextColor(context.getResources().getColor(R.color.top_widget_color));
	}
	
	public void setHomeTabText(String homeTabText) {
		// A null argument leaves the current label unchanged.
		if(homeTabText!=null) {
			tvTabHome.setText(homeTabText);
		}
	}
	
	/**
	 * Highlights a tab without notifying the callback and without changing Constants.current_tab.
	 * An index outside 1 to 5, for example 0, matches no case, so clearTabState leaves every tab
	 * unselected.
	 */
	public void setTab(int index) {
		clearTabState();
		switch(index) {
			case 1:
				ivTabHome.setImageResource(R.drawable.tabbar_home2);
				tvTabHome.setTextColor(colorTextSelect);
				break;
			case 2:
				ivTabZone.setImageResource(R.drawable.tabbar_zone2);
				tvTabZone.setTextColor(colorTextSelect);
				break;
			case 3:
				ivTabShoppingCart.setImageResource(R.drawable.tabbar_shopping_cart2);
				tvTabShoppingCart.setTextColor(colorTextSelect);
				break;
			case 4:
				ivTabKnow.setImageResource(R.drawable.tabbar_know2);
				tvTabKnow.setTextColor(colorTextSelect);
				break;
			case 5:
				ivTabMemb.setImageResource(R.drawable.tabbar_memb2);
				tvTabMemb.setTextColor(colorTextSelect);
				break;
		}
	}
	
	public OnTabClickCallback getOnTabClickCallback() {
		return onTabClickCallback;
	}
	
	public void setOnTabClickCallback(OnTabClickCallback onTabClickCallback) {
		this.onTabClickCallback = onTabClickCallback;
	}
	
	// Asks the server whether the circle red dot should be shown
	public void QuanZiHongDian(){
		QuanZiHongDianReq req = new QuanZiHongDianReq();
		// Each request carries the fixed code "20013" and the user id from Utils.
		req.code="20013";
		req.id_user = Utils.getUserId();
		NorvaRexApiProvider.QuanZiHongDian(req, new BaseCallback<QuanZiHongDianResp>(QuanZiHongDianResp.class) {

			// Failures are ignored, so the dot keeps whatever visibility it had.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
				
			}

			@Override
			public void onSuccessful(int statusCode, Header[] headers,
					QuanZiHongDianResp t) {
				// A null parsed response is ignored.
				if(t != null){
					LogUtil.E("quanzihongdian res: "+t.res);
					// res "0" is treated as success. A flag_quanzhi of "Y" shows the dot, and any
					// other value, including null, hides it.
					if ("0".equals(t.res)) {
						if("Y".equals(t.flag_quanzhi)){
							iv_quanzihongdian.setVisibility(View.VISIBLE);
						}else{
							iv_quanzihongdian.setVisibility(View.GONE);
						}
					}else {
						// res "10" calls Utils.Exit before the toast. Any other non-zero res only
						// shows the server's msg.
						if("10".equals(t.res)){
							Utils.Exit();
						}
						LogUtil.showShortToast(context, t.msg);
					}
				}
			}
			
		});
	}
	
	/**
	 * Has one method per tab, called from onClick before that tab is highlighted.
	 */
	public interface OnTabClickCallback {
		public void onHomeTabClick();
		
		public void onZoneTabClick();
		
		public void onShoppingCarTabClick();
		
		public void onKnowTabClick();
		
		public void onMemberTabClick();
	}

}
