/*
 * Static facade for a remote HTTP API: each public method takes a request bean and a typed
 * callback, and hands them to the inherited postRequest together with an endpoint URL. The URL is
 * built by appending a relative path to UrlCtnt.BASEIP. The paths fall into four groups: login/,
 * bill/, personal/ and discovery/. No method keeps state, checks its arguments, or enforces an
 * order between calls, so any sequencing (for example fetching a code before checking it) is up to
 * the caller. Every method returns void, so a result can reach the caller only through the
 * callback object it passed in.
 */
package com.norvarex.integral.model.webService;

import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.ApplyShopReq;
import com.norvarex.integral.model.bean.request.AutoLoginReq;
import com.norvarex.integral.model.bean.request.BuyReq;
import com.norvarex.integral.model.bean.request.CaptchaReq;
import com.norvarex.integral.model.bean.request.ChouJiangReq;
import com.norvarex.integral.model.bean.request.CommuReq;
import com.norvarex.integral.model.bean.request.CreateUserReq;
import com.norvarex.integral.model.bean.request.DailySignReq;
import com.norvarex.integral.model.bean.request.DeleteDingGouReq;
import com.norvarex.integral.model.bean.request.DeleteaddrReq;
import com.norvarex.integral.model.bean.request.DetailReq;
import com.norvarex.integral.model.bean.request.DingGouJiLuReq;
import com.norvarex.integral.model.bean.request.ExitReq;
import com.norvarex.integral.model.bean.request.FaSongDuanXinReq;
import com.norvarex.integral.model.bean.request.FindPassReq;
import com.norvarex.integral.model.bean.request.FirstReq;
import com.norvarex.integral.model.bean.request.FriendDetailReq;
import com.norvarex.integral.model.bean.request.GetCityInfoReq;
import com.norvarex.integral.model.bean.request.GetCodeNameReq;
import com.norvarex.integral.model.bean.request.GetFixShopInfoReq;
import com.norvarex.integral.model.bean.request.GetFriendListReq;
import com.norvarex.integral.model.bean.request.GetHongBaoReq;
import com.norvarex.integral.model.bean.request.GetInfoReq;
import com.norvarex.integral.model.bean.request.GetMyREcommendTwoReq;
import com.norvarex.integral.model.bean.request.GetNameReq;
import com.norvarex.integral.model.bean.request.GetPrizeReq;
import com.norvarex.integral.model.bean.request.GetReceiveAddrReq;
import com.norvarex.integral.model.bean.request.GetRegReq;
import com.norvarex.integral.model.bean.request.GetShareReq;
import com.norvarex.integral.model.bean.request.GetShopReq;
import com.norvarex.integral.model.bean.request.GetTuCaoReq;
import com.norvarex.integral.model.bean.request.GetTuiJianReq;
import com.norvarex.integral.model.bean.request.HaoYouPaiMingReq;
import com.norvarex.integral.model.bean.request.HomeReq;
import com.norvarex.integral.model.bean.request.HuoDongDetailReq;
import com.norvarex.integral.model.bean.request.IsReadReq;
import com.norvarex.integral.model.bean.request.IsSystemReq;
import com.norvarex.integral.model.bean.request.JiFenHongDianReq;
import com.norvarex.integral.model.bean.request.JiFenHuoDongReq;
import com.norvarex.integral.model.bean.request.JiangPinReq;
import com.norvarex.integral.model.bean.request.JiangPinTiJiaoReq;
import com.norvarex.integral.model.bean.request.JingWeiReq;
import com.norvarex.integral.model.bean.request.KnowReq;
import com.norvarex.integral.model.bean.request.LoginReq;
import com.norvarex.integral.model.bean.request.LuckyDetailReq;
import com.norvarex.integral.model.bean.request.LunTanReq;
import com.norvarex.integral.model.bean.request.MessageReq;
import com.norvarex.integral.model.bean.request.MobileReq;
import com.norvarex.integral.model.bean.request.ModifyShopCarReq;
import com.norvarex.integral.model.bean.request.ModifyShopReq;
import com.norvarex.integral.model.bean.request.MyExchangeReq;
import com.norvarex.integral.model.bean.request.MyInfoReq;
import com.norvarex.integral.model.bean.request.MyLevelReq;
import com.norvarex.integral.model.bean.request.MyPointReq;
import com.norvarex.integral.model.bean.request.MyRecommendThreeReq;
import com.norvarex.integral.model.bean.request.MyRecommendTwoReq;
import com.norvarex.integral.model.bean.request.MyTaskReq;
import com.norvarex.integral.model.bean.request.MyTwoCodeReq;
import com.norvarex.integral.model.bean.request.NewBuildaddrReq;
import com.norvarex.integral.model.bean.request.PayReq;
import com.norvarex.integral.model.bean.request.PictureReq;
import com.norvarex.integral.model.bean.request.PointHistoryReq;
import com.norvarex.integral.model.bean.request.PointRankNowReq;
import com.norvarex.integral.model.bean.request.PointRankReq;
import com.norvarex.integral.model.bean.request.QuYuPaiMingReq;
import com.norvarex.integral.model.bean.request.QuanZiHongDianReq;
import com.norvarex.integral.model.bean.request.RegisterReq;
import com.norvarex.integral.model.bean.request.RepairShopContentReq;
import com.norvarex.integral.model.bean.request.SaveInfoReq;
import com.norvarex.integral.model.bean.request.ScanLocationReq;
import com.norvarex.integral.model.bean.request.ScanReq;
import com.norvarex.integral.model.bean.request.SendPingLunReq;
import com.norvarex.integral.model.bean.request.SharePointReq;
import com.norvarex.integral.model.bean.request.ShareReq;
import com.norvarex.integral.model.bean.request.ShopCarReq;
import com.norvarex.integral.model.bean.request.ShopDeleteReq;
import com.norvarex.integral.model.bean.request.ShouCangReq;
import com.norvarex.integral.model.bean.request.SignReq;
import com.norvarex.integral.model.bean.request.TuCaoJiLuReq;
import com.norvarex.integral.model.bean.request.TuCaoReq;
import com.norvarex.integral.model.bean.request.TuiHuoReq;
import com.norvarex.integral.model.bean.request.UpdateReq;
import com.norvarex.integral.model.bean.request.YeJiReq;
import com.norvarex.integral.model.bean.request.YiDianTongDetailReq;
import com.norvarex.integral.model.bean.request.YiDianTongPingLunReq;
import com.norvarex.integral.model.bean.request.YiDianTongReq;
import com.norvarex.integral.model.bean.request.ZoneDetailReq;
import com.norvarex.integral.model.bean.request.ZoneReq;
import com.norvarex.integral.model.bean.response.ApplyShopResp;
import com.norvarex.integral.model.bean.response.AutoLoginResp;
import com.norvarex.integral.model.bean.response.BuyResp;
import com.norvarex.integral.model.bean.response.CaptchaResp;
import com.norvarex.integral.model.bean.response.ChouJiangResp;
import com.norvarex.integral.model.bean.response.CommuResp;
import com.norvarex.integral.model.bean.response.CreateUserResp;
import com.norvarex.integral.model.bean.response.DailySignResp;
import com.norvarex.integral.model.bean.response.DeleteDingGouResp;
import com.norvarex.integral.model.bean.response.DeleteaddrResp;
import com.norvarex.integral.model.bean.response.DetailResp;
import com.norvarex.integral.model.bean.response.DingGouJiLuResp;
import com.norvarex.integral.model.bean.response.ExitResp;
import com.norvarex.integral.model.bean.response.FaSongDuanXinResp;
import com.norvarex.integral.model.bean.response.FindPassResp;
import com.norvarex.integral.model.bean.response.FirstResp;
import com.norvarex.integral.model.bean.response.FriendDetailResp;
import com.norvarex.integral.model.bean.response.GetCityInfoResp;
import com.norvarex.integral.model.bean.response.GetCodeNameResp;
import com.norvarex.integral.model.bean.response.GetFixShopInfoResp;
import com.norvarex.integral.model.bean.response.GetFriendListResp;
import com.norvarex.integral.model.bean.response.GetHongBaoResp;
import com.norvarex.integral.model.bean.response.GetInfoResp;
import com.norvarex.integral.model.bean.response.GetMyRecommendResp;
import com.norvarex.integral.model.bean.response.GetNameResp;
import com.norvarex.integral.model.bean.response.GetPrizeResp;
import com.norvarex.integral.model.bean.response.GetRegResp;
import com.norvarex.integral.model.bean.response.GetShareResp;
import com.norvarex.integral.model.bean.response.GetShopResp;
import com.norvarex.integral.model.bean.response.GetTuCaoResp;
import com.norvarex.integral.model.bean.response.GetTuiJianResp;
import com.norvarex.integral.model.bean.response.HaoYouPaiMingResp;
import com.norvarex.integral.model.bean.response.HomeResp;
import com.norvarex.integral.model.bean.response.HuoDongDetailResp;
import com.norvarex.integral.model.bean.response.IsReadResp;
import com.norvarex.integral.model.bean.response.IsSystemResp;
import com.norvarex.integral.model.bean.response.JiFenHongDianResp;
import com.norvarex.integral.model.bean.response.JiFenHuoDongResp;
import com.norvarex.integral.model.bean.response.JiangPinResp;
import com.norvarex.integral.model.bean.response.JiangPinTiJiaoResp;
import com.norvarex.integral.model.bean.response.JingWeiResp;
import com.norvarex.integral.model.bean.response.KnowResp;
import com.norvarex.integral.model.bean.response.LoginResp;
import com.norvarex.integral.model.bean.response.LuckyDetailResp;
import com.norvarex.integral.model.bean.response.LunTanResp;
import com.norvarex.integral.model.bean.response.MessageResp;
import com.norvarex.integral.model.bean.response.MobileResp;
import com.norvarex.integral.model.bean.response.ModifyShopCarResp;
import com.norvarex.integral.model.bean.response.ModifyShopResp;
import com.norvarex.integral.model.bean.response.MyExchangeResp;
import com.norvarex.integral.model.bean.response.MyInfoResp;
import com.norvarex.integral.model.bean.response.MyLevelResp;
import com.norvarex.integral.model.bean.response.MyPointResp;
import com.norvarex.integral.model.bean.response.MyRecommendThreeResp;
import com.norvarex.integral.model.bean.response.MyRecommendTwoResp;
import com.norvarex.integral.model.bean.response.MyTaskResp;
import com.norvarex.integral.model.bean.response.MyTwoCodeResp;
import com.norvarex.integral.model.bean.response.NewBuildaddrResp;
import com.norvarex.integral.model.bean.response.PayResp;
import com.norvarex.integral.model.bean.response.PictureResp;
import com.norvarex.integral.model.bean.response.PointHistoryResp;
import com.norvarex.integral.model.bean.response.PointRankNowResp;
import com.norvarex.integral.model.bean.response.PointRankResp;
import com.norvarex.integral.model.bean.response.QuYuPaiMingResp;
import com.norvarex.integral.model.bean.response.QuanZiHongDianResp;
import com.norvarex.integral.model.bean.response.ReceiveaddrResp;
import com.norvarex.integral.model.bean.response.RegisterResp;
import com.norvarex.integral.model.bean.response.RepairShopContentResp;
import com.norvarex.integral.model.bean.response.SaveInfoResp;
import com.norvarex.integral.model.bean.response.ScanLocationResp;
import com.norvarex.integral.model.bean.response.ScanResp;
import com.norvarex.integral.model.bean.response.SendPingLunResp;
import com.norvarex.integral.model.bean.response.SharePointResp;
import com.norvarex.integral.model.bean.response.ShareResp;
import com.norvarex.integral.model.bean.response.ShopCarResp;
import com.norvarex.integral.model.bean.response.ShopDeleteResp;
import com.norvarex.integral.model.bean.response.ShouCangResp;
import com.norvarex.integral.model.bean.response.SignResp;
import com.norvarex.integral.model.bean.response.TuCaoJiLuResp;
import com.norvarex.integral.model.bean.response.TuCaoResp;
import com.norvarex.integral.model.bean.response.TuiHuoResp;
import com.norvarex.integral.model.bean.response.UpdateResp;
import com.norvarex.integral.model.bean.response.YeJiResp;
import com.norvarex.integral.model.bean.response.YiDianTongDetailResp;
import com.norvarex.integral.model.bean.response.YiDianTongPingLunResp;
import com.norvarex.integral.model.bean.response.YiDianTongResp;
import com.norvarex.integral.model.bean.response.ZoneDetailResp;
import com.norvarex.integral.model.bean.response.ZoneResp;

