/*
 * Runs a two-step utility bill payment screen. On creation it chains lookups for province, city
 * and available project types, then loads payment units for the selected tab. The user picks a
 * unit and types an account; the next button locks both, moves to step two and fetches the bill
 * through two chained requests (tags 7 then 6). A second press checks the returned money value
 * against the bill (tag 11), starts payment through payHelper, and on success payHandler posts the
 * order (tag 8), after which a result page opens. All replies arrive on queryHandler, split by
 * msg.what (the 0 branch logs errors) and by msg.arg1, the tag passed as the last argument to
 * request; ids and amounts set by earlier replies are shared fields read by later requests.
 */
package com.welsatix.mingtehui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.util.AlipayHelper;
import com.welsatix.mingtehui.util.ApiClient;
import com.welsatix.mingtehui.util.PayResult;
import com.welsatix.mingtehui.util.SecurityUtil;
import com.thinkland.sdk.android.b_2;
import com.thinkland.sdk.android.d;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeRechargeActivity extends BaseActivity {

	/**
	 * Step one holds the unit and account inputs; step two holds the bill details. updateStep
	 * shows exactly one of them.
	 */
	private LinearLayout stepOneLayout;
	private LinearLayout stepTwoLayout;
	private TextView tabType1; //类型1
	private TextView tabType2; //类型2
	private TextView tabType4; //类型4
	
	TextView payDayView; //缴费日期
	TextView balanceView; //缴费金额 （余额）
	
	TextView payUnitView; //缴费单位
	TextView accountView; //缴费号码
	Button nextButton;
	LinearLayout infoLayout;
	
	
	ApiClient requestClient; 
	AlipayHelper payHelper;
	/**
	 * The four arrays hold the most recent parsed reply of each lookup and are nulled on that
	 * lookup's failure.
	 */
	JSONArray provinces;
	JSONArray cities;
	JSONArray projects;
	JSONArray payUnits;
	
	/**
	 * The ids and names below are filled by successive replies and must all be set before the
	 * unit, bill and order requests that send them.
	 */
	String  provinceId;
	String  cityId;
	String  rechargeType;
	String  payUnitId;  
	String  productId;  
	String  payTypeCode;
	JSONObject balanceInfo;
	String  balance;
	/**
	 * Holds 1, 2 or 4, one bit each, so it can be ANDed with the flags from getProjectFlags.
	 */
	public int selectedType;
	String  payMentDay;
	String  contractNo;
	/**
	 * Only ever 1 or 2: onNextAddPay raises it from 1, and onBackClick and resetForm bring it back
	 * to 1.
	 */
	private int currentStep=1;
	
	/**
	 * Names grouped per unit reply; the tag 4 handler clears it and adds one group, so in practice
	 * it holds at most one group.
	 */
	List<List<String>> payUnitNames;
	String	provinceName;
	String	cityName;
	
	public static final String RECHARGE_KEY_EXTRA = "recharge_key";
	
	/**
	 * Reassigned before every request, so it only reflects the latest call.
	 */
	String requestUrl;
	String orderNo;
	String appKey;
	String openId;
	/**
	 * Passed unchanged with every request made here.
	 */
	int apiId=93;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_life_recharge);
		
		// initViews also sends the first request, so the layout must be set before it.
		initViews();
	}


	private void initViews() {
		stepOneLayout = (LinearLayout)findViewById(R.id.steponelayout);
		stepTwoLayout = (LinearLayout)findViewById(R.id.steptwolayout);
		infoLayout=(LinearLayout)findViewById(R.id.infolayout);

		tabType1= (TextView)findViewById(R.id.tabType1);
		tabType2= (TextView)findViewById(R.id.tabType2);
		tabType4= (TextView)findViewById(R.id.tabType4);
		
		payDayView= (TextView)findViewById(R.id.edt_payday);
		balanceView=(TextView)findViewById(R.id.edt_balance);
		payUnitView=(TextView)findViewById(R.id.edt_payunit);;
		accountView= (TextView)findViewById(R.id.account_content);
		nextButton = (Button)findViewById(R.id.btn_nextadd);
		
		Intent startIntent = getIntent();
		if(startIntent!=null){
			// Falls back to type 1 when the extra is absent.
			selectedType = startIntent.getIntExtra(RECHARGE_KEY_EXTRA, 1);
			// Besides styling the tabs, this sets payTypeCode, which the bill request sends later.
			updateTabState(selectedType);
		}
		
		// The form stays hidden until the project reply (tag 3) shows it.
		infoLayout.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		tabType1.setOnClickListener(tabClickListener);
		tabType2.setOnClickListener(tabClickListener);
		tabType4.setOnClickListener(tabClickListener);
		payUnitView.setOnClickListener(unitClickListener);
		// Created here because the tag 4 reply calls size() on it.
		payUnitNames = new ArrayList();
		
		// Both handlers are field initializers, so they already exist when the helpers are built.
		requestClient = new ApiClient(context, queryHandler);
		payHelper = new AlipayHelper(context,payHandler);
		appKey = getMetaData("com.thinkland.juheapi.lifeid");
		openId = getMetaData("com.thinkland.juheapi.openid");
		
		requestUrl = "https://op.juhe.cn/ofpay/public/province";
		d params = new d();
		params.a("key", appKey);
		
		// The progress dialog from here is dismissed by the province reply; the city and project
		// requests run without one until queryUnit shows another.
		showProgress("正在查询缴纳单位...", 0);
		requestClient.request(apiId, requestUrl, "get", params,1);
	}

	
	/**
	 * Maps the tab to payTypeCode: 1 gives "002", 2 gives "001", 4 gives "003". Any other value
	 * restyles nothing and keeps the old code, but the unit and account text are still cleared.
	 */
	private void updateTabState(int selected){
		
		switch(selected){
		case 1:
			payTypeCode="002";
			tabType1.setBackgroundResource(R.drawable.tab_lft_selected);
			tabType2.setBackgroundResource(R.drawable.tab_selected);
			tabType4.setBackgroundResource(R.drawable.tab_selected);
			
			tabType1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianhua, 0, 0, 0);
			tabType2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mobile_s, 0, 0, 0);
			tabType4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_huoche, 0, 0, 0);
			
			tabType1.setTextColor(getResources().getColor(R.color.white));
			tabType2.setTextColor(getResources().getColor(R.color.font_disable));
			tabType4.setTextColor(getResources().getColor(R.color.font_disable));
			
			break;
		case 2:
			payTypeCode="001";
			tabType2.setBackgroundResource(R.drawable.tab_lft_selected);
			tabType1.setBackgroundResource(R.drawable.tab_selected);
			tabType4.setBackgroundResource(R.drawable.tab_selected);
			
			tabType2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mobile, 0, 0, 0);
			tabType1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianhua_hui, 0, 0, 0);
			tabType4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_huoche, 0, 0, 0);
			
			tabType2.setTextColor(getResources().getColor(R.color.white));
			tabType1.setTextColor(getResources().getColor(R.color.font_disable));
			tabType4.setTextColor(getResources().getColor(R.color.font_disable));
			
			break;
		case 4:
			payTypeCode="003";
			tabType4.setBackgroundResource(R.drawable.tab_lft_selected);
			tabType2.setBackgroundResource(R.drawable.tab_selected);
			tabType1.setBackgroundResource(R.drawable.tab_selected);
			
			tabType4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_huoche_s, 0, 0, 0);
			tabType2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mobile_s, 0, 0, 0);
			tabType1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianhua_hui, 0, 0, 0);
			
			tabType4.setTextColor(getResources().getColor(R.color.white));
			tabType2.setTextColor(getResources().getColor(R.color.font_disable));
			tabType1.setTextColor(getResources().getColor(R.color.font_disable));
			
			break;
		}
		payUnitView.setText("");
		accountView.setText("");
	}
	/**
	 * Switches tab, resets the form and either hides the form or re-queries units for the new
	 * type.
	 */
	View.OnClickListener tabClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.tabType1:
				selectedType=1;
				break;
			case R.id.tabType2:
				selectedType=2;
				break;
			case R.id.tabType4:
				selectedType=4;
				break;
			}
			
			updateTabState(selectedType);
			resetForm();
			
			// Because selectedType is a single bit, the AND is either 0 or selectedType itself:
			// type 4 with flags 6 gives 4 and enables the form, while flags 3 gives 0 and hides
			// it. Before the project reply arrives, projects is null and the form stays hidden.
			int btnTypeFlags=0;
			if(projects!=null){
				int projectFlags=requestClient.getProjectFlags(projects);
				btnTypeFlags=selectedType & projectFlags;
			}
			
		    if(btnTypeFlags==0){
				Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
				infoLayout.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
			}else{
				infoLayout.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				rechargeType =  requestClient.findProjectId(projects, btnTypeFlags);
				queryUnit();
			}
		}
	};
	
	/**
	 * Needs provinceId, cityId and rechargeType from earlier replies; its reply, tag 4, fills
	 * payUnits and payUnitNames.
	 */
	final void queryUnit(){
		requestUrl="https://op.juhe.cn/ofpay/public/unit";
		d params = new d();
		params.a("provid", provinceId);
		params.a("cityid", cityId);
		params.a("type", rechargeType);
		params.a("key", appKey);
		showProgress("正在查询充值单位...", 0);
		requestClient.request(apiId, requestUrl, "get", params,4);
	}
	
	View.OnClickListener unitClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			  case R.id.edt_payunit:
				  // Opens the picker only after a successful unit reply; resetForm nulls payUnits,
				  // which keeps it closed until the next reply.
				  if(payUnits!=null&&payUnitNames.size()>=1){
					  showUnitDialog(payUnitNames);
				  }
				  break;
			}
		}
	};
	
	/**
	 * Shows every unit name and, on choice, stores the matching payUnitId.
	 */
	private void showUnitDialog(List<List<String>> unitNames){
		// 单位名称按组存放，展开成一维列表供选择
		List<String> nameList = new ArrayList<String>();
		for (List<String> group : unitNames) {
			nameList.addAll(group);
		}
		final String[] names = nameList.toArray(new String[0]);
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("");
		
		// Maps the chosen name back to an id with a linear search; on duplicate names the first
		// match wins, and if nothing matches payUnitId keeps its previous value.
		dialog.setItems(names, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				payUnitView.setText(names[which]);
				JSONObject item;
				for (int i = 0; i < payUnits.length(); i++) {
					item = payUnits.optJSONObject(i);
					if (names[which].equals(item.opt("payUnitName"))){
						payUnitId= item.optString("payUnitId");
						break;
					}
				}
			}
		});
		dialog.show();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		b_2.a(context);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted; an OK result clears the form and shows step one again,
		// since resetForm has set currentStep to 1.
		if(resultCode==RESULT_OK){
			resetForm();
			updateStep(currentStep);
		}
		
	}
	
	/**
	 * Clears unit and bill state and sets the step to 1 without touching the layouts, so callers
	 * run updateStep when the screen must change.
	 */
	final void resetForm(){
		payUnits=null;
		payUnitView.setText("");
		accountView.setText("");
		
		payUnitId="";
		balanceInfo=null;
		balance="";
		payMentDay="";
		productId="";
		payUnitView.setEnabled(true);
		accountView.setEnabled(true);
		
		currentStep= 1;
	}
	
	final void openRechargeOkPage(){
		Intent intent =new Intent(context, RechargeOkHintActivity.class);
		intent.putExtra("RechargeOkKey", 2);
		// Request code 0; the returned result is handled in onActivityResult.
		startActivityForResult(intent, 0);
	}
	
	/**
	 * Step 1 validates inputs and starts the bill query; step 2 checks funds and starts payment.
	 */
	public void onNextAddPay(View sourceView){
		  switch(currentStep){
		    case 1:
				// Both the visible unit text and a picked id are required, so text set without
				// choosing from the dialog does not pass.
				if(!TextUtils.isEmpty(payUnitView.getText())&& !"".equals(payUnitId)){
					if(TextUtils.isEmpty(accountView.getText())){
						Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
					}else{
						// The step changes before the query is sent, so the inputs are locked
						// while the bill loads.
						currentStep++;
						updateStep(currentStep);
						
				    	requestUrl="https://op.juhe.cn/ofpay/public/query";
				    	d params = new d();
						params.a("provid", provinceId);
						params.a("cityid", cityId);
						params.a("type", rechargeType);
						params.a("code", payUnitId);
						params.a("key", appKey);
						showProgress("正在查询欠费情况...", 0);
						// Tag 7 reply reads productId and chains the balance request, tag 6.
						requestClient.request(apiId, requestUrl, "get", params,7);
					}
				}else{
			         Toast.makeText(context,"", Toast.LENGTH_SHORT).show();
				}
				break;
		       default:
		   		// An empty balance means the bill query has not finished or has failed.
		   		if(TextUtils.isEmpty(balance)){
					Toast.makeText(context,"", Toast.LENGTH_SHORT).show();
				}else if(balance.equals("0.00")){
					Toast.makeText(context,"目前没有欠费", Toast.LENGTH_SHORT).show();
				}else{
					d params = new d();
					// Unix time in whole seconds as a decimal string, sent as timestamp and
					// appended to the signed text, e.g. openId + appKey + "1000".
					String time=Long.valueOf(System.currentTimeMillis()/1000).toString();
					params.a("timestamp", time);
					params.a("key", appKey);
					params.a("sign",SecurityUtil.hashChars(openId+appKey+time));
					
					requestUrl="https://op.juhe.cn/ofpay/mobile/yue";
					showProgress("查询是否可以充值...", 0);
					requestClient.request(apiId, requestUrl, "get", params,11);
				}
				break;
	      }
	}
	
	
	/**
	 * Step 1 shows the input layout and unlocks the fields; any other value shows the bill layout
	 * and locks the unit and account so they stay the ones the bill was fetched for.
	 */
	private void updateStep(int step){
			if(1==step){
				nextButton.setText("");
				nextButton.setBackgroundResource(R.drawable.btn_blue_bg_selector);
				stepOneLayout.setVisibility(View.VISIBLE);
				stepTwoLayout.setVisibility(View.GONE);
							
				payUnitView.setEnabled(true);
				accountView.setEnabled(true);
			}else{
				nextButton.setText("");
				nextButton.setBackgroundResource(R.drawable.btn_blue_bg_selector);
				stepOneLayout.setVisibility(View.GONE);
				stepTwoLayout.setVisibility(View.VISIBLE);
				
				payUnitView.setEnabled(false);
				accountView.setEnabled(false);
			
			}
	}
	
	/**
	 * Dispatches every request reply by outcome (msg.what) and tag (msg.arg1); each success branch
	 * stores its result and often sends the next request in the chain.
	 */
	Handler queryHandler = new Handler() {
		   public void handleMessage(Message msg) {
			   int msgType = msg.arg1; 
			   String apiResult = (String) msg.obj;
			   switch(msg.what){
			   case 1:
				   // Uses the single province picked by parseProvince; an empty id hides the form
				   // and ends the chain here.
				   if(1==msgType){
					   Log.i("result", "");
					   dismissProgress();
					   provinces =requestClient.getResultArray(apiResult);
					   if(provinces!=null){
						   JSONObject province = requestClient.parseProvince(provinces);
						   if(province!=null){
							   provinceId = province.optString("provinceId");
							   provinceName = province.optString("provinceName");
							   if(TextUtils.isEmpty(provinceId)){
								   infoLayout.setVisibility(View.GONE);
								   nextButton.setVisibility(View.GONE);
								   return;
							   }
							   
							   requestUrl="https://op.juhe.cn/ofpay/public/city";
							   d params = new d();
								params.a("provid", provinceId);
								params.a("key", appKey);
								
								requestClient.request(apiId, requestUrl, "get", params,2);
						   }
					   }
				   }else if(2==msgType){
					   Log.i("result", "");
					   cities=requestClient.getResultArray(apiResult);
					   if(cities!=null){
						   JSONObject city = requestClient.parseCity(cities);
						   if(city!=null){
							   cityId = city.optString("cityId");
							   cityName  = city.optString("cityName");
							   if(TextUtils.isEmpty(cityId)){
								   infoLayout.setVisibility(View.GONE);
								   nextButton.setVisibility(View.GONE);
								   return;
							   }
							   
							   requestUrl="https://op.juhe.cn/ofpay/public/project";
							   d params = new d();
							   params.a("provid", provinceId);
							   params.a("cityid", cityId);
							   params.a("key", appKey);
							   
							   requestClient.request(apiId, requestUrl, "get", params,3);
						   }
					   }
				   }else if(3==msgType){
					   Log.i("result", "");
					   infoLayout.setVisibility(View.VISIBLE);
					   nextButton.setVisibility(View.VISIBLE);
					   
					   int btnTypeFlags=0;
					   projects=requestClient.getResultArray(apiResult);
					   // This path passes selectedType, while the tab listener passes the AND
					   // result; for single-bit types both are the same value when non-zero.
					   rechargeType= requestClient.findProjectId(projects, selectedType);
					   if(projects!=null){
						   int projectFlags=requestClient.getProjectFlags(projects);
						   btnTypeFlags=selectedType & projectFlags;
					   }
					   if(btnTypeFlags==0){
							Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
					   }
					   queryUnit();
				   }else  if(4==msgType){
					   Log.i("result", "");
					   dismissProgress();
					   JSONObject item;
					   payUnits=requestClient.getResultArray(apiResult);
					   // Cleared first so repeated unit queries do not stack groups; a null result
					   // leaves the list empty and the picker closed.
					   if(payUnitNames.size()>0){
						   payUnitNames.clear();
					   }
					   if(payUnits!=null){
						   List unitNames = new ArrayList();
						   for(int i=0;i<payUnits.length();i++){
							   item = payUnits.optJSONObject(i);
							   unitNames.add(item.optString("payUnitName"));
						   }
						   payUnitNames.add(unitNames);
					   }
					   
				   }else if(11==msgType){
						dismissProgress();
					    Double accountMoney = Double.valueOf(requestClient.getResultString(apiResult, "money")).doubleValue();
						Double billAmount= Double.valueOf(balance).doubleValue();
						if(accountMoney>billAmount){
							 // This progress dialog stays up through payment and is dismissed by
							 // payHandler on failure or by the tag 8 reply.
							 showProgress("", 0);
							 // Sends the unit name and account joined by a comma, and the balance
							 // string as amount.
							 payHelper.pay("", payUnitView.getText()+","+accountView.getText(), balance);
						}else{
							Toast.makeText(context, "暂时不可缴费,请稍后再试!", Toast.LENGTH_SHORT).show();
						}
				   }else if(7==msgType){
						Log.i("result", ""+apiResult);
						productId = requestClient.getResultString(apiResult, "productId");
						requestUrl="https://op.juhe.cn/ofpay/public/mbalance";
						d params = new d();
						try {
							// Names are URL-encoded; UTF-8 is a charset every Java platform must
							// support, so the raw-name fallback does not run in practice.
							params.a("provname", URLEncoder.encode(provinceName,"UTF-8"));
							params.a("cityname", URLEncoder.encode(cityName,"UTF-8"));
						} catch (UnsupportedEncodingException e) {
							params.a("provname", provinceName);
							params.a("cityname", cityName);
							e.printStackTrace();
						}
						params.a("type", payTypeCode);
						params.a("code", payUnitId);
						params.a("name", payUnitView.getText().toString());
						params.a("account", accountView.getText().toString());
						params.a("cardid", productId);
						params.a("key", appKey);
						requestClient.request(apiId, requestUrl, "get", params,6);
				   }else  if(6==msgType){
					   Log.i("result", ""+apiResult);
					   dismissProgress();
					   balanceInfo=requestClient.getBalance(apiResult);
					   balance = requestClient.getStringField(balanceInfo, "balance");
					   contractNo = requestClient.getStringField(balanceInfo, "contractNo");
					   payMentDay = requestClient.getStringField(balanceInfo, "payMentDay");
					   
					   if(!TextUtils.isEmpty(payMentDay)){
						   payDayView.setText(payMentDay);
					   }
					   // A missing balance becomes "0.00", so the next press reports no arrears
					   // instead of paying.
					   if(TextUtils.isEmpty(balance)){
						   balance="0.00";
					   }
					   
					   balanceView.setText(balance);
				   }else if(8==msgType){
					   Log.i("result", ""+ apiResult);
					   dismissProgress();
					   openRechargeOkPage();
				   }
					break;
			  // Each failure tag clears the state its success branch would have set; tags 1 to 4
			  // also hide the form.
			  case 0:
					   if(1==msgType){
						   Log.i("result", " error =======> 1 "+ apiResult);
						   dismissProgress();
						   infoLayout.setVisibility(View.GONE);
						   nextButton.setVisibility(View.GONE);
						   provinces=null;
					   }else if(2==msgType){
						   Log.i("result", " error =======> 2 "+ apiResult);
						   dismissProgress();
						   infoLayout.setVisibility(View.GONE);
						   nextButton.setVisibility(View.GONE);
						   cities=null;
					   }else if(3==msgType){
						   Log.i("result", " error =======> 3 "+ apiResult);
						   dismissProgress();
						   infoLayout.setVisibility(View.GONE);
						   nextButton.setVisibility(View.GONE);
						   projects=null;
					   }else if(4==msgType){
						   Log.i("result", " error =======> 4 "+ apiResult);
						   dismissProgress();
						   infoLayout.setVisibility(View.GONE);
						   nextButton.setVisibility(View.GONE);
						   payUnits=null;
						   if(payUnitNames.size()>0){
							   payUnitNames.clear();
						   }
						   payUnitId="";
					   }else if(7==msgType){
						   Log.i("result", " error =======> 7 "+ apiResult);
						   Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
						   dismissProgress();
						   productId="";
					   }else if(6==msgType){
						   Log.i("result", " error =======> 6 "+ apiResult);
						   dismissProgress();
						   Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
						   balanceInfo=null;
						   balance="";
						   payMentDay="";
					   }else if(8==msgType){
						   Log.i("result", " error =======> 8 "+ apiResult);
						   dismissProgress();
						   Toast.makeText(context, "" + apiResult, Toast.LENGTH_SHORT).show();
					   }else if(11==msgType){
						   dismissProgress();
						   Log.e("result", "error = "+apiResult);
						   Toast.makeText(context, "暂时不可充值,请稍后再试!", Toast.LENGTH_SHORT).show();
					   }
					break;
			  }
		}
	};
		
	Handler payHandler = new Handler (){
		@Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	            case AlipayHelper.SDK_PAY_FLAG: {
	                // Parses the raw string posted by payHelper before reading its status.
	                PayResult payResult = new PayResult((String) msg.obj);
	                payResult.parseResult();
	                String resultStatus = payResult.getResultStatus();
	                // 判断resultStatus 为“9000”则代表支付成功
	                if (TextUtils.equals(resultStatus, "9000")) {
	                	Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		   				// Reached only after payment succeeded; the order is posted with tag 8,
		   				// whose reply opens the result page.
		   				requestUrl="https://op.juhe.cn/ofpay/public/order";
				        d params = new d();
				        // A new order number is made for each successful payment and is both sent
				        // and signed.
				        orderNo = payHelper.createOrderNo();
				        
				    	params.a("provid", provinceId);
				    	params.a("cityid", cityId);
				    	params.a("type", rechargeType);
				    	params.a("code", payUnitId);
				    	params.a("cardid", productId);
				    	params.a("account", accountView.getText().toString());
				    	// Contract and due date are sent only when the bill reply supplied them;
				    	// neither is part of the signature.
				    	if(!TextUtils.isEmpty(contractNo)){
				    		params.a("contract", contractNo);
				    	}
				    	if(!TextUtils.isEmpty(payMentDay)){
				    		params.a("payMentDay", payMentDay);
				    	}
				    	
						params.a("orderid", orderNo);
				    	params.a("cardnum", balance);
				    	params.a("key", appKey);
				    	
				    	// Signs the same values that are sent, concatenated in this fixed order;
				    	// changing the order or any value after signing changes the hash.
				    	String sign =SecurityUtil.hashChars(openId
											+ appKey + productId
											+ balance+orderNo+provinceId+cityId
					+ rechargeType+payUnitId+accountView.getText().toString());
				    	params.a("sign",sign);
				    	
				    	Log.i("result", "uri = "+ requestUrl);
				    	Log.i("result", "orderNo = "+ orderNo);
						requestClient.request(apiId, requestUrl, "post", params,8);
	                } else {
	                	// Dismisses the progress dialog left open by the tag 11 branch.
	                	dismissProgress();
	                    // “8000”代表支付结果还在等待确认
	                    if (TextUtils.equals(resultStatus, "8000")) {
	                    	Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
	                    } else {
	                    	// 其他值判断为支付失败
	                    	Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
	                    }
	                }
	                break;
	            }
	            case 0:
	            	// Shows whatever message payHelper posted with what 0.
	            	dismissProgress();
	            	Toast.makeText(context, "" + msg.obj, Toast.LENGTH_SHORT).show();
	                break;
	            case 2: { //检查结果
	            	Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
	                break;
	            }
	            default:
	                break;
	        }
	    }
	};
	
	/**
	 * At step 1 the screen closes; otherwise bill data is dropped so a later press must fetch the
	 * bill again, and step one reappears with the inputs unlocked.
	 */
	public void onBackClick(View sourceView) {
		if(1==currentStep){
			finish();
		}else{
			balanceInfo=null;
			balance="";
			payMentDay="";
			productId="";
			currentStep--;
			updateStep(currentStep);
		}
	}
}
