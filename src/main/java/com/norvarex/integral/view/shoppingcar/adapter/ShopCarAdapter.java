/*
 * Builds the shopping cart rows: each row shows the product name, image and points, plus, in edit
 * mode, a checkbox and an add/subtract counter. Every getView call inflates a new row and stores
 * its views in shared instance fields. When the counter changes, the new quantity is written back
 * into the item as a string and the whole list is posted to the Handler supplied by the owner.
 * selectedMap maps row positions to checkbox state; the constructor fills it for the list size at
 * that time.
 */
package com.norvarex.integral.view.shoppingcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.response.object.ShopCar;
import com.norvarex.integral.tools.BitmapUtil;
import com.norvarex.integral.view.widget.AddAndSubView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车列表的Adapter
 */
public class ShopCarAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Starts true, so checkboxes and counters show until setEditState(false) is called.
	 */
	private boolean isEdit = true;//是否编辑状态
	 private int Num=0;
	private List<ShopCar> list;
	private Handler mHandler;
	/**
	 * Shared by every getView call; these fields always refer to the row most recently bound, not
	 * to a particular row.
	 */
	ShopCar obj ;
	CheckBox cbBox ;
	ImageView ivImgUrl ;
	TextView tvProductname ;
	TextView tvProductPoint ;
	LinearLayout llEdit ;
	TextView tvNum ;
	AddAndSubView subView ;
	
	/**
	 * Public so the owner can read and change selections; each key is a row position and each
	 * value starts at false.
	 */
	public Map<Integer,Boolean> selectedMap;
	
	public ShopCarAdapter(Context context, List<ShopCar> list, Handler mHandler) {
		super();
		this.list = list;
		mContext = context;
		this.mHandler = mHandler;
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
		
		if(selectedMap == null){  
	        selectedMap = new HashMap<Integer, Boolean>();  
	         // One entry per item, all unchecked, created once from the list size at construction
	         // time.
	         for(int i=0;i<list.size();i++){  
	             selectedMap.put(i, false);  
	          }  
	      }  
	}
	
    //用于根据编辑状态决定是否显示选择按钮
    public void setEditState(boolean editState){
        // Only sets the flag; rows already on screen change on the next getView pass.
        this.isEdit = editState;
    }		
	
	@Override
	public int getCount() {
		// The list must not be null here.
		return list.size();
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
	public int getItemViewType(int position) {
		// Keeps the BaseAdapter default, so every row has the same view type.
		return super.getItemViewType(position);
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		try {
			obj = list.get(position);
		}catch (Exception e) {
		}
		if (obj != null) {
			// A fresh row is inflated on every call, so no state carries over from convertView.
			// llEdit is emptied before the new counter is added.
			convertView = mInflater.inflate(R.layout.shopping_cart_item, null);
			// These lookups run on the freshly inflated row, so they never reach a recycled view.
			cbBox = (CheckBox)convertView.findViewById(R.id.check_box) ;
			ivImgUrl = (ImageView)convertView.findViewById(R.id.iv_product);
			tvProductname = (TextView)convertView.findViewById(R.id.tv_product_name) ;
			tvProductPoint = (TextView)convertView.findViewById(R.id.tv_point_prize) ;
			llEdit = (LinearLayout)convertView.findViewById(R.id.ll_edit) ;
			tvNum = (TextView)convertView.findViewById(R.id.tv_num) ;
			// The row position goes into the counter, and the counter passes it back to
			// onNumChange to locate the item.
			subView = new AddAndSubView(mContext, position, 0);
			
			llEdit.removeAllViews();
			tvProductname.setText(obj.getName_prize());
			
			String imagePath = obj.getUrl();
  		   String url = NorvaRexApplication.qian_zhui + imagePath;
  		   
  		   // An empty image path shows the local placeholder drawable; any other path is
  		   // downloaded from qian_zhui plus the path.
  		   if("".equals(imagePath)){
  			     ivImgUrl.setBackgroundResource(R.drawable.lopal);
  		   }else{
  			   BitmapUtil.getInstance(mContext);
  			   BitmapUtil.download(ivImgUrl, url);
  		   }
			
			// In edit mode the checkbox is visible and takes no space otherwise.
			cbBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
			subView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {  
			              
			            @Override  
			            public void onNumChange(View view, int num,int position) {  
			                    try {  
			                            // The count is stored as a string, for example 3 becomes
			                            // "3", and an exception from a bad position is ignored.
			                            list.get(position).setNum_shopcar(num+"");
			                    }catch (Exception e) {
				    }
						
					// The message's obj is the whole list, not the changed item, so the Handler
					// can read every count.
					Message m = Message.obtain();
					m.obj = list;
					
					mHandler.sendMessage(m);

				}  
			});  
			
			tvNum.setText("x "+obj.getNum_shopcar());
			// The stored count must parse as a decimal integer, otherwise parseInt throws and the
			// row is not built.
			subView.setNum(Integer.parseInt(obj.getNum_shopcar()));
			if(isEdit){
				llEdit.setVisibility(View.VISIBLE);
	            tvNum.setVisibility(View.GONE);
	            llEdit.addView(subView);
	            // Unboxes the stored selection for this position, so each position shown needs an
	            // entry in selectedMap.
	            cbBox.setChecked(selectedMap.get(position));
	            
	            // Only the points digits are colored orange: for "120" the span covers characters
	            // 0 to 3, leaving " 分   X " in the default color.
	            SpannableStringBuilder style=new SpannableStringBuilder(obj.getPoint_prize()+" 分   X ");  
	            style.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)),0,obj.getPoint_prize().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	            tvProductPoint.setText(style);
			}else{
				tvNum.setVisibility(View.VISIBLE);
	            llEdit.setVisibility(View.GONE);
	            
	            SpannableStringBuilder style=new SpannableStringBuilder(obj.getPoint_prize()+" 分");  
	            style.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)),0,obj.getPoint_prize().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	            tvProductPoint.setText(style);
			}
			
			// With the multiplier of 1, a point_prize of "120" stores 120 whatever the count is,
			// and a non-numeric value throws here.
			obj.setTotal_point(Integer.parseInt(obj.getPoint_prize())*1);
			
		}
		return convertView;
	}
	
	
	
}