/**
 * postRequest is called unqualified from static methods, so it must be a static method visible
 * here, which this class picks up by extending WebApiProvider. The methods are static final, so a
 * subclass cannot hide them with its own static method of the same signature. Java erases the
 * callback's type argument, so postRequest cannot learn the response class from the generic alone;
 * whatever it uses must come from the callback instance or elsewhere.
 */
public class NorvaRexApiProvider extends WebApiProvider {

	/**
	 * Appends "login/login_exit" verbatim. The concatenation inserts no separator, so whether a
	 * slash falls between base and path depends entirely on how UrlCtnt.BASEIP ends; the same
	 * holds for every path below.
	 */
	public static final void exit(ExitReq req, BaseCallback<ExitResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/login_exit", resp);
	}

	/**
	 * Differs from login only in the path and in the request and response beans. Both are plain
	 * forwards, so choosing between them is the caller's decision and is not made here.
	 */
	public static final void autoLogin(AutoLoginReq req,
			BaseCallback<AutoLoginResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/login_auto", resp);
	}

	/**
	 * The LoginReq is passed through unchanged; any field checks or encoding happen inside
	 * postRequest or on the server, not in this method.
	 */
	public static final void login(LoginReq req, BaseCallback<LoginResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/login_normal", resp);
	}

