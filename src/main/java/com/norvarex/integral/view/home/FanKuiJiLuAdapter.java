/*
 * Binds a list of OrderObj records into list rows that show submit time, name, content, an image
 * and an optional reply, and lets the user delete a row. getView reuses rows through a ViewHolder
 * stored as the view tag, fills them from the item at that position, and wires the delete icon to
 * a network check and a confirmation dialog. Confirming calls Delete, which sends the request
 * through NorvaRexApiProvider, then removes the item from the shared list and refreshes the
 * adapter. A failed request only shows a toast.
 */
package com.norvarex.integral.view.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.DeleteDingGouReq;
import com.norvarex.integral.model.bean.response.DeleteDingGouResp;
import com.norvarex.integral.model.bean.response.object.OrderObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.tools.Utils;

import java.util.List;

import org.apache.http.Header;

public class FanKuiJiLuAdapter extends BaseAdapter {

	private Context mContext;
	private List<OrderObj> list;
	private LayoutInflater mInflater;

	public FanKuiJiLuAdapter(Context context, List<OrderObj> list) {
		this.list = list;
		this.mContext = context;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
	}

	public int getCount() {
		// A null list and an empty list both report zero rows, so an adapter built with null shows
		// nothing.
		return (list == null || list.isEmpty()) ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null element skips all binding and returns convertView as it came in, which is null
		// when no row is being recycled.
		final OrderObj mOrderObj = list.get(position);
		if (mOrderObj != null) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_fankuijilu, null);
				holder.tv_dinggouitem_time = (TextView) convertView
						.findViewById(R.id.tv_dinggouitem_time);
				holder.tv_dinggouitem_name = (TextView) convertView
						.findViewById(R.id.tv_dinggouitem_name);
				holder.tv_dinggouitem_beizhu = (TextView) convertView
						.findViewById(R.id.tv_dinggouitem_beizhu);
				holder.tv_dinggou_huifu = (TextView) convertView
						.findViewById(R.id.tv_dinggou_huifu);
				holder.iv_dinggouitem_object = (ImageView) convertView
						.findViewById(R.id.iv_dinggouitem_object);
				holder.iv_dinggouitem_delete = (ImageView) convertView
						.findViewById(R.id.iv_dinggouitem_delete);
				holder.view_huifu=convertView.findViewById(R.id.view_huifu);
				// Storing the holder as the tag lets a recycled view take the else branch and skip
				// every findViewById lookup.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_dinggouitem_time.setText(list.get(position)
					.getTime_submit());
			holder.tv_dinggouitem_name.setText(list.get(position).getName());
			holder.tv_dinggouitem_beizhu.setText(list.get(position).getContent());
			holder.tv_dinggou_huifu.setText("回复："+list.get(position).getReply_order());
			
			String imgUrl = list.get(position).getImage();
			// Only an exact empty string selects the placeholder drawable; any other value is
			// prefixed with NorvaRexApplication.qian_zhui and handed to BitmapUtil.download.
			if ("".equals(imgUrl)) {
				holder.iv_dinggouitem_object.setImageResource(R.drawable.lopal);
			}else{
				BitmapUtil.getInstance(mContext);
				BitmapUtil.download(holder.iv_dinggouitem_object,
						NorvaRexApplication.qian_zhui + imgUrl);

			}
			
			// The reply text and its separator view are switched together, and both must be set
			// back to visible in the else branch because a recycled row keeps its previous
			// visibility.
			if("".equals(list.get(position).getReply_order())){
				holder.tv_dinggou_huifu.setVisibility(View.GONE);
				holder.view_huifu.setVisibility(View.GONE);
			}else{
				holder.tv_dinggou_huifu.setVisibility(View.VISIBLE);
				holder.view_huifu.setVisibility(View.VISIBLE);
			}
			// A new listener is set on every bind, so a recycled delete icon acts on the position
			// it was last bound to.
			holder.iv_dinggouitem_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a connection only a toast appears and no dialog opens.
					if (!Utils.checkNetworkConnection(mContext)) {
						Toast.makeText(mContext, "当前无网络，请检查重试", Toast.LENGTH_SHORT).show();
					}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("提示");
				builder.setMessage("是否删除此条记录？");
				// This button is the one that performs the deletion.
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The request is sent first, then the item is dropped and
						// notifyDataSetChanged redraws the list; the removal does not wait for the
						// server response.
						Delete(list.get(position).getId_order());
						list.remove(position);
						notifyDataSetChanged();
					}
				});
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
					}
			   }
             });

		}

		return convertView;
	}
	class ViewHolder {
		private TextView tv_dinggouitem_time;
		private TextView tv_dinggouitem_name;
		private TextView tv_dinggouitem_beizhu;
		private TextView tv_dinggou_huifu;
		private ImageView iv_dinggouitem_object;
		private ImageView iv_dinggouitem_delete;
		private View view_huifu;
	}
	
	/**
	 * Builds the request with the fixed code and the given order id. The success callback does
	 * nothing, and the failure callback shows a toast through mContext.
	 */
	public void Delete(String id_order) {
		DeleteDingGouReq request = new DeleteDingGouReq();
		request.code = "60015";
		request.id_order=id_order;
		 NorvaRexApiProvider.DeleteDingGou(request, new BaseCallback<DeleteDingGouResp>(
				 DeleteDingGouResp.class) {
			 @Override
			 public void onSuccessful(int statusCode, Header[] headers,
					 DeleteDingGouResp t) {
				 
			 }
			 @Override
			public void onFailure(int statusCode, Header[] headers,
					String msg, Throwable error) {
				 Toast.makeText(mContext, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
				 
			 }
		 });
	}

}
