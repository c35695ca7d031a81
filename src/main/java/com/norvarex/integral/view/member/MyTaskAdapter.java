/*
 * Adapter that draws MyTaskActivity's task list, one row per MyTaskObj, and reuses row views
 * through a ViewHolder stored in each row's tag. Each row shows the task's remark as its name. The
 * task's flag_task value chooses between a finished style and an open style that shows the points
 * the task awards.
 */
package com.norvarex.integral.view.member;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.model.bean.response.object.MyTaskObj;

import java.util.List;

public class MyTaskAdapter extends BaseAdapter{
	private Context mContext;// 上下文对象
	private LayoutInflater mInflater;// 布局加载器
	private List<MyTaskObj> list;// 我的任务集合

	public MyTaskAdapter(Context context,List<MyTaskObj> list) {
		this.list = list;
		this.mContext = context;
		if (mInflater == null) {// 为空的话重新获取
			mInflater = LayoutInflater.from(context);
		}
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the ListView shows no rows instead of failing.
		return (null != list && !list.isEmpty()) ? list.size() : 0;// 如果参数list的大小不为0，就返回参数list的大小;否则，返回0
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
		final MyTaskObj mto = list.get(position);
		if(mto != null){
			ViewHolder holder;
			// A recycled view already holds its ViewHolder in its tag, so the view lookups run
			// only when a row is first inflated.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.mytask_done, null);
				holder.tv_mytask_taskname = (TextView) convertView.findViewById(R.id.tv_mytask_taskname);
				holder.tv_mytask_yiwancheng = (TextView) convertView.findViewById(R.id.tv_mytask_yiwancheng);
				holder.iv_mytask_nike = (ImageView) convertView.findViewById(R.id.iv_mytask_nike);
				holder.iv_mytast_taskicon = (ImageView) convertView.findViewById(R.id.iv_mytast_taskicon);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			

			
			holder.tv_mytask_taskname.setText(list.get(position).getRemark_rule());
			String flag_task = list.get(position).getFlag_task();
			// A finished task gets the label "已完成", a visible tick and a grey name,
			// rgb(136,136,136). An open task gets a label such as "+20分   >" for a point value of
			// 20, a hidden tick and a darker name, rgb(66,66,66). Both branches set all three
			// properties, so a recycled row never keeps the style of the row it showed before.
			if("Y".equals(flag_task)){
				holder.tv_mytask_yiwancheng.setText("已完成");
				holder.iv_mytask_nike.setVisibility(View.VISIBLE);
				holder.tv_mytask_taskname.setTextColor(Color.rgb(136, 136, 136));
			}else{
				holder.tv_mytask_yiwancheng.setText("+" + list.get(position).getPoint() +"分   >");
				holder.iv_mytask_nike.setVisibility(View.GONE);
				holder.tv_mytask_taskname.setTextColor(Color.rgb(66, 66, 66));
			}
		}
		return convertView;
	}

	class ViewHolder
	{
        private TextView tv_mytask_taskname;// 任务名称
        private TextView tv_mytask_yiwancheng;// 任务完成
        private TextView tv_unmytask_taskname;// 急待完成任务名称
        private TextView tv_unmytask_yiwancheng;// 急待完成任务完成
        private ImageView iv_mytask_nike;// 勾
        private ImageView iv_mytast_taskicon;// 任务图标
    }
}
