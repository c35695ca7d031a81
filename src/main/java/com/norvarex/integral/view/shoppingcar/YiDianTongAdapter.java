/*
 * Binds a list of WhiffsObj records into rows that show a name, time, text, collect and comment
 * counts and a thumbnail, plus buttons to collect, comment, share and open details. getView
 * inflates or reuses a row through ViewHolder, fills it from the item, and attaches fresh click
 * listeners that first check the network connection. The collect button changes the item's count
 * and flag in the list before sending the request, then calls notifyDataSetChanged so the row is
 * redrawn from the changed item. For sharing, GetShare stores the server's share fields in this
 * adapter and its success callback then calls Share; type "1" items call GetHongBao instead.
 */
package com.norvarex.integral.view.shoppingcar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.callback.ShareContentCustomizer;
import com.norvarex.integral.model.bean.request.GetHongBaoReq;
import com.norvarex.integral.model.bean.request.GetShareReq;
import com.norvarex.integral.model.bean.request.ShouCangReq;
import com.norvarex.integral.model.bean.response.GetHongBaoResp;
import com.norvarex.integral.model.bean.response.GetShareResp;
import com.norvarex.integral.model.bean.response.ShouCangResp;
import com.norvarex.integral.model.bean.response.object.WhiffsObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.util.List;

import org.apache.http.Header;

public class YiDianTongAdapter extends BaseAdapter {

	/**
	 * Kept by reference, not copied: the collect click edits these items in place, so whoever owns
	 * the list sees the new counts and flags.
	 */
	private List<WhiffsObj> list;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Width in pixels for each thumbnail; getView derives a 16:9 height from it.
	 */
	private double itemWidth;
	/**
	 * Scratch value holding the is_collection of the row most recently bound; each getView call
	 * overwrites it, so it has meaning only inside that call.
	 */
	private String flag;
	/**
	 * These scratch fields are shared by every row's collect listener and are rewritten on each
	 * click.
	 */
	private String num;
	private int num_shoucang;
	private String str_shoucang;
	private String code;

