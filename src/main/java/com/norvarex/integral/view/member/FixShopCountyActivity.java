/*
 * Third step of the repair-shop area picker. It receives province and city ids and names through
 * intent extras, shows both names, and fetches the city's child areas with the same "5002" request
 * the city screen uses. Tapping a county stores its id and the joined province, city and county
 * name in NorvaRexApplication static fields, then opens RepairShopActivity. The intent itself
 * carries no extras, so the chosen area travels only through those statics.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseActivity;
import com.norvarex.integral.global.NorvaRexApplication;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetCityInfoReq;
import com.norvarex.integral.model.bean.response.GetCityInfoResp;
import com.norvarex.integral.model.bean.response.object.AreasObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.util.List;

import org.apache.http.Header;

public class FixShopCountyActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView					lv_firstshop;
	private TextView					left, right, title, tv_modifycounty2,
			tv_modifycounty5;
	private ModifyMeAreaAdapter			adapter;
	/**
	 * Holds the list the adapter shows, and onItemClick indexes into it by row position.
	 */
	private List<AreasObj>				county_list;
	private String						id_city, id_province, name_city,
			name_province;
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_modifymecounty );
		init();
	}

	private void init() {
		left = (TextView) findViewById( R.id.back );
		left.setOnClickListener( this );
		title = (TextView) findViewById( R.id.tv_title_name );
		title.setText( "区域" );
		lv_firstshop = (ListView) findViewById( R.id.lv_modifymearea );
		// county_list is still null here, and the list gets a fresh adapter once GetArea succeeds.
		adapter = new ModifyMeAreaAdapter( this, county_list );
		lv_firstshop.setAdapter( adapter );
		lv_firstshop.setOnItemClickListener( this );
		Intent intent = getIntent();
		// The launching intent must carry all four extras. FixShopCityActivity supplies exactly
		// these keys.
		Bundle bundle = intent.getExtras();
		 id_city = bundle.getString( "id_city" );
		 id_province = bundle.getString( "id_province" );
		 name_city = bundle.getString( "name_city" );
		 name_province = bundle.getString( "name_province" );
		tv_modifycounty2 = (TextView) findViewById( R.id.tv_modifycounty2 );
		tv_modifycounty5 = (TextView) findViewById( R.id.tv_modifycounty5 );
		tv_modifycounty2.setText( name_province );
		tv_modifycounty5.setText( name_city );
		GetArea( id_city );
	}

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
			case R.id.back :
				finish();
				break;
			default :
				break;
		}
	}

	/**
	 * Res "0" replaces the list, res "10" runs Utils.Exit() and finishes, and any other res toasts
	 * the server message. A transport failure only closes the dialog.
	 */
	public void GetArea( String id_area ) {
		showProgressDialog();
		GetCityInfoReq citys = new GetCityInfoReq();
		citys.code = "5002";
		citys.id_area = id_area;
		NorvaRexApiProvider.GetDownInfo( citys,
				new BaseCallback<GetCityInfoResp>( GetCityInfoResp.class ) {
					@Override
					public void onSuccessful( int statusCode, Header[] headers,
							GetCityInfoResp t ) {
						stopProgressDialog();
						if ( t != null ) {
							LogUtil.E( "getshop res: " + t.res );
							if ( "0".equals( t.res ) ) {
								// The field and the new adapter are set from the same t.areas, so
								// a tapped row position always indexes the list on screen.
								county_list = t.areas;
								adapter = new ModifyMeAreaAdapter(
										FixShopCountyActivity.this,
										county_list );
								lv_firstshop.setAdapter( adapter );
							} else {
								if ( "10".equals( t.res ) ) {
									Utils.Exit();
									finish();
								}
								LogUtil.showShortToast( context, t.msg );
							}
						}
					}

					@Override
					public void onFailure( int statusCode, Header[] headers,
							String responseString, Throwable error ) {
						stopProgressDialog();
					}
				} );
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View v, int position,
			long id ) {
		Utils.NoNet( this );
		// The row position is used directly as the index into county_list.
		String id_county = county_list.get( position ).getId_area();
		String name_county = county_list.get( position ).getName_area();
		Intent intent = new Intent( this, RepairShopActivity.class );
		NorvaRexApplication.fixquyuid = id_county;
		// The names join with no separator, for example "浙江省" + "杭州市" + "西湖区" gives "浙江省杭州市西湖区". A
		// missing extra would appear in the text as "null".
		NorvaRexApplication.fixquyu = name_province + name_city + name_county;
		startActivity( intent );
	}

}
