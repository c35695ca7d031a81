/*
 * Declares state for a profile-editing screen: nickname, real name, gender, detailed address, and
 * spinners for province, city and county with adapters and id lists. onCreate only inflates
 * activity_modifydata and assigns none of the fields below. The views, adapters and id strings
 * therefore stay null, and the name and id lists stay empty.
 */
package com.norvarex.integral.view.member;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.model.bean.response.object.ProvinceObj;

import java.util.ArrayList;
import java.util.List;

public class ModifyDataActivity extends BaseActivity {

	private EditText et_nickname;//昵称
	private EditText et_realname;//姓名
	private RadioGroup rg_sex;//性别
	private RadioButton rb_male;
	private RadioButton rb_female;
	private EditText et_myaddrinfo;//详细地址
	private Spinner spin_addr1;//省
	private Spinner spin_addr2;//市
	private Spinner spin_addr3;//区
	private ArrayAdapter<String> adapterCity;//市的Adapter
	private ArrayAdapter<String> adapterShop;//门店
	private ArrayAdapter<String> adapterCounty;//县的Adapter
	private ArrayAdapter<String> adapterProvince;//省的Adapter
	private int i=0,j=0,k=0;//三个计数器
	private TextView title;
	private TextView tvBack;
	private TextView tv_add;
	private TextView tv_phone;
	private RelativeLayout rela_modifydatamain;
	private Spinner spin_fix;
	private List<ProvinceObj> provinces;
	/**
	 * These lists start as empty ArrayLists rather than null, so they can be appended to without a
	 * null check.
	 */
	private List<String> name_cityList=new ArrayList<String>();//市的name
	private List<String> name_countyList=new ArrayList<String>();//县的name
	private List<String> name_shopList=new ArrayList<String>();//门店的name
	private List<String> id_provinceList=new ArrayList<String>();//省的id
	private List<String> id_cityList=new ArrayList<String>();//市的id
	private List<String> id_countyList=new ArrayList<String>();//县的id
	private List<String> id_shopList=new ArrayList<String>();//门店的id
	private String id_Province;//省的id
	private String id_city;//市的id
	private String id_county;//县的id
	private String id_shop;//门店的id
	private String name_citynow;
	private String name_countynow;
	private String name_shopnow;
	private String id_provincefind;
	private Button btn_save;
	 private String flag="0";
	 /**
	  * Public and null until a LocationClient is assigned. tempMode and tempcoor hold the accuracy
	  * mode and a coordinate-type string for a LocationClientOption.
	  */
	 public LocationClient mLocationClient = null;
	 private LocationClientOption.LocationMode tempMode=LocationClientOption.LocationMode.Hight_Accuracy;
	 private String tempcoor="gcj02";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; no views are looked up and no listeners are attached.
		setContentView(R.layout.activity_modifydata);
	}
}
