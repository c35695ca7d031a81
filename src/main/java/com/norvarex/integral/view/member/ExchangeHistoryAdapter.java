/*
 * Binds exchange orders to item_myexchangeka rows and lets the user request cancellation of an
 * order that has not shipped. getView reuses rows through a ViewHolder tag and fills in the order
 * number, prize name, time, image and points. The delivery flag decides the two status lines and
 * whether the cancel icon shows. Confirming the cancel dialog calls TuiHuo with the bill id, the
 * row position and that row's views. A successful response then changes the entry's flag and
 * updates those views directly.
 */
package com.norvarex.integral.view.member;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.TuiHuoReq;
import com.norvarex.integral.model.bean.response.TuiHuoResp;
import com.norvarex.integral.model.bean.response.object.CardsObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.LogUtil;

import java.util.List;

import org.apache.http.Header;

public class ExchangeHistoryAdapter extends BaseAdapter{

	private List<CardsObj> list;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Both are overwritten on every getView call with the current row's image path and its full
	 * address. They carry nothing from one row to the next.
	 */
	private String head,url;
	public ExchangeHistoryAdapter(Context context,List<CardsObj> list)
	{
		this.list = list;
		mContext = context;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
	}
	
	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so getView is never asked for a position.
		return list != null && !list.isEmpty() ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		CardsObj card = list.get(position);
		// A null card skips all binding and returns convertView as passed, which may be null.
		if(card != null){
			
			final ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_myexchangeka, null);
				holder.iv_object = (ImageView) convertView.findViewById(R.id.iv_object);
				holder.tv_dingdanhao = (TextView) convertView.findViewById(R.id.tv_dingdanhaoinfo);
				holder.tv_objectname = (TextView) convertView.findViewById(R.id.tv_objectname);
				holder.tv_objecttime = (TextView) convertView.findViewById(R.id.tv_objecttimeinfo);
				holder.tv_cardnumber = (TextView) convertView.findViewById(R.id.tv_cardnumber);
				holder.tv_cardpass = (TextView) convertView.findViewById(R.id.tv_cardpass);
				holder.tv_objectpoint = (TextView) convertView.findViewById(R.id.tv_objectpointinfo);
				holder.iv_tuihuo = (ImageView)convertView.findViewById(R.id.iv_tuihuo);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_dingdanhao.setText(list.get(position).getId_bill());
			holder.tv_objectname.setText(list.get(position).getName_prize());
			holder.tv_objecttime.setText(list.get(position).getTime_bill());
		
			//申请退货
			holder.iv_tuihuo.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle("提示");
					builder.setMessage("是否取消订单？");
					// The affirmative label is on the negative button, so this handler sends the
					// cancel request. The list changes only once the response reports success.
					builder.setNegativeButton("是", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							TuiHuo(list.get(position).getId_bill(),position,holder.iv_tuihuo,holder.tv_cardnumber);
							}
						});
					builder.setPositiveButton("否", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					
					});
					builder.create().show();
				
				}
				
			});
			
        //加载图片
			head = list.get(position).getUrl();
			// A non-empty path is appended to NorvaRexApplication.qian_zhui and downloaded. An
			// empty path sets the placeholder as the view's background rather than its image.
			url = NorvaRexApplication.qian_zhui+head;
			if("".equals(head)){
				holder.iv_object.setBackgroundResource(R.drawable.lopal);
			}else{
				BitmapUtil.getInstance(mContext);
				BitmapUtil.download(holder.iv_object, url);
			}		
		    holder.tv_objectpoint.setText(list.get(position).getPoint_prize());	    	
		    holder.tv_cardpass.setVisibility(View.VISIBLE);
			// N shows an unshipped status with the quantity and keeps the cancel icon. Y hides the
			// icon, and for flag_type C it shows the card number and password instead of a shipped
			// status. C and D show cancelled and pending-cancel states with the quantity. Any
			// other flag sets neither the status lines nor the icon, so a recycled row keeps its
			// previous values.
			if("N".equals(list.get(position).getFlag_delivery())){
				holder.tv_cardnumber.setText("状态："+ "未发货");
				holder.tv_cardpass.setText("数量："+list.get(position).getNum_delivery());
				holder.iv_tuihuo.setVisibility(View.VISIBLE);
			}else if("Y".equals(list.get(position).getFlag_delivery())){
				holder.iv_tuihuo.setVisibility(View.GONE);
				if("C".equals(list.get(position).getFlag_type())){
					holder.tv_cardnumber.setText("卡号："+list.get(position).getNo_card());
					holder.tv_cardpass.setText("卡密："+list.get(position).getPwd_card());
				}else{
					holder.tv_cardnumber.setText("状态：" + "已发货");
					holder.tv_cardpass.setText("数量："+list.get(position).getNum_delivery());				
				}
			}else if("C".equals(list.get(position).getFlag_delivery())){
				holder.iv_tuihuo.setVisibility(View.GONE);
				holder.tv_cardnumber.setText("状态：已取消");
				holder.tv_cardpass.setText("数量："+list.get(position).getNum_delivery());
			}else if("D".equals(list.get(position).getFlag_delivery())){
				holder.iv_tuihuo.setVisibility(View.GONE);
				holder.tv_cardnumber.setText("状态：取消审批中");
				holder.tv_cardpass.setText("数量："+list.get(position).getNum_delivery());
			}
		
			notifyDataSetChanged();
		
		}
		return convertView;
	}
	
	class ViewHolder{
		private ImageView iv_object,iv_tuihuo;
		private TextView tv_objectsendinfo,tv_cardpass,tv_objecttime,tv_objectname,tv_cardnumber,tv_objectpoint,tv_dingdanhao;
	}
	
	/**
	 * 申请退货
	 */
	public void TuiHuo(String id_bill,final int position,final ImageView iv,final TextView tv){
		// Sends the cancel request with the bill id and a fixed operation code. A failed call only
		// shows a network-error toast.
		TuiHuoReq req = new TuiHuoReq();
		req.id_bill = id_bill;
		req.code = "40011";
		NorvaRexApiProvider.TuiHuo(req, new BaseCallback<TuiHuoResp>(TuiHuoResp.class){

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg,
					Throwable error) {
				LogUtil.showShortToast(mContext, "网络异常，请稍后重试");
			}

			@Override
			public void onSuccessful(int statusCode, Header[] headers, TuiHuoResp res) {
				// Only result "0" updates the views and sets the flag to "D", so later binds of this
				// row show the pending-cancel state. A failure or any other result leaves them as
				// they are.
				if(res != null){
					LogUtil.E("tuihuo res: " + res.res);
					if("0".equals(res.res)){
						list.get(position).setFlag_delivery("D");
						tv.setText("状态：取消审批中");
						iv.setVisibility(View.GONE);
					}
					
				}
			}
			
		});
		
	}
}