	public YiDianTongAdapter(Context mContext, List<WhiffsObj> list,
			double itemWidth) {
		this.list = list;
		this.mContext = mContext;
		this.itemWidth = itemWidth;
		// 获取LayoutInflater对象
		if (mInflater == null)
			mInflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		// A null or empty list gives 0, so the list view shows no rows instead of throwing.
		return list != null && !list.isEmpty()?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs follow list order and shift if items are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		WhiffsObj wo = list.get(position);
		// For a null item no binding happens and the incoming view is returned as is.
		if (wo != null) {
			final ViewHolder holder;
			// A row is inflated only when there is no view to recycle. A recycled row keeps the
			// previous item's state, so every state below is set on each bind.
			if (convertView == null) {
				holder = new ViewHolder();
				// 获取组件布局
				convertView = mInflater.inflate(R.layout.item_yidiantong, null);

				// 找ID
				holder.tv_yidiantong_name = (TextView) convertView
						.findViewById(R.id.tv_yidiantong_name);
				holder.tv_yidiantong_time = (TextView) convertView
						.findViewById(R.id.tv_yidiantong_time);
				holder.tv_yidiantong_content = (TextView) convertView
						.findViewById(R.id.tv_yidiantong_content);
				holder.tv_yidiantongitem_shoucang = (TextView) convertView
						.findViewById(R.id.tv_yidiantongitem_shoucang);
				holder.tv_yidiantongitem_pinglun = (TextView) convertView
						.findViewById(R.id.tv_yidiantongitem_pinglun);
				
				holder.iv_yidiantong_image = (ImageView) convertView
						.findViewById(R.id.iv_yidiantong_image);
				holder.iv_yidiantongitem_shoucang = (ImageView) convertView.findViewById(R.id.iv_yidiantongitem_shoucang);
				
				holder.rela_yidiantongitem_shoucang = (RelativeLayout) convertView.findViewById(R.id.rela_yidiantongitem_shoucang);
				holder.rela_yidiantongitem_pinglun = (RelativeLayout) convertView.findViewById(R.id.rela_yidiantongitem_pinglun);
				holder.rela_yidiantongitem_fenxiang = (RelativeLayout) convertView.findViewById(R.id.rela_yidiantongitem_fenxiang);
				
				holder.line_yidiantongitem_detail = (LinearLayout) convertView.findViewById(R.id.line_yidiantongitem_detail);
				
				// The holder is stored as the view's tag so later binds skip the findViewById
				// lookups.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			//赋值
			holder.tv_yidiantong_name.setText(list.get(position).getName_whiff());
			holder.tv_yidiantong_time.setText(list.get(position).getTime_pub());
			holder.tv_yidiantong_content.setText(list.get(position).getContent());
			holder.tv_yidiantongitem_shoucang.setText(list.get(position).getNum_collection());
			holder.tv_yidiantongitem_pinglun.setText(list.get(position).getNum_comments());
			
			
			//图片处理
			String img_url = NorvaRexApplication.qian_zhui + list.get(position).getThumbnail_whiff();
			flag = list.get(position).getIs_collection();
			LogUtil.E("flag:" + flag);
			if (!TextUtils.isEmpty(img_url)) {
				BitmapUtil.getInstance(mContext);
				BitmapUtil.download(holder.iv_yidiantong_image, img_url);
			}
			
			// The cast applies before the division, and integer division truncates. For example,
			// itemWidth 1080.7 becomes 1080, then 1080 / 16 = 67, and 67 * 9 = 603 px high.
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
					(int) itemWidth, (int) itemWidth / 16 * 9);
			holder.iv_yidiantong_image.setLayoutParams(imageParams);

			// The tag records the shown state on the image view itself. The click listener reads
			// this tag rather than the flag field, which by then may belong to another row.
			if ("Y".equals(flag)) {
				holder.iv_yidiantongitem_shoucang.setImageResource(R.drawable.qz_z2);
				holder.iv_yidiantongitem_shoucang.setTag("hong");
			} else {
				holder.iv_yidiantongitem_shoucang.setImageResource(R.drawable.qz_z);
				holder.iv_yidiantongitem_shoucang.setTag("bai");
			}
			
			// Final copies so the listeners can capture them; they are fixed when the row is
			// bound.
			final String id_whiff = list.get(position).getId_whiff();
			final String type = list.get(position).getType_whiff();
			// Type "0" shows collect, comment and share. Types "1" and "2" hide collect and
			// comment and show only share.
			if ("0".equals(type)){
				holder.rela_yidiantongitem_shoucang.setVisibility(View.VISIBLE);
				holder.rela_yidiantongitem_pinglun.setVisibility(View.VISIBLE);
				holder.rela_yidiantongitem_fenxiang.setVisibility(View.VISIBLE);
			}else if ("1".equals(type)){
				holder.rela_yidiantongitem_shoucang.setVisibility(View.GONE);
				holder.rela_yidiantongitem_pinglun.setVisibility(View.GONE);
				holder.rela_yidiantongitem_fenxiang.setVisibility(View.VISIBLE);
			}else if ("2".equals(type)){
				holder.rela_yidiantongitem_shoucang.setVisibility(View.GONE);
				holder.rela_yidiantongitem_pinglun.setVisibility(View.GONE);
				holder.rela_yidiantongitem_fenxiang.setVisibility(View.VISIBLE);
			}
			
			// Listeners are reattached on every bind so that a recycled row's buttons act on its
			// current position.
			holder.rela_yidiantongitem_shoucang.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!Utils.checkNetworkConnection(mContext)){
						Toast.makeText(mContext, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					}else{
						// The tag is not changed here. Instead, notifyDataSetChanged below rebinds
						// the row, and that rebind resets both the tag and the icon from the
						// changed is_collection.
						if ("hong".equals(holder.iv_yidiantongitem_shoucang.getTag())){
							holder.iv_yidiantongitem_shoucang.setImageResource(R.drawable.qz_z);
							num = list.get(position).getNum_collection();
							// The stored count must be a numeric string, or Integer.valueOf throws
							// NumberFormatException. For example, "12" becomes 11 and is stored
							// back as "11".
							num_shoucang = Integer.valueOf(num);
							num_shoucang = num_shoucang - 1;
							str_shoucang = String.valueOf(num_shoucang);
							// The item is updated before the request is sent. The callbacks in
							// QuXiaoShouCang and ShouCang never touch the item, so the local count
							// and flag stay as set here whatever the server answers.
							list.get(position).setNum_collection(str_shoucang);
							list.get(position).setIs_collection("N");
							// This request code goes into ShouCangReq. The collect branch below
							// uses "7004" with ShouCang instead.
							code = "7005";
							QuXiaoShouCang(code,id_whiff);
						}else{
							holder.iv_yidiantongitem_shoucang.setImageResource(R.drawable.qz_z2);
							num = list.get(position).getNum_collection();
							num_shoucang = Integer.valueOf(num);
							num_shoucang = num_shoucang + 1;
							str_shoucang = String.valueOf(num_shoucang);
							list.get(position).setNum_collection(str_shoucang);
							list.get(position).setIs_collection("Y");
							code = "7004";
							ShouCang(code,id_whiff);
						}
						// Redraws the visible rows so the count text and collect icon reflect the
						// edited item.
						notifyDataSetChanged();
					}
				}
			});
			
			holder.rela_yidiantongitem_pinglun.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!Utils.checkNetworkConnection(mContext)){
						Toast.makeText(mContext, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					}else{
						// The comment screen gets the item ID through this application-wide static
						// field, not through an intent extra.
						NorvaRexApplication.yidiantongid = list.get(position).getId_whiff();
						Intent intent = new Intent(mContext,YiDianTongPingLunActivity.class);
						mContext.startActivity(intent);
					}
				}
			});
			
			holder.rela_yidiantongitem_fenxiang.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!Utils.checkNetworkConnection(mContext)){
						Toast.makeText(mContext, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					}else{
						// Only types "0" and "1" send a request. Any other type, "2" included,
						// does nothing here even though its share button is visible.
						if ("0".equals(type)){
							GetShare(list.get(position).getId_whiff());
						}else if ("1".equals(type)){
							GetHongBao(list.get(position).getId_whiff());
						}
					}
				}
			});
			
			holder.line_yidiantongitem_detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!Utils.checkNetworkConnection(mContext)){
						Toast.makeText(mContext, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent(mContext,
								YiDianTongDetailActivity.class);
						// The extras carry the item's current state, including any collect change
						// made locally in this adapter.
						intent.putExtra("id_whiff",list.get(position).getId_whiff());
						intent.putExtra("is_collection",list.get(position).getIs_collection());
						intent.putExtra("num_collection",list.get(position).getNum_collection());
						intent.putExtra("num_comments",list.get(position).getNum_comments());
						mContext.startActivity(intent);
						// The clicked position is saved in a static application field after the
						// activity is started.
						NorvaRexApplication.position = position;
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * Caches the row's child views. One holder is created per inflated row and is found again
	 * through the row's tag.
	 */
	class ViewHolder {
		private TextView tv_yidiantong_name;
		private TextView tv_yidiantong_time;
		private TextView tv_yidiantong_content;
		private TextView tv_yidiantongitem_shoucang;
		private TextView tv_yidiantongitem_pinglun;
		
		private ImageView iv_yidiantong_image;
		private ImageView iv_yidiantongitem_shoucang;
		
		private RelativeLayout rela_yidiantongitem_shoucang;
		private RelativeLayout rela_yidiantongitem_pinglun;
		private RelativeLayout rela_yidiantongitem_fenxiang;
		
		private LinearLayout line_yidiantongitem_detail;

	}
	
	
	
	/*------------------------------每个item中的收藏，取消收藏和分享-------------------------------------*/
	//收藏
	public void ShouCang(String code,String id_whiff) {
		// The user comes from Utils.getUserId and the item from the captured ID. The response is
		// only logged, and failure is ignored.
		ShouCangReq req = new ShouCangReq();
		req.code = code;
		req.id_user = Utils.getUserId();
		req.id_whiff = id_whiff;
		NorvaRexApiProvider.ShouCang(req,
	    		new BaseCallback<ShouCangResp>(ShouCangResp.class) {
	        @Override  
	        public void onSuccessful(int statusCode, Header[] headers,  
	        		ShouCangResp t) {
	            if(t != null) {
	            	LogUtil.E("shoucang res: " + t.res);
	            }
	        }  
	  
	        @Override  
	        public void onFailure(int statusCode, Header[] headers,  
	                String rawJsonData, Throwable throwable) {   
	        }  
	    });
	}
	
	//取消收藏
	public void QuXiaoShouCang(String code,String id_whiff) {
		// Builds the same ShouCangReq as ShouCang but sends it through a different provider call.
		// Its response handling matches ShouCang's.
		ShouCangReq req = new ShouCangReq();
		req.code = code;
		req.id_user = Utils.getUserId();
		req.id_whiff = id_whiff;
		NorvaRexApiProvider.QuXiaoShouCang(req,
	    		new BaseCallback<ShouCangResp>(ShouCangResp.class) {
	        @Override  
	        public void onSuccessful(int statusCode, Header[] headers,  
	        		ShouCangResp t) {
	            if(t != null) {
	            	LogUtil.E("shoucang res: " + t.res);
	            }
	        }  
	  
	        @Override  
	        public void onFailure(int statusCode, Header[] headers,  
	                String rawJsonData, Throwable throwable) {   
	        }  
	    });
	}
	
	//分享
	private String share_url;
	/**
	 * These hold the share data from the most recent successful GetShare response. Share reads
	 * them, so they must be set before Share runs.
	 */
	private String share_title;
	private String share_image;
	private String share_content;

	/**
	 * The request is asynchronous, so Share is called from the success callback after the fields
	 * are filled. If two shares overlap, the later response overwrites the fields.
	 */
	public void GetShare(String id_whiff) {
		GetShareReq req = new GetShareReq();
		req.code = "7008";
		req.id_whiff = id_whiff;
		NorvaRexApiProvider.GetShare(req,
	    		new BaseCallback<GetShareResp>(GetShareResp.class) {
	        @Override  
	        public void onSuccessful(int statusCode, Header[] headers,  
	        		GetShareResp t) {
	            if(t != null) {
	            	LogUtil.E("getshare res: " + t.res);
	            	// Only a result of "0" fills the fields and opens the share screen. Any other
	            	// result is just logged.
	            	if ("0".equals(t.res)){
	            		share_content = t.content;
	            		share_url = t.url;
	            		share_image = t.image;
	            		share_title = t.title;
	            		Share();
	            	}
	            }
	        }  
	  
	        @Override  
	        public void onFailure(int statusCode, Header[] headers,  
	                String rawJsonData, Throwable throwable) {   
	        	LogUtil.showShortToast(mContext, "分享失败");
	        }  
	    });
	}
	
	//上方上数据分享出去具体分享到哪个平台由用户自己选择
	public void Share(){
		// The SDK is initialised with the context each time, before the OnekeyShare panel is
		// built.
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.setShareContentCustomizeCallback(new ShareContentCustomizer());
		// The customizer is set before the content, so it applies to this share.
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, "金牌维修通");
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitle(share_title);
		oks.setTitleUrl(share_url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(share_content);
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setImageUrl(share_image);
		oks.setUrl(share_url);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("评论。。。");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite("金牌维修通");
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(share_url);

		// 启动分享GUI
		oks.show(mContext);
	}
	
	//领取红包
	public void GetHongBao(String id_whiff){
		// Asks the server to grant this item's reward to the current user.
		GetHongBaoReq req = new GetHongBaoReq();
		req.code = "70021";
		req.id_user = Utils.getUserId();
		req.id_whiff = id_whiff;
		NorvaRexApiProvider.GetHongBao(req,
	    		new BaseCallback<GetHongBaoResp>(GetHongBaoResp.class) {
	        @Override  
	        public void onSuccessful(int statusCode, Header[] headers,  
	        		GetHongBaoResp t) {
	            if(t != null) {
	            	LogUtil.E("gethongbao res: " + t.res);
	            	// The server's message is shown whatever the result code; only a null response
	            	// shows nothing.
	            	LogUtil.showShortToast(mContext, t.msg);
	            }
	        }  
	  
	        @Override  
	        public void onFailure(int statusCode, Header[] headers,  
	                String rawJsonData, Throwable throwable) {   
	        	LogUtil.showShortToast(mContext, "领取失败，请稍后重试");
	        }  
	    });
	}
}
