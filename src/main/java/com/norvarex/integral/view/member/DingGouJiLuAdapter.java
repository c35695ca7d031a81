/*
 * Binds a list of order records to item_dinggoujilu rows in a ListView and lets the user delete a
 * record. getView reuses inflated rows through a ViewHolder kept in the view tag. It fills in the
 * time, image, name, quantity, note and an optional reply, and wires up the delete icon. Deleting
 * checks for a network connection and asks for confirmation. It then sends a request through
 * Delete with the record's id and removes the entry from the shared list at once.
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

public class DingGouJiLuAdapter extends BaseAdapter{

	/**
	 * This is the caller's list itself, since only the reference is stored. The delete dialog
	 * removes entries from it in place, and getView reads it by position.
	 */
	private List<OrderObj> list;
	private LayoutInflater mInflater;
	private Context mContext;
	public DingGouJiLuAdapter(Context context,List<OrderObj> list){
		this.list = list;
		mContext = context;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
			}
		}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so the ListView asks for no positions and
		// neither getItem nor getView is reached.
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
		
		OrderObj order = list.get(position);
		// A null entry skips all binding and returns convertView as it was passed in, which may be
		// null.
		if(order != null){
	
			ViewHolder holder;
			// New rows inflate the layout and cache each child lookup in a ViewHolder stored as
			// the tag. Recycled rows reuse that holder, so every field below is set again on each
			// bind to replace the previous row's values.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_dinggoujilu, null);
				holder.tv_dinggouitem_time = (TextView) convertView.findViewById(R.id.tv_dinggouitem_time);
				holder.tv_dinggouitem_name = (TextView) convertView.findViewById(R.id.tv_dinggouitem_name);
				holder.tv_dinggouitem_num = (TextView) convertView.findViewById(R.id.tv_dinggouitem_num);
				holder.tv_dinggouitem_beizhu = (TextView) convertView.findViewById(R.id.tv_dinggouitem_beizhu);
				holder.tv_dinggou_huifu = (TextView) convertView.findViewById(R.id.tv_dinggou_huifu);
				holder.iv_dinggouitem_delete = (ImageView) convertView.findViewById(R.id.iv_dinggouitem_delete);
				holder.iv_dinggouitem_object = (ImageView) convertView.findViewById(R.id.iv_dinggouitem_object);
				holder.view_huifu = convertView.findViewById(R.id.view_huifu);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			holder.tv_dinggouitem_time.setText(list.get(position).getTime_submit());
			//加载图片
			String url = list.get(position).getImage();
			// An empty image path shows the built-in placeholder. Any other value is appended to
			// NorvaRexApplication.qian_zhui and loaded.
			if("".equals(url)){
				holder.iv_dinggouitem_object.setImageResource(R.drawable.lopal);
			}else{
				BitmapUtil.getInstance(mContext);
				BitmapUtil.download(holder.iv_dinggouitem_object, NorvaRexApplication.qian_zhui+url);
			}
			holder.tv_dinggouitem_name.setText(list.get(position).getName());
			holder.tv_dinggouitem_num.setText("数量:  "+list.get(position).getNum());
			holder.tv_dinggouitem_beizhu.setText(list.get(position).getContent());
			holder.tv_dinggou_huifu.setText("回复："+list.get(position).getReply_order());
			// An empty reply hides both the reply text and its separator view. Any other value
			// makes both visible again, which matters when the row was recycled from a hidden one.
			if("".equals(list.get(position).getReply_order())){
				holder.tv_dinggou_huifu.setVisibility(View.GONE);
				holder.view_huifu.setVisibility(View.GONE);
			}else{
				holder.tv_dinggou_huifu.setVisibility(View.VISIBLE);
				holder.view_huifu.setVisibility(View.VISIBLE);
			}
			//定购记录删除
			holder.iv_dinggouitem_delete.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Without a connection only a toast appears, and neither the dialog nor the
					// request is created.
					if(!Utils.checkNetworkConnection(mContext)){
						Toast.makeText(mContext, "当前无网络，请检查重试" , Toast.LENGTH_SHORT).show();
					}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle("提示");
					builder.setMessage("是否删除此条记录？");
					// The affirmative label is on the negative button, so this handler is the one
					// that deletes.
					builder.setNegativeButton("是", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							//销毁数据
							Delete(list.get(position).getId_order());
							// The row is removed locally right after the request is sent, without
							// waiting for the server's answer. It uses the position captured when
							// this row was last bound.
							list.remove(position);
							notifyDataSetChanged();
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
				}
				
			});
		}
		return convertView;
	}
	
	class ViewHolder{
		private TextView tv_dinggouitem_time,tv_dinggouitem_name,tv_dinggouitem_num,tv_dinggouitem_beizhu,tv_dinggou_huifu;
		private ImageView iv_dinggouitem_object,iv_dinggouitem_delete;
		private View view_huifu;
	}
	
/**
 * 删除定购记录
 * @param id_order
 */
	public void Delete(String id_order){
		// Builds the request from the fixed operation code and the order id, then posts it.
		// Neither callback touches the adapter, because the caller has already removed the row.
		DeleteDingGouReq del = new DeleteDingGouReq();
		del.code = "60015";
		del.id_order = id_order;
		NorvaRexApiProvider.DeleteDingGou(del, new BaseCallback<DeleteDingGouResp>(DeleteDingGouResp.class){

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg,
					Throwable error) {
				
			}

			@Override
			public void onSuccessful(int statusCode, Header[] headers,
					DeleteDingGouResp t) {
			
				
			}
			
		});
		
	}
}