	/**
	 * Uses the same MobileReq and MobileResp types as getFindCode, so one request bean class
	 * serves both paths. Only the path differs: "get_vcode_register" here against
	 * "get_vcode_find_password" there.
	 */
	public static final void getCaptcha(MobileReq req,
			BaseCallback<MobileResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/get_vcode_register", resp);
	}

	public static final void setCaptcha(CaptchaReq req,
			BaseCallback<CaptchaResp> resp) {
		postRequest(req, UrlCtnt.BASEIP, resp);
	}

	public static final void register(RegisterReq req,
			BaseCallback<RegisterResp> resp) {
		postRequest(req, UrlCtnt.BASEIP, resp);
	}

	/**
	 * Same request and response types as getCaptcha; the path alone separates the find-password
	 * flow from the register flow.
	 */
	public static final void getFindCode(MobileReq req,
			BaseCallback<MobileResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/get_vcode_find_password", resp);
	}

	public static final void setFindCode(CaptchaReq req,
			BaseCallback<CaptchaResp> resp) {
		postRequest(req, UrlCtnt.BASEIP, resp);
	}

	public static final void registerFind(RegisterReq req,
			BaseCallback<RegisterResp> resp) {

		postRequest(req, UrlCtnt.BASEIP, resp);
	}

