/*
 * Binds favorite items to list rows that show a name, a publish time, a content text and a
 * thumbnail image. The list is held by reference, so rows show whatever the caller's list holds
 * when getView runs. Each row inflates its layout once, and its views are cached in a ViewHolder
 * stored as the row's tag and reused when the row is recycled.
 */
package com.norvarex.integral.view.shoppingcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.response.object.WhiffsObj;
import com.norvarex.integral.tools.BitmapUtil;

import java.util.List;

public class YiDianTongShouCangAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mInflater;
	private List<WhiffsObj> list;
	private String flag;
	private int num_shoucang;
	private String str_shoucang;
	private String code;
	
	
	public YiDianTongShouCangAdapter(Context context,List<WhiffsObj> list) {
		super();
		this.list = list;
		mContext = context;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
	}
	
	@Override
	public int getCount() {		
		// A null or empty list counts as zero rows, so an empty adapter can be attached without
		// error.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is read before the null check, and a null item returns convertView untouched,
		// with no fields bound.
		WhiffsObj obj = list.get(position);
		ViewHolder holder = null;
		if (obj != null) {
			// Inflation and the findViewById lookups happen only for a new row; a recycled row
			// reuses the holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_yidiantongshoucang, null);
				
				holder.tv_yidiantong_name = (TextView) convertView.findViewById(R.id.tv_yidiantongshoucang_name);
				holder.tv_yidiantong_time = (TextView) convertView.findViewById(R.id.tv_yidiantongshoucang_time);
				holder.tv_yidiantong_content = (TextView) convertView.findViewById(R.id.tv_yidiantongshoucang_content);
				holder.iv_yidiantong_image = (ImageView) convertView.findViewById(R.id.iv_yidiantongshoucang_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.tv_yidiantong_name.setText(list.get(position).getName_whiff());
			holder.tv_yidiantong_time.setText(list.get(position).getTime_pub());
			holder.tv_yidiantong_content.setText(list.get(position).getContent());
			//加载图片
			String image = NorvaRexApplication.qian_zhui+list.get(position).getThumbnail_whiff();
			// getInstance is called with the context just before the static download call, on
			// every bind.
			BitmapUtil.getInstance(mContext);
			BitmapUtil.download(holder.iv_yidiantong_image, image);	       		
						
		}
		return convertView;
	}
	
	/**
	 * Caches one row's four child views so recycled rows skip the lookups.
	 */
	class ViewHolder {
		private TextView tv_yidiantong_name;//收藏的名称
		private TextView tv_yidiantong_time;//收藏的时间
		private TextView tv_yidiantong_content;//收藏的内容
		private ImageView iv_yidiantong_image;//收藏的图片
	}
}
