/*
 * request hands its arguments to b_2.a with an a_2 callback and turns each outcome into a Message
 * for the stored Handler. The Message has what=1 and the raw body when the body's error_code is 0,
 * and what=0 with a reason or error text otherwise; arg1 always carries the caller's requestCode.
 * The remaining methods read such bodies: getResultArray pulls the "result" array, parseProvince
 * and parseCity pick the entry matching the shared MainApp.location, and getProjectFlags and
 * findProjectId relate each entry's "payProjectId" to tab bits through projectTypeCode.
 */
package com.welsatix.mingtehui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.thinkland.sdk.android.a_2;
import com.thinkland.sdk.android.b_2;
import com.thinkland.sdk.android.d;
import com.welsatix.mingtehui.MainApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {


    public static final int STATE_NONE=0;
    public static final int STATE_ONE=1;
    public static final int TYPE_ONE=1;
    public static final int STATE_TWO=2;
    public static final int STATE_FOUR=4;
    public static final int TYPE_NONE=0;
    /**
     * 1|2|4 = 7, with every tab bit set; getProjectFlags returns it whenever the array has exactly
     * three entries.
     */
    public static final int FLAGS_ALL=STATE_ONE|STATE_TWO|STATE_FOUR;
    public static final int CODE_FIVE=5;
    public static final int CODE_SIX=6;
    public static final int COUNT_THREE=3;
    public static final double TOLERANCE=0.001;

    private Context context ;
    /**
     * Receives every message posted by request's callback, so it must be set before request is
     * called.
     */
    Handler handler;


    public ApiClient(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
    }

    public void request(final int apiId, final String url, final String method, d params, final int requestCode){
        b_2.a(context, apiId, url, method, params,new a_2(){

            @Override
            public void a(int statusCode, String message, Throwable error) {
                // Failure callback: what=0 marks an error, and obj carries the throwable's message
                // for the handler to show.
                Message msg = new Message();
                msg.what = 0;
                msg.arg1=requestCode;
                msg.obj = error.getMessage();

                handler.sendMessage(msg);
            }

            @Override
            public void a(int statusCode, String result) {


                Message msg = new Message();
                // A non-zero code takes the error branch, including the -1 that getErrorCode
                // returns for a body that is not JSON; a body with no error_code key reads as 0
                // and counts as success.
                if(getErrorCode(result)!=0){
                    msg.what = 0;
                    msg.obj = getReason(result);

                }else{
                    msg.what = 1;
                    msg.obj = result;
                }
                msg.arg1=requestCode;

                handler.sendMessage(msg);

            }

            @Override
            public void a() {
            }
        });
    }

    /**
     * Returns the first entry whose provinceName is non-empty and contained in the located
     * province; returns null when nothing matches or there is no location yet.
     */
    public JSONObject parseProvince(JSONArray jsonArr){
        JSONObject jsonObject;
        for ( int i=0;i<jsonArr.length();i++ ){
            jsonObject = jsonArr.optJSONObject(i);
            String provinceName = jsonObject.optString( "provinceName" );
            // The located province's name holds the service's one ("广东省" holds "广东")
            if(MainApp.location!=null && !ValidationUtil.isEmpty(provinceName)
                    && MainApp.location.getProvince()!=null && MainApp.location.getProvince().contains(provinceName)){
                return jsonObject;
            }
        }
        return null;
    }

    /**
     * Applies the same containment test as parseProvince, using cityName and the located city.
     */
    public JSONObject parseCity(JSONArray jsonArr){
        JSONObject jsonObject;
        for ( int i=0;i<jsonArr.length();i++ ){
            jsonObject = jsonArr.optJSONObject(i);
            String cityName = jsonObject.optString( "cityName" );
            if(MainApp.location!=null && !ValidationUtil.isEmpty(cityName)
                    && MainApp.location.getCity()!=null && MainApp.location.getCity().contains(cityName)){
                return jsonObject;
            }
        }
        return null;
    }

    /**
     * Returns null when the body is not JSON or has no "result" array, so callers must check
     * before iterating.
     */
    public JSONArray getResultArray(String jsonResult) {

        JSONObject jsonObject=null;
        JSONArray jsonArr =null;
        try {
            jsonObject = new JSONObject(jsonResult);
            jsonArr = jsonObject.optJSONArray("result");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArr;
    }

    /**
     * Returns the bit set of tabs that have a project. Example: ids "001" and "003" give 2|4 = 6,
     * and an empty array gives 0. Exactly three entries give 7 without the ids being read.
     */
    public int getProjectFlags(JSONArray jsonArr){
        int flags=STATE_NONE;
        int tabFlag;
        if(COUNT_THREE==jsonArr.length()){
            return FLAGS_ALL;
        }else if(jsonArr.length()>=1){
            // A project's id is the type code of its tab (see projectTypeCode)
            for(int i=0;i<jsonArr.length();i++){
                String payProjectId = jsonArr.optJSONObject(i).optString( "payProjectId" );
                if(payProjectId.equals(projectTypeCode(STATE_ONE))){
                    tabFlag=STATE_ONE;
                }else if(payProjectId.equals(projectTypeCode(STATE_TWO))){
                    tabFlag=STATE_TWO;
                }else{
                    tabFlag=STATE_FOUR;
                }

                flags=flags|tabFlag;
            }

        }

        return flags;
    }

    /**
     * The result is either tabFlag's type code or "", because the matched id equals that code; a
     * combined flag such as 7 maps to "" and so yields "".
     */
    public String findProjectId(JSONArray jsonArr, int tabFlag){
        String projectId = "";
        String typeCode=projectTypeCode(tabFlag);

        JSONObject jsonObject;
        for ( int i=0;i<jsonArr.length();i++ ){
            jsonObject = jsonArr.optJSONObject(i);
            if(jsonObject.optString( "payProjectId" ).equals(typeCode)){
                projectId= jsonObject.optString( "payProjectId" );
                break;
            }
        }
        return projectId;
    }



    /**
     * The type code of a tab, as LifeRechargeActivity.updateTabState sets it: tab 1 electricity
     * "002", tab 2 water "001", tab 4 gas "003"; "" for no single tab.
     */
    static String projectTypeCode(int tabFlag){
        switch(tabFlag){
            case STATE_ONE:
                return "002";
            case STATE_TWO:
                return "001";
            case STATE_FOUR:
                return "003";
        }
        return "";
    }

    /**
     * Walks result, then balances, then balance; returns null when the body is not JSON.
     */
    public JSONObject getBalance(String jsonResult) {

        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(jsonResult);
            jsonObject=jsonObject.optJSONObject("result").optJSONObject("balances").optJSONObject("balance");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getStringField(JSONObject jsonObject, String field) {
        return jsonObject.optString( field );
    }

    /**
     * Returns "" when the body is not JSON or has no reason key; request uses this as the error
     * text.
     */
    public String getReason(String jsonStr) {

        JSONObject jsonObject=null;
        String reason="";
        try {
            jsonObject = new JSONObject(jsonStr);
            reason = jsonObject.optString("reason");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reason;
    }

    /**
     * Reads one field of the "result" object as a string; returns "" when the body is not JSON.
     */
    public String getResultString(String jsonStr, String field) {

        JSONObject jsonObject=null;
        String str ="";
        try {
            jsonObject = new JSONObject(jsonStr);
            str =jsonObject.optJSONObject("result").optString(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * optInt yields 0 for a missing or non-numeric error_code, so such bodies count as success.
     */
    public int getErrorCode(String jsonStr) {

        JSONObject jsonObject=null;
        int error_code=0;
        try {
            jsonObject = new JSONObject(jsonStr);
            error_code = jsonObject.optInt("error_code");
        } catch (JSONException e) {
            // no JSON answer: a failure
            error_code = -1;
            e.printStackTrace();
        }

        return error_code;
    }



    /**
     * For each index below params.a(), appends params.a(i)=params.b(i) and an &, then drops the
     * final &. Example: pairs (k1,v1),(k2,v2) build "k1=v1&k2=v2&" and return "k1=v1&k2=v2".
     * Values are not URL-encoded.
     */
    public String buildQueryString(d params){

        String query="";
        for(int i=0;i<params.a();i++){
            query=query+params.a(i)+"="+params.b(i)+"&";
        }

        // no parameters: nothing to strip
        if(query.length()==0){
            return query;
        }
        return query.substring(0,query.length()-1);
    }
}