	public static final void Commu(CommuReq req, BaseCallback<CommuResp> resp) {
		postRequest(req, UrlCtnt.BASEIP, resp);
	}

	/**
	 * The path "login/check_vcode_register" matches the "get_vcode_register" path used by
	 * getCaptcha. Nothing here ties the two calls together, so the caller must issue them in the
	 * right order.
	 */
	public static final void CreateUser(CreateUserReq req,
			BaseCallback<CreateUserResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/check_vcode_register", resp);
	}

	/**
	 * Counterpart of CreateUser for the find-password flow; the path pairs with getFindCode's
	 * "get_vcode_find_password" in the same way. The call is split across two lines, but the URL
	 * is still one concatenated string.
	 */
	public static final void FindPass(FindPassReq req,
			BaseCallback<FindPassResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/check_vcode_find_password",
				resp);
	}

	/**
	 * Posts FirstReq to "login/perfect_information"; like every method here, it forwards the bean
	 * without reading it.
	 */
	public static final void First(FirstReq req,BaseCallback<FirstResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/perfect_information", resp);
	}

	/**
	 * The request and response beans are GetRegReq and GetRegResp, while the path is
	 * "login/login_page"; the path string is the only thing that selects the endpoint.
	 */
	public static final void getReg(GetRegReq req, BaseCallback<GetRegResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/login_page", resp);
	}

	/**
	 * Forwards to "login/recommend_sms". Everything this method knows about the endpoint is in
	 * that one string, so changing the path changes only this call.
	 */
	public static final void FaSongDuanXin(FaSongDuanXinReq req, BaseCallback<FaSongDuanXinResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/recommend_sms", resp);
	}
	

	/**
	 * The method name and the bean types (MyTwoCodeReq, MyTwoCodeResp) do not share a stem.
	 * Callers must look for this endpoint under ScanMe, not under the type name.
	 */
	public static final void ScanMe(MyTwoCodeReq req,BaseCallback<MyTwoCodeResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "login/code_page", resp);
	}
	
	/**
	 * TuCao and TuCaoJiLu use the "teasing_" paths, and GetTuCao below uses "login/teasing_drop".
	 * Each has its own request and response beans, so the three cannot be swapped for one another.
	 */
	public static final void TuCao(TuCaoReq req, BaseCallback<TuCaoResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/teasing_submit", resp);
	}
	
	/**
	 * Lists through "login/teasing_list"; paging or filter fields, if any, live in TuCaoJiLuReq
	 * and go through unexamined.
	 */
	public static final void  TuCaoJiLu(TuCaoJiLuReq req, BaseCallback<TuCaoJiLuResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/teasing_list", resp);
	}
	
	/**
	 * The path "login/recommend_page" is in the login group even though the other recommend-named
	 * methods further down are separate calls.
	 */
	public static final void getTuiJian(GetTuiJianReq req, BaseCallback<GetTuiJianResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/recommend_page", resp);
	}
	
	/**
	 * The method name differs from its RepairShopContent bean types and from its
	 * "login/apply_page" path; the three names are connected only by this method.
	 */
	public static final void ShopContent(RepairShopContentReq req, BaseCallback<RepairShopContentResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/apply_page", resp);
	}
	
	/**
	 * JingWei and ScanLocation post to "update_lonlat" and "update_lonlat_shop" with separate bean
	 * types. Any coordinates they carry come entirely from the request bean.
	 */
	public static final void JingWei(JingWeiReq req, BaseCallback<JingWeiResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/update_lonlat", resp);
	}
	
	public static final void GetTuCao(GetTuCaoReq req, BaseCallback<GetTuCaoResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/teasing_drop", resp);
	}
	
	/**
	 * Same path stem as JingWei with a "_shop" suffix; the two stay separate methods because their
	 * request and response types differ.
	 */
	public static final void ScanLocation(ScanLocationReq req, BaseCallback<ScanLocationResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/update_lonlat_shop", resp);
	}
	
	/**
	 * First method in the "bill/" group. The group's paths are joined to UrlCtnt.BASEIP in the
	 * same way as the login ones.
	 */
	public static final void getHome(HomeReq req, BaseCallback<HomeResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/home_page", resp);
	}

	/**
	 * The request and response are ZoneReq and ZoneResp, while the path is "bill/goods_list".
	 * ZoneDetail at the end of the class posts to a discovery path instead.
	 */
	public static final void getZone(ZoneReq req, BaseCallback<ZoneResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/goods_list", resp);
	}

	/**
	 * Shares ModifyShopCarReq and ModifyShopCarResp with deleteShopCar. One bean instance can be
	 * sent to either path, and the path decides whether the server updates or deletes.
	 */
	public static final void modifyShopCar(ModifyShopCarReq req, BaseCallback<ModifyShopCarResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/shopcar_update", resp);
	}

	/**
	 * toBuy posts to "bill/bill_confirm" and submitOrder to "bill/bill_submit". Each call stands
	 * alone, so running confirm before submit is up to the caller.
	 */
	public static final void toBuy(BuyReq req, BaseCallback<BuyResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/bill_confirm", resp);
	}

	/**
	 * Takes PayReq and PayResp, unlike toBuy's BuyReq and BuyResp. Data from the confirm step has
	 * to be copied into the PayReq by the caller.
	 */
	public static final void submitOrder(PayReq req, BaseCallback<PayResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "bill/bill_submit", resp);
	}

	/**
	 * getShopCar and addShopCar both use ShopCarReq and ShopCarResp. The list and add endpoints
	 * therefore accept the same bean shape and are told apart by path alone.
	 */
	public static final void getShopCar(ShopCarReq req, BaseCallback<ShopCarResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/shopcar_list", resp);
	}
	
	public static final void addShopCar(ShopCarReq req, BaseCallback<ShopCarResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/shopcar_add", resp);
	}

	/**
	 * Posts to "bill/goods_information"; DetailReq presumably carries the item key, but that is
	 * decided inside the bean, not here.
	 */
	public static final void getDetail(DetailReq req, BaseCallback<DetailResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/goods_information", resp);
	}

	/**
	 * Same types as modifyShopCar; only "shopcar_del" against "shopcar_update" differs, so mixing
	 * up the two methods would send the same bean to the wrong action.
	 */
	public static final void deleteShopCar(ModifyShopCarReq req, BaseCallback<ModifyShopCarResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/shopcar_del", resp);
	}

	/**
	 * Start of the "discovery/" group. These calls forward exactly like the others; the group name
	 * lives only in the path prefix.
	 */
	public static final void getFriendList(GetFriendListReq req, BaseCallback<GetFriendListResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/friend_list", resp);
	}
	
	public static final void FriendDetail(FriendDetailReq req, BaseCallback<FriendDetailResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/friend_information", resp);
	}
	
	/**
	 * QuanZiHongDian and ChouJiangHongDian both post to "discovery/flag_" paths. Each has its own
	 * response type.
	 */
	public static final void QuanZiHongDian(QuanZiHongDianReq req, BaseCallback<QuanZiHongDianResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/flag_click_whiff", resp);
	}
	
	/**
	 * The method name says ChouJiang, but the bean types are JiFenHongDianReq and
	 * JiFenHongDianResp. Search by type name will not find it under ChouJiang.
	 */
	public static final void ChouJiangHongDian(JiFenHongDianReq req, BaseCallback<JiFenHongDianResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/flag_wheel", resp);
	}
	
	/**
	 * The name isReward does not match its bean types, DailySignReq and DailySignResp, or its path
	 * "personal/personal_sign_check". It is separate from setDailySign, which uses SignReq
	 * instead.
	 */
	public static final void isReward(DailySignReq req,
			BaseCallback<DailySignResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_sign_check", resp);
	}

	/**
	 * First "personal/" method. The path "personal_center" is fixed in the string, so the endpoint
	 * can be changed only by editing this line.
	 */
	public static final void MyInfo(MyInfoReq req,BaseCallback<MyInfoResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_center", resp);
	}
	
	/**
	 * getInfo and SaveInfo share the "personal_information_" stem with "_get" and "_save"
	 * suffixes, but use separate beans. Data read through one must be copied by the caller into
	 * the other's request.
	 */
	public static final void getInfo(GetInfoReq req, BaseCallback<GetInfoResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_information_get", resp);
	}

	public static final void SaveInfo(SaveInfoReq req, BaseCallback<SaveInfoResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_information_save", resp);
	}

	/**
	 * The response type is ReceiveaddrResp rather than a GetReceiveAddrResp, so callers must
	 * declare the callback with that class. The path sits in "bill/" beside addr_submit and
	 * addr_del.
	 */
	public static final void getReceiveAddr(GetReceiveAddrReq req, BaseCallback<ReceiveaddrResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/addr_list", resp);
	}

	/**
	 * Posts to "bill/addr_submit"; together with getReceiveAddr and Deleteaddr it makes up the
	 * three "bill/addr_" calls.
	 */
	public static final void newBuildaddr(NewBuildaddrReq req, BaseCallback<NewBuildaddrResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "bill/addr_submit", resp);
	}

	/**
	 * getSigns and setDailySign share SignReq and SignResp and differ only by the "_list" suffix.
	 * That means one bean class is used both to read the list and to post a sign-in.
	 */
	public static final void getSigns(SignReq req, BaseCallback<SignResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_sign_list", resp);
	}
	
	public static final void setDailySign(SignReq req, BaseCallback<SignResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_sign", resp);
	}
	
	/**
	 * The upload goes through the same postRequest as plain form calls. Any picture payload must
	 * already be inside PictureReq in a form postRequest can send.
	 */
	public static final void uploadPicture(PictureReq req, BaseCallback<PictureResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_head_submit", resp);
	}

	public static final void Deleteaddr(DeleteaddrReq req, BaseCallback<DeleteaddrResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "bill/addr_del", resp);
	}
	
	/**
	 * getPointRankNow uses "personal_ranking_real_page" and getPointRank uses
	 * "personal_ranking_page". They are separate endpoints with separate bean types.
	 */
	public static final void getPointRankNow(PointRankNowReq req, BaseCallback<PointRankNowResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_ranking_real_page", resp);
	}

	public static final void getPointRank(PointRankReq req, BaseCallback<PointRankResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_ranking_page", resp);
	}

	public static final void getMyPoint(MyPointReq req, BaseCallback<MyPointResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_point", resp);
	}
	
	/**
	 * getMessage lists through "personal_news_list", and isRead below posts to
	 * "personal_news_read". Marking an item read is a separate request issued by the caller.
	 */
	public static final void getMessage(MessageReq req, BaseCallback<MessageResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_news_list", resp);
	}
	
	public static final void getMyTask(MyTaskReq req, BaseCallback<MyTaskResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_task", resp);
	}

	public static final void getMyLevel(MyLevelReq req, BaseCallback<MyLevelResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_level", resp);
	}

	public static final void getMyExchange(MyExchangeReq req, BaseCallback<MyExchangeResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_exchange_list", resp);
	}

	public static final void isRead(IsReadReq req, BaseCallback<IsReadResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_news_read", resp);
	}
	
	/**
	 * Posts to "personal_integral_list"; the method name does not share a stem with this path, so
	 * search by path rather than name when tracing calls.
	 */
	public static final void PointHistory(PointHistoryReq req, BaseCallback<PointHistoryResp> resp) {
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_integral_list", resp);
	}

	/**
	 * Uses ScanReq and ScanResp on "personal_sweep_yard", which has nothing to do with
	 * ScanLocation's login path.
	 */
	public static final void scanPoint(ScanReq req, BaseCallback<ScanResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_sweep_yard", resp);
	}
	
	/**
	 * Posts to "personal/personal_apply_refund"; the method forwards without any local state, so a
	 * repeated call sends a second request.
	 */
	public static final void TuiHuo(TuiHuoReq req, BaseCallback<TuiHuoResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "personal/personal_apply_refund", resp);
	}
	
	/**
	 * ApplyShop, getShop, modifyShop and shopDelete form the "bill/shop_apply" family: plain,
	 * "_list", "_edit" and "_del". Each has its own bean types.
	 */
	public static final void ApplyShop(ApplyShopReq req, BaseCallback<ApplyShopResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "bill/shop_apply", resp);
	}
	
	/**
	 * The name GetDownInfo differs from its GetCityInfo bean types and from the "bill/area_list"
	 * path.
	 */
	public static final void GetDownInfo(GetCityInfoReq req, BaseCallback<GetCityInfoResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "bill/area_list", resp);
	}
	
	/**
	 * Posts to "bill/shop_list", which is not the same path as getShop's "bill/shop_apply_list".
	 */
	public static final void GetFixShopInfo(GetFixShopInfoReq req, BaseCallback<GetFixShopInfoResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "bill/shop_list", resp);
	}
	
	public static final void GetMyRecommend(GetMyREcommendTwoReq req, BaseCallback<GetMyRecommendResp> resp){
		postRequest(req, UrlCtnt.BASEIP , resp);
	}
	
	public static final void GetName(GetNameReq req, BaseCallback<GetNameResp> resp){
		postRequest(req, UrlCtnt.BASEIP , resp);
	}

	public static final void SaveMyRecommend(MyRecommendTwoReq req, BaseCallback<MyRecommendTwoResp> resp){
		postRequest(req, UrlCtnt.BASEIP , resp);
	}
	
	public static final void getMyRecommendThree(MyRecommendThreeReq req, BaseCallback<MyRecommendThreeResp> resp){
		postRequest(req, UrlCtnt.BASEIP , resp);
	}
	
	/**
	 * Posts to "login/about_us_page" even though the method is called getKnow.
	 */
	public static final void getKnow(KnowReq req, BaseCallback<KnowResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/about_us_page", resp);
	}
	
	public static final void getShop(GetShopReq req,BaseCallback<GetShopResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "bill/shop_apply_list", resp);
	}
	
	public static final void modifyShop(ModifyShopReq req, BaseCallback<ModifyShopResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "bill/shop_apply_edit", resp);
	}
	
	public static final void yejiHistory(YeJiReq req, BaseCallback<YeJiResp> resp){
		postRequest(req, UrlCtnt.BASEIP , resp);
	}
	
	public static final void shopDelete(ShopDeleteReq req, BaseCallback<ShopDeleteResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "bill/shop_apply_del", resp);
	}
	
	/**
	 * Posts UpdateReq to "login/version_check"; any comparison of versions is done by the server
	 * or the callback, not here.
	 */
	public static final void update(UpdateReq req, BaseCallback<UpdateResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/version_check", resp);
	}
	
	public static final void isSystem(IsSystemReq req, BaseCallback<IsSystemResp> resp){
		postRequest(req, UrlCtnt.BASEIP , resp);
	}

	/**
	 * Share goes to "login/share_page", while GetShare further down goes to
	 * "discovery/news_share"; the two use different bean types.
	 */
	public static final void share(ShareReq req, BaseCallback<ShareResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/share_page", resp);
	}
	
	public static final void SharePoint(SharePointReq req, BaseCallback<SharePointResp> resp){
		postRequest(req, UrlCtnt.BASEIP , resp);
	}
	
	/**
	 * DingGouJiLu and DeleteDingGou use the "login/feedback_" paths with "_list" and "_del"
	 * suffixes.
	 */
	public static final void DingGouJiLu(DingGouJiLuReq req, BaseCallback<DingGouJiLuResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/feedback_list", resp);
	}
	
	public static final void DeleteDingGou(DeleteDingGouReq req, BaseCallback<DeleteDingGouResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "login/feedback_del", resp);
	}
	
	public static final void getCodeName(GetCodeNameReq req, BaseCallback<GetCodeNameResp> resp){
		postRequest(req, UrlCtnt.BASEIP , resp);
	}
	
	/**
	 * YiDianTong and YiDianTongShouCang share YiDianTongReq and YiDianTongResp. The plain news
	 * list and the collected-news list therefore parse into the same response class.
	 */
	public static final void YiDianTong(YiDianTongReq req, BaseCallback<YiDianTongResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/news_list", resp);
	}
	
	public static final void YiDianTongDetail(YiDianTongDetailReq req, BaseCallback<YiDianTongDetailResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/news_information", resp);
	}
	
	public static final void YiDianTongShouCang(YiDianTongReq req, BaseCallback<YiDianTongResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/news_collection_list", resp);
	}
	
	/**
	 * ShouCang and QuXiaoShouCang both use ShouCangReq. The same bean adds to or cancels from the
	 * collection, depending only on "_add" or "_cancel" in the path.
	 */
	public static final void ShouCang(ShouCangReq req, BaseCallback<ShouCangResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/news_collection_add", resp);
	}
	
	public static final void QuXiaoShouCang(ShouCangReq req, BaseCallback<ShouCangResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/news_collection_cancel", resp);
	}
	
	/**
	 * YiDianTongPingLun lists through "news_eval_list" and SendPingLun posts to
	 * "news_eval_submit". They use separate beans, so comment data is not shared between them
	 * here.
	 */
	public static final void YiDianTongPingLun(YiDianTongPingLunReq req, BaseCallback<YiDianTongPingLunResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/news_eval_list", resp);
	}
	
	public static final void SendPingLun(SendPingLunReq req, BaseCallback<SendPingLunResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/news_eval_submit", resp);
	}
	
	public static final void GetShare(GetShareReq req,BaseCallback<GetShareResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/news_share", resp);
	}
	
	/**
	 * JiFenHuoDong and JiFenHuoDong2 have identical types and differ only in path:
	 * "activity_news_list" against "welfare_news_list". HuoDongDetail then uses
	 * "aw_news_information" for the detail of either.
	 */
	public static final void JiFenHuoDong(JiFenHuoDongReq req, BaseCallback<JiFenHuoDongResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/activity_news_list", resp);
	}
	
	public static final void JiFenHuoDong2(JiFenHuoDongReq req, BaseCallback<JiFenHuoDongResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/welfare_news_list", resp);
	}
	
	public static final void HuoDongDetail(HuoDongDetailReq req, BaseCallback<HuoDongDetailResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/aw_news_information", resp);
	}
	
	/**
	 * The "discovery/wheel_" calls include wheel_list, wheel_web, wheel_prize_list,
	 * wheel_prize_confirm and wheel_prize_submit. Each is independent, so the caller decides the
	 * order in which they are used.
	 */
	public static final void ChouJiang(ChouJiangReq req, BaseCallback<ChouJiangResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/wheel_list", resp);
	}
	
	/**
	 * The name ChouJiangDetail differs from its LuckyDetail bean types; the "wheel_web" path is
	 * what links it to the other wheel calls.
	 */
	public static final void ChouJiangDetail(LuckyDetailReq req, BaseCallback<LuckyDetailResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/wheel_web", resp);
	}
	
	public static final void JiangPin(JiangPinReq req,BaseCallback<JiangPinResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/wheel_prize_list", resp);
	}
	
	/**
	 * The name GetJiangPin differs from its GetPrize bean types. The confirm step and
	 * JiangPinTiJiao's submit step use different request classes.
	 */
	public static final void GetJiangPin(GetPrizeReq req, BaseCallback<GetPrizeResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/wheel_prize_confirm", resp);
	}
	
	public static final void JiangPinTiJiao(JiangPinTiJiaoReq req, BaseCallback<JiangPinTiJiaoResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/wheel_prize_submit", resp);
	}
	
	/**
	 * HaoYouPaiMing and QuYuPaiMing post to "friend_list_page" and "area_ranking_page". Neither
	 * shares its path with getFriendList's "friend_list".
	 */
	public static final void HaoYouPaiMing(HaoYouPaiMingReq req, BaseCallback<HaoYouPaiMingResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/friend_list_page", resp);
	}
	
	public static final void QuYuPaiMing(QuYuPaiMingReq req, BaseCallback<QuYuPaiMingResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/area_ranking_page", resp);
	}
	
	/**
	 * Posts to "discovery/goods_information_page", which is separate from getDetail's
	 * "bill/goods_information" and uses its own ZoneDetail beans.
	 */
	public static final void ZoneDetail(ZoneDetailReq req, BaseCallback<ZoneDetailResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/goods_information_page", resp);
	}
	
	public static final void YouXi(LunTanReq req,BaseCallback<LunTanResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/play_page", resp);
	}
	
	public static final void LunTan(ExitReq req,BaseCallback<ZoneDetailResp> resp){
		postRequest(req, UrlCtnt.BASEIP + "discovery/bbs_page", resp);
	}
	
	public static final void GetHongBao(GetHongBaoReq req,BaseCallback<GetHongBaoResp> resp){
		postRequest(req, UrlCtnt.BASEIP , resp);
	}
}
