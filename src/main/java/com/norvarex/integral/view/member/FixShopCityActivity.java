/*
 * Second step of the repair-shop area picker. It receives a province id and name through intent
 * extras, shows the name, and fetches that province's child areas with a "5002" request. The
 * returned list fills the ListView, and tapping an entry forwards both the province and the chosen
 * city to FixShopCountyActivity.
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
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.GetCityInfoReq;
import com.norvarex.integral.model.bean.response.GetCityInfoResp;
import com.norvarex.integral.model.bean.response.object.AreasObj;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;
import com.norvarex.integral.tools.LogUtil;
import com.norvarex.integral.tools.Utils;

import java.util.List;

import org.apache.http.Header;

public class FixShopCityActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView					lv_firstshop;
	private TextView					left, right, title, tv_modifycity2;
	private ModifyMeAreaAdapter			adapter;
	/**
	 * Holds the list the adapter shows, and onItemClick indexes into it by row position.
	 */
	private List<AreasObj>				city_list;
	private String						id_province, name_province;
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_modifymecity );
		init();
	}

	private void init() {
		left = (TextView) findViewById( R.id.back );
		left.setOnClickListener( this );
		title = (TextView) findViewById( R.id.tv_title_name );
		title.setText( "区域" );
		lv_firstshop = (ListView) findViewById( R.id.lv_modifymearea );
		// city_list is still null here, and the list gets a fresh adapter once GetArea succeeds.
		adapter = new ModifyMeAreaAdapter( this, city_list );
		lv_firstshop.setAdapter( adapter );
		lv_firstshop.setOnItemClickListener( this );
		Intent intent = getIntent();
		// The launching intent must carry the "id_province" and "name_province" extras that are
		// read below.
		Bundle bundle = intent.getExtras();
		 id_province = bundle.getString( "id_province" );
		 name_province = bundle.getString( "name_province" );
		tv_modifycity2 = (TextView) findViewById( R.id.tv_modifycity2 );
		tv_modifycity2.setText( name_province );
		GetArea( id_province );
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
	 * The request asks for the areas under id_area. Res "0" replaces the list, res "10" runs
	 * Utils.Exit() and finishes, and any other res toasts the server message. A transport failure
	 * only closes the dialog.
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
								city_list = t.areas;
								adapter = new ModifyMeAreaAdapter(
										FixShopCityActivity.this, city_list );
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
		Intent intent = new Intent( this, FixShopCountyActivity.class );
		// The row position is used directly as the index into city_list.
		String id_city = city_list.get( position ).getId_area();
		String name_city = city_list.get( position ).getName_area();
		// Both the province and the city ids and names are forwarded, so the county screen can
		// show the full path and build the combined name.
		intent.putExtra( "id_city", id_city );
		intent.putExtra( "id_province", id_province );
		intent.putExtra( "name_city", name_city );
		intent.putExtra( "name_province", name_province );
		startActivity( intent );
	}
}
